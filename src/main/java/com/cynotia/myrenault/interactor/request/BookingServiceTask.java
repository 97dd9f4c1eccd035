/*
 * Sends booking data to the remote booking service and reports the outcome through the task's
 * progress manager. The caller sets the payload with setBookingServiceData before the task runs.
 * doWork builds a Retrofit service with a timeout and the auth interceptor, then runs the call
 * synchronously on the task's thread. On a failed status it parses the error body as a FieldError
 * and maps the HTTP code to an exception. On success it emits null and then signals success. Every
 * exception is passed to onError instead of being thrown out of doWork.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.BookingService;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingServiceWs;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class BookingServiceTask extends Task<ResultData<Void>> {

    private static final Class<?> TAG = BookingServiceTask.class;
    /**
     * Request body for the booking call. It stays null until setBookingServiceData is called and
     * is passed to the service unchanged.
     */
    private BookingServiceWs bookingServiceData = null;


    public void setBookingServiceData(BookingServiceWs bookingServiceData) {
        this.bookingServiceData = bookingServiceData;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Void>> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String languageSpecifier = LanguageSelector.mapLanguage();
            String appVersion = AppVersion.getAppVersion(context);
            BookingService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(
                    BookingService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            Response<Void> response = service.getServiceBooking(languageSpecifier,appVersion, bookingServiceData).execute();
            if (!response.isSuccess()) {
                // The error body is read once and parsed with Gson. If it is not valid JSON, Gson
                // throws, and the outer catch reports that parse error instead of the HTTP code.
                String errorBody = new String(response.errorBody().string());
                Gson gson = new Gson();
                FieldError  e = gson.fromJson(errorBody, FieldError.class);
                progressManager.onError(getException(response.code(),e));
                return;
            }
            // The result type carries no value, so null is emitted before success is signalled.
            progressManager.onNext(null);
            progressManager.onSuccess();
        } catch (Exception error) {
            progressManager.onError(error);

        }
    }

    /**
     * Maps the status code to an exception. 401 gives UnauthorizedException, 400 gives
     * NoDataException carrying the parsed field errors, and 500 gives BadDataException. Any other
     * code, for example 404 or 503, gives a plain Exception.
     */
    private Exception getException(int code, FieldError fielerr) {
        if (code == 401) {
            return new UnauthorizedException();
        }
        if (code == 400) {
            return new NoDataException(fielerr);
        }
        if (code == 500) {
            return new BadDataException();
        }
        return new Exception();
    }
}
