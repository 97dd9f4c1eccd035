/*
 * Reports a VIN as invalid: converts the CarDetails given to addData into an AddCar through the
 * injected converter and posts it to the car service. The text reply is wrapped in a VinInvalidWs
 * and handed to the progress manager through onNext and then onSuccess. addData must be called
 * before the task runs, since data starts as null. Any exception, including one from the
 * conversion, is passed to onError and rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.AddCar;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.ServerProblemException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class VinInvalidTask extends Task<VinInvalidWs> {

    private static final Class<?> TAG = VinInvalidTask.class;

    private CarDetails data = null;
    private CarDetailsConverter converter;

    public VinInvalidTask(Context context,CarDetailsConverter converter) {
        this.converter = converter;
    }

    public void addData(CarDetails carDetails) {
        this.data = carDetails;
    }

    @Override
    protected void doWork(Context context, ProgressManager<VinInvalidWs> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String serviceUrl = context.getString(R.string.services_url);
            // Conversion runs inside the try, so a converter failure is also reported through
            // onError.
            AddCar car = converter.convertToWeb(data);

            // Unlike the duplication request, this service is built with an interceptor created
            // from the context by InterceptorFactory.
            CarService carService = RetrofitRepositoryFactory.createRetrofitService(CarService.class, serviceUrl,
                    GsonConverterFactory.create(), InterceptorFactory.create(context));

            Response<String> response = carService.vinInvalid(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), car).execute();

            if (!response.isSuccess()) {
                response.errorBody().string();
                // Only status 500 throws; any other failure still yields a VinInvalidWs, built
                // from the unsuccessful response's body.
                if(response.code() == 500){
                    throw new ServerProblemException();
                }
            }
            VinInvalidWs vinInvalidWs = new VinInvalidWs();
            vinInvalidWs.setMessage(response.body());
            // onNext delivers the single result before onSuccess marks the end of the task.
            progressManager.onNext(vinInvalidWs);
            progressManager.onSuccess();
        } catch (Exception ex) {
            progressManager.onError(ex);
            throw ex;
        }
    }
}
