/*
 * Submits a rating for one service visit. The ServiceRatingUi set by the caller is copied into a
 * ServiceRateWs with its id, rate, optional comment and contracted flag, then posted through a
 * booking service created with a timeout. Success is reported with onSuccess and no data. Every
 * failure, including a missing rating, a network error or a non-success status, goes to onError
 * and is not rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.ui.booking.ServiceRatingUi;
import com.cynotia.myrenault.model.webservice.dao.NewBookService;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceRateWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class RateServiceInteractorTask extends Task<Void> {
    private static final Class<?> TAG = RateServiceInteractorTask.class;
    private ServiceRatingUi serviceRatingUi;

    public void setServiceRatingUi(ServiceRatingUi serviceRatingUi) {
        this.serviceRatingUi = serviceRatingUi;
    }

    @Override
    protected void doWork(Context context, ProgressManager<Void> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            NewBookService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(NewBookService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(), InterceptorFactory.create(context));

            // A rating that was never set fails here with a bare Exception, after the service is
            // built but before any request is sent.
            if(serviceRatingUi == null)
                throw new Exception();
            ServiceRateWs serviceRateWs = new ServiceRateWs(serviceRatingUi.getId(), serviceRatingUi.getRate(), serviceRatingUi.getOptionalComment(), serviceRatingUi.isContracted());

            Response<Void> rate = service.rate(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), serviceRateWs).execute();
            // Waits two seconds after the response arrives, which delays both the success report
            // and the failure report.
            Thread.sleep(2000);
            if (!rate.isSuccess())
            {
                // Reads the error body and discards its text; any non-success status then becomes
                // BadDataException.
                rate.errorBody().string();
                throw new BadDataException();
            }

            progressManager.onSuccess();

        } catch (Exception e) {
            progressManager.onError(e);
        }
    }
}
