/*
 * Books one offer for a list of cars. It sends their ids to the offers service and keeps the
 * response body as the result. getIds turns the car list into ids, and getException maps a failing
 * HTTP status to a specific exception. Any failure is stored, reported through onError and
 * rethrown. The stored result or exception can be read back through TaskResultProvider.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
import com.cynotia.myrenault.model.webservice.domain.BookOfferForCarsWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.myrenault.util.errors.NotModifiedException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.TaskResultProvider;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Task used to book offer to selected cars.
 */
public class BookOfferTask extends Task<ResultData<String>> implements TaskResultProvider<ResultData<String>> {

    private ResultData<String> resultOfRequest;
    /**
     * The offer id stays 0 unless setOfferForBook is called before the task runs.
     */
    private long offerForBook = 0;
    private List<CarDetails> carsForBooking;
    private Exception error;

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<String>> progressManager, CancelationToken cancelationToken) throws Exception {
        try {

            String language = LanguageSelector.mapLanguage();
            String version = AppVersion.getAppVersion(context);

            OffersService service = RetrofitRepositoryFactory.createRetrofitService(OffersService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            // A null or empty car list still sends a request, with an empty id list.
            BookOfferForCarsWs ws = new BookOfferForCarsWs(getIds(carsForBooking));

            Call<String> responseCall = service.bookOfferWithCars(language, version, offerForBook, ws);
            Response<String> bookOfferResponse = responseCall.execute();

            if (bookOfferResponse.isSuccess()) {
                // The plain response body string becomes the result payload.
                resultOfRequest =  ResultData.finishResult(bookOfferResponse.body());
                progressManager.onNext(resultOfRequest);
                progressManager.onSuccess();

            } else {
                Exception exception = getException(bookOfferResponse.code());
                // Throwing here sends the mapped exception through the catch, so the failure is
                // stored in error as well as reported.
                throw exception;
            }

        } catch (Exception e) {
            error = e;
            progressManager.onError(e);
            throw e;
        }

    }

    /**
     * Returns one id per car, in list order. A null or empty list gives an empty list rather than
     * null.
     */
    public static List<Long> getIds(List<CarDetails> cars) {
        List<Long> ids = new ArrayList<>();
        if (!Collections.isEmpty(cars)) {
            for (CarDetails car: cars) {
                ids.add(Long.valueOf(car.getId()));
            }
        }

        return ids;
    }

    /**
     * Get suitable exception for provided HTTP status code.
     * @param code HTTP status code.
     * @return Exception suitable for status code.
     */
    private Exception getException(int code) {
        // A 401 becomes UnauthorizedException. Both 304 and 400 become NotModifiedException with
        // the offer-booked message. A 500 becomes BadDataException. Any other status, such as 404,
        // becomes a plain Exception.
        if(code == HttpURLConnection.HTTP_UNAUTHORIZED){
            return new UnauthorizedException();
        } else if(code ==HttpURLConnection.HTTP_NOT_MODIFIED){
            return new NotModifiedException(R.string.error_offerBooked);
        } else if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
            return new NotModifiedException(R.string.error_offerBooked);
        } else if (code ==HttpURLConnection.HTTP_INTERNAL_ERROR) {
            return new BadDataException();
        } else {
            return new Exception();
        }

    }

    public void setOfferForBook(long offerForBook) {
        this.offerForBook = offerForBook;
    }

    public void setCarsForBook(List<CarDetails> carsForBooking) {
        this.carsForBooking = carsForBooking;
    }

    @Override
    public ResultData<String> getResult() {
        // This is null until a booking succeeds.
        return resultOfRequest;
    }

    @Override
    public Exception getException() {
        return error;
    }

}
