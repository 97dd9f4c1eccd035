/*
 * Drives a five-step registration wizard: it keeps the zero-based index of the step on screen,
 * moves it forward or back, and has the stepper adapter and view show the matching fragment with
 * the data collected so far. Lifecycle calls own the wiring: onCreate attaches the adapter,
 * onResume registers both interactor listeners and fetches dictionaries until they are loaded,
 * onPause unregisters them, and onDestroy drops every reference. Button, date and VIN clicks are
 * forwarded to the current step's view. Password reminders read the contact field from that step's
 * data and report results or errors back to the registration view.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ResetPasswordInteractor;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.interactor.impl.ResetPasswordInteractorImpl;
import com.cynotia.myrenault.model.ui.ResetPassword;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.ui.adapters.RegistrationStepperAdapter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.EmailMissingException;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.PhoneMissingException;
import com.cynotia.myrenault.util.errors.ResetPasswordException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RegistrationPresenterImpl extends RegistrationPresenter implements DictionariesInteractor.GetDictionaryCallback, ResetPasswordInteractor.OnServiceListener {

    private static final Class<?> TAG = RegistrationPresenterImpl.class;

    /**
     * Only the array length is used: it fixes the step count at five, so valid step indexes run
     * from 0 to 4.
     */
    private final String[] mFragmentsTags = new String[]{"RegistrationStep1Fragment", //first step
            "RegistrationStep2Fragment",
            "RegistrationStep3Fragment",
            "RegistrationStep4Fragment",
            "RegistrationStep5Fragment"  //last step
    };

    private DictionariesInteractor dictionariesInteractor;
    private ResetPasswordInteractor resetPasswordInteractor;
    private RegistrationView registrationView;
    private RegistrationStepperAdapter stepperAdapter;
    /**
     * Zero-based index of the shown step; onNextStep keeps it at most 4, while onBackPressed
     * leaves it at -1 when backing out of step 0.
     */
    private int currentStep;
    /**
     * Latest snapshot of entered data, replaced as a whole on each step change and pushed to the
     * adapter so the next fragment receives it.
     */
    private ViewDataHolder registrationData;
    /**
     * Stays null until the first download succeeds; callDictionariesService treats non-null as
     * already loaded.
     */
    private Map<String, DictionaryWS[]> dictionaries;

    public RegistrationPresenterImpl(RegistrationView registrationView) {
        dictionariesInteractor = null;
        resetPasswordInteractor = null;
        this.registrationView = null;
        stepperAdapter = null;
        currentStep = 0;
        registrationData = null;
        dictionaries = null;
        this.registrationView = registrationView;
        dictionariesInteractor = new DictionariesInteractor();
        // Both collaborators need the view's context, and the adapter also needs its fragment
        // manager, so the view must supply them when the presenter is built.
        resetPasswordInteractor = new ResetPasswordInteractorImpl(registrationView.getViewContext());

        stepperAdapter = new RegistrationStepperAdapter(this.registrationView.getSupportFragmentManager(), this.registrationView.getViewContext());
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        registrationView.setAdapter(stepperAdapter);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Listeners are registered before the fetch so a reply can reach this presenter; onPause
        // undoes both registrations.
        dictionariesInteractor.register(context, this);
        resetPasswordInteractor.registerListener(this);
        callDictionariesService();
    }

    @Override
    public void callDictionariesService() {
        // Each resume repeats the request until one download has succeeded, for example after an
        // earlier error.
        if (dictionaries == null) {
            dictionariesInteractor.invoke();
        }
    }

    @Override
    public void setVinDetails(VinDetails vinDetails) {
        if (stepperAdapter != null)
            stepperAdapter.setVinDetails(vinDetails);
    }

    @Override
    public String getTitle(final int index) {
        // The adapter's title is cast, so it must be a String at runtime.
        return (String) stepperAdapter.getPageTitle(index);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        dictionariesInteractor.unregister(context);
        resetPasswordInteractor.unregisterListener();
    }

    @Override
    public void onDestroy(Context context) {
        Logger.d(TAG, "onDestroy");
        // After this the interactors and adapter are null, so no other method may be called; the
        // reset-password callbacks check the view for null.
        registrationView = null;
        if (resetPasswordInteractor != null) {
            resetPasswordInteractor.clear();
            resetPasswordInteractor = null;
        }
        if (stepperAdapter != null) {
            stepperAdapter.clear();
            stepperAdapter = null;
        }
        registrationData = null;
        dictionariesInteractor = null;
        dictionaries = null;
    }

    @Override
    public void onButtonClick() {
        Logger.d(TAG, "onButtonClick");
        // Submission is delegated to whichever step view the adapter currently exposes; with none
        // the click does nothing.
        RegistrationStepsView steps = stepperAdapter.getRegistrationStepsView();
        if (steps != null)
            steps.onSubmitClick();
    }

    @Override
    public void vinDuplicationClick(boolean flag) {
        Logger.d(TAG, "vinDuplicationClick: " + flag);
        RegistrationStepsView steps = stepperAdapter.getRegistrationStepsView();
        if (steps != null)
            steps.onVinDuplicatedClick(flag);
    }

    @Override
    public void vinNotExistsClick() {
        Logger.d(TAG, "vinNotExistsClick");
        RegistrationStepsView steps = stepperAdapter.getRegistrationStepsView();
        if (steps != null)
            steps.onVinNotExistsClick();
    }

    @Override
    public void setAdapter(RegistrationStepperAdapter stepperAdapter) {
        this.stepperAdapter = stepperAdapter;
    }

    private boolean isLastStepOfRegistration() {
        boolean isLastStep = false;

        // True once the index has moved past the final index 4, that is at 5 or more.
        if (currentStep >= mFragmentsTags.length) {
            isLastStep = true;
        }
        return isLastStep;
    }

    @Override
    public void setViewData(ViewDataHolder viewData) {
        registrationData = viewData;
    }

    @Override
    public boolean onBackPressed() {
        // On the final step back is not handled here and the index stays unchanged, so the caller
        // decides what happens.
        if (currentStep == mFragmentsTags.length - 1) {
            return false;
        }
        // Example: from step 2 the index becomes 1, the data on screen is stored, the button
        // reverts to the next-step label and fragment 1 is shown; from step 0 it becomes -1 and
        // false is returned.
        currentStep--;
        if (currentStep < 0 || isLastStepOfRegistration()) {
            return false;
        }

        RegistrationStepsView view = stepperAdapter.getRegistrationStepsView();
        if (view != null) {
            view.getViewData();
            // Read before the adapter is moved to the new position.
            setViewData(view.getViewData());
        }
        registrationView.hideRegistrationProgress();
        updateSubmitButtonText();

        if (currentStep >= 0) {
            stepperAdapter.setCurrentPosition(currentStep);
            registrationView.showFragment(currentStep);
        }

        if (currentStep < 0) {
            return false;
        }
        return true;
    }

    private void updateSubmitButtonText() {
        // Index 4 shows the finish label, every other index the next-step label.
        boolean isLastStep = (currentStep == mFragmentsTags.length - 1) ? true : false;
        registrationView.setButtonText(isLastStep ? R.string.activity_registration_button_next_finish : R.string.activity_registration_button_next_step);
    }

    @Override
    public void onNextStep(ViewDataHolder viewData, String retainFragmentKey) {
        setViewData(viewData);
        // Example: from step 3 the index becomes 4, fragment 4 is shown and the button turns to
        // finish; from step 4 it reaches 5, is set back to 4 and the data is submitted, so the
        // index never passes 4 here.
        currentStep++;
        if (isLastStepOfRegistration()) {
            currentStep--;
            submitRegistration();
        } else {
            //populate data to step fragment
            stepperAdapter.setCurrentPosition(currentStep);
            registrationView.showFragment(currentStep);
            stepperAdapter.setViewData(registrationData);
            // Passes null while dictionaries have not arrived; onDictionaryDownloadComplete pushes
            // them later. The cast needs the map to be a HashMap at runtime.
            stepperAdapter.setDictionaries((HashMap<String, DictionaryWS[]>) dictionaries);
        }
        updateSubmitButtonText();
    }

    private void submitRegistration() {
        Logger.d(TAG, "submitRegistration");
        // submit last step
        registrationView.onRegistrationSuccess(registrationData);
    }

    @Override
    public void onDateSet(Calendar date) {
        Logger.d(TAG, "onDateSet");
        RegistrationStepsView steps = stepperAdapter.getRegistrationStepsView();
        if (steps != null) {
            steps.onDateSet(date);
        }
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionaries) {
        Logger.d(TAG, "onDictionaryDownloadComplete: " + dictionaries);
        // Caching the map stops later resumes from downloading again.
        this.dictionaries = dictionaries;
        registrationView.onDictionaryDownloadSuccess();
        stepperAdapter.setViewData(registrationData);
        stepperAdapter.setDictionaries((HashMap<String, DictionaryWS[]>) this.dictionaries);
    }

    @Override
    public void onDictionaryDownloadError(Exception error) {
        Logger.d(TAG, "onDictionaryDownloadError: " + error);
        // ErrorMessageFactory turns the exception into a message resource id for the view.
        registrationView.onDictionaryDownloadError(ErrorMessageFactory.createMessage(error));
    }

    @Override
    public void remindPassword(String email) {
        Logger.d(getClass(), "remindPassword");
        RegistrationStepsView view = stepperAdapter.getRegistrationStepsView();
        // The address is read from the EMAIL field of the current step's data, and the field value
        // is cast to String.
        ViewDataHolder viewData = view != null ? view.getViewData() : null;

        String userEmail = null;
        if (viewData != null) {
            ViewDataHolder.Field emailField = viewData.getField(ViewDataHolder.FieldKey.EMAIL);
            if (emailField != null)
                userEmail = (String) emailField.value;
        }

        // A null or empty address is reported through onResetPasswordError as an
        // EmailMissingException, so the view gets the same failure path as a service error.
        if (TextUtils.isEmpty(userEmail)) {
            onResetPasswordError(new EmailMissingException());
        } else {
            // Parameters must be set before callResetPassword; the reply arrives through
            // onResetPasswordSuccess or onResetPasswordError.
            resetPasswordInteractor.addParameters(registrationView.getViewContext(), userEmail);
            resetPasswordInteractor.callResetPassword();
        }
    }

    @Override
    public void remindPasswordUsingPhone(String phone) {
        Logger.d(getClass(), "remindPasswordUsingPhone");
        RegistrationStepsView view = stepperAdapter.getRegistrationStepsView();
        ViewDataHolder viewData = view != null ? view.getViewData() : null;

        String userPhone = null;
        if (viewData != null) {
            ViewDataHolder.Field mobilePhoneField = viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE);
            if (mobilePhoneField != null)
                userPhone = (String) mobilePhoneField.value;
        }

        if (TextUtils.isEmpty(userPhone)) {
            // Same rule as remindPassword but with MOBILE_PHONE: a missing or empty number becomes
            // a PhoneMissingException.
            onResetPasswordError(new PhoneMissingException());
        } else {
            resetPasswordInteractor.addParameters(registrationView.getViewContext(), userPhone);
            resetPasswordInteractor.callResetPassword();
        }
    }

    @Override
    public void onResetPasswordSuccess(ResetPassword resetPassword) {
        Logger.d(TAG, "onResetPasswordSuccess");
        if (registrationView != null) {
            registrationView.showResetPasswordSuccess(resetPassword);
        }
    }

    @Override
    public void onResetPasswordError(Exception error) {
        Logger.d(TAG, "onResetPasswordError: " + error);
        if (registrationView != null) {
            // A ResetPasswordException carries its own message; any other error is mapped to a
            // message id by ErrorMessageFactory.
            if (error instanceof ResetPasswordException) {
                ResetPasswordException exception = (ResetPasswordException) error;
                registrationView.showResetPasswordFailure(exception.getErrorMsg());
            } else {
                int errorMsg = ErrorMessageFactory.createMessage(error);
                registrationView.showResetPasswordFailure(errorMsg);
            }
        }
    }
}
