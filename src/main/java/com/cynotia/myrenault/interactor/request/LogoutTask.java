/*
 * Ends the session on the server and also locally through AccountManagerWrapper.logoutUser,
 * cancelling notification 2, whether the request succeeds, is refused or throws. The stored auth
 * token is read before the request. On success, PENDING_TOKEN and IS_PENDING_LOGOUT are cleared;
 * on a refused response or an exception, the token is saved as pending. Failures go to onError and
 * doWork returns normally; only a missing account ends the task with a thrown exception.
 */
package com.cynotia.myrenault.interactor.request;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.net.HttpURLConnection;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class LogoutTask extends Task<String> {

    private static final Class<?> TAG = LogoutTask.class;

    @Override
    protected void doWork(Context context, ProgressManager<String> progressManager, CancelationToken cancelationToken) throws Exception {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        GenericApplication application = (GenericApplication) context.getApplicationContext();
        SettingsRepository repository = application.getSettingsRepository();
        AccountManager accountManager = AccountManager.get(context);
        Account account = AccountManagerWrapper.getAccount(context);
        // Thrown before any request or local change, so nothing is stored or cleared.
        if (account == null)
            throw new UnauthorizedException();
        // peekAuthToken returns only a cached token, or null; with null, the failure paths skip
        // storing a pending logout.
        String token = accountManager.peekAuthToken(account, context.getString(R.string.authenticator_account_type));
        try {

            Call<Void> voidCall;
            Response<Void> response;

            // Built with a Gson converter and the interceptors from InterceptorFactory; the call
            // itself passes only language and app version.
            AccountService service
                    = RetrofitRepositoryFactory.createRetrofitService(
                    AccountService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            voidCall = service.logoutUser(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context));

            response = voidCall.execute();

            // When the server rejects the logout, the user is still logged out locally and
            // notification id 2 is cancelled before the error is reported. The token is kept as a
            // pending logout.
            if (!response.isSuccess()) {
                if (token != null) {
                    repository.putValue("PENDING_TOKEN", token);
                    repository.putValue("IS_PENDING_LOGOUT", true);
                    repository.commitChanges();
                }


                AccountManagerWrapper.logoutUser(context);
                notificationManager.cancel(2);
                // Reported, not thrown: a 401 becomes UnauthorizedException and any other status a
                // bare RuntimeException.
                progressManager.onError(getException(response.code()));
                return;
            }
            // A confirmed logout leaves no pending token behind.
            repository.putValue("PENDING_TOKEN", null);
            repository.putValue("IS_PENDING_LOGOUT", false);
            repository.commitChanges();

            progressManager.onSuccess();
        } catch (Exception e) {
            // On an exception (no server), the logout is kept as pending and the user is logged out
            // locally, as on a refused logout.
            if (token != null) {
                repository.putValue("PENDING_TOKEN", token);
                repository.putValue("IS_PENDING_LOGOUT", true);
                repository.commitChanges();
            }
            AccountManagerWrapper.logoutUser(context);
            notificationManager.cancel(2);
            progressManager.onError(e);
            return;
        }
        // Reached only after a successful call, so onSuccess is reported before the local logout
        // runs.
        AccountManagerWrapper.logoutUser(context);
        notificationManager.cancel(2);
    }

    /**
     * Maps an HTTP status to the error sent to onError, e.g. 401 gives UnauthorizedException and
     * 500 a RuntimeException with no message.
     */
    private RuntimeException getException(int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
            return new UnauthorizedException();
        return new RuntimeException();
    }
}
