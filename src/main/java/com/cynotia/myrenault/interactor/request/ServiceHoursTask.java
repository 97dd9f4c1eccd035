/*
 * Loads the bookable time slots for one day and converts them to the UI model. Call setDate before
 * doWork runs. With a non-empty booking id from setBookingId, doWork requests the slots for
 * editing that booking; otherwise it requests slots for a new booking. The returned slot list and
 * the requested date are wrapped together in DaySlotsContainer, so the converter gets both. An
 * HTTP failure becomes an Exception with the error body text, and every exception goes to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.booking.BookingHoursAllUi;
import com.cynotia.myrenault.model.webservice.dao.NewBookService;
import com.cynotia.myrenault.model.webservice.domain.booking.DayTimeSlotsWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ServiceHoursTask extends Task<BookingHoursAllUi> {

    private static final Class<?> TAG = ServiceHoursTask.class;

    private UiConverter<BookingHoursAllUi, DaySlotsContainer> converter;
    /**
     * Day passed unchanged to the slot request and copied to the container's selectedDay; if it is
     * null, doWork fails before any request.
     */
    private String date;

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    private String bookingId;

    public ServiceHoursTask(UiConverter<BookingHoursAllUi, DaySlotsContainer> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<BookingHoursAllUi> progressManager, CancelationToken cancelationToken) throws Exception {

        try {

            NewBookService dsrv = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout( //
                    NewBookService.class, //
                    context.getString(R.string.services_url), //
                    GsonConverterFactory.create(), //
                    InterceptorFactory.create(context) //
            );

            Response<List<DayTimeSlotsWs>> response = null;

            // Checked after the service is built but before any request, so a missing date reaches
            // onError as an Exception with no message.
            if (date == null) {
                throw new Exception();
            }


            // A non-empty bookingId selects the edit endpoint and is also sent with that request;
            // otherwise only the date is sent.
            if (getHoursForEdition()) {
                Logger.d(TAG, "Edition " + bookingId);
                response = dsrv.getTimeSlotsForEdit( //
                        LanguageSelector.mapLanguage(), //
                        AppVersion.getAppVersion(context), //
                        date, bookingId).execute();
            } else {
                Logger.d(TAG, "No Edition " + bookingId);
                response = dsrv.getTimeSlots( //
                        LanguageSelector.mapLanguage(), //
                        AppVersion.getAppVersion(context), //
                        date).execute();
            }


            // On failure, the error body text becomes the exception message, and the method
            // returns before anything is converted or emitted.
            if (!response.isSuccess()) {

                String errorStr = response.errorBody().string();

                Exception ex = new Exception(errorStr);

                progressManager.onError(ex);

                return;
            }

            List<DayTimeSlotsWs> slotsWs = response.body();

            // The converter takes a container rather than the bare list, so it receives the
            // requested day alongside the slots.
            DaySlotsContainer daySlotsContainer = new DaySlotsContainer();

            daySlotsContainer.result = slotsWs;
            daySlotsContainer.selectedDay = date;

            BookingHoursAllUi timeSlotsUi = converter.convert(daySlotsContainer);

            progressManager.onNext(timeSlotsUi);
            progressManager.onSuccess();

        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    /**
     * True only for a bookingId of one or more characters, because TextUtils.isEmpty also returns
     * true for null.
     */
    private boolean getHoursForEdition() {
        boolean forEdition = bookingId != null && !TextUtils.isEmpty(bookingId);
        return forEdition;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Converter input that pairs the requested day with the slot list returned for it; doWork
     * fills both public fields before conversion.
     */
    public static class DaySlotsContainer {

        public String selectedDay;
        public List<DayTimeSlotsWs> result;

    }
}
