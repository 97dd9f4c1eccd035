/*
 * Loads the service booking calendar for a car and converts it to the UI model. doWork uses the
 * NewBookService supplied through setService, or builds one with a timeout when none is set. It
 * calls the edition endpoint when a booking id is present and the plain calendar endpoint
 * otherwise. Call setCarDetails before running, since the car id is part of every request. An HTTP
 * failure becomes an Exception carrying the error body, and all exceptions are reported through
 * onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.model.webservice.dao.NewBookService;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceCalendarWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.DateTimeUtil;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ServiceCalendarTask extends Task<ServiceCalendarUi> {
    private static final Class<?> TAG = ServiceCalendarTask.class;

    private UiConverter<ServiceCalendarUi, ServiceCalendarWs> converter;
    private String bookingId;
    /**
     * Optional injected service; when null, doWork creates one and stores it here, so later runs
     * of the same task instance reuse it.
     */
    private NewBookService service;

    public void setCarDetails(CarDetails carDetails) {
        this.carDetails = carDetails;
    }

    /**
     * Car whose id is sent as a string; if it is null, doWork fails before any request.
     */
    private CarDetails carDetails;

    public ServiceCalendarTask(UiConverter<ServiceCalendarUi, ServiceCalendarWs> converter) {
        this.converter = converter;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setService(NewBookService service) {
        this.service = service;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ServiceCalendarUi> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            if (service == null) {
                service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout( //
                        NewBookService.class, //
                        context.getString(R.string.services_url), //
                        GsonConverterFactory.create(), //
                        InterceptorFactory.create(context) //
                );
            }

            Response<ServiceCalendarWs> response = null;

            // Thrown before any request, so a missing car reaches onError as a plain Exception
            // with no message.
            if (carDetails == null) {
                throw new Exception();
            }

            // A non-empty bookingId selects the edition endpoint, which also receives that id; a
            // null or empty id uses the plain calendar request.
            if (getServiceForEdition()) {
                Logger.d(TAG, "Edition " + bookingId);
                // Both branches pass the same language, app version, car id and
                // DateTimeUtil.getOffset(2) value; only the trailing booking id differs.
                response = service.getCalendarForEdition( //
                        LanguageSelector.mapLanguage(), //
                        AppVersion.getAppVersion(context), //
                        "" + carDetails.getId(), //
                        DateTimeUtil.getOffset(2), bookingId //
                ).execute();
            } else {
                Logger.d(TAG, "No Edition " + bookingId);
                response = service.getCalendar( //
                        LanguageSelector.mapLanguage(), //
                        AppVersion.getAppVersion(context), //
                        "" + carDetails.getId(), //
                        DateTimeUtil.getOffset(2) //
                ).execute();
            }


            // On failure, the error body text becomes the exception message, and the method
            // returns before onNext.
            if (!response.isSuccess()) {
                String errorStr = response.errorBody().string();

                Exception ex = new Exception(errorStr);

                progressManager.onError(ex);

                return;
            }

            ServiceCalendarWs calendar = response.body();

            ServiceCalendarUi ui = converter.convert(calendar);

            progressManager.onNext(ui);
            progressManager.onSuccess();

        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    /**
     * TextUtils.isEmpty already treats null as empty, so this is true only for a bookingId of one
     * or more characters.
     */
    private boolean getServiceForEdition() {
        boolean forEdition = bookingId != null && !TextUtils.isEmpty(bookingId);
        return forEdition;
    }

}
