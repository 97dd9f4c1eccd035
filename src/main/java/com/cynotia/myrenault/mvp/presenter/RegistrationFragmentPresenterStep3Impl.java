/*
 * Drives the registration step that asks for the VIN. Its only input is the VIN field, but it
 * sends the fields the user filled in on all steps. A submit first checks the VIN locally, then
 * asks for the VIN details, and then, whether that lookup succeeds or fails, runs the server-side
 * step-3 validation. The separate "VIN already registered" and "VIN does not exist" actions send
 * the same account data to the VIN duplication service. The three interactors report back through
 * this presenter, which is their listener only between onResume and onPause. The vinInProgress
 * flag ties the VIN lookup to that lifecycle.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.RegisterValidationInteractor;
import com.cynotia.myrenault.interactor.VinDetailsInteractor;
import com.cynotia.myrenault.interactor.VinDuplicationInteractor;
import com.cynotia.myrenault.interactor.impl.RegisterValidationInteractorImpl;
import com.cynotia.myrenault.interactor.impl.VinDetailsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.VinDuplicationInteractorImpl;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.myrenault.model.webservice.domain.VinDuplicationWs;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.mvp.cotract.registration.step3.RegistrationStep3View;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.RegisterValidationException;
import com.cynotia.myrenault.util.validator.impl.VinValidator;
import com.cynotia.taskmanager.persistence.TaskStatusHelper;

/**
 * Implements the listener of all three interactors, so which callback fires depends on which
 * request was sent. Callbacks that pass step-3 results cast the view to RegistrationStep3View, so
 * the view given here must implement it.
 */
public class RegistrationFragmentPresenterStep3Impl extends RegistrationBaseFragmentPresenter implements VinDuplicationInteractor.OnServiceListener, VinDetailsInteractor.OnServiceListener, RegisterValidationInteractor.OnServiceListener {

    private static final Class<?> TAG = RegistrationFragmentPresenterStep3Impl.class;

    /**
     * Each interactor is created once from the view's context and reused for every request. Only
     * the request parameters change between calls.
     */
    private RegisterValidationInteractor validationInteractor = null;

    private VinDuplicationInteractor vinDuplicationInteractor = null;

    private VinDetailsInteractor vinDetailsInteractor;

    /**
     * Set while a VIN details lookup is outstanding. The success and the error callbacks clear it,
     * and so does onResume when the lookup ended while paused, so while a lookup is still pending,
     * later validateVin calls send no new request.
     */
    private boolean vinInProgress = false;

    /**
     * The interactors get no listener here. They are attached in onResume.
     */
    public RegistrationFragmentPresenterStep3Impl(RegistrationStepsView view) {
        super(view);
        validationInteractor = new RegisterValidationInteractorImpl(view.getViewContext());
        vinDuplicationInteractor = new VinDuplicationInteractorImpl(view.getViewContext());
        vinDetailsInteractor = new VinDetailsInteractorImpl(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // All three listeners are attached before the pending lookup's status is checked below.
        validationInteractor.registerListener(this);
        vinDuplicationInteractor.registerListener(this);
        vinDetailsInteractor.registerListener(this);
        // A lookup that ended while paused reached no listener, so its flag and progress end here.
        if (vinInProgress && TaskStatusHelper.taskNotInProgress(vinDetailsInteractor.getStatus())) {
            vinInProgress = false;
            registrationView.hideRegistrationProgress();
        }
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        // From here until the next onResume no callback reaches this presenter. Only the VIN
        // lookup is reconciled on resume.
        validationInteractor.unregisterListener();
        vinDuplicationInteractor.unregisterListener();
        vinDetailsInteractor.unregisterListener();
    }

    @Override
    public void displayViewData() {
        // viewData stays null until getViewData or one of the click handlers sets it.
        if(viewData == null)
            return;

        displayFieldData(ViewDataHolder.FieldKey.VIN, viewData.getField(ViewDataHolder.FieldKey.VIN), 2);
    }


    @Override
    public ViewDataHolder getViewData() {
        // Lazily creates an empty holder for the view to fill. Each click handler later replaces
        // it with the view's own holder.
        if(viewData == null)
            this.viewData = new ViewDataHolder();
        return viewData;
    }

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");

        // Replaces the presenter's copy with the view's holder. prepareParameters later reads
        // every step's fields from it.
        this.viewData = registrationView.getViewData();

        boolean validationResult = validateFields(new VinValidator(),viewData.getField(ViewDataHolder.FieldKey.VIN));
        // Redraws before the branch, so a failed check shows its error and a passing one redraws
        // the VIN field.
        displayViewData();

        if(validationResult){
            // The cast assumes the VIN field holds a String, which VinValidator has just accepted.
            validateVin((String)viewData.getField(ViewDataHolder.FieldKey.VIN).value);
        }
    }

    @Override
    public void onVinDuplicatedClick(boolean typeVehicle) {
        Logger.d(TAG, "onVinDuplicatedClick: " + typeVehicle);
        // Same local check as onSubmitClick, but a valid VIN goes to the duplication service with
        // the user's choice.
        this.viewData = registrationView.getViewData();

        boolean validationResult = validateFields(new VinValidator(),viewData.getField(ViewDataHolder.FieldKey.VIN));
        displayViewData();

        if(validationResult){
            registrationView.showRegistrationProgress();
            callVinDuplication(typeVehicle);
        }
    }
    @Override
    public void onVinNotExistsClick() {
        Logger.d(TAG, "onVinNotExistsClick");
        this.viewData = registrationView.getViewData();

        boolean validationResult = validateFields(new VinValidator(), viewData.getField(ViewDataHolder.FieldKey.VIN));
        // Unlike the other handlers, the field is redrawn only when the check fails.
        if(validationResult){
            registrationView.showRegistrationProgress();
            callVinNotExistsService();
        }else{
            displayViewData();
        }

    }

    @Override
    public void validateVin(String vin) {
        Logger.d(TAG, "validateVin: "+ vin);
        // Progress is shown even when the call is dropped below. The pending lookup's callback, or
        // onResume, then takes over.
        registrationView.showRegistrationProgress();
        if(vinInProgress) return; // only one call in one moment

        vinInProgress = true;

        VinDetailsParam param = new VinDetailsParam().setVin(vin);
        vinDetailsInteractor.addParameters(param);
        vinDetailsInteractor.vinDetails();
    }


    private void callVinDuplication(boolean typeVehicle) {
        AccountData data = prepareParameters();
        // This flag is the only difference from callVinNotExistsService.
        data.setVinRegisteredByUser(typeVehicle);
        vinDuplicationInteractor.addParameters(data);
        vinDuplicationInteractor.callVinDuplication();
    }

    /**
     * Sends the same request without calling setVinRegisteredByUser, so that field keeps whatever
     * AccountData holds by default.
     */
    private void callVinNotExistsService() {
        AccountData data = prepareParameters();
        vinDuplicationInteractor.addParameters(data);
        vinDuplicationInteractor.callVinDuplication();
    }

    private void callServiceRegister() {
        validationInteractor.addParameters(registrationView.getViewContext(), prepareParameters());
        validationInteractor.callValidation();
    }

    /**
     * Gathers the values of every registration step into one request. Preconditions: each key read
     * here except FACEBOOK_TOKEN must have a field. The casts need String values for the text
     * fields and Boolean values for LEGAL_TERMS and CHECK_EMAIL. GENDER needs a non-null value,
     * and REGION and CITY must carry a DictionaryWS as additionalData.
     */
    private AccountData prepareParameters() {
        AccountData accountData = new AccountData();
        // Marks the request as coming from step 3, as opposed to step 4, which builds the same
        // object with 4.
        accountData.setStep(3);

        accountData.setVin((String) viewData.getField(ViewDataHolder.FieldKey.VIN).value);

        accountData.setEmail((String) viewData.getField(ViewDataHolder.FieldKey.EMAIL).value);
        accountData.setPassword((String) viewData.getField(ViewDataHolder.FieldKey.PASSWORD).value);
        accountData.setConfirmPassword((String) viewData.getField(ViewDataHolder.FieldKey.REPEAT_PASSWORD).value);
        accountData.setLegalInfo((Boolean) viewData.getField(ViewDataHolder.FieldKey.LEGAL_TERMS).value);
        accountData.setCommunicationAgreement((Boolean) viewData.getField(ViewDataHolder.FieldKey.CHECK_EMAIL).value);
        accountData.setGenderID(viewData.getField(ViewDataHolder.FieldKey.GENDER).value.toString());
        accountData.setFirstName((String) viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME).value);
        accountData.setLastName((String) viewData.getField(ViewDataHolder.FieldKey.LAST_NAME).value);
        accountData.setRegion(((DictionaryWS) viewData.getField(ViewDataHolder.FieldKey.REGION).additionalData).getId());
        accountData.setCityId(((DictionaryWS) viewData.getField(ViewDataHolder.FieldKey.CITY).additionalData).getId());
        accountData.setMobilePhone((String) viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE).value);
        // The Facebook token is optional. Without the field, the token stays unset.
        if(viewData.getField(ViewDataHolder.FieldKey.FACEBOOK_TOKEN)!=null ){
            accountData.setFacebookToken((String)viewData.getField(ViewDataHolder.FieldKey.FACEBOOK_TOKEN).value);
        }

        return accountData;
    }

    @Override
    public void onDestroyView(Context context) {
        super.onDestroyView(context);
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
    }

    @Override
    public void onVinDuplicationSuccess(VinDuplicationWs object) {
        Logger.d(TAG, "onAccountRegisterSuccess");
        // The progress is hidden before the view receives the result.
        if(registrationView!=null){
            registrationView.hideRegistrationProgress();
            ((RegistrationStep3View)registrationView).onVinDuplicationSuccess(object);
        }
    }

    @Override
    public void onVinDuplicationError(Exception e) {
        if(registrationView!=null){
            registrationView.hideRegistrationProgress();
            ((RegistrationStep3View)registrationView).onVinDuplicationFailure(e);
        }
    }

    /**
     * Shows progress itself, because it is reached from the VIN detail callbacks, not from a
     * click.
     */
    private void callServiceValidation() {
        registrationView.showRegistrationProgress();
        callServiceRegister();
    }

    @Override
    public void onVinDetailsSuccess(VinDetails details) {
        Logger.d(TAG, "onVinDetailsSuccess: " + details);
        // Cleared before the view check, so a later validateVin is not blocked even when no view
        // is attached.
        vinInProgress = false;
        if(registrationView!=null){
            ((RegistrationStep3View)registrationView).onVinValidateSuccess(details);
            // On success, the details go to the view first and then the step-3 server validation
            // runs.
            callServiceValidation();
        }
    }

    @Override
    public void onVinDetailsError(Exception e) {
        Logger.d(TAG, "onVinDetailsError: " + e);
        vinInProgress = false;
        if (registrationView != null) {
            // Progress is hidden here, but callServiceValidation shows it again at once. A failed
            // lookup still continues to validation.
            registrationView.hideRegistrationProgress();
            callServiceValidation();
        }
    }

    @Override
    public void onRegisterValidationSuccess() {
        if (registrationView != null){
            // Only a successful validation lets the view move on.
            registrationView.hideRegistrationProgress();
            registrationView.onValidationSuccess();
        }
    }

    @Override
    public void onRegisterValidationError(Throwable e) {
        Logger.d(TAG, "onAccountRegisterError:" + e);
        // Progress is hidden in both branches below.
        registrationView.hideRegistrationProgress();
        if(e instanceof RegisterValidationException){
            RegisterValidationData validationData = ((RegisterValidationException) e).getErrors();
            // With no field errors, the form is not redrawn.
            if(validationData==null) return;
            // Each field gets its server error text, or null when that field has none. EMAIL and
            // VIN also pass the whole error entry.
            setFields(ViewDataHolder.FieldKey.EMAIL,validationData.getEmail()!=null?validationData.getEmail().getValue():null, validationData.getEmail());
            setFields(ViewDataHolder.FieldKey.PASSWORD,validationData.getPassword()!=null?validationData.getPassword().getValue():null);
            setFields(ViewDataHolder.FieldKey.LEGAL_TERMS,validationData.getLegalTerms()!=null?validationData.getLegalTerms().getValue():null);
            setFields(ViewDataHolder.FieldKey.CHECK_EMAIL,validationData.getCommunicationAgreements()!=null?validationData.getCommunicationAgreements().getValue():null);
            setFields(ViewDataHolder.FieldKey.GENDER,validationData.getGender()!=null?validationData.getGender().getValue():null);
            setFields(ViewDataHolder.FieldKey.FIRST_NAME,validationData.getFirstName()!=null?validationData.getFirstName().getValue():null);
            setFields(ViewDataHolder.FieldKey.LAST_NAME,validationData.getLastName()!=null?validationData.getLastName().getValue():null);
            setFields(ViewDataHolder.FieldKey.REGION,validationData.getRegion()!=null?validationData.getRegion().getValue():null);
            setFields(ViewDataHolder.FieldKey.CITY,validationData.getCity()!=null?validationData.getCity().getValue():null);
            setFields(ViewDataHolder.FieldKey.MOBILE_PHONE,validationData.getPhone()!=null?validationData.getPhone().getValue():null);
            setFields(ViewDataHolder.FieldKey.VIN,validationData.getVin()!=null?validationData.getVin().getValue():null, validationData.getVin());
        }else{
            // Errors without field details become one message built by ErrorMessageFactory.
            registrationView.onValidationError(ErrorMessageFactory.createMessage(e));
        }
        // Only the VIN field is redrawn. Errors set on other steps' fields stay in viewData and
        // are not shown by this call.
        displayViewData();
    }
}
