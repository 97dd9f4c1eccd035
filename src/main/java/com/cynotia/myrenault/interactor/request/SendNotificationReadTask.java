/*
 * Sends a notification's AgendaViewData to the dashboard web service and reports only success or
 * failure through the ProgressManager, emitting no value. Call setNotification before the task
 * runs, since that object is the request payload. getException turns a failed HTTP status into an
 * exception, and any exception thrown during the call is caught and passed to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.dao.DashboardService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class SendNotificationReadTask extends Task<Boolean> {

    private static final Class<?> TAG = SendNotificationReadTask.class;
    /**
     * Request payload set by setNotification; it is not checked here before sending.
     */
    private AgendaViewData notification;

    @Override
    protected void doWork(Context context, ProgressManager<Boolean> progressManager, CancelationToken cancelationToken) throws Exception {

        try {

            DashboardService dsrv = RetrofitRepositoryFactory.createRetrofitService( //
                    DashboardService.class, //
                    context.getString(R.string.services_url), //
                    GsonConverterFactory.create(), //
                    InterceptorFactory.create(context) //
            );

            Response<Void> response = dsrv.sendNotificationClicked(
                    LanguageSelector.mapLanguage(), //
                    AppVersion.getAppVersion(context), //
                    notification //
            ).execute();

            // The reply has no body, so only the status is checked; onNext is never called, and
            // onSuccess alone signals success.
            if (!response.isSuccess()) {

                RuntimeException ex = getException(response.code());

                progressManager.onError(ex);

                return;
            }

            progressManager.onSuccess();

        } catch (Exception ex) {
            progressManager.onError(ex);
        }

    }

    /**
     * Maps an HTTP status to the error reported: 401 gives an UnauthorizedException, and any other
     * failing code gives a plain RuntimeException with no message.
     */
    private RuntimeException getException(int code) {

        switch (code) {
            case 401:
                return new UnauthorizedException();
            default:
                return new RuntimeException();
        }
    }

    public void setNotification(AgendaViewData notification) {
        this.notification = notification;
    }
}
