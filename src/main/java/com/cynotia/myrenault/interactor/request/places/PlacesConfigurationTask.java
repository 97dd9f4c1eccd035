/*
 * Downloads the places configuration from the services backend and delivers it converted to the UI
 * model. doWork sends the app language and version through a client built with InterceptorFactory
 * interceptors. On success it emits one converted PlacesConfiguration; a non-2xx reply or any
 * exception raised in the try block is passed to onError.
 */
package com.cynotia.myrenault.interactor.request.places;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.interactor.places.exception.PlacesConfigurationException;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;
import com.cynotia.myrenault.model.webservice.dao.GeocodeService;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesConfigurationWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class PlacesConfigurationTask extends Task<PlacesConfiguration> {

    private static final Class<?> TAG = PlacesConfiguration.class;
    /**
     * Turns the web-service body into the UI model; an exception thrown inside convert is caught
     * below and reported through onError.
     */
    private UiConverter<PlacesConfiguration, PlacesConfigurationWs> converter;

    public PlacesConfigurationTask(UiConverter<PlacesConfiguration, PlacesConfigurationWs> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<PlacesConfiguration> progressManager, CancelationToken cancelationToken) throws Exception {
        Logger.d(TAG, "Getting places configuration");
        try {
            String lang = LanguageSelector.mapLanguage();
            String version = AppVersion.getAppVersion(context);
            String url = context.getString(R.string.services_url);
            GeocodeService geocodeService = RetrofitRepositoryFactory.createRetrofitService(GeocodeService.class, url, GsonConverterFactory.create(), InterceptorFactory.create(context));
            // The Response is untyped, so the body is cast to PlacesConfigurationWs before
            // conversion.
            Response response = geocodeService.fetchPlacesConfiguration(lang, version).execute();
            if (response.isSuccess()) {
                progressManager.onNext(converter.convert((PlacesConfigurationWs) response.body()));
                progressManager.onSuccess();
            } else {
                // Non-2xx replies are mapped to an exception type by their status code.
                progressManager.onError(getException(response.code()));
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex);
            progressManager.onError(ex);
        }
    }

    /**
     * HTTP 401 yields UnauthorizedException, so callers can tell an authorization failure from
     * other failures; any other code, such as 404 or 500, yields PlacesConfigurationException.
     */
    private Exception getException(int code) {
        return (code == 401) ? new UnauthorizedException() : new PlacesConfigurationException();
    }

}
