/*
 * Sends account activation data to the login service and reports the outcome. On success it emits
 * an empty string followed by onSuccess. On failure it parses the error body with Gson into an
 * Error, and throws InvalidAccountDataException wrapping it. The catch reports every exception
 * through progressManager.onError and rethrows it, so the task framework also sees the failure.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.LoginService;
import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.myrenault.model.webservice.domain.errors.Error;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.InvalidAccountDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;

import retrofit.Response;

/**
 * Activation account and then setting password for that account
 */
public class AccountActivationTask extends Task<String> {
    private AccountActivationWS activationWS;

    public static final String SOURCE_EMAIL = "E";
    public static final String SOURCE_SMS = "M";

    public AccountActivationTask() {
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context context, ProgressManager<String> progressManager, CancelationToken operationToken) throws Exception {
        try {
            LoginService service = RetrofitRepositoryFactory.createService(LoginService.class, context.getString(R.string.services_url));

            String lang = LanguageSelector.mapLanguage();
            String version = AppVersion.getAppVersion(context);

            // activationWS must be set through setActivationWS before the task runs, because it is
            // sent as the request body as it stands.
            Response response = service.activate(lang, version, activationWS).execute();

            if (response.isSuccess()) {
                // The empty string is only a signal of completion; no activation data is returned.
                progressManager.onNext("");
                progressManager.onSuccess();
            } else {
                Gson gson = new Gson();
                Error error = gson.fromJson(new InputStreamReader(response.errorBody().byteStream()), Error.class);
                response.errorBody().close();
                // Gson returns null for an empty body. In that case a placeholder Error with the
                // localized no-data text is used, so the exception always carries a description.
                if (error == null) {
                    error = new Error();
                    error.setErrorDescription(context.getString(R.string.error_no_data));
                }
                throw new InvalidAccountDataException(error);
            }
        } catch (Exception e) {
            progressManager.onError(e);
            // Because of this rethrow, failures reach both the ProgressManager and the task
            // framework.
            throw e;
        }
    }

    public void setActivationWS(AccountActivationWS activationWS) {
        this.activationWS = activationWS;
    }
}
