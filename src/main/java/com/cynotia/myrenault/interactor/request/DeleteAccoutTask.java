/*
 * Asks the account web service to delete the user's account; besides what the interceptor adds,
 * the request carries only the language and app version. On success it calls onSuccess without any
 * onNext, so observers of this Task<String> receive no value. A failed status becomes an error
 * from getException, and thrown exceptions go to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class DeleteAccoutTask extends Task<String> {
    private static final Class<?> TAG = DeleteAccoutTask.class;

    @Override
    protected void doWork(Context context, ProgressManager<String> manager, CancelationToken token) throws Exception {
        try {
            Response<Void> response = RetrofitRepositoryFactory
                    .createRetrofitService(
                            AccountService.class,
                            context.getString(R.string.services_url),
                            GsonConverterFactory.create(),
                            InterceptorFactory.create(context))
                    .deleteAccount(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context))
                    .execute();

            if (!response.isSuccess()) {
                manager.onError(getException(response.code()));
                return;
            }

            manager.onSuccess();
        } catch (Exception e) {
            manager.onError(e);
        }
    }

    /**
     * 401 maps to UnauthorizedException; any other failing status maps to a RuntimeException with
     * no message.
     */
    private RuntimeException getException(int code) {
        if (code == 401) return new UnauthorizedException();
        return new RuntimeException();
    }
}
