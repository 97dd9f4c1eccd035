/*
 * Drives the last registration step, which asks for the vehicle's registration date and then
 * creates the account. A picked date is formatted into the date field. A submit checks that field
 * locally and sends the fields of every step, with step 4, through RegisterAccountInteractor. The
 * presenter is that interactor's listener only between onResume and onPause. On resume it reads
 * the interactor's status, so it can deliver a success, or end a failure's progress, that came
 * while paused. A failure with field errors is mapped back onto the fields, and errors on fields
 * outside this page are passed to the view one by one.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.RegisterAccountInteractor;
import com.cynotia.myrenault.interactor.impl.RegisterAccountInteractorImpl;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.step4.RegistrationStep4View;
import com.cynotia.myrenault.util.Formatter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.RegisterValidationException;
import com.cynotia.myrenault.util.validator.impl.DateOfRegistrationValidator;
import com.cynotia.taskmanager.persistence.TaskStatus;

import java.util.Calendar;
import java.util.Locale;

/**
 * Has a single interactor and a single pair of result callbacks, so every callback here belongs to
 * the account registration request.
 */
public class RegistrationFragmentPresenterStep4Impl extends RegistrationBaseFragmentPresenter  implements RegisterAccountInteractor.OnServiceListener {

    private static final Class<?> TAG = RegistrationFragmentPresenterStep4Impl.class;

    private RegisterAccountInteractor mInteractor = null;

    /**
     * The interactor is created from the view's context. Its listener is attached only in
     * onResume.
     */
    public RegistrationFragmentPresenterStep4Impl(RegistrationStep4View view) {
        super(view);
        mInteractor = new RegisterAccountInteractorImpl(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);

        // A registration that succeeded while paused is forwarded now. The early return skips
        // registerListener, because no further result is expected.
        if (mInteractor.getStatus() == TaskStatus.SuccessfullyFinished) {
            Logger.d(TAG, "Task previously finished with success");
            registrationView.onValidationSuccess();
            return;
        }

        // A cancelled or failed task only gets its progress hidden. Its error is not re-shown,
        // since the callback had no listener then.
        if (mInteractor.getStatus() == TaskStatus.Canceled
                || mInteractor.getStatus() == TaskStatus.FailuriFinished) {
            Logger.d(TAG, "Task finished");
            registrationView.hideRegistrationProgress();
        }

        // Reached for every status except success, including a task still running, so its later
        // result reaches this presenter.
        mInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        // Results that arrive after this point are picked up by the status checks in onResume.
        mInteractor.unregisterListener();
    }

    @Override
    public void displayViewData() {
        // viewData stays null until getViewData or onSubmitClick sets it.
        if(viewData == null)
            return;

        displayFieldData(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION, viewData.getField(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION), 3);
    }


    @Override
    public ViewDataHolder getViewData() {
        if(viewData == null)
            this.viewData = new ViewDataHolder();
        return viewData;
    }

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");

        // Takes the view's holder, which also carries the values entered on earlier steps.
        this.viewData = registrationView.getViewData();

        // Only the registration date is checked locally. The other fields were checked on their
        // own steps.
        boolean validationResult = validateFields(new DateOfRegistrationValidator(),viewData.getField(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION));
        displayViewData();

        if(validationResult){
            // Progress stays up until one of the register callbacks or onResume hides it.
            registrationView.showRegistrationProgress();
            callServiceRegister();
        }
    }

    private void callServiceRegister() {
        mInteractor.addParameters(prepareParameters());
        mInteractor.callRegisterAccount();
    }

    /**
     * Builds the full account request. Besides step 3's preconditions, it needs a String
     * DATE_OF_REGISTRATION, a Boolean NEW_USED value and a RECOMMENDED_PERSON field.
     */
    private AccountData prepareParameters() {
        AccountData accountData = new AccountData();
        // Step 4 tells the service that this is the final registration request.
        accountData.setStep(4);

        accountData.setVin((String) viewData.getField(ViewDataHolder.FieldKey.VIN).value);

        // Converts the date text shown in the form back into the request's date value, parsing it
        // with an English locale.
        accountData.setDateOfRegistrationDateTime(Formatter.formatDate((String) viewData.getField(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION).value, new Locale("en")));
        accountData.setEmail((String) viewData.getField(ViewDataHolder.FieldKey.EMAIL).value);
        accountData.setPassword((String) viewData.getField(ViewDataHolder.FieldKey.PASSWORD).value);
        accountData.setConfirmPassword((String) viewData.getField(ViewDataHolder.FieldKey.REPEAT_PASSWORD).value);
        accountData.setLegalInfo((Boolean) viewData.getField(ViewDataHolder.FieldKey.LEGAL_TERMS).value);
        accountData.setCommunicationAgreement((Boolean) viewData.getField(ViewDataHolder.FieldKey.CHECK_EMAIL).value);
        // The NEW_USED field's Boolean becomes the request's new-car flag.
        accountData.setNewCar((Boolean) viewData.getField(ViewDataHolder.FieldKey.NEW_USED).value);
        accountData.setGenderID(viewData.getField(ViewDataHolder.FieldKey.GENDER).value.toString());
        accountData.setFirstName((String) viewData.getField(ViewDataHolder.FieldKey.FIRST_NAME).value);
        accountData.setLastName((String) viewData.getField(ViewDataHolder.FieldKey.LAST_NAME).value);
        accountData.setRegion(((DictionaryWS) viewData.getField(ViewDataHolder.FieldKey.REGION).additionalData).getId());
        accountData.setCityId(((DictionaryWS) viewData.getField(ViewDataHolder.FieldKey.CITY).additionalData).getId());
        accountData.setMobilePhone((String) viewData.getField(ViewDataHolder.FieldKey.MOBILE_PHONE).value);
        accountData.setRecommendationCode((String) viewData.getField(ViewDataHolder.FieldKey.RECOMMENDED_PERSON).value);
        if(viewData.getField(ViewDataHolder.FieldKey.FACEBOOK_TOKEN) != null) {
            accountData.setFacebookToken((String) viewData.getField(ViewDataHolder.FieldKey.FACEBOOK_TOKEN).value);
        }

        return accountData;
    }

    @Override
    public void onDateSet(Calendar calendar){
        Logger.d(TAG, "onDateSet");
        // A null calendar leaves the current date field unchanged.
        if(calendar==null) return;
        // The picked time in milliseconds is formatted to text. The new Field replaces the old
        // one, which drops any error it carried.
        ViewDataHolder.Field field = new ViewDataHolder.Field(Formatter.formatDate(calendar.getTime().getTime()));
        // viewData must already exist here, because onDateSet does not create it.
        viewData.putField(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION, field);
        // Redraws only the date field, the same way displayViewData does.
        displayFieldData(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION, viewData.getField(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION), 3);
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
    public void onAccountRegisterSuccess() {
        Logger.d(TAG, "onAccountRegisterSuccess");
        // Progress is hidden before the view is told to finish.
        if(registrationView!=null){
            registrationView.hideRegistrationProgress();
            registrationView.onValidationSuccess();
        }
    }

    /**
     * Same mapping as step 3, plus errors for the registration date. When there are no field
     * errors it returns without redrawing the form. Errors of earlier steps' fields are shown too.
     */
    @Override
    public void onAccountRegisterError(Throwable e) {
        Logger.d(TAG, "onAccountRegisterError:" + e);
        // Progress is hidden in both branches below.
        registrationView.hideRegistrationProgress();
        if(e instanceof RegisterValidationException){
            RegisterValidationData validationData = ((RegisterValidationException) e).getErrors();
            // With no field errors, the method returns before displayViewData and the loop below.
            if(validationData==null) return;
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
            // This entry is the only one not mapped on step 3. displayViewData shows it on this
            // page.
            setFields(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION,validationData.getDateOfRegistration()!=null?validationData.getDateOfRegistration().getValue():null);
        }else{
            registrationView.onValidationError(ErrorMessageFactory.createMessage(e));
        }
        // Shows the registration date field, including any error just set for it.
        displayViewData();
        // The fields of the earlier steps are not on this page, so their errors go to the view
        // with their error data.
        for (ViewDataHolder.FieldKey key : ViewDataHolder.FieldKey.values()) {
            ViewDataHolder.Field field = viewData.getField(key);
            // The date is skipped because it was drawn above. Keys with no stored field are
            // skipped too.
            if (key != ViewDataHolder.FieldKey.DATE_OF_REGISTRATION && field != null && field.error) {
                // Each error goes to the view with its text and additionalData. For EMAIL and VIN,
                // that may be the whole error entry passed to setFields.
                registrationView.setFieldError(0, field.errorText, field.additionalData);
            }
        }
    }
}
