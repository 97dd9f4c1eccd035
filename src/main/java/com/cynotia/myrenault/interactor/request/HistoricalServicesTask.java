/*
 * Downloads the user's past service bookings and converts the returned list into one UI model.
 * doWork builds the service through the timeout variant of the factory with the auth interceptor,
 * then runs the call synchronously. On success the body goes through the converter before onNext
 * and onSuccess. Any non-success status becomes a BadDataException, and that or any other thrown
 * exception is reported through dp.onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceVisitsUi;
import com.cynotia.myrenault.model.webservice.dao.NewBookService;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class HistoricalServicesTask extends Task<HistoricalServiceVisitsUi> {

    private static final Class<?> TAG = HistoricalServicesTask.class;

    private UiConverter<HistoricalServiceVisitsUi, List<HistoricalServiceVisitsWs>> converter;

    public HistoricalServicesTask(UiConverter<HistoricalServiceVisitsUi, List<HistoricalServiceVisitsWs>> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<HistoricalServiceVisitsUi> dp, CancelationToken token) throws Exception {

        try {
            NewBookService newBookService = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(NewBookService.class, context.getString(R.string.services_url), GsonConverterFactory.create(), InterceptorFactory.create(context));
            Call<List<HistoricalServiceVisitsWs>> loadServiceBookings = newBookService.loadServiceBookings(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), false);
            Response<List<HistoricalServiceVisitsWs>> response = loadServiceBookings.execute();
            if (response.isSuccess()) {
                List<HistoricalServiceVisitsWs> body = response.body();

                // An empty response body reaches the converter as null; its handling is left to
                // the converter.
                dp.onNext(converter.convert(body));
                dp.onSuccess();
            } else {
                // The error text is read and dropped, and the status code is not examined, so 401
                // and 500 both end as BadDataException. If reading the body throws, that exception
                // is reported instead.
                response.errorBody().string();
                throw new BadDataException();
            }

        } catch (Exception e) {
            dp.onError(e);
        }
    }
}
