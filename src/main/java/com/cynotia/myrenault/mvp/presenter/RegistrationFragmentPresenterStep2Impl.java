/*
 * Drives the second registration step: names, gender, region and city spinners, and mobile phone
 * with its prefix. On each redraw, the dictionaries supplied through the base fill the region
 * list, the gender titles and the phone prefixes, and a gender text from FACEBOOK_GENDER can
 * prefill the gender choice. loadCities fetches the cities of one region; the result is kept in
 * mCities and shown in the view. Submit checks the fields locally and redraws them, then sends
 * step 2 account data through the validation interactor, with spinner positions turned into
 * dictionary ids. The interactor's callbacks end the progress and either advance the view or show
 * server errors.
 */
package com.cynotia.myrenault.mvp.presenter;

import com.cynotia.myrenault.interactor.CitiesInteractor;
import com.cynotia.myrenault.interactor.RegisterValidationInteractor;
import com.cynotia.myrenault.interactor.impl.CitiesInteractorImpl;
import com.cynotia.myrenault.interactor.impl.RegisterValidationInteractorImpl;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryPhonePrefixWs;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.mvp.cotract.registration.step2.RegistrationStep2View;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.RegisterValidationException;
import com.cynotia.myrenault.util.validator.impl.EmptyFieldValidator;
import com.cynotia.myrenault.util.validator.impl.MobilePhoneValidator;
import com.cynotia.myrenault.util.validator.impl.RegistrationSpinnerValidator;

import java.util.ArrayList;
import java.util.List;

public class RegistrationFragmentPresenterStep2Impl extends RegistrationBaseFragmentPresenter implements RegisterValidationInteractor.OnServiceListener, CitiesInteractor.OnServiceListener {

    private static final Class<?> TAG = RegistrationFragmentPresenterStep2Impl.class;

    //Interactors:
    private RegisterValidationInteractor mInteractor = null;
    private CitiesInteractor mCitiesInteractor = null;

    //Data:
    private List<DictionaryWS> mCities = null;

    /**
     * Builds both interactors from the view's context; the second constructor takes them
     * ready-made instead.
     */
    public RegistrationFragmentPresenterStep2Impl(RegistrationStepsView registrationView) {
        super(registrationView);
        mInteractor = new RegisterValidationInteractorImpl(registrationView.getViewContext());
        mCitiesInteractor = new CitiesInteractorImpl(registrationView.getViewContext());
    }

    public RegistrationFragmentPresenterStep2Impl(RegistrationStepsView registrationView, RegisterValidationInteractor registerValidationInteractor, CitiesInteractor citiesInteractor) {
        super(registrationView);
        this.mInteractor = registerValidationInteractor;
        this.mCitiesInteractor = citiesInteractor;
    }

    //*****************************************************************************************************************************************************
    //******************************************* INTERFACE BEGIN *****************************************************************************************
    //*****************************************************************************************************************************************************

    @Override
    public void onPause(android.content.Context context) {
        // Both listeners are detached, but only the validation call is cancelled and its progress
        // hidden; a running cities request is not cancelled here.
        mInteractor.unregisterListener();
        mCitiesInteractor.unregisterListener();
        mInteractor.cancel();
        registrationView.hideRegistrationProgress();
    }

    @Override
    public void onResume(android.content.Context context) {
        super.onResume(context);
        mInteractor.registerListener(this);
        mCitiesInteractor.registerListener(this);
    }

    //*****************************************************************************************************************************************************
    //******************************************* INTERFACE END *******************************************************************************************
    //*****************************************************************************************************************************************************

    @Override
    public void displayViewData() {
        if (viewData == null) {
            return;
        }

        // The dictionary-backed choices are refreshed first, so the view has its regions, titles
        // and prefixes before the selected values are written below.
        updateDictionaries();

        displayFieldData(ViewDataHolder.FieldKey.FIRST_NAME, viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME), 1);
        displayFieldData(ViewDataHolder.FieldKey.LAST_NAME, viewData.getField(ViewDataHolder.FieldKey.LAST_NAME), 2);
        displayFieldData(ViewDataHolder.FieldKey.REGION, viewData.getField(ViewDataHolder.FieldKey.REGION), 4);
        displayFieldData(ViewDataHolder.FieldKey.CITY, viewData.getField(ViewDataHolder.FieldKey.CITY), 5);
        displayFieldData(ViewDataHolder.FieldKey.MOBILE_PHONE, viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE), 6);
    }

    /**
     * Does nothing until dictionaries are set. The view must be a RegistrationStep2View and a
     * "phoneCodes" entry must exist, because the casts and getPhonePrefixes rely on both. The
     * Facebook gender is applied before GENDER is drawn, so a prefilled choice shows at once.
     */
    public void updateDictionaries() {
        if (dictionaries != null) {
            ((RegistrationStep2View) registrationView).updateRegions(getRegions());
            List<RadioBtnData> titles = getTitles();
            ((RegistrationStep2View) registrationView).updateTitles(titles);
            ((RegistrationStep2View) registrationView).updatePhonePrefixes(getPhonePrefixes(dictionaries.get("phoneCodes")));
            adjustFacebookFieldDataIfNecessary(titles);
            displayFieldData(ViewDataHolder.FieldKey.GENDER, viewData.getField(ViewDataHolder.FieldKey.GENDER), 7);
            displayFieldData(ViewDataHolder.FieldKey.REGION, viewData.getField(ViewDataHolder.FieldKey.REGION), 4);
            displayFieldData(ViewDataHolder.FieldKey.CITY, viewData.getField(ViewDataHolder.FieldKey.CITY), 5);

        }
    }

    /**
     * Maps each prefix entry, in order, to a spinner item built from its id, code and name; every
     * element must be a DictionaryPhonePrefixWs.
     */
    private List<PrefixSpinnerAdapter.SpinnerItem> getPhonePrefixes(DictionaryWS[] phonePrefixes) {

        List<PrefixSpinnerAdapter.SpinnerItem> spinnerData = new ArrayList<PrefixSpinnerAdapter.SpinnerItem>();

        for (int i = 0; i < phonePrefixes.length; i++) {
            DictionaryPhonePrefixWs dic = (DictionaryPhonePrefixWs) phonePrefixes[i];
            PrefixSpinnerAdapter.SpinnerItem item = new PrefixSpinnerAdapter.SpinnerItem(dic.getId(), dic.getCode(), dic.getName());
            spinnerData.add(item);
        }
        return spinnerData;
    }

    /**
     * Copies the FACEBOOK_GENDER text into GENDER only when that text exists, the title list is
     * not empty, and GENDER is absent or untouched (no value, no error flag, no error text). This
     * way an existing choice or error is not overwritten.
     */
    public void adjustFacebookFieldDataIfNecessary(List<RadioBtnData> list) {
        ViewDataHolder.Field facebookGenderValueField = viewData.getField(ViewDataHolder.FieldKey.FACEBOOK_GENDER);
        if (facebookGenderValueField == null) {
            return;
        } else if (facebookGenderValueField.value == null) {
            return;
        } else if (Collections.isEmpty(list)) {
            return;
        } else {
            ViewDataHolder.Field genderField = viewData.getField(ViewDataHolder.FieldKey.GENDER);
            if (genderField == null) {
                //Do fill
            } else if (genderField.value == null && genderField.error == false && genderField.errorText == null) {
                //Do fill
            } else //skip assignment of prev gender
                return;
            //otherwise fill with value
            String rawValue = (String) facebookGenderValueField.value;
            // The first title whose name matches after trimming, ignoring case, wins, and its id
            // must parse as an integer. For example, " mr" against a title "Mr" with id "1" stores
            // GENDER 1; with no match, GENDER stays as it was.
            for (RadioBtnData currentData : list) {
                if (rawValue.trim().equalsIgnoreCase(currentData.getName().trim())) {
                    int gender = Integer.parseInt(currentData.getId());
                    viewData.putField(ViewDataHolder.FieldKey.GENDER, new ViewDataHolder.Field(Integer.valueOf(gender)));
                    return;
                }
            }
        }
    }

    @Override
    public ViewDataHolder getViewData() {
        if (viewData == null) {
            viewData = new ViewDataHolder();
        }
        return viewData;
    }

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");

        //Get view data:
        viewData = registrationView.getViewData();

        //Validate fields:
        boolean isValid = true;
        isValid &= validateFields(new EmptyFieldValidator(),
                viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME));
        isValid &= validateFields(new EmptyFieldValidator(),
                viewData.getField(ViewDataHolder.FieldKey.LAST_NAME));

        isValid &= validateFields(new MobilePhoneValidator(), viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE));

        isValid &= validateFields(new RegistrationSpinnerValidator(), viewData.getField(ViewDataHolder.FieldKey.REGION));

        isValid &= validateFields(new RegistrationSpinnerValidator(), viewData.getField(ViewDataHolder.FieldKey.CITY));

        //Remove error from past tries:
        displayViewData();

        if (isValid) {
            // The progress shown here ends in either validation callback or in onPause.
            this.registrationView.showRegistrationProgress();
            callServiceValidator();
        }
    }

    private void callServiceValidator() {
        mInteractor.addParameters(registrationView.getViewContext(), prepareParameters());
        mInteractor.callValidation();
    }

    private AccountData prepareParameters() {
        AccountData accountData = new AccountData();
        accountData.setStep(2);
        // GENDER must hold a value, and its text form is sent, so an Integer 2 becomes "2".
        accountData.setGenderID(viewData.getField(ViewDataHolder.FieldKey.GENDER).value.toString());
        accountData.setFirstName((String) viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME).value);
        accountData.setLastName((String) viewData.getField(ViewDataHolder.FieldKey.LAST_NAME).value);
        // REGION and CITY hold spinner positions (position 0 is the placeholder), which are
        // turned into dictionary ids here. For example, position 2 sends the id of the second
        // region, and a position past the end sends "-1".
        accountData.setRegion(getRegionId((Integer) viewData.getField(ViewDataHolder.FieldKey.REGION).value));
        accountData.setCityId(getCityId((Integer) viewData.getField(ViewDataHolder.FieldKey.CITY).value));
        accountData.setMobilePhone((String) viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE).value);
        return accountData;
    }

    @Override
    public void onDestroyView(android.content.Context context) {
        super.onDestroyView(context);
    }

    @Override
    public void onDestroy(android.content.Context context) {
        super.onDestroy(context);
        registrationView = null;
        mInteractor = null;
    }

    @Override
    public void onRegisterValidationSuccess() {
        Logger.d(TAG, "onRegisterValidationSuccess");
        registrationView.hideRegistrationProgress();
        registrationView.onValidationSuccess();
    }

    @Override
    public void onRegisterValidationError(Throwable throwable) {
        Logger.d(TAG, "onRegisterValidationError: " + throwable);
        registrationView.hideRegistrationProgress();
        //Show error from server:
        if (throwable instanceof RegisterValidationException) {

            RegisterValidationException exception = (RegisterValidationException) throwable;
            RegisterValidationData data = exception.getErrors();
            // With no error data the method returns before the redraw; the progress is already
            // hidden by then.
            if (data == null)
                return;

            // Each field the server reported gets its message, and unreported fields get null,
            // which setFields ignores. Only the phone error passes its error object along as extra
            // data.
            setFields(ViewDataHolder.FieldKey.GENDER, data.getGender() != null ? (String) data.getGender().getValue() : null);
            setFields(ViewDataHolder.FieldKey.FIRST_NAME, data.getFirstName() != null ? (String) data.getFirstName().getValue() : null);
            setFields(ViewDataHolder.FieldKey.LAST_NAME, data.getLastName() != null ? (String) data.getLastName().getValue() : null);
            setFields(ViewDataHolder.FieldKey.REGION, data.getRegion() != null ? (String) data.getRegion().getValue() : null);
            setFields(ViewDataHolder.FieldKey.CITY, data.getCity() != null ? (String) data.getCity().getValue() : null);
            setFields(ViewDataHolder.FieldKey.MOBILE_PHONE, data.getPhone() != null ? (String) data.getPhone().getValue() : null, data.getPhone());
        } else {
            // Any other failure becomes one general message, followed by the same redraw.
            registrationView.onValidationError(ErrorMessageFactory.createMessage(throwable));
        }
        displayViewData();
    }

    /**
     * Builds radio options from the "gender" dictionary, taking at most its first three entries in
     * order, so a four-entry list yields three options. Returns null when the dictionaries or that
     * entry are missing.
     */
    private List<RadioBtnData> getTitles() {
        if (dictionaries == null)
            return null;
        DictionaryWS[] list = getDictionaryWSData("gender");
        if (list == null)
            return null;
        List<RadioBtnData> titles = new ArrayList<RadioBtnData>();

        if (list.length > 0)
            titles.add(new RadioBtnData(list[0].getId(), list[0].getName()));
        if (list.length > 1)
            titles.add(new RadioBtnData(list[1].getId(), list[1].getName()));
        if (list.length > 2)
            titles.add(new RadioBtnData(list[2].getId(), list[2].getName()));
        return titles;
    }

    /**
     * Returns the array stored under the key, or null when the key is absent. If the stored value
     * is in fact a plain Object[] despite the map's type, the direct cast throws, and the elements
     * are copied one by one into a new DictionaryWS array.
     */
    private DictionaryWS[] getDictionaryWSData(Object type) {

        DictionaryWS[] conv = null;

        try {
            conv = (DictionaryWS[]) dictionaries.get(type);
        } catch (ClassCastException e) {
            Object[] objList = (Object[]) dictionaries.get(type);
            conv = new DictionaryWS[objList.length];

            for (int i = 0; i < objList.length; i++) {
                conv[i] = (DictionaryWS) objList[i];
            }
        }

        return conv;
    }

    /**
     * Copies each entry, in order, into a new plain DictionaryWS holding only id and name; null
     * input gives null.
     */
    private List<DictionaryWS> getRegions(DictionaryWS[] list) {
        if (list == null)
            return null;
        List<DictionaryWS> regions = new ArrayList<DictionaryWS>();
        for (DictionaryWS dictionaryWS : list) {
            regions.add(new DictionaryWS(dictionaryWS.getId(), dictionaryWS.getName()));
        }
        return regions;
    }

    /**
     * The city position indexes mCities directly, with no placeholder offset. While mCities is
     * null, such as before the first load or after loadCities resets it, "-1" is sent. With three
     * cities, position 3 also gives "-1".
     */
    private String getCityId(int cityId) {
        if (mCities != null && cityId < mCities.size()) {
            return mCities.get(cityId).getId();
        }
        return "-1";
    }

    /**
     * Spinner position to region id. The regions are read from the dictionaries again on each
     * call, without the spinner's placeholder row, so position 1 is the first region.
     */
    public String getRegionId(int regionId) {
        List<DictionaryWS> regions = getRegions();
        if (regions != null && regionId > 0 && regionId <= regions.size()) {
            return regions.get(regionId - 1).getId();
        }
        return "-1";
    }

    /**
     * Null until dictionaries are set; otherwise a fresh copy of the "region" entry, or null when
     * that entry is missing.
     */
    public List<DictionaryWS> getRegions() {
        if (dictionaries != null)
            return getRegions(getDictionaryWSData("region"));
        return null;
    }

    @Override
    public void loadCities(String regionId) {
        // Clearing the old list first means getCityId sends "-1", rather than a city from the
        // previous region, until the new list arrives.
        mCities = null;
        // Any cities request still running is cancelled, so its result does not replace the list
        // for the newly requested region.
        mCitiesInteractor.cancel();
        // Cancelling drops the task's callbacks in the task queue, so this presenter listens again.
        mCitiesInteractor.registerListener(this);
        mCitiesInteractor.addParameters(registrationView.getViewContext(), regionId);
        mCitiesInteractor.callCities();
    }

    @Override
    public void onCitiesSuccess(List<DictionaryWS> regionList) {
        // The received list backs getCityId's position lookup and also fills the city spinner.
        mCities = regionList;
        ((RegistrationStep2View) registrationView).updateCities(regionList);
    }

    /**
     * On failure nothing changes; if loadCities cleared mCities, city lookups keep giving "-1".
     */
    @Override
    public void onCitiesError(Throwable throwable) {

    }

    public RegisterValidationInteractor getRegisterValidationInteractor() {
        return mInteractor;
    }

    /**
     * Only replaces the reference; this presenter registers as listener on the new interactor at
     * the next onResume.
     */
    public void setRegisterValidationInteractor(RegisterValidationInteractor registerValidationInteractor) {
        this.mInteractor = registerValidationInteractor;
    }

    public CitiesInteractor getCitiesInteractor() {
        return mCitiesInteractor;
    }

    /**
     * Only replaces the reference; the new cities interactor gets this presenter as listener at
     * the next onResume or loadCities.
     */
    public void setCitiesInteractor(CitiesInteractor citiesInteractor) {
        this.mCitiesInteractor = citiesInteractor;
    }

}
