/*
 * Drives the edit-profile screen: it gets an account (passed in or fetched from the server), asks
 * a prepare interactor for dictionary data, fills the view's fields, then validates and saves the
 * user's edits. It also handles photo upload, photo delete, city loading by region and account
 * deletion. Each interactor reports back through a listener callback implemented here. Most
 * listeners are attached in onResume and detached in onPause, while deletePhoto, deleteMyProfile
 * and saveProfile register just before their call. The account field is state shared by all these
 * callbacks, and onDestroy clears the interactors and nulls every reference.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.net.Uri;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.AccountDeletePhotoInteractor;
import com.cynotia.myrenault.interactor.AccountUploadPhotoInteractor;
import com.cynotia.myrenault.interactor.CachePhotoInteractor;
import com.cynotia.myrenault.interactor.CitiesInteractor;
import com.cynotia.myrenault.interactor.DeleteAccountInteractor;
import com.cynotia.myrenault.interactor.EditMyProfileInteractor;
import com.cynotia.myrenault.interactor.MyProfileInteractor;
import com.cynotia.myrenault.interactor.PrepareProfileInteractor;
import com.cynotia.myrenault.interactor.impl.AccountDeletePhotoInteractorImpl;
import com.cynotia.myrenault.interactor.impl.AccountUploadPhotoInteractorImpl;
import com.cynotia.myrenault.interactor.impl.CachePhotoInteractorImpl;
import com.cynotia.myrenault.interactor.impl.CitiesInteractorImpl;
import com.cynotia.myrenault.interactor.impl.DeleteAccountInteractorImpl;
import com.cynotia.myrenault.interactor.impl.EditMyProfileInteractorImpl;
import com.cynotia.myrenault.interactor.impl.MyProfileInteractorImpl;
import com.cynotia.myrenault.interactor.impl.PrepareProfileInteractorImpl;
import com.cynotia.myrenault.model.ui.ProfileDictionaryHolder;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorItem;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.mvp.cotract.profile.edit.EditMyProfilePresenter;
import com.cynotia.myrenault.mvp.cotract.profile.edit.EditMyProfileView;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.myrenault.util.dictionary.converter.SpinnerConverter;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.validator.Validator;
import com.cynotia.myrenault.util.validator.impl.EditProfileSpinnerValidator;
import com.cynotia.myrenault.util.validator.impl.EmailValidator;
import com.cynotia.myrenault.util.validator.impl.EmptyFieldValidator;
import com.cynotia.myrenault.util.validator.impl.MobilePhoneEditProfileValidator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter for edition MyProfile view.
 */

public class EditMyProfilePresenterImpl extends EditMyProfilePresenter implements EditMyProfileInteractor.OnServiceListener, CitiesInteractor.OnServiceListener, EditMyProfilePresenter.OnServerFiledError, AccountDeletePhotoInteractor.OnServiceListener, AccountUploadPhotoInteractor.OnServiceListener, DeleteAccountInteractor.OnServiceListener, CachePhotoInteractor.OnServiceListener, PrepareProfileInteractor.OnServiceListener, MyProfileInteractor.OnServiceListener {

    /**
     * Class object passed to Logger as the tag for every log line in this presenter.
     */
    private static final Class<?> TAG = EditMyProfilePresenterImpl.class;

    /**
     * Target of all UI updates; onDestroy sets it to null, which is why most callbacks check it
     * before use.
     */
    private EditMyProfileView editMyProfileView = null;

    /**
     * Each interactor is created once in the constructor with the view's context and set to null
     * in onDestroy, so none may be used after destruction.
     */
    private MyProfileInteractor profileInteractor = null;
    private AccountUploadPhotoInteractor uploadPhotoInteractor = null;
    private AccountDeletePhotoInteractor deletePhotoInteractor = null;
    private EditMyProfileInteractor saveProfileInteractor = null;
    private CitiesInteractor loadCitiesInteractor = null;
    private DeleteAccountInteractor deleteAccountInteractor = null;
    private CachePhotoInteractor cachePhotoInteractor = null;
    private PrepareProfileInteractor prepareProfileInteractor = null;


    /**
     * Latest account known to the presenter. init, onUserProfileSuccess and onUpdateAccountSuccess
     * replace it, and the photo callbacks change its image URL in place.
     */
    private AccountWS account;

    /**
     * Field values and error flags for the form; saveProfile replaces it with the view's current
     * data, and onDestroy nulls it.
     */
    private ViewDataHolder viewData = new ViewDataHolder();

    /**
     * Returns the account exactly as last stored, so it is null before loading finishes and after
     * onDestroy.
     */
    @Override
    public AccountWS getActualServerAccount() {
        return account;
    }


    /**
     * Snapshot made by setPrevAccountWs at the start of saveProfile; it carries only the region of
     * the account as it was before the save.
     */
    private AccountWS oldAccountData;

    /**
     * The view must already return a usable context here, because every interactor is built from
     * it. Only the save interactor receives this presenter as listener at construction; the others
     * get it in onResume or right before their call.
     */
    public EditMyProfilePresenterImpl(EditMyProfileView editMyProfileView) {
        this.editMyProfileView = editMyProfileView;
        this.saveProfileInteractor = new EditMyProfileInteractorImpl(this.editMyProfileView.getViewContext(), this);
        this.loadCitiesInteractor = new CitiesInteractorImpl(this.editMyProfileView.getViewContext());
        this.uploadPhotoInteractor = new AccountUploadPhotoInteractorImpl(editMyProfileView.getViewContext());
        this.deletePhotoInteractor = new AccountDeletePhotoInteractorImpl(editMyProfileView.getViewContext());
        this.deleteAccountInteractor = new DeleteAccountInteractorImpl(editMyProfileView.getViewContext());
        this.cachePhotoInteractor = new CachePhotoInteractorImpl(editMyProfileView.getViewContext());
        this.prepareProfileInteractor = new PrepareProfileInteractorImpl(editMyProfileView.getViewContext());
        this.profileInteractor = new MyProfileInteractorImpl(editMyProfileView.getViewContext());

    }


    /**
     * Both branches end in prepareProfile, whose result arrives in onProfilePrepared. A null
     * account first triggers a server fetch, and onUserProfileSuccess then stores the result and
     * prepares. A non-null account is stored and prepared at once.
     */
    @Override
    public void init(AccountWS account) {
        Logger.d(TAG, "init");

        if (account == null) {
            profileInteractor.callUserProfileService();
        } else {
            this.account = account;
            prepareProfileInteractor.prepareProfile();
        }
    }

    /**
     * The image URI must be set on the interactor before the service call; the outcome arrives in
     * onAccountUploadPhotoSuccess or onAccountUploadPhotoError.
     */
    @Override
    public void uploadPhoto(Uri imagePath) {
        Logger.d(TAG, "uploadPhoto");
        uploadPhotoInteractor.addUploadPhotoParams(imagePath);
        uploadPhotoInteractor.callCarUploadPhotoService();
    }

    /**
     * This interactor is not registered in onResume, so the listener is attached here on every
     * request. Any earlier request is cancelled first.
     */
    @Override
    public void deletePhoto() {
        deletePhotoInteractor.cancel();
        deletePhotoInteractor.registerListener(this);
        deletePhotoInteractor.callCarDeletePhotoService();
    }

    /**
     * The city spinner is emptied with selection "-1" before the request, so cities from the
     * previously chosen region are not shown while the new list loads. The result arrives in
     * onCitiesSuccess or onCitiesError.
     */
    @Override
    public void loadCities(String regionKey) {
        Logger.d(TAG, "loadCities");

        editMyProfileView.updateCities(new ArrayList(), "-1");

        loadCitiesInteractor.addParameters(editMyProfileView.getViewContext(), regionKey);
        loadCitiesInteractor.callCities();
    }

    /**
     * The listener is registered immediately before the call, so the result is delivered even if
     * onResume has not attached it.
     */
    @Override
    public void deleteMyProfile() {
        this.deleteAccountInteractor.registerListener(this);
        this.deleteAccountInteractor.callDeleteAccountService();

    }

    /**
     * Recreates an empty holder when onDestroy has nulled it, so callers never get null from here.
     */
    @Override
    public ViewDataHolder getViewData() {
        if (viewData == null) {
            viewData = new ViewDataHolder();
        }
        return viewData;
    }

    /**
     * The view's current form data becomes viewData, and only data that passes valid() is sent.
     * displayViewData runs in both branches, writing each field's value or error back to the view.
     * On a successful send the reply comes to onUpdateAccountSuccess or onUpdateAccountError.
     */
    @Override
    public void saveProfile() {
        setPrevAccountWs(account);
        viewData = editMyProfileView.getViewData();

        if (valid()) {

            // Any pending update is cancelled and the listener is attached again before the new
            // user data is sent.
            saveProfileInteractor.cancel();
            saveProfileInteractor.setUserData(viewData);
            saveProfileInteractor.registerListener(this);
            saveProfileInteractor.callUpdateAccountService();
        }

        displayViewData();
    }

    /**
     * Set the oldAccountData.
     *
     * @param accountWs the AccountWs.
     */
    private void setPrevAccountWs(AccountWS accountWs) {
        // A null account clears the snapshot. Otherwise a fresh AccountWS is built with only the
        // region copied, so the snapshot does not share the live account object.
        if (accountWs == null) {
            oldAccountData = null;
            return;
        }
        oldAccountData = new AccountWS();
        oldAccountData.setRegion(accountWs.getRegion());
    }

    /**
     * Displays view data. Iterates through all fields and sets field or error in the view.
     */
    public void displayViewData() {
        // Returns early after onDestroy has nulled viewData. Fields run in a fixed order, and
        // displayFieldData skips any key the holder has no field for.
        if (viewData == null) {
            return;
        }
        displayFieldData(ViewDataHolder.FieldKey.FIRST_NAME, viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME));
        displayFieldData(ViewDataHolder.FieldKey.LAST_NAME, viewData.getField(ViewDataHolder.FieldKey.LAST_NAME));
        displayFieldData(ViewDataHolder.FieldKey.TITLE, viewData.getField(ViewDataHolder.FieldKey.TITLE));
        displayFieldData(ViewDataHolder.FieldKey.GENDER, viewData.getField(ViewDataHolder.FieldKey.GENDER));
        displayFieldData(ViewDataHolder.FieldKey.BIRTH_DATE, viewData.getField(ViewDataHolder.FieldKey.BIRTH_DATE));
        displayFieldData(ViewDataHolder.FieldKey.EMAIL, viewData.getField(ViewDataHolder.FieldKey.EMAIL));
        displayFieldData(ViewDataHolder.FieldKey.CHECK_EMAIL, viewData.getField(ViewDataHolder.FieldKey.CHECK_EMAIL));
        displayFieldData(ViewDataHolder.FieldKey.POSTAL_CODE, viewData.getField(ViewDataHolder.FieldKey.POSTAL_CODE));
        displayFieldData(ViewDataHolder.FieldKey.STREET, viewData.getField(ViewDataHolder.FieldKey.STREET));
        displayFieldData(ViewDataHolder.FieldKey.STREET_NUMBER, viewData.getField(ViewDataHolder.FieldKey.STREET_NUMBER));
        displayFieldData(ViewDataHolder.FieldKey.HOUSE_NUMBER, viewData.getField(ViewDataHolder.FieldKey.HOUSE_NUMBER));
        displayFieldData(ViewDataHolder.FieldKey.CITY, viewData.getField(ViewDataHolder.FieldKey.CITY));
        displayFieldData(ViewDataHolder.FieldKey.REGION, viewData.getField(ViewDataHolder.FieldKey.REGION));
        displayFieldData(ViewDataHolder.FieldKey.NATIONALITY, viewData.getField(ViewDataHolder.FieldKey.NATIONALITY));
        displayFieldData(ViewDataHolder.FieldKey.PHONE, viewData.getField(ViewDataHolder.FieldKey.PHONE));
        displayFieldData(ViewDataHolder.FieldKey.MOBILE_PHONE, viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE));
        displayFieldData(ViewDataHolder.FieldKey.WORK_PHONE, viewData.getField(ViewDataHolder.FieldKey.WORK_PHONE));
        displayFieldData(ViewDataHolder.FieldKey.PREFERRED_LANG, viewData.getField(ViewDataHolder.FieldKey.PREFERRED_LANG));
        displayFieldData(ViewDataHolder.FieldKey.PREFERRED_METHOD, viewData.getField(ViewDataHolder.FieldKey.PREFERRED_METHOD));
    }

    /**
     * The server's reply replaces the stored account, so getActualServerAccount returns the saved
     * data. The view is unblocked before it is told the save succeeded.
     */
    @Override
    public void onUpdateAccountSuccess(AccountWS account) {
        Logger.d(TAG, "onUpdateAccountSuccess");
        this.account = account;

        if (editMyProfileView != null) {
            editMyProfileView.unblockFunctions();
            editMyProfileView.onUpdateUserDataSuccess(this.account);
        }
    }

    /**
     * Shows a generic profile error and re-enables the view's functions so the user can try again.
     */
    @Override
    public void onUpdateAccountError(Throwable throwable) {
        Logger.d(TAG, "onUpdateAccountError");
        editMyProfileView.showSnackbar(R.string.toast_info_profile_error);
        editMyProfileView.unblockFunctions();
    }

    /**
     * Detaches listeners so results that arrive while the screen is paused do not reach this
     * presenter. The delete-photo interactor is not in this list; deletePhoto attaches it per
     * request.
     */
    @Override
    public void onPause(Context context) {
        Logger.d(TAG, "onPause");
        super.onPause(context);

        this.saveProfileInteractor.unregisterListener();
        this.prepareProfileInteractor.unregisterListener();
        this.loadCitiesInteractor.unregisterListener();
        this.uploadPhotoInteractor.unregisterListener();
        this.deleteAccountInteractor.unregisterListener();
        this.cachePhotoInteractor.unregisterListener();
        this.profileInteractor.unregisterListener();
    }

    /**
     * Re-attaches the listeners removed in onPause. The prepare interactor also needs the view
     * context for its registration.
     */
    @Override
    public void onResume(Context context) {
        Logger.d(TAG, "onResume");
        super.onResume(context);

        this.saveProfileInteractor.registerListener(this);
        this.prepareProfileInteractor.registerListener(editMyProfileView.getViewContext(), this);
        this.loadCitiesInteractor.registerListener(this);
        this.uploadPhotoInteractor.registerListener(this);
        this.cachePhotoInteractor.registerListener(this);
        this.deleteAccountInteractor.registerListener(this);
        this.profileInteractor.registerListener(this);
    }

    /**
     * Interactors that have clear() are cleared first, then every reference is nulled. After this,
     * only callbacks that check the view for null can still run without a NullPointerException.
     */
    @Override
    public void onDestroy(Context context) {
        Logger.d(TAG, "onDestroy");
        this.loadCitiesInteractor.clear();
        this.deletePhotoInteractor.clear();
        this.uploadPhotoInteractor.clear();
        this.saveProfileInteractor.clear();
        this.deleteAccountInteractor.clear();

        this.profileInteractor = null;
        this.cachePhotoInteractor = null;
        this.uploadPhotoInteractor = null;
        this.deletePhotoInteractor = null;
        this.prepareProfileInteractor = null;
        this.saveProfileInteractor = null;
        this.loadCitiesInteractor = null;
        this.deleteAccountInteractor = null;
        this.editMyProfileView = null;
        this.account = null;
        this.viewData = null;
    }

    /**
     * Saving a null photo to the cache removes the cached image; completion is reported through
     * onCachePhotoUpdatedSuccess.
     */
    @Override
    public void deleteCachedPhoto() {
        this.cachePhotoInteractor.savePhoto(null);
    }

    /**
     * The dictionary entries are turned into spinner items by the factory's SpinnerItem converter.
     * The account's city id is passed as a string to preselect it, so account must be set when
     * this runs.
     */
    @Override
    public void onCitiesSuccess(List<DictionaryWS> body) {
        Logger.d(TAG, "onCitiesSuccess");
        List cities = new DictionaryConverterFactoryImpl().get(SpinnerItem.class)
                .provideList(body, new SpinnerConverter());

        if (editMyProfileView != null) {
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.CITY, String.valueOf(account.getCityId()), cities);
            editMyProfileView.unblockFunctions();
        }

    }

    /**
     * Only informs the user; the city spinner keeps the empty list set by loadCities.
     */
    @Override
    public void onCitiesError(Throwable throwable) {
        Logger.d(TAG, "onCitiesError");
        if (editMyProfileView != null) {
            editMyProfileView.showSnackbar(R.string.toast_info_cities_error);
        }
    }

    /**
     * Sets view data in the view.
     *
     * @param key   the FieldKey.
     * @param field the Field.
     */
    protected void displayFieldData(ViewDataHolder.FieldKey key, ViewDataHolder.Field field) {

        if (key == null || field == null)
            return;

        if (field.error) {
            editMyProfileView.setFieldError(key, field.errorText);
        } else {
            editMyProfileView.setFieldValue(key, field.value);
        }
    }

    /**
     * Uses &= rather than && so every validator runs even after an earlier one fails, letting all
     * field errors be marked in one pass. Example: with an empty first name, valid becomes false
     * but email, city, region, language and mobile phone are still checked.
     */
    private boolean valid() {
        boolean valid = true;
        valid &= validateFields(new EmptyFieldValidator(),
                viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME));
        valid &= validateFields(new EmptyFieldValidator(),
                viewData.getField(ViewDataHolder.FieldKey.LAST_NAME));
        valid &= validateFields(new EmailValidator(),
                viewData.getField(ViewDataHolder.FieldKey.EMAIL));
        valid &= validateFields(new EditProfileSpinnerValidator(),
                viewData.getField(ViewDataHolder.FieldKey.CITY));
        valid &= validateFields(new EditProfileSpinnerValidator(),
                viewData.getField(ViewDataHolder.FieldKey.REGION));
        valid &= validateFields(new EditProfileSpinnerValidator(),
                viewData.getField(ViewDataHolder.FieldKey.PREFERRED_LANG));
        valid &= validateFields(new MobilePhoneEditProfileValidator(),
                viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE));
        return valid;
    }


    /**
     * Treats a null validator or a null field array as valid. Otherwise the validator receives the
     * view context and all the given fields together.
     */
    public boolean validateFields(Validator validator,
                                  ViewDataHolder.Field... fields) {
        if (fields != null && validator != null) {
            return validator.validate(editMyProfileView.getViewContext(), fields);
        } else {
            return true;
        }
    }


    /**
     * Each server ErrorItem key is mapped to a form FieldKey, and that field gets all the item's
     * messages joined into one error text.
     */
    @Override
    public void showErrorsOnFields(FieldError error) {

        ErrorItem errorItem;
        ViewDataHolder.FieldKey key;
        for (int i = 0; i < error.getErrors().size(); i++) {
            errorItem = error.getErrors().get(i);

            key = EditMyProfileView.ErrorFieldConverter.getField(errorItem.getKey());
            if (editMyProfileView != null) {
                editMyProfileView.setFieldError(key, errorListToString(errorItem));
            }
        }

    }

    /**
     * Converts error list to String.
     *
     * @param errorItem - the ErrorItem.
     * @return the concatenated error messages, or an empty string for a null item.
     */
    private String errorListToString(ErrorItem errorItem) {
        // Messages are collected in the order the server sent them before ErrorMessageFactory
        // joins them.
        if (errorItem == null) return "";
        List<String> list = new ArrayList<>();

        for (int i = 0; i < errorItem.getValues().size(); i++) {
            list.add(errorItem.getValues().get(i).getMessage());
        }
        return ErrorMessageFactory.concatErrors(list);
    }


    /**
     * Stores the image URL the server returns after deletion, then has the view drop its cached
     * photo and hide the progress indicator.
     */
    @Override
    public void onAccountDeletePhotoSuccess(String imageUrl) {
        Logger.d(TAG, "onAccountDeletePhotoSuccess " + imageUrl);
        account.setImageUrl(imageUrl);

        if (editMyProfileView != null) {
            editMyProfileView.showToast(R.string.toast_info_photo_delete_success);
            editMyProfileView.deleteCachedPhoto();
            editMyProfileView.hidePhotoProgress();
        }
    }

    @Override
    public void onAccountDeletePhotoError(Throwable throwable) {
        Logger.d(TAG, "onAccountDeletePhotoError");
        if (editMyProfileView != null) {
            editMyProfileView.showSnackbar(R.string.toast_info_photo_delete_error);
            editMyProfileView.hidePhotoProgress();
        }
    }

    /**
     * The uploaded photo's server URL is stored on the account, and the view switches to showing
     * the local copy.
     */
    @Override
    public void onAccountUploadPhotoSuccess(String imageUrl) {
        Logger.d(TAG, "onAccountUploadPhotoSuccess");

        account.setImageUrl(imageUrl);
        if (editMyProfileView != null) {
            editMyProfileView.showSnackbar(R.string.toast_info_photo_success);
            editMyProfileView.setProfileLocalPhoto();
            editMyProfileView.hidePhotoProgress();
        }
    }

    /**
     * Updates only the displayed photo; the account's image URL is left unchanged.
     */
    @Override
    public void onAccountUploadLocalPhotoSuccess() {
        if (editMyProfileView != null) {
            editMyProfileView.setProfileLocalPhoto();
        }
    }

    /**
     * Hides the progress indicator so the photo controls are usable again after a failure.
     */
    @Override
    public void onAccountUploadPhotoError(Throwable throwable) {
        Logger.d(TAG, "onAccountUploadPhotoError");
        if (editMyProfileView != null) {
            editMyProfileView.showToast(R.string.toast_info_photo_error);
            editMyProfileView.hidePhotoProgress();
        }
    }

    /**
     * The view decides what happens after the account is removed; the presenter keeps no state for
     * this.
     */
    @Override
    public void onDeleteAccountSuccess() {
        Logger.d(TAG, "onDeleteAccountSuccess");
        if (editMyProfileView != null) {
            editMyProfileView.afterDeleteAccount();
        }
    }

    /**
     * Only informs the user; the account and form are left as they were.
     */
    @Override
    public void onDeleteAccountError(Throwable throwable) {
        Logger.d(TAG, "onDeleteAccountError");
        if (editMyProfileView != null) {
            editMyProfileView.showSnackbar(R.string.toast_info_profile_delete_error);
        }
    }

    /**
     * Refreshes the displayed photo after the cache changes, including the removal made by
     * deleteCachedPhoto.
     */
    @Override
    public void onCachePhotoUpdatedSuccess() {
        if (editMyProfileView != null) {
            editMyProfileView.setProfileLocalPhoto();
        }
    }

    /**
     * Runs only when both the view and the account exist. It fills the radio groups and spinners
     * with their dictionary lists, then the plain text fields. Numeric ids become strings by
     * appending "", so a nationality id of 3 selects the item keyed "3". The phone prefix list is
     * set with selection -1.
     */
    @Override
    public void onProfilePrepared(ProfileDictionaryHolder data) {

        if (editMyProfileView != null && account != null) {

            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.TITLE, account.getCivilityCodeId(), data.getRadioBtnsTitles());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.GENDER, account.getGenderId(), data.getRadioBtnsGenders());

            editMyProfileView.updatePrefixes(data.getPrefixes(), -1);

            Map<ViewDataHolder.FieldKey, List<SpinnerItem>> spinnerLists = data.getMapForSpinners();
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.REGION, account.getRegion(), spinnerLists.get(ViewDataHolder.FieldKey.REGION));
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.PREFERRED_METHOD, account.getPrefferedContactId() + "", spinnerLists.get(ViewDataHolder.FieldKey.PREFERRED_METHOD));
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.PREFERRED_LANG, account.getContactLang(), spinnerLists.get(ViewDataHolder.FieldKey.PREFERRED_LANG));
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.NATIONALITY, account.getNationalityId() + "", spinnerLists.get(ViewDataHolder.FieldKey.NATIONALITY));

            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.FIRST_NAME, account.getFirstName());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.LAST_NAME, account.getLastName());
            // A birth date that cannot be parsed is logged, and that field is left unset instead
            // of stopping the fill.
            try {
                editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.BIRTH_DATE, DateConvertHelper.prepareDateUiFromWebT(account.getBirthDateDateTime()));
            } catch (ParseException e) {
                Logger.d(TAG, "Invalid date");
            }
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.EMAIL, account.getEmail());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.CHECK_EMAIL, account.isCommunicationAgreement());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.STREET, account.getStreet());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.STREET_NUMBER, account.getStreetNumber());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.HOUSE_NUMBER, account.getHouseNumber());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.POSTAL_CODE, account.getPostCode());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.MOBILE_PHONE, account.getMobile());
            editMyProfileView.setFieldValue(ViewDataHolder.FieldKey.WORK_PHONE, account.getWorkPhone());

            // The view is unblocked only after every field has been set, so the user cannot edit a
            // partly filled form.
            editMyProfileView.unblockFunctions();

        }

    }

    /**
     * Informs the user that the dictionary data could not be prepared; no fields are filled.
     */
    @Override
    public void onPrepareError(Throwable t) {
        if (editMyProfileView != null) {
            editMyProfileView.showSnackbar(R.string.error_invalid_data);
        }
    }

    /**
     * A null response is ignored. Otherwise the fetched account is stored before prepareProfile
     * runs, because onProfilePrepared reads it.
     */
    @Override
    public void onUserProfileSuccess(AccountWS data) {

        if (data == null)
            return;

        account = data;
        prepareProfileInteractor.prepareProfile();
    }

    /**
     * Shows the same generic profile error used for failed saves; the form stays unfilled.
     */
    @Override
    public void onUserProfileError(Throwable t) {

        if (editMyProfileView != null) {
            editMyProfileView.showSnackbar(R.string.toast_info_profile_error);
        }
    }
}
