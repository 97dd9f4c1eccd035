/*
 * Loads the details of one shop accessory. The caller sets the id with setAccessoryId. doWork
 * builds a ShopService, makes a blocking loadAccessoryDetails call and converts the body with
 * AccessoryDetailsConverter for onNext, then calls onSuccess. A non-success response is reported
 * without reading its body: 401 becomes UnauthorizedException and any other code a bare
 * RuntimeException. Thrown exceptions also go to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.shop.AccessoryDetailsConverter;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryDetailsWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.net.HttpURLConnection;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class GetAccessoryDetailsTask extends Task<AccessoryDetailsModel> {
    private static final Class<?> TAG = GetAccessoryDetailsTask.class;
    private AccessoryDetailsConverter mConverter = new AccessoryDetailsConverter();
    /**
     * An int field defaults to 0, so if setAccessoryId is never called the request is sent with id
     * 0.
     */
    private int accessoryId;

    public void setAccessoryId(int accessoryId) {
        this.accessoryId = accessoryId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<AccessoryDetailsModel> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            final ShopService service = RetrofitRepositoryFactory.createRetrofitService(ShopService.class,
                    context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            final Call<AccessoryDetailsWS> call = service.loadAccessoryDetails(LanguageSelector.mapLanguage(),
                    AppVersion.getAppVersion(context),
                    accessoryId);

            // Blocks until the server answers; network failures are caught below.
            final Response<AccessoryDetailsWS> response = call.execute();
            if (response.isSuccess()) {
                final AccessoryDetailsWS data = response.body();
                // The web model is converted to the UI model before listeners see it.
                final AccessoryDetailsModel results = mConverter.convert(data);
                progressManager.onNext(results);
                progressManager.onSuccess();
            } else {
               // The error body is not parsed here; only the status code chooses the exception.
               progressManager.onError(getException(response.code()));
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    /**
     * Keeps 401 distinct as UnauthorizedException; all other codes give a RuntimeException with no
     * message.
     */
    private RuntimeException getException(int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return new UnauthorizedException();
        } else {
            return new RuntimeException();
        }
    }
}
