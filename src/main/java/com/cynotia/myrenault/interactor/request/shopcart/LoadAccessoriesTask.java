/*
 * Fetches the user's current shop cart from the services backend and delivers it converted to the
 * ShopCart UI model. doWork builds an authenticated Retrofit client with the shared date format
 * and requests the cart for the current language and app version. On success it emits one
 * converted result. A non-2xx reply becomes a ShopCartException carrying the raw error body, and
 * any exception raised in the try block is passed to onError.
 */
package com.cynotia.myrenault.interactor.request.shopcart;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopCartResponseWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.ShopCartException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class LoadAccessoriesTask extends Task<ShopCart> {

    private static final Class<?> TAG = LoadAccessoriesTask.class;
    /**
     * Maps the web-service cart to the UI model; an exception thrown inside it lands in the catch
     * and reaches onError.
     */
    private UiConverter<ShopCart, ShopCartResponseWs> converter;

    public ShopCartParam getParameters() {
        return parameters;
    }

    /**
     * Returns this so calls can be chained.
     */
    public LoadAccessoriesTask setParameters(ShopCartParam parameters) {
        this.parameters = parameters;
        return this;
    }

    private ShopCartParam parameters;

    public LoadAccessoriesTask(UiConverter<ShopCart, ShopCartResponseWs> converter) {
        super();
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCart> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String lang = LanguageSelector.mapLanguage();
            String mapVersion = AppVersion.getAppVersion(context);
            String url = context.getString(R.string.services_url);
            // Gson reads dates with this pattern, which has milliseconds and no time zone, the
            // same as in the other shop cart tasks.
            GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create());
            ShopService shopService = RetrofitRepositoryFactory.createRetrofitService(ShopService.class, url, factory, InterceptorFactory.create(context));
            Response<ShopCartResponseWs> response = shopService.getShopCart(lang, mapVersion).execute();
            if (response.isSuccess()) {
                ShopCartResponseWs shopCartResponseWs = response.body();
                // Unlike AddPromoCodeCartTask, this task does not filter the products for
                // availability.
                progressManager.onNext(converter.convert(shopCartResponseWs));
                progressManager.onSuccess();
            } else {
                // The error body is used as plain text, without parsing.
                String errorMessage = response.errorBody().string();
                progressManager.onError(new ShopCartException(errorMessage));
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }
}
