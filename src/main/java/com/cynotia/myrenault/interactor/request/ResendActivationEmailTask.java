/*
 * Asks the server to resend the account activation email for the address set with setEmail. A
 * successful response body, read as a String, is wrapped in Result and passed to onNext, followed
 * by onSuccess. A failed response has its error body parsed as an Error and thrown inside
 * InvalidAccountDataException. Every exception is reported through onError and then rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.LoginService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.InvalidAccountDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;
import java.io.Serializable;

import retrofit.Call;
import retrofit.Response;

/**
 * Request to resend activation email.
 */


public class ResendActivationEmailTask extends Task<ResendActivationEmailTask.Result> {

    /**
     * Sent with the request as it is; it stays null if setEmail was never called.
     */
    private String email;

    public ResendActivationEmailTask() {
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context appContext, ProgressManager<Result> progressManager,
                          CancelationToken cancelationToken) throws Exception {
        try {

            final LoginService accountService = RetrofitRepositoryFactory.createService(
                    LoginService.class, appContext.getString(R.string.services_url));

            Call<?> resendActivationEmailCall = accountService.resendActivationEmail(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(appContext), email);

            Response<?> response = resendActivationEmailCall.execute();
            if (!response.isSuccess()) {
                Gson gson = new Gson();
                com.cynotia.myrenault.model.webservice.domain.errors.Error error = gson.fromJson(
                        new InputStreamReader(response.errorBody().byteStream()),
                        com.cynotia.myrenault.model.webservice.domain.errors.Error.class);
                // The error body is closed after parsing to release its stream, before the
                // exception is thrown.
                response.errorBody().close();
                throw new InvalidAccountDataException(error);
            }
            // The cast requires the service to return a String body on success; any other body
            // type throws ClassCastException, which then goes through onError.
            progressManager.onNext(new Result((String) response.body()));
            progressManager.onSuccess();
        } catch (Exception e) {
            progressManager.onError(e);
            throw e;
        }
    }

    public void setEmail(String email) {

        this.email = email;
    }



    /**
     * Holds the server's success message; getMsg returns it unchanged, which is null if the body
     * was null.
     */
    public static class Result implements Serializable{
        String msg;

        public Result(String msg) {
                this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

}
