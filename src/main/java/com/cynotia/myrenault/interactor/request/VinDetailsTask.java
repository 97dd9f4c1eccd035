/*
 * Looks up vehicle details for a VIN on the car service and converts the reply to VinDetails with
 * the converter from the constructor. setVinDetailsParam returns the task for chaining and must be
 * called before the task runs. doWork rejects a missing or wrongly sized VIN locally, before any
 * request. Success emits the converted details and then onSuccess. A failed response's body is
 * parsed as ErrorBody, and its code and message become a VinDetailsException. Every exception in
 * doWork is passed to onError instead of being thrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.converter.VinDetailsConverter;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.VinDetailsException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.Serializable;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Zadanie do pobrania z serwera szczegółów pojazdu na podstawie numeru VIN.
 */
public class VinDetailsTask extends Task<VinDetails> {

    private VinDetailsParam vinDetailsParam;
    /**
     * Supplied by the constructor and applied once to each successful response body.
     */
    private UiConverter<VinDetails, VinDetailsWs> converter;

    private static final Class<?> TAG = VinDetailsTask.class;

    public VinDetailsTask(VinDetailsConverter converter) {
        this.converter = converter;
    }

    public VinDetailsTask setVinDetailsParam(VinDetailsParam vinDetailsParam) {
        this.vinDetailsParam = vinDetailsParam;
        return this;
    }

    @Override
    protected void doWork(Context context, ProgressManager<VinDetails> progress, CancelationToken cancelationToken) throws Exception {
        try {
            if (!validateParameters(vinDetailsParam)) {
                // Local rejection uses code 1 with the localized error_vin_invalid text, and no
                // request is made.
                throw new VinDetailsException(1, context.getString(R.string.error_vin_invalid));
            }

            // Built only with the Gson converter, without an interceptor.
            CarService carService = RetrofitRepositoryFactory.createRetrofitService(CarService.class, context.getString(R.string.services_url), GsonConverterFactory.create());

            Call<VinDetailsWs> call = carService.vinDetails(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), vinDetailsParam);

            Response<VinDetailsWs> response = call.execute();

            if (response.isSuccess()) {
                VinDetailsWs vinDetailsWs = response.body();
                progress.onNext(converter.convert(vinDetailsWs));
                progress.onSuccess();
            } else {
                String string = response.errorBody().string();
                // The error JSON's "code" field fills errorCode. If the field is absent, the code
                // stays 0 and the message may be null in the resulting exception.
                ErrorBody errorBody = new Gson().fromJson(string, ErrorBody.class);
                progress.onError(new VinDetailsException(errorBody.getErrorCode(), errorBody.getMessage()));
            }
        } catch (Exception e) {
            progress.onError(e);
        }
    }

    // A VIN is valid only when it has exactly 17 characters
    private boolean validateParameters(VinDetailsParam vinDetailsParam) {
        // TextUtils.isEmpty also covers a null VIN, so the length check never sees null. A 16- or
        // 18-character VIN returns false.
        if ((vinDetailsParam == null) || TextUtils.isEmpty(vinDetailsParam.getVin()) || (vinDetailsParam.getVin().length() != 17)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gson model for the failure body. Setters return the instance for chaining, and doWork reads
     * only errorCode and message.
     */
    public static class ErrorBody implements Serializable {
        /**
         * The JSON key "code" binds to errorCode, while message and status use their own field
         * names.
         */
        @SerializedName("code")
        private int errorCode;
        private String message;
        private boolean status;

        public int getErrorCode() {
            return errorCode;
        }

        public ErrorBody setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public ErrorBody setMessage(String message) {
            this.message = message;
            return this;
        }

        public boolean isStatus() {
            return status;
        }

        public ErrorBody setStatus(boolean status) {
            this.status = status;
            return this;
        }
    }
}
