/*
 * Adds a product to the user's shop cart on the services backend and returns the resulting cart.
 * The caller sets a ShopCartParam holding the accessory, the quantity and the override flag.
 * doWork checks them locally and posts them through an authenticated client. On success it signals
 * the cart change through ShopCartUtil before emitting the converted cart. Exceptions raised in
 * the try block go to onError.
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
import com.cynotia.myrenault.model.webservice.domain.shop.AddProductToShopCartParam;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopCartResponseWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.ShopCartUtil;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.ShopCartException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class AddToShopCartTask extends Task<ShopCart> {

    private static final Class<?> TAG = AddToShopCartTask.class;
    private UiConverter<ShopCart, ShopCartResponseWs> converter;

    public ShopCartParam getParameters() {
        return parameters;
    }

    /**
     * Returns this so calls can be chained. Without it, parameters stay null, validation fails and
     * onError receives a ShopCartException.
     */
    public AddToShopCartTask setParameters(ShopCartParam parameters) {
        this.parameters = parameters;
        return this;
    }

    private ShopCartParam parameters;

    public AddToShopCartTask(UiConverter<ShopCart, ShopCartResponseWs> converter) {
        super();
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCart> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            if (!validateParameters(parameters)) {
                // Thrown inside the try, so invalid parameters reach onError without any network
                // call.
                throw new ShopCartException(context.getString(R.string.error_invalid_shop_cart_parameters));
            }
            String lang = LanguageSelector.mapLanguage();
            String mapVersion = AppVersion.getAppVersion(context);
            String url = context.getString(R.string.services_url);
            GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create());
            ShopService shopService = RetrofitRepositoryFactory.createRetrofitService(ShopService.class, url, factory, InterceptorFactory.create(context));
            Response<ShopCartResponseWs> response = shopService.addProduct(lang, mapVersion, prepareAccessory(parameters)).execute();
            if (response.isSuccess()) {
                // Runs before conversion, so the change is signalled even if the converter then
                // throws.
                ShopCartUtil.shopCartChanged(context);
                ShopCartResponseWs shopCartResponseWs = response.body();
                progressManager.onNext(converter.convert(shopCartResponseWs));
                progressManager.onSuccess();
            } else {
                // The raw error body text becomes the exception message without any parsing.
                String errorMessage = response.errorBody().string();
                progressManager.onError(new ShopCartException(errorMessage));
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    /**
     * Rejects null parameters, a null accessory and any quantity of zero or below, so quantity 0
     * fails and 1 passes.
     */
    private boolean validateParameters(ShopCartParam parameters) {
        return parameters != null && parameters.getAccessory() != null && parameters.getQuantity() > 0;
    }

    /**
     * Sends only the accessory's id, together with the quantity and the override flag. It relies
     * on validateParameters having passed, since a null accessory would fail at getId.
     */
    private AddProductToShopCartParam prepareAccessory(ShopCartParam parameters) {
        return new AddProductToShopCartParam()
                .setProductId(parameters.getAccessory().getId())
                .setQuantity(parameters.getQuantity())
                .setOverride(parameters.isOverride());
    }
}
