/*
 * Registers a new user account on the server with the AccountData set by addAccountData. A 500
 * response ends in ServerProblemException. Any other failure has its error body parsed as
 * ValidationErrors, run through four step converters and merged into one RegisterValidationData
 * carried by RegisterValidationException. On success the progress manager gets a null item and
 * then success. Every exception is reported through onError and then rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.RegValidStep1Converter;
import com.cynotia.myrenault.model.converter.RegValidStep2Converter;
import com.cynotia.myrenault.model.converter.RegValidStep3Converter;
import com.cynotia.myrenault.model.converter.RegValidStep4Converter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.RegisterValidationException;
import com.cynotia.myrenault.util.errors.ServerProblemException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class RegisterAccountTask extends Task<Void> {
    /**
     * Gender id that means no choice was made; it is sent as null instead of as this value.
     */
    public static final String GENDER_NO_SELECTED = "-1";
    private static final Class<?> TAG = RegisterAccountTask.class;
    private AccountData account = null;
    private UiConverter<RegisterValidationData, ValidationErrors> converterStep1 = null;
    private UiConverter<RegisterValidationData, ValidationErrors> converterStep2 = null;
    private UiConverter<RegisterValidationData, ValidationErrors> converterStep3 = null;
    private UiConverter<RegisterValidationData, ValidationErrors> converterStep4 = null;

    /**
     * The context is unused; the constructor only creates one converter for each of the four
     * registration steps.
     */
    public RegisterAccountTask(Context appContext) {

        converterStep1 = new RegValidStep1Converter();
        converterStep2 = new RegValidStep2Converter();
        converterStep3 = new RegValidStep3Converter();
        converterStep4 = new RegValidStep4Converter();

    }

    /**
     * Must be called before the task runs, because doWork reads the account's gender id without a
     * null check.
     */
    public void addAccountData(AccountData account) {
        this.account = account;
    }

    @Override
    protected void doWork(Context appContext, ProgressManager<Void> progressManager, CancelationToken cancelationToken) throws Exception {


        try {
            AccountService accountService = RetrofitRepositoryFactory.createRetrofitService(
                    AccountService.class,
                    appContext.getString(R.string.services_url),
                    GsonConverterFactory.create());


            // This changes the caller's AccountData: after a run with "-1", its gender id stays
            // null.
            if (account.getGenderID().equalsIgnoreCase(GENDER_NO_SELECTED)) {
                account.setGenderID(null);
            }


            Call<?> registerCall = accountService.registerUser(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(appContext), account);

            Response<?> responseRegisterUser = registerCall.execute();

            if (!responseRegisterUser.isSuccess()) {
                // A 500 skips body parsing, so that error body is never treated as validation
                // errors.
                if (responseRegisterUser.code() == 500) throw new ServerProblemException();
                Logger.d(TAG, "Webservice error " + progressManager);

                Gson gson = new Gson();
                // The reader is closed in finally, so the error body stream is released even when
                // Gson fails to parse it.
                InputStreamReader errorReader = new InputStreamReader(responseRegisterUser.errorBody().byteStream());
                ValidationErrors validationErrors;
                try {
                    validationErrors = gson.fromJson(errorReader, ValidationErrors.class);
                } finally {
                    errorReader.close();
                }

                // Each converter turns the same server errors into the fields of its own step, and
                // join then merges them.
                RegisterValidationData uiErrorsStep1 = converterStep1.convert(validationErrors);
                RegisterValidationData uiErrorsStep2 = converterStep2.convert(validationErrors);
                RegisterValidationData uiErrorsStep3 = converterStep3.convert(validationErrors);
                RegisterValidationData uiErrorsStep4 = converterStep4.convert(validationErrors);

                throw new RegisterValidationException(join(uiErrorsStep1, uiErrorsStep2, uiErrorsStep3, uiErrorsStep4));
            }


            progressManager.onNext(null);
            progressManager.onSuccess();


        } catch (Exception e) {
            progressManager.onError(e);
            // Rethrowing after onError lets the task runner see the failure as well as the
            // listener.
            throw e;
        }


    }

    /**
     * Starts from the step 2 result and overwrites email, password, legal terms and communication
     * agreements from step 1, model and VIN from step 3, and registration date from step 4; every
     * other field keeps its step 2 value. The step 2 object itself is changed and returned.
     */
    private RegisterValidationData join(RegisterValidationData uiErrorsStep1, RegisterValidationData uiErrorsStep2, RegisterValidationData uiErrorsStep3, RegisterValidationData uiErrorsStep4) {
        RegisterValidationData errors = uiErrorsStep2;
        errors.setEmail(uiErrorsStep1.getEmail());
        errors.setPassword(uiErrorsStep1.getPassword());
        errors.setLegalTerms(uiErrorsStep1.getLegalTerms());
        errors.setCommunicationAgreements(uiErrorsStep1.getCommunicationAgreements());
        errors.setModel(uiErrorsStep3.getModel());
        errors.setVin(uiErrorsStep3.getVin());
        errors.setDateOfRegistration(uiErrorsStep4.getDateOfRegistration());
        return errors;
    }
}
