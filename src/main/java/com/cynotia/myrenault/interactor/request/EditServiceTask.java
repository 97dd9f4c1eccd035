/*
 * Sends an edited booking. setBookingServiceData must supply both the data and its converter
 * before the task runs. doWork converts the data, makes a blocking edit call and, on success,
 * emits null followed by onSuccess. On failure the error body is read once and tried against two
 * formats. A FieldError with a non-empty error list gives NoDataException. Otherwise, a
 * BookingErrorWs with non-empty error text gives InvalidBookingDataException. If neither applies,
 * BadDataException results. Every exception, including these, is reported through onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.webservice.dao.NewBookService;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingEditWs;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingErrorWs;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.myrenault.util.errors.InvalidBookingDataException;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class EditServiceTask extends Task<ResultData<Void>> {
    private static final Class<?> TAG = EditServiceTask.class;

    private NewBookServiceData bookingServiceData = null;
    /**
     * Set together with the booking data by setBookingServiceData; both are null until then.
     */
    private UiConverter<BookingEditWs, NewBookServiceData> converter;

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Void>> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String lang = LanguageSelector.mapLanguage();
            String appVersion = AppVersion.getAppVersion(context);
            // Uses the factory's timeout variant, with the same URL, Gson converter and
            // interceptors as the other tasks.
            NewBookService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(NewBookService.class,
                    context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            BookingEditWs bookingServiceWs = converter.convert(bookingServiceData);
            Response<Void> response =
                    service.edit(lang, appVersion, bookingServiceWs)
                            .execute();

            if (response.isSuccess()) {
                // Emits null instead of a ResultData, so listeners receive no value on success.
                progressManager.onNext(null);
                progressManager.onSuccess();
            } else {
                Logger.d(TAG, "NewBookingServiceTask RESPONSE ERR");
                // The body is read once into a string so the same text can be parsed twice below;
                // the body stream itself can only be consumed once.
                String errorsString = response.errorBody().string();
                Gson gson = new Gson();

                FieldError error = gson.fromJson(errorsString, FieldError.class);
                // A FieldError whose error list is null or empty is not accepted, and the same
                // text is then tried as a BookingErrorWs.
                if (error != null && Collections.isNotEmpty(error.getErrors())) {
                    throw new NoDataException(error);
                } else {
                    BookingErrorWs bookingErrorWs = gson.fromJson(errorsString, BookingErrorWs.class);
                    // TextUtils.isEmpty rejects both a null and an empty error text.
                    if (bookingErrorWs != null && !TextUtils.isEmpty(bookingErrorWs.getError())) {
                        throw new InvalidBookingDataException(bookingErrorWs);
                    } else
                        throw new BadDataException();
                }
            }
        } catch (Exception ex) {
            // Receives the three exceptions thrown above as well as network and conversion
            // failures.
            progressManager.onError(ex);
        }
    }

    public void setBookingServiceData(NewBookServiceData bookingServiceData, UiConverter<BookingEditWs, NewBookServiceData> converter) {
        this.bookingServiceData = bookingServiceData;
        this.converter = converter;
    }
}
