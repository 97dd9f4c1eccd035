/*
 * Sends a vehicle's new mileage to the booking service and turns the returned car record into
 * CarDetails. Callers pass carId and mileage through setParameters before the task runs. doWork
 * validates both values, builds the body with prepareServerParameters and executes the call
 * synchronously. Success emits one CarDetails and then onSuccess. Validation failures, server
 * field errors, other bad statuses and network exceptions are all caught and handed to onError
 * instead of being thrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.dao.BookingService;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.UpdateMileage;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnsupportedMediaTypeException;
import com.cynotia.myrenault.util.errors.UpdateMileageException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Zadanie do wysyłania żądania aktualizacji przebiegu pojazdu.
 *
 */
public class UpdateMileageTask extends Task<CarDetails> {

    private static final Class<?> TAG = UpdateMileageTask.class;
    /**
     * Built once from the constructor's context and reused to convert each successful response.
     */
    private CarDetailsConverter carDetailsConverter;

    /**
     * Boxed, so a value never set through setParameters stays null and fails validation in doWork.
     */
    private Long carId;
    private Long mileage;


    public UpdateMileageTask(Context context) {
        this.carDetailsConverter = new CarDetailsConverter(context);
    }

    public void setParameters(Long carId, Long mileage) {
        this.carId = carId;
        this.mileage = mileage;
    }

    @Override
    protected void doWork(Context context, ProgressManager<CarDetails> progress, CancelationToken cancelationToken) throws Exception {
        try {
            Logger.d(TAG, "Start processing");

            // A missing car ID throws an IllegalArgumentException with no message, while a bad
            // mileage carries the localized error_invalid_mileage text. The catch block below
            // passes either one to onError.
            if (!validateCarId(carId)) {
                throw new IllegalArgumentException();
            }

            if (!validateMileage(mileage)) {
                throw new UpdateMileageException(context.getString(R.string.error_invalid_mileage));
            }

            // Unlike the plain GCM and VIN services, this one is built with InterceptorFactory's
            // interceptor for the context.
            BookingService bookingService = RetrofitRepositoryFactory.createRetrofitService(
                    BookingService.class, context.getString(R.string.services_url), GsonConverterFactory.create(), InterceptorFactory.create(context));

            final UpdateMileage params = prepareServerParameters();

            Call<CarWs> call = bookingService.updateMileage(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), params);

            Response<CarWs> response = call.execute();

            if (response.isSuccess()) {
                CarWs carWs = response.body();
                CarDetails carDetails = carDetailsConverter.convert(carWs);
                progress.onNext(carDetails);
                progress.onSuccess();
            } else {
                // A non-success response whose body parses to a FieldError with entries becomes an
                // UpdateMileageException. Its message joins, with no separator, the first message
                // of each entry that has values. For entries A {"too low"}, B {} and C {"bad"},
                // the message is "too lowbad".
                if (response.errorBody() != null) {
                    String json = response.errorBody().string();
                    FieldError fieldError = new Gson().fromJson(json, FieldError.class);
                    if (fieldError != null && !Collections.isEmpty(fieldError.getErrors())) {
                        StringBuilder stringBuilder = new StringBuilder();

                        for (int i = 0; i < fieldError.getErrors().size(); i++) {
                            if (!Collections.isEmpty(fieldError.getErrors().get(i).getValues())) {
                                stringBuilder.append(fieldError.getErrors().get(i).getValues().get(0).getMessage());
                            }
                        }
                        throw new UpdateMileageException(stringBuilder.toString());
                    }
                }
                // Reached when there is no error body, the body parses to null, or the error list
                // is empty.
                progress.onError(getException(response.code()));

            }
        } catch (Exception ex) {
            progress.onError(ex);
        }
    }

    /**
     * Copies the fields from setParameters into the request body sent by doWork.
     */
    private UpdateMileage prepareServerParameters() {
        UpdateMileage params = new UpdateMileage();
        params.setCarId(carId);
        params.setMileage(mileage);
        return params;
    }

    /**
     * Rejects null, zero and negative values, so 1 is the smallest mileage accepted.
     */
    private boolean validateMileage(Long mileage) {
        return (mileage != null) && mileage > 0;
    }

    /**
     * Maps HTTP 415 to UnsupportedMediaTypeException and any other code to a bare
     * RuntimeException.
     */
    private RuntimeException getException(int errorCode) {
        if (errorCode == 415) {
            return new UnsupportedMediaTypeException();
        }
        return new RuntimeException();
    }

    /**
     * Only null is rejected; zero or negative IDs pass.
     */
    private boolean validateCarId(Long carId) {
        return carId != null;
    }
}
