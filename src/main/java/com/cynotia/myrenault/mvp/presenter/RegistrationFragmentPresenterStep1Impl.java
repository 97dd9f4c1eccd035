/*
 * Drives the first registration step: email, password, repeated password, email consent and legal
 * terms. On submit it reads the fields from the view, checks the email and passwords locally and
 * redraws them, and only when all checks pass sends them as step 1 account data through the
 * validation interactor. The interactor answers through the listener callbacks. Success hands
 * control to the view, a validation failure puts per-field server errors into viewData and
 * redraws, and any other error becomes a general message. onPause and onResume detach and reattach
 * the listener around the call.
 */
package com.cynotia.myrenault.mvp.presenter;

import com.cynotia.myrenault.interactor.RegisterValidationInteractor;
import com.cynotia.myrenault.interactor.impl.RegisterValidationInteractorImpl;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.RegisterValidationException;
import com.cynotia.myrenault.util.validator.impl.EmailValidator;
import com.cynotia.myrenault.util.validator.impl.PasswordValidator;

public class RegistrationFragmentPresenterStep1Impl extends RegistrationBaseFragmentPresenter implements RegisterValidationInteractor.OnServiceListener {

    private static final Class<?> TAG = RegistrationFragmentPresenterStep1Impl.class;

    //Interactors:
    private RegisterValidationInteractor mInteractor = null;


    public RegistrationFragmentPresenterStep1Impl(RegistrationStepsView registrationView) {
        super(registrationView);
        mInteractor = new RegisterValidationInteractorImpl(registrationView.getViewContext());
    }

    //*****************************************************************************************************************************************************
    //******************************************* INTERFACE BEGIN *****************************************************************************************
    //*****************************************************************************************************************************************************

    @Override
    public void onPause(android.content.Context context) {
        // The listener is detached before the pending call is cancelled and the progress hidden,
        // so no result reaches this presenter while it is paused; onResume attaches it again.
        mInteractor.unregisterListener();
        mInteractor.cancel();
        registrationView.hideRegistrationProgress();
    }

    @Override
    public void onResume(android.content.Context context) {
        mInteractor.registerListener(this);
    }

    @Override
    public void displayViewData() {
        if (viewData == null) {
            return;
        }

        // Slots 1 to 5 are the view's fields for this step, in the order email, password, repeat,
        // email consent, legal terms.
        displayFieldData(ViewDataHolder.FieldKey.EMAIL, viewData.getField(ViewDataHolder.FieldKey.EMAIL), 1);
        displayFieldData(ViewDataHolder.FieldKey.PASSWORD, viewData.getField(ViewDataHolder.FieldKey.PASSWORD), 2);
        displayFieldData(ViewDataHolder.FieldKey.REPEAT_PASSWORD, viewData.getField(ViewDataHolder.FieldKey.REPEAT_PASSWORD), 3);
        displayFieldData(ViewDataHolder.FieldKey.CHECK_EMAIL, viewData.getField(ViewDataHolder.FieldKey.CHECK_EMAIL), 4);
        displayFieldData(ViewDataHolder.FieldKey.LEGAL_TERMS, viewData.getField(ViewDataHolder.FieldKey.LEGAL_TERMS), 5);
    }

    @Override
    public ViewDataHolder getViewData() {
        // onDetach sets viewData to null, so a fresh empty holder is made on demand instead of
        // returning null.
        if (viewData == null) {
            viewData = new ViewDataHolder();
        }
        return viewData;
    }

    //*****************************************************************************************************************************************************
    //******************************************* INTERFACE END *******************************************************************************************
    //*****************************************************************************************************************************************************

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");

        //Get data:
        viewData = registrationView.getViewData();

        //Validate fields:
        boolean isValid = true;
        // Using &= rather than && makes every validator run even after one fails, so each field
        // gets its own result before the redraw.
        isValid &= validateFields(new EmailValidator(), viewData.getField(ViewDataHolder.FieldKey.EMAIL));
        isValid &= validateFields(new PasswordValidator(), viewData.getField(ViewDataHolder.FieldKey.PASSWORD),
                viewData.getField(ViewDataHolder.FieldKey.REPEAT_PASSWORD));

        //Remove error from past tries:
        displayViewData();

        //Execute register call:
        if (isValid) {
            // The progress shown here is hidden again in both service callbacks and in onPause.
            this.registrationView.showRegistrationProgress();
            callServiceValidator();
        }
    }

    private void callServiceValidator() {
        mInteractor.addParameters(registrationView.getViewContext(), prepareParameters());
        mInteractor.callValidation();
    }

    /**
     * Every field read here must exist in viewData. LEGAL_TERMS and CHECK_EMAIL must hold Boolean
     * values and the others String values, or the casts fail.
     */
    private AccountData prepareParameters() {
        AccountData accountData = new AccountData();
        accountData.setStep(1);
        accountData.setEmail((String) viewData.getField(ViewDataHolder.FieldKey.EMAIL).value);
        accountData.setPassword((String) viewData.getField(ViewDataHolder.FieldKey.PASSWORD).value);
        accountData.setConfirmPassword((String) viewData.getField(ViewDataHolder.FieldKey.REPEAT_PASSWORD).value);
        accountData.setLegalInfo((Boolean) viewData.getField(ViewDataHolder.FieldKey.LEGAL_TERMS).value);
        accountData.setCommunicationAgreement((Boolean) viewData.getField(ViewDataHolder.FieldKey.CHECK_EMAIL).value);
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

            // Server field errors come inside this exception. A field the server did not report
            // gets a null message, which setFields ignores, and the email error object also goes
            // along as extra data for the view.
            RegisterValidationException exception = (RegisterValidationException) throwable;
            RegisterValidationData data = exception.getErrors();
            // With no error data the method returns before the redraw; the progress is already
            // hidden by then.
            if (data == null)
                return;

            //Set errors:
            setFields(ViewDataHolder.FieldKey.EMAIL, data.getEmail() != null ? (String) data.getEmail().getValue() : null, data.getEmail());
            setFields(ViewDataHolder.FieldKey.PASSWORD, data.getPassword() != null ? (String) data.getPassword().getValue() : null);
            setFields(ViewDataHolder.FieldKey.REPEAT_PASSWORD, data.getConfirmPassword() != null ? (String) data.getConfirmPassword().getValue() : null);
            setFields(ViewDataHolder.FieldKey.LEGAL_TERMS, data.getLegalTerms() != null ? (String) data.getLegalTerms().getValue() : null);
            setFields(ViewDataHolder.FieldKey.CHECK_EMAIL, data.getCommunicationAgreements() != null ? (String) data.getCommunicationAgreements().getValue() : null);

        } else {
            // Any other failure is shown as one general message built from the throwable, and the
            // redraw after it re-sends the current fields.
            registrationView.onValidationError(ErrorMessageFactory.createMessage(throwable));
        }
        displayViewData();
    }
}
