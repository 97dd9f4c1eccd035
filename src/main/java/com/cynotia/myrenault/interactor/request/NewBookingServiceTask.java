/*
 * Submits a service booking built from data given through setBookingServiceData, whose converter
 * turns it into the request body. A success emits null and then onSuccess. A failed response body
 * is read once as text and classified in order. A FieldError with a non-empty errors list becomes
 * NoDataException; failing that, a BookingErrorWs with a non-empty error becomes
 * InvalidBookingDataException; anything else becomes BadDataException. Every exception, including
 * these, goes to onError and is not rethrown.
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
import com.cynotia.myrenault.model.webservice.domain.booking.BookingErrorWs;
import com.cynotia.myrenault.model.webservice.domain.booking.NewBookingServiceWs;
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

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class NewBookingServiceTask extends Task<ResultData<Void>> {

    private static final Class<?> TAG = NewBookingServiceTask.class;
    private UiConverter<NewBookingServiceWs, NewBookServiceData> converter;

    /**
     * Both this and the converter stay null until setBookingServiceData; a run before that fails
     * inside the try and is reported through onError.
     */
    private NewBookServiceData bookingServiceData = null;

    public NewBookingServiceTask() {
        super(false, true, 0);
    }

    public void setBookingServiceData(NewBookServiceData bookingServiceData, UiConverter<NewBookingServiceWs, NewBookServiceData> converter) {
        this.bookingServiceData = bookingServiceData;
        this.converter = converter;
    }

    @Override
    protected void doWork(
            Context context,
            ProgressManager<ResultData<Void>> mgr,
            CancelationToken ct
    ) throws Exception {

        try {
            Logger.d(TAG, "NewBookingServiceTask STARTED");
            // Unlike the other request tasks here, this one uses the factory's WithTimeout
            // variant.
            NewBookService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(
                    NewBookService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            String language = LanguageSelector.mapLanguage();
            String appVersion = AppVersion.getAppVersion(context);
            Call<Void> call = service.book(
                    language,
                    appVersion,
                    converter.convert(bookingServiceData));

            Response<Void> response = call.execute();

            if (!response.isSuccess()) {
                // error
                Logger.d(TAG, "NewBookingServiceTask RESPONSE ERR");

                BookingErrorWs errorBookingWs;

                // Read into a string once because the body stream can be consumed only once, and
                // the text may be parsed up to three times below.
                String sErrorMessage = new String(response.errorBody().string());

                FieldError fieldErrorWs = null;
                // Gson throws when the text does not fit FieldError, e.g. when it is not JSON; the
                // text is then tried as a BookingErrorWs.
                try {
                    fieldErrorWs = (FieldError) new Gson().fromJson(sErrorMessage, FieldError.class);
                } catch (Exception e) {
                    fieldErrorWs = null;

                    errorBookingWs = (BookingErrorWs) new Gson().fromJson(sErrorMessage, BookingErrorWs.class);

                    if (errorBookingWs != null && !TextUtils.isEmpty(errorBookingWs.getError())){
                        // Thrown from inside the inner catch, so it skips the checks below and
                        // lands in the outer catch.
                        throw new InvalidBookingDataException(errorBookingWs);
                    }
                }

                // Field errors take priority; when the FieldError parse succeeds but has no
                // errors, the booking shape is tried next.
                if (fieldErrorWs != null && Collections.isNotEmpty(fieldErrorWs.getErrors())) {
                    throw new NoDataException(fieldErrorWs);
                } else {

                    errorBookingWs = (BookingErrorWs) new Gson().fromJson(sErrorMessage, BookingErrorWs.class);
                    if (errorBookingWs != null && !TextUtils.isEmpty(errorBookingWs.getError())){
                        throw new InvalidBookingDataException(errorBookingWs);
                    }
                }

                // Reached when neither shape carries details, for example a FieldError with an
                // empty errors list and a BookingErrorWs whose error is empty.
                throw new BadDataException();
            } else {
                // success
                Logger.d(TAG, "NewBookingServiceTask RESPONSE");
                // The result type is Void, so null is the only value to emit.
                mgr.onNext(null);
                mgr.onSuccess();
            }
        } catch (Exception e) {
            mgr.onError(e);
        }
    }

}
