/*
 * Sends an edited car to the server and reports the outcome through the progress manager. The
 * caller stores the car with setCarDetails first. doWork then checks four required fields locally,
 * converts the model with the injected converter and makes a blocking update call. It converts the
 * returned car back and emits it with onNext followed by onSuccess. Local validation failures,
 * server field errors parsed from the error body and bare HTTP failures are all reported through
 * onError, and the outer catch also reports thrown exceptions there instead of letting them
 * escape. The constructor's context is held weakly and used only to look up validation messages.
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
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.EditCarException;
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

public class EditCarTask extends Task<CarDetails> {

    private static final Class<?> TAG = EditCarTask.class;
    /**
     * Set by setCarDetails before the task runs; doWork reads it both for the null and validation
     * checks and again for conversion.
     */
    private CarDetails dataToSend;
    private final CarDetailsConverter converter;
    /**
     * Held weakly so the task does not keep the context alive; validateFields reads its error
     * message strings through get().
     */
    private WeakReference<Context> contextWeak;

    public EditCarTask(Context context, CarDetailsConverter converter) {
        this.contextWeak = new WeakReference<>(context);
        this.converter = converter;
    }

    /**
     * Must be called before the task runs; if it is never called, or is called with null, doWork
     * reports an EditCarException carrying no field error.
     */
    public void setCarDetails(CarDetails carDetails) {
        dataToSend = carDetails;
    }

    @Override
    protected void doWork(Context context, ProgressManager<CarDetails> progressManager, CancelationToken cancelationToken) throws Exception {
        // Validate data from UI. If not valid, then return validation error.
        try {
            final CarDetails carDetails = dataToSend;
            // No model to send: report an edit error without field details
            if (carDetails == null) {
                // Thrown rather than reported directly, so the outer catch passes it to onError.
                throw new EditCarException(null);
            }

            // Validation runs before any network work, so a form with missing fields never reaches
            // the server and is reported as a local EditCarException.
            final FieldError fieldError = validateFields(carDetails);
            if (fieldError != null) {
                // Returns without calling onSuccess, so listeners see only the error.
                progressManager.onError(new EditCarException(fieldError));
                return;
            }

            // A new service is built on every run from the services URL, a Gson converter and the
            // interceptors created for this context.
            final CarService service = RetrofitRepositoryFactory.createRetrofitService(CarService.class,
                    context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            final AddCar convertedData = converter.convertToWeb(dataToSend);
            final Call<CarWs> call = service.updateCar(
                    context.getString(R.string.service_content_type),
                    LanguageSelector.mapLanguage(),
                    AppVersion.getAppVersion(context),
                    convertedData);

            // execute blocks the worker thread until the response arrives; I/O failures thrown
            // here end in the outer catch.
            final Response<CarWs> response = call.execute();
            if (response.isSuccess()) {
                final CarWs body = response.body();
                // The server's copy of the car is converted back, so listeners receive what the
                // server stored rather than the data that was sent.
                final CarDetails convert = converter.convert(body);
                progressManager.onNext(convert);
                progressManager.onSuccess();
            } else {
                Logger.e(TAG.getName(), response.message() + " code: " + response.code());
                if (response.errorBody() != null) {
                    try {
                        // string() reads the whole error body, which is expected to hold a JSON
                        // FieldError.
                        final String jsonStr = new String(response.errorBody().string());
                        final Gson g = new Gson();
                        final FieldError fieldError1 = g.fromJson(jsonStr, FieldError.class);
                        // Gson returns null for an empty body, so the EditCarException here may
                        // carry a null field error.
                        progressManager.onError(new EditCarException(fieldError1));
                    } catch (JsonParseException ex) {
                        // Malformed JSON is reported as the parse exception itself, not wrapped in
                        // an EditCarException.
                        progressManager.onError(ex);
                    }
                } else {
                    // With no error body, only the status code decides the exception type.
                    progressManager.onError(getException(response.code()));
                }
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    /**
     * Builds one ErrorItem for each missing required field and returns null when none is missing.
     * For example, an empty registration number plus a null mileage gives a FieldError with two
     * items, keyed RegistrationNumber and Mileage.
     */
    private FieldError validateFields(CarDetails carDetails) {
        final FieldError fieldError = new FieldError();
        final List<ErrorItem> errorItems = new ArrayList<>();

        // TextUtils.isEmpty counts both null and the empty string as missing.
        if (TextUtils.isEmpty(carDetails.getRegNumber())) {
            errorItems.add(createErrorItem("RegistrationNumber",
                    contextWeak.get().getString(R.string.activity_add_new_car_error_reg_number)));
        }

        // Mileage is required
        if (carDetails.getMileage() == null) {
            errorItems.add(createErrorItem("Mileage",
                    contextWeak.get().getString(R.string.error_mileage_invalid)));
        }

        // Annual mileage is required too
        if (carDetails.getAnnualMileage() == null) {
            errorItems.add(createErrorItem("AnnualMileage",
                    contextWeak.get().getString(R.string.error_annual_mileage_invalid)));
        }

        // Purchase Date is required too
        if (carDetails.getDateOfFirstRegistration() == null) {
            errorItems.add(createErrorItem("DateOfRegistrationDateTime",
                    contextWeak.get().getString(R.string.error_purchase_date_invalid)));
        }

        // An empty list means every check passed; doWork treats the null return as valid input.
        if (Collections.isEmpty(errorItems)) {
            return null;
        }

        fieldError.setErrors(errorItems);
        return fieldError;
    }

    /**
     * Wraps a single message in a one-element list whose code is null, which is the shape a server
     * FieldError uses for each key.
     */
    private ErrorItem createErrorItem(String key, String value) {
        ErrorItem errorItem = new ErrorItem();
        errorItem.setKey(key);
        errorItem.setValues(Arrays.asList(new ErrorCodeMesssageItem(null, value)));
        return errorItem;
    }

    /**
     * Maps 401 to UnauthorizedException so callers can tell an authorisation failure apart; every
     * other status becomes a RuntimeException with no message.
     */
    private RuntimeException getException(int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return new UnauthorizedException();
        } else {
            return new RuntimeException();
        }
    }
}
