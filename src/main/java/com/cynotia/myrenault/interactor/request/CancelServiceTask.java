/*
 * Cancels a booked service by id on the remote service and reports success or failure. The id
 * comes from setId before the task runs. The call is made synchronously with a timeout and the
 * auth interceptor. Any failed response becomes a BadDataException whatever its status code. On
 * success no value is emitted; only onSuccess is called. Exceptions thrown while building or
 * running the call go to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.NewBookService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CancelServiceTask extends Task<Void> {

    private static final Class<?> TAG = CancelServiceTask.class;

    /**
     * Id sent to the cancel endpoint. It is 0 until setId is called.
     */
    private long id;
    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected void doWork(Context context, ProgressManager<Void> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String languageSpecifier = LanguageSelector.mapLanguage();
            String appVersion = AppVersion.getAppVersion(context);
            NewBookService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(
                    NewBookService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            Response<Void> response = service.cancel(languageSpecifier, appVersion, id).execute();
            if (!response.isSuccess()) {
                // The error body is read and then dropped, so its content has no effect on the
                // error that is reported.
                response.errorBody().string();
                progressManager.onError(new BadDataException());
                return;
            }
            progressManager.onSuccess();
        } catch (Exception error) {
            progressManager.onError(error);
        }
    }
}
