/*
 * Loads service visits from the booking service and delivers them, converted to a list of
 * CurrentServiceUi, to the progress manager. The converter is supplied by the caller. The call is
 * blocking and uses the timeout variant of the service factory. A success emits onNext and then
 * onSuccess. Any non-success status becomes BadDataException, and that or any other thrown
 * exception ends in one onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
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

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CurrentServicesTask extends Task<List<CurrentServiceUi>> {
    /**
     * Maps the raw list of HistoricalServiceVisitsWs to UI items; supplied through the
     * constructor.
     */
    private UiConverter<List<CurrentServiceUi>, List<HistoricalServiceVisitsWs>> converter;
    private static final Class<?> TAG = CurrentServicesTask.class;

    public CurrentServicesTask(UiConverter<List<CurrentServiceUi>, List<HistoricalServiceVisitsWs>> uiConverter) {

        converter = uiConverter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<CurrentServiceUi>> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // This is the only task shown that builds its service with
            // createRetrofitServiceWithTimeout.
            NewBookService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(
                    NewBookService.class,context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            String lang = LanguageSelector.mapLanguage();
            // The third argument is always true here; the body is decoded as a list of visit
            // records.
            Response<List<HistoricalServiceVisitsWs>> response = service.loadServiceBookings(lang, AppVersion.getAppVersion(context), true).execute();

            if (!response.isSuccess()) {
                // The error body is read and its content dropped; every failing status, 401
                // included, becomes the same BadDataException.
                response.errorBody().string();
                throw new BadDataException();
            }
            // The whole converted list is emitted in a single onNext.
            progressManager.onNext(converter.convert(response.body()));
            progressManager.onSuccess();
        } catch (Exception e) {
            progressManager.onError(e);
        }
    }
}
