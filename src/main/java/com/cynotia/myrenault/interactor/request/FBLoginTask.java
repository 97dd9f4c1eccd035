/*
 * Logs in with an FB token. doWork builds an AccountService from the services URL only, with no
 * interceptors, and calls loginFbToken with the language, app version, the stored token and a
 * client id from ClientGenerator. A successful Token is wrapped in a LoginTask.LoginResult. On
 * failure the error body is parsed as an Error and passed through translate.
 * InvalidLoginFbDataException is thrown when its error text equals one of two string resources,
 * and InvalidAccountDataException is thrown otherwise. Exceptions are reported through onError and
 * then rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.model.webservice.domain.errors.Error;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.ClientGenerator;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.errors.InvalidAccountDataException;
import com.cynotia.myrenault.util.errors.InvalidLoginFbDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;

import retrofit.Response;

public class FBLoginTask extends Task<LoginTask.LoginResult> {
    private static final String TAG = "FBLoginTask";
    /**
     * Taken from the constructor and sent unchanged in the login request.
     */
    private String mToken;
    public FBLoginTask(String token) {
        super(false, true, 0);
        mToken = token;
    }

    @Override
    protected void doWork(Context context, ProgressManager<LoginTask.LoginResult> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            AccountManagerWrapper.getValue(context, "account_client_id");
            // A client id from ClientGenerator is sent along with the token in the login request.
            String clientId = ClientGenerator.getClientId(context);

            Response<Token> response = RetrofitRepositoryFactory.createService(AccountService.class,
                    context.getString(R.string.services_url))
                    .loginFbToken(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), mToken, clientId)
                    .execute();
            if (response.isSuccess()) {
                progressManager.onNext(new LoginTask.LoginResult(response.body()));
                progressManager.onSuccess();
            } else {
                // Gson reads straight from the body's byte stream; the body is closed only after
                // parsing has finished.
                Error error = new Gson().fromJson(new InputStreamReader(response.errorBody().byteStream()), Error.class);
                response.errorBody().close();
                Error translatedError = translate(context, error);
                // A null Error, as from an empty body, is reported as an
                // InvalidAccountDataException carrying null.
                if (translatedError == null) {
                    throw new InvalidAccountDataException(translatedError);
                } else if (context.getString(R.string.error_fb_invalid_login).equals(translatedError.getError())) {
                    throw new InvalidLoginFbDataException(translatedError);
                } else if (context.getString(R.string.error_fb_inactive_account).equals(translatedError.getError())) {
                    throw new InvalidLoginFbDataException(translatedError);
                }
                // Any other error text falls through to the generic account exception.
                throw new InvalidAccountDataException(translatedError);
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
            // Rethrown after reporting, so the task framework also sees the failure.
            throw ex;
        }
    }

    /**
     * Only when the mapped language is "ar" does this replace the description of the same Error
     * object with a local string, for three codes. For example, language "ar" and error "expired"
     * set the description to login_error_expired. Other codes and languages leave it unchanged,
     * and a null input returns null.
     */
    private Error translate(Context context, Error error) {
        if (error != null && LanguageSelector.mapLanguage().equalsIgnoreCase("ar")) {
            switch (error.getError()) {
                case "invalid_login":
                    error.setErrorDescription(context.getString(R.string.login_error_invalid_login));
                    break;
                case "inactive":
                    error.setErrorDescription(context.getString(R.string.login_error_inactive));
                    break;
                case "expired":
                    error.setErrorDescription(context.getString(R.string.login_error_expired));
            }
        }
        return error;
    }
}
