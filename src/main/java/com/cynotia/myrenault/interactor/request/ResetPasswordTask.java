/*
 * Requests a password reset for the address set with setEmail. The address is wrapped in
 * ResetPasswordParameters and sent with the mapped language and the app version, and the call runs
 * synchronously. On success the body text goes into a ResetPassword, which is passed to onNext
 * before onSuccess. On failure, ResetPasswordException carries the error body. Exceptions are
 * reported through onError and then rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.ui.ResetPassword;
import com.cynotia.myrenault.model.webservice.dao.LoginService;
import com.cynotia.myrenault.model.webservice.domain.ResetPasswordParameters;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.ResetPasswordException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.Response;

public class ResetPasswordTask extends Task<ResetPassword> {
    private String email;

    /**
     * The context is unused.
     */
    public ResetPasswordTask(Context appContext) {
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context appContext, ProgressManager<ResetPassword> progressManager, CancelationToken cancelationToken) throws Exception {
        try {

            final LoginService accountService = RetrofitRepositoryFactory.createService(
                    LoginService.class, appContext.getString(R.string.services_url));


            ResetPasswordParameters resetPasswordParameters = new ResetPasswordParameters();
            resetPasswordParameters.setForgotEmail(email);

            Call<String> resetPasswordCall = accountService.resetPassword(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(appContext), resetPasswordParameters);

            Response<String> responseReset = resetPasswordCall.execute();
            if (!responseReset.isSuccess()) {
                // string() reads the whole error body into memory at once.
                String errorBody = responseReset.errorBody().string();

                // Strips every double quote, so a body of "abc" in quotes becomes abc; an empty
                // body is passed on unchanged.
                if (!TextUtils.isEmpty(errorBody)) {
                    errorBody = errorBody.replaceAll("\"", "");
                }

                throw new ResetPasswordException(errorBody);
            } else {
                ResetPassword resetPassword = new ResetPassword();
                // Unlike the error path, the success body is used without removing quotes.
                resetPassword.setMessage(responseReset.body());
                progressManager.onNext(resetPassword);
                progressManager.onSuccess();
            }
        } catch (Exception e) {
            progressManager.onError(e);
            throw e;
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
