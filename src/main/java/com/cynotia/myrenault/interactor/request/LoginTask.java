/*
 * Requests a token for the given email and password and passes it to the progress manager as a
 * LoginResult. Callers set email and password before the task runs, and may also set the client
 * id; if the client id is missing, it is fetched from ClientGenerator. On a non-success response,
 * the error body is parsed as JSON into an Error. Its description is replaced with a local string
 * when the mapped language is "ar", and it is raised as InvalidAccountDataException. Every
 * exception, from the server or not, is logged to Crashlytics, reported through onError and then
 * rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.webservice.dao.LoginService;
import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.model.webservice.domain.errors.Error;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.ClientGenerator;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.InvalidAccountDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;
import java.io.Serializable;

import retrofit.Call;
import retrofit.Response;

public class LoginTask extends Task<LoginTask.LoginResult> {

    public static final String ERROR_EXPIRED = "expired";
    public static final String ERROR_INACTIVE = "inactive";
    public static final String ERROR_INVALID_LOGIN = "invalid_login";
    private String email;
    private String password;
    /**
     * Filled from ClientGenerator on the first run when unset and then kept, so later runs of the
     * same instance reuse it.
     */
    private String token; // this is clientId
    private static final String TAG = LoginTask.class.getSimpleName();

    public LoginTask() {
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context context, ProgressManager<LoginResult> progressManager, CancelationToken cancelationToken) throws Exception {

        GenericApplication application = (GenericApplication) context.getApplicationContext();
        SettingsRepository settingsRepository = application.getSettingsRepository();
        settingsRepository.loadBooleanValue("IS_PENDING_LOGOUT", false);
        try {
            if (token == null) {
                token = ClientGenerator.getClientId(context);
            }

            LoginService service = RetrofitRepositoryFactory.createService(LoginService.class, context.getString(R.string.services_url));
            Call<Token> tokenCall;
            Response<Token> tokenResponse;

            tokenCall = service.getToken("password", token, email, password);

            tokenResponse = tokenCall.execute();

            if (!tokenResponse.isSuccess()) {
                Gson gsonObj = new Gson();
                // The error body is read as a stream straight into Gson and closed on the next
                // line. A body that is not valid JSON throws here and takes the general catch path
                // instead.
                Error error = gsonObj.fromJson(new InputStreamReader(tokenResponse.errorBody().byteStream()), Error.class);
                tokenResponse.errorBody().close();
                error = translate(context, error);
                Crashlytics.log("LoginTask (server):" + ErrorMessageFactory.createMessageString(context, new InvalidAccountDataException(error)));
                throw new InvalidAccountDataException(error);
            }

            // Success. Now update the UI
            progressManager.onNext(new LoginResult(tokenResponse.body()));
            progressManager.onSuccess();
        } catch (Exception e) {
            Crashlytics.log("LoginTask (general):" + e.getMessage());
            Crashlytics.logException(e);
            progressManager.onError(e);
            throw e;
        }
    }

    /**
     * Leaves the Error untouched when it is null or when the mapped language is anything other
     * than "ar", compared ignoring case. Otherwise, the three known error codes get a localized
     * description and any other code keeps the server's text.
     */
    private Error translate(Context context, Error error) {
        if (error == null || !LanguageSelector.mapLanguage().equalsIgnoreCase("ar"))
            return error;

        switch (error.getError()) {
            case ERROR_INVALID_LOGIN:
                error.setErrorDescription(context.getString(R.string.login_error_invalid_login));
                break;
            case ERROR_INACTIVE:
                error.setErrorDescription(context.getString(R.string.login_error_inactive));
                break;
            case ERROR_EXPIRED:
                error.setErrorDescription(context.getString(R.string.login_error_expired));
                break;
        }

        return error;
    }

    /**
     * Serializable holder for the token body emitted through onNext.
     */
    public static class LoginResult implements Serializable {

        Token token;

        public LoginResult(Token token) {
            this.token = token;
        }

        public Token getToken() {
            return token;
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
