/*
 * Submits a password change to the account service and wraps the outcome in a
 * ChangePasswordResponse. On success the plain-string body becomes the message of a response
 * marked as not failed, delivered by onNext and then onSuccess. On a non-success status the error
 * body is parsed as JSON ValidationErrors and stored in a response marked as failed. That response
 * only reaches the caller inside the ChangePasswordException built for status 400. Exceptions from
 * any step are passed to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.ChangePassword;
import com.cynotia.myrenault.model.webservice.domain.ChangePasswordResponse;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.ChangePasswordException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ChangePasswordTask extends Task<ChangePasswordResponse> {

    private static final Class<?> TAG = ChangePasswordTask.class;
    /**
     * Request payload; it is passed to changePassword exactly as set, so it is still null if
     * setPasswords was never called.
     */
    private ChangePassword mPasswords = null;

    public ChangePasswordTask(Context context) {
    }

    public void setPasswords(ChangePassword passwords) {
        mPasswords = passwords;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ChangePasswordResponse> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String localeCode = LanguageSelector.mapLanguage();
            String appVer = AppVersion.getAppVersion(context);

            AccountService service = RetrofitRepositoryFactory.createRetrofitService(
                    AccountService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            // The endpoint returns a plain String body, so no domain object is decoded on success.
            Call<String> call = service.changePassword(localeCode, appVer, mPasswords);
            Response<String> response = call.execute();

            ChangePasswordResponse changePasswordResponse = new ChangePasswordResponse();

            if (!response.isSuccess()) {

                ValidationErrors validationErrors;

                // errorBody().string() consumes the body. If it is not valid JSON, Gson throws,
                // and the catch below reports that exception instead of the status-based one.
                String errorMsg = new String(response.errorBody().string());
                Gson gson = new Gson();
                validationErrors = gson.fromJson(errorMsg, ValidationErrors.class);

                // The setters chain, so the failure flag and the parsed errors are set on the same
                // object handed to getException.
                changePasswordResponse.setFailure(true).setValidationErrors(validationErrors);
                progressManager.onError(getException(response.code(), changePasswordResponse));
                return;
            }
            // On success the raw body string is passed on unchanged as the message.
            String valuesFromResponse = response.body().toString();
            changePasswordResponse.setFailure(false).setMsg(valuesFromResponse);

            progressManager.onNext(changePasswordResponse);
            progressManager.onSuccess();
        } catch (Exception e) {
            progressManager.onError(e);
        }
    }

    /**
     * 401 gives UnauthorizedException and ignores the parsed errors. 400 gives
     * ChangePasswordException carrying them. Any other code, such as 500, gives a plain checked
     * Exception.
     */
    private Exception getException(int code, ChangePasswordResponse response) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
            case 400:
                return new ChangePasswordException(response);
        }
        return new Exception();
    }
}
