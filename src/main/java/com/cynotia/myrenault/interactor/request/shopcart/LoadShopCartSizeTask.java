/*
 * Asks the services backend for the size of the user's shop cart and delivers it converted to
 * ShopCartSize. doWork uses an authenticated Retrofit client with the current language and app
 * version and emits one converted value on success. A non-2xx reply sends a ShopCartException
 * carrying the raw error body, and any exception raised in the try block goes to onError.
 */
package com.cynotia.myrenault.interactor.request.shopcart;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.shop.ShopCartSize;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopSizeWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.ShopCartException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class LoadShopCartSizeTask extends Task<ShopCartSize> {
    private static final Class<?> TAG = LoadShopCartSizeTask.class;
    /**
     * Turns the web-service size reply into the UI model; an exception thrown inside it is
     * reported through onError.
     */
    private UiConverter<ShopCartSize, ShopSizeWs> converter;

    public ShopCartParam getParameters() {
        return parameters;
    }

    /**
     * Returns this so calls can be chained.
     */
    public LoadShopCartSizeTask setParameters(ShopCartParam parameters) {
        this.parameters = parameters;
        return this;
    }

    private ShopCartParam parameters;

    public LoadShopCartSizeTask(UiConverter<ShopCartSize, ShopSizeWs> converter) {
        super();
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCartSize> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String lang = LanguageSelector.mapLanguage();
            String mapVersion = AppVersion.getAppVersion(context);
            String url = context.getString(R.string.services_url);
            // Uses the same date pattern as the other shop cart tasks, with milliseconds and no
            // time zone.
            GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create());
            ShopService shopService = RetrofitRepositoryFactory.createRetrofitService(ShopService.class, url, factory, InterceptorFactory.create(context));
            // The Response is untyped, so the body is cast to ShopSizeWs below.
            Response response = shopService.getShopSize(lang, mapVersion).execute();
            if (response.isSuccess()) {
                ShopSizeWs shopSizeWs = (ShopSizeWs) response.body();
                progressManager.onNext(converter.convert(shopSizeWs));
                progressManager.onSuccess();
            } else {
                // Reading the error body can throw an IOException, which the catch below reports
                // instead.
                String errorMessage = response.errorBody().string();
                progressManager.onError(new ShopCartException(errorMessage));
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }
}
