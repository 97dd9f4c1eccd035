/*
 * Validates a CarDetails locally, then posts it to the car service and emits the car returned by
 * the server. setCarDetails must be called before the task runs; a null value ends in a
 * NewCarException with no field errors. The local check gathers one error entry per missing field
 * and reports them together without any network call. A 500 status is reported as a plain
 * Exception. Other failures are parsed as FieldError, or else mapped from the status code. All
 * failures go to progressManager.onError and none are rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.AddCar;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorItem;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NewCarException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Task used to add car. Car data is taken from CarDetails object
 *
 */
public class AddCarTask extends Task<CarDetails> {
    private static final Class<?> TAG = AddCarTask.class;

    /**
     * The context is held weakly and is only used to read error message strings in validateFields.
     * The Context passed to doWork is used for everything else.
     */
    private WeakReference<Context> contextWeak;

    private CarDetails mDataToSend;
    private CarDetailsConverter converter;

    public AddCarTask(Context context, CarDetailsConverter converter){
        contextWeak = new WeakReference<>(context);
        this.converter = converter;
    }
    public void setCarDetails(CarDetails dataToSend){
        this.mDataToSend = dataToSend;
    }


    @Override
    protected void doWork(Context context, ProgressManager<CarDetails> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            if(mDataToSend == null){
                // The outer catch reports this through onError like any other failure.
                throw new NewCarException(null);
            }

            FieldError fieldError = validateFields(mDataToSend);
            if(fieldError != null){
                // Local validation errors are wrapped in the same NewCarException type as server
                // field errors, so callers can handle both the same way.
                progressManager.onError(new NewCarException(fieldError));
                return;
            }

            CarService service = RetrofitRepositoryFactory.createRetrofitService(CarService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            AddCar dataToSend = converter.convertToWeb(mDataToSend);

            String restCall = context.getString(R.string.service_content_type);
            String language = LanguageSelector.mapLanguage();
            String appVersion = AppVersion.getAppVersion(context);

            Call<CarWs> addCarCall = service.addCar(restCall, language, appVersion, dataToSend);
            Response<CarWs> response = addCarCall.execute();

            if(response.isSuccess()) {

                CarWs logoutResponse = response.body();

                // The response body is converted back into CarDetails, so the caller receives the
                // server's version of the car.
                progressManager.onNext(converter.convert(logoutResponse));
                progressManager.onSuccess();

            }else{
                // Any 500 response is reported as a bare Exception before its body is read.
                if(response.code() ==500){
                    throw new Exception();
                }

                try {

                    // If the error body is empty, Gson returns null and control falls through to
                    // the status-code mapping below.
                    String errorResponse = new String(response.errorBody().string());

                    Gson gson = new Gson();
                    FieldError error = gson.fromJson(errorResponse, FieldError.class);
                    if(error != null){
                        progressManager.onError(new NewCarException(error));
                        return;
                    }

                }catch (JsonParseException e){
                    progressManager.onError(e);
                    return;
                }

                // This is reached only when no FieldError could be parsed. For example, a 401
                // becomes UnauthorizedException and a 404 becomes a plain RuntimeException.
                progressManager.onError(getException(response.code()));
            }

        } catch (Exception e) {
            progressManager.onError(e);
        }
    }

    /**
     * Returns null when all required fields are present. Otherwise it returns one FieldError
     * listing every missing field. For example, a car with no registration number and no mileage
     * yields two items, keyed RegistrationNumber and Mileage.
     */
    private FieldError validateFields(CarDetails car){

        FieldError fieldErrors = new FieldError();
        List<ErrorItem> errors = new ArrayList<>();

        if(TextUtils.isEmpty(car.getRegNumber())){
            errors.add(createErrorItem("RegistrationNumber", contextWeak.get().getString(R.string.activity_add_new_car_error_reg_number)));
        }
        if(car.getMileage() == null){
            errors.add(createErrorItem("Mileage", contextWeak.get().getString(R.string.error_mileage_invalid)));
        }
        if(car.getAnnualMileage() == null){
            errors.add(createErrorItem("AnnualMileage", contextWeak.get().getString(R.string.error_annual_mileage_invalid)));
        }
        if(car.getDateOfFirstRegistration() == null){
            errors.add(createErrorItem("DateOfRegistrationDateTime", contextWeak.get().getString(R.string.error_purchase_date_invalid)));
        }

        if(Collections.isEmpty(errors)){
            return null;
        }else{
            fieldErrors.setErrors(errors);
            return fieldErrors;
        }
    }

    /**
     * Builds an entry shaped like a server field error: the key plus a one-element list holding
     * the message, with a null code.
     */
    private ErrorItem createErrorItem(String key, String message){

        ErrorItem errorItem = new ErrorItem();
        errorItem.setKey(key);

        List<ErrorCodeMesssageItem> value = Arrays.asList( new ErrorCodeMesssageItem(null,message));
        errorItem.setValues(value);

        return errorItem;
    }

    private RuntimeException getException(int code) {
        if(code == HttpURLConnection.HTTP_UNAUTHORIZED){
            return new UnauthorizedException();
        }else{
            return new RuntimeException();
        }

    }
}
