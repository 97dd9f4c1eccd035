/*
 * Loads the service categories available for one car at a given mileage from the dealer web
 * service. Callers pass the car id and mileage through setParams, in a map keyed by the two public
 * constants, before the task runs. The response list goes straight to onNext without conversion.
 * Error statuses 401 and 400 map to dedicated exceptions.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.DealerService;
import com.cynotia.myrenault.model.webservice.domain.CategoryCarService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class LoadCarServicesTask extends Task<List<CategoryCarService>> {

    private static final Class<?> TAG = LoadCarServicesTask.class;

    /**
     * Callers must use these constants as keys; the values are sent to the service as the strings
     * given.
     */
    public static final String MAP_KEY_CAR_ID = "carId";
    public static final String MAP_KEY_CAR_MILEAGE = "MAP_KEY_CAR_MILEAGE";


    /**
     * Null until setParams is called. Running without it makes params.get throw a
     * NullPointerException, which the catch reports through onError.
     */
    private Map<String, String> params = null;


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<CategoryCarService>> dp, CancelationToken token) throws Exception {
        try {
            DealerService service = RetrofitRepositoryFactory.createRetrofitService(DealerService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            // A key missing from the map gives null from get, and that null is passed to the call
            // as is.
            Call<List<CategoryCarService>> call = service.getCarServices(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), params.get(MAP_KEY_CAR_ID), params.get(MAP_KEY_CAR_MILEAGE));
            Response<List<CategoryCarService>> response = call.execute();
            if (response.isSuccess()) {
                // The body is passed on unconverted and may be null for an empty response.
                dp.onNext(response.body());
                dp.onSuccess();
            } else {
                dp.onError(getException(response.code()));
            }
        }catch (Exception e) {
            dp.onError(e);
        }
    }

    /**
     * 401 gives UnauthorizedException, 400 gives NoDataException, and any other code, for example
     * 503, gives a plain Exception.
     */
    private Exception getException(int code) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
            case 400:
                return new NoDataException();
        }

        return new Exception();
    }

}
