/*
 * Deletes the photo of the car set through setCarId and emits the response body as a string. The
 * id is 0 when setCarId is never called. Failed statuses are logged with their error body and then
 * mapped to an exception, and thrown exceptions go to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class DeleteCarPhotoTask extends Task<String> {
    private static final Class<?> TAG = DeleteCarPhotoTask.class;
    private long mCarId;

    public void setCarId(long id) {
        mCarId = id;
    }

    @Override
    protected void doWork(Context context, ProgressManager<String> manager, CancelationToken token) throws Exception {
        String servicesUrl = context.getString(R.string.services_url);
        // A raw Response, so the body has to be cast to String when it is emitted.
        Response response;
        try {
            response = RetrofitRepositoryFactory
                    .createRetrofitService(
                            CarService.class,
                            servicesUrl,
                            GsonConverterFactory.create(),
                            InterceptorFactory.create(context))
                    .deletePhoto(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), mCarId)
                    .execute();

            if (!response.isSuccess()) {
                // Reading the error body can itself throw; that exception is then caught below and
                // reported in place of the one from getException.
                Logger.e(TAG, "code: " + response.code() + " body: " + response.errorBody().string());
                manager.onError(getException(response.code()));
                return;
            }

            manager.onNext((String) response.body());
            manager.onSuccess();
        } catch (Exception e) {
            manager.onError(e);
        }
    }

    /**
     * 401 maps to UnauthorizedException; other failures map to a RuntimeException with no message.
     */
    private RuntimeException getException(int code) {
        if (code == 401) return new UnauthorizedException();
        return new RuntimeException();
    }
}
