/*
 * Fetches the accessory catalogue and then the shop cart size, and emits one Accessories object
 * that combines them. The catalogue response goes through the injected converter, and the cart
 * count is attached to the result. A failed catalogue call stops the task with an
 * AccessoriesException built from the error body text, and the cart request is never made. A
 * failed cart request only falls back to zero, so the accessories are still delivered. Every
 * failure is reported through progressManager.onError and is not rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.AccessoriesParam;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoriesWs;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopSizeWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.AccessoriesException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Task that fetches all accessories, the shop cart size for the user and creates Accessories object with mapped data.
 */
public class AccessoriesTask extends Task<Accessories> {

    private static final Class<?> TAG = AccessoriesTask.class;

    /**
     * This is the cart size used whenever the cart request fails or throws.
     */
    private static final int DEFAULT_SHOP_CART_SIZE = 0;

    private AccessoriesParam parameters;
    private UiConverter<Accessories, AccessoriesWs> converter;

    public AccessoriesTask(UiConverter<Accessories, AccessoriesWs> converter) {
        this.converter = converter;
    }


    @Override
    protected void doWork(Context context, ProgressManager<Accessories> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // The date pattern applies to every date field that Gson parses from this service's
            // JSON, such as "2016-03-01T10:20:30.000".
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
            ShopService service = RetrofitRepositoryFactory.createRetrofitService(ShopService.class, context.getString(R.string.services_url), GsonConverterFactory.create(gson),
                    InterceptorFactory.create(context));

            String language = LanguageSelector.mapLanguage();
            String version = AppVersion.getAppVersion(context);
            Response<AccessoriesWs> responseAccessories = service.getAccessories(language, version).execute();

            // On a non-success status, the raw error body string becomes the exception message.
            // The early return skips both conversion and the cart request.
            if (!responseAccessories.isSuccess()) {
                String response = responseAccessories.errorBody().string();
                AccessoriesException exception = new AccessoriesException(response);
                progressManager.onError(exception);

                return;
            }

            AccessoriesWs ws = responseAccessories.body();
            // This reads the featured list, so a body without it throws NullPointerException here,
            // which the catch below reports.
            Logger.e(TAG, "size: " + ws.getAccessoryFeatured().getList().size());
            Accessories accessories = converter.convert(ws);
            // The second request reuses the same service, so it goes to the same base URL with the
            // same interceptor.
            accessories.setShopCartSize(loadShopCartSize(context, service));

            progressManager.onNext(accessories);
            progressManager.onSuccess();
        } catch (Exception e) {
            progressManager.onError(e);
        }
    }

    /**
     * Returns the number of products in the cart. A non-success status or any exception returns
     * DEFAULT_SHOP_CART_SIZE instead, so for example an HTTP 404 yields 0.
     */
    private int loadShopCartSize(Context context, ShopService service) {
        try {
            String language = LanguageSelector.mapLanguage();
            String version = AppVersion.getAppVersion(context);

            Response<ShopSizeWs> responseShopCartSize = service.getShopSize(language, version).execute();
            if (!responseShopCartSize.isSuccess()) {
                return DEFAULT_SHOP_CART_SIZE;
            }
            ShopSizeWs shopSizeWs = responseShopCartSize.body();
            int size = shopSizeWs.getNumberOfProductsInCart();

            return size;
        } catch (Exception ex) {
            Logger.d(TAG, "Error while load shop cart size");

            return DEFAULT_SHOP_CART_SIZE;
        }
    }

    public AccessoriesParam getParameters() {
        return parameters;
    }

    public AccessoriesTask setParameters(AccessoriesParam parameters) {
        this.parameters = parameters;
        return this;
    }

    public void setConverter(UiConverter<Accessories, AccessoriesWs> converter){
        this.converter = converter;
    }

}
