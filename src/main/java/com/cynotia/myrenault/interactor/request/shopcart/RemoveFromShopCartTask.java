/*
 * Deletes one accessory from the shop cart through the shop web service and reports the resulting
 * cart. doWork builds a Retrofit ShopService and sends a synchronous delete request with the
 * accessory id taken from the parameters set through setParameters. On success it signals the cart
 * change before converting the returned cart with the injected UiConverter. An unsuccessful HTTP
 * status becomes a ShopCartException carrying the error body text, and any thrown exception is
 * passed to progressManager.onError.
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
import com.cynotia.myrenault.util.ShopCartUtil;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.ShopCartException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Task responsible for delete an accessory from shop cart
 *
 */
public class RemoveFromShopCartTask extends Task<ShopCart> {

    private static final Class<?> TAG = RemoveFromShopCartTask.class;

    private UiConverter<ShopCart, ShopCartResponseWs> converter;
    /**
     * Must hold an accessory before the task runs; doWork reads its id without a null check, so a
     * missing value ends as an exception reported through onError.
     */
    private ShopCartParam parameters;

    public RemoveFromShopCartTask(UiConverter<ShopCart, ShopCartResponseWs> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCart> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            ShopService service = RetrofitRepositoryFactory.createRetrofitService(
                    ShopService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create()),
                    InterceptorFactory.create(context));

            // The delete reply is typed as a full ShopCartResponseWs, and that cart is what gets
            // converted and emitted below.
            Response<ShopCartResponseWs> response = service.deleteProduct(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), parameters.getAccessory().getId()).execute();
            if (!response.isSuccess()) {
                String error = response.errorBody().string();
                progressManager.onError(new ShopCartException(error));
            } else {
                // The cart-changed notification is sent only after a successful delete and before
                // the result is emitted; a failed request skips it.
                ShopCartUtil.shopCartChanged(context);
                ShopCartResponseWs responseWs = response.body();
                progressManager.onNext(converter.convert(responseWs));
                progressManager.onSuccess();
            }

        } catch (Exception e) {
            progressManager.onError(e);
        }

    }

    public ShopCartParam getParameters() {
        return parameters;
    }

    /**
     * Fluent setter returning this; the value is read only when doWork runs.
     */
    public RemoveFromShopCartTask setParameters(ShopCartParam shopCartParam) {
        this.parameters = shopCartParam;
        return this;
    }
}
