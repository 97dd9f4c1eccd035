/*
 * Deletes a car on the server by id and signals completion with an empty CarDetails. The id comes
 * from setCarId before the task runs. The Retrofit service is built without the timeout variant
 * used by the booking tasks. A failed status becomes UnauthorizedException for 401 and a plain
 * RuntimeException for any other code. Exceptions thrown during the call go to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CarDeleteTask extends Task<CarDetails> {

    private static final Class<?> TAG = CarDeleteTask.class;

    private CarDetailsConverter converter;
    /**
     * Id of the car to delete. It is 0 until setCarId is called.
     */
    private long carId;

    public CarDeleteTask(CarDetailsConverter converter) {
        this.converter = converter;

    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<CarDetails> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            CarService service = RetrofitRepositoryFactory.createRetrofitService(
                    CarService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            Response<CarWs> response = service.deleteCar(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), carId)
                    .execute();
            if (!response.isSuccess()) {

                // The error body is not read. Only the status code decides which exception is
                // reported.
                progressManager.onError(getException(response.code()));
                return;
            }
            // Any successful response emits the empty CarDetails. The response body is
            // never read.
            if (response.isSuccess()) {

                CarDetails carDetails = new CarDetails();
                progressManager.onNext(carDetails);
                progressManager.onSuccess();
            }
        } catch (Exception error) {
            progressManager.onError(error);
        }
    }

    /**
     * Only 401 gets its own type. Every other failing code, for example 404 or 500, becomes an
     * empty RuntimeException, so callers cannot tell those cases apart.
     */
    private RuntimeException getException(int code) {
        if (code == 401) {
            return new UnauthorizedException();
        }

        return new RuntimeException();
    }
}
