/*
 * Fetches one service booking by id and converts it to the UI model for display. doWork builds a
 * NewBookService with a timeout and requests the booking whose id was set through setBookingId. It
 * passes the converted result to onNext and then calls onSuccess. A failed reply is turned into a
 * typed exception, which reaches onError like any other exception here.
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
import com.cynotia.myrenault.util.errors.ServiceDetailsNotFoundException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ServiceDetailTask extends Task<CurrentServiceUi> {
    private static final Class<?> TAG = ServiceDetailTask.class;

    private UiConverter<CurrentServiceUi, HistoricalServiceVisitsWs> converter;

    /**
     * Sent as the request's booking id; it is not checked here before the call.
     */
    private String bookingId;

    public ServiceDetailTask(UiConverter<CurrentServiceUi, HistoricalServiceVisitsWs> converter) {
        this.converter = converter;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<CurrentServiceUi> progressManager, CancelationToken cancelationToken) throws Exception {

        try {

            NewBookService dsrv = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout( //
                    NewBookService.class, //
                    context.getString(R.string.services_url), //
                    GsonConverterFactory.create(), //
                    InterceptorFactory.create(context) //
            );

            Response<HistoricalServiceVisitsWs> response = dsrv.loadServiceBooking( //
                    LanguageSelector.mapLanguage(), //
                    AppVersion.getAppVersion(context), //
                    bookingId //
            ).execute();

            // Failures are thrown instead of reported directly, so the catch block below handles
            // both HTTP and network errors on the same onError path.
            if (!response.isSuccess()) {

                // The error body is read, but its text is discarded; neither exception thrown
                // below carries it.
                response.errorBody().string();

                // A 404 maps to ServiceDetailsNotFoundException; any other failing status, such as
                // 500, maps to BadDataException.
                if (response.code() == 404) {
                    throw new ServiceDetailsNotFoundException();
                } else {
                    throw new BadDataException();
                }

            }

            HistoricalServiceVisitsWs historicalServiceVisitsWs = response.body();

            // Conversion happens inside the try, so a converter failure is also reported through
            // onError and onSuccess is not called.
            progressManager.onNext(converter.convert(historicalServiceVisitsWs));
            progressManager.onSuccess();

        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }


}
