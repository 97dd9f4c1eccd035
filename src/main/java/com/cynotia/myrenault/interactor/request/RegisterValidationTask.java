/*
 * Asks the server to validate the registration data for one step and reports either success or a
 * RegisterValidationException. setRegValidationParameters and setConverter must be called before
 * the task runs, since doWork uses both without null checks. A failed response has its error body
 * converted to RegisterValidationData. isError then uses the step in the parameters to decide
 * whether those errors count; if they don't, the task still reports success. Exceptions go to
 * onError and are not rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.RegisterValidationException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class RegisterValidationTask extends Task<Void> {

    private static final Class<?> TAG = RegisterValidationTask.class;

    private UiConverter<RegisterValidationData, ValidationErrors> mConverter = null;
    private AccountData mRegValidationParameters = null;

    /**
     * The context is unused; the converter and the parameters come only from the setters.
     */
    public RegisterValidationTask(Context context) {

    }

    public void setRegValidationParameters(AccountData mRegValidationParameters) {
        this.mRegValidationParameters = mRegValidationParameters;
    }

    /**
     * The converter decides which server error fields land in the UI data that isError checks.
     */
    public void setConverter(UiConverter<RegisterValidationData, ValidationErrors> mConverter) {
        this.mConverter = mConverter;
    }

    @Override
    protected void doWork(Context appContext, ProgressManager<Void> progressManager, CancelationToken cancelationToken) throws Exception {

        try {
            AccountService accountService = RetrofitRepositoryFactory.createRetrofitService(
                    AccountService.class,
                    appContext.getString(R.string.services_url), // your API base URL @string/services_url
                    GsonConverterFactory.create()); //GsonConverterFactory provides a conversion from JSON to POJO objects

            Call<?> validationCall = accountService.getValidation(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(appContext), mRegValidationParameters);

            Response<?> response = validationCall.execute();

            // A non-success response does not fail the task by itself; only errors on the current
            // step's fields do.
            if (!response.isSuccess()) {

                Log.e(TAG.getName(), " " + response.message() + " " + response.code());

                Logger.d(TAG, "Webservice error " + progressManager);
                Gson gson = new Gson();
                // Closed in finally, so the error stream is released even if parsing throws.
                InputStreamReader errorReader = new InputStreamReader(response.errorBody().byteStream());
                ValidationErrors validationErrors;
                try {
                    validationErrors = gson.fromJson(errorReader, ValidationErrors.class);
                } finally {
                    errorReader.close();
                }

                RegisterValidationData uiErrors = mConverter.convert(validationErrors);
                // Example: step 3 with errors only on email gives isError false, so the code falls
                // through to onNext and onSuccess.
                if (isError(uiErrors, mRegValidationParameters.getStep())) {
                    throw new RegisterValidationException(uiErrors);
                }

            }

            progressManager.onNext(null);
            progressManager.onSuccess();

        } catch (Exception e) {
            // Unlike RegisterAccountTask, the failure is only logged and reported here, not
            // rethrown.
            Log.e(TAG.getName(), "internalL" + e.getMessage());
            progressManager.onError(e);
        }
    }


    /**
     * Returns true when the errors are null or when any field of the given step has a non-empty
     * value; fields of other steps are ignored.
     */
    private boolean isError(RegisterValidationData uiErrors, int step) {

        if (uiErrors == null) {
            return true;
        }

        if (step == 1) {

            // Step 1 checks email, password, password confirmation, legal terms and communication
            // agreements; a field whose holder is null or whose value is empty counts as no error.
            return !((uiErrors.getEmail() == null || TextUtils.isEmpty(uiErrors.getEmail().getValue())) &&
                    (uiErrors.getPassword() == null || TextUtils.isEmpty(uiErrors.getPassword().getValue())) &&
                    (uiErrors.getConfirmPassword() == null || TextUtils.isEmpty(uiErrors.getConfirmPassword().getValue())) &&
                    (uiErrors.getLegalTerms() == null || TextUtils.isEmpty(uiErrors.getLegalTerms().getValue())) &&
                    (uiErrors.getCommunicationAgreements() == null || TextUtils.isEmpty(uiErrors.getCommunicationAgreements().getValue())));
        } else if (step == 2) {
            // Step 2 checks gender, first name, last name, region, city and phone.
            return !((uiErrors.getGender() == null || TextUtils.isEmpty(uiErrors.getGender().getValue())) &&
                    (uiErrors.getFirstName() == null || TextUtils.isEmpty(uiErrors.getFirstName().getValue())) &&
                    (uiErrors.getLastName() == null || TextUtils.isEmpty(uiErrors.getLastName().getValue())) &&
                    (uiErrors.getRegion() == null || TextUtils.isEmpty(uiErrors.getRegion().getValue())) &&
                    (uiErrors.getCity() == null || TextUtils.isEmpty(uiErrors.getCity().getValue())) &&
                    (uiErrors.getPhone() == null || TextUtils.isEmpty(uiErrors.getPhone().getValue())));
        } else if (step == 3) {
            // Step 3 checks only the VIN.
            return !(uiErrors.getVin() == null || TextUtils.isEmpty(uiErrors.getVin().getValue()));
        }
        // Any other step number, including 4, reports no error, so a failed response for that step
        // ends in success.
        return false;
    }
}
