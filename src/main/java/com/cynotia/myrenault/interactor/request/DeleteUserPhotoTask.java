/*
 * Deletes the user's profile photo through the account web service and emits the response body
 * string. The request sends only the language and app version, so no path or id is needed.
 * Non-success statuses are mapped to an exception by code, and thrown exceptions go to onError.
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

public class DeleteUserPhotoTask extends Task<String> {
    private static final Class<?> TAG = DeleteUserPhotoTask.class;

    private String mPathToSendFile;

    @Override
    protected void doWork(Context context, ProgressManager<String> manager, CancelationToken token) throws Exception {
        String servicesUrl = context.getString(R.string.services_url);
        Response<String> response;
        try {
            response = RetrofitRepositoryFactory
                    .createRetrofitService(
                            AccountService.class,
                            servicesUrl,
                            GsonConverterFactory.create(),
                            InterceptorFactory.create(context))
                    .deletePhoto(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context))
                    .execute();

            if (!response.isSuccess()) {
                manager.onError(getException(response.code()));
                return;
            }

            manager.onNext(response.body());
            manager.onSuccess();
        } catch (Exception e) {
            manager.onError(e);
        }
    }

    /**
     * 401 maps to UnauthorizedException; any other failing status maps to a RuntimeException
     * without a message.
     */
    private RuntimeException getException(int code) {
        if (code == 401) return new UnauthorizedException();
        return new RuntimeException();
    }
}
