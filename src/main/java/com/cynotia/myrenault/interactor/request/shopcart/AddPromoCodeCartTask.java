/*
 * Applies a promo code to the user's shop cart on the services backend and returns the updated
 * cart. The caller sets a ShopCartParam before running. doWork checks the code length locally,
 * posts the code through an authenticated client, drops unavailable products from the reply and
 * emits the converted ShopCart. Server errors are read from the JSON error body, so the exception
 * message carries the server's error description.
 */
package com.cynotia.myrenault.interactor.request.shopcart;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.errors.Error;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryDetailsWS;
import com.cynotia.myrenault.model.webservice.domain.shop.PromoCodeShopCartParam;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopCartResponseWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.ShopCartException;
import com.cynotia.myrenault.util.filter.Filter;
import com.cynotia.myrenault.util.filter.FilterListUtil;
import com.cynotia.myrenault.util.filter.FilterUtil;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class AddPromoCodeCartTask extends Task<ShopCart> {

    private static final Class<?> TAG = AddPromoCodeCartTask.class;
    private UiConverter<ShopCart, ShopCartResponseWs> converter;
    /**
     * Created in the constructor and used only by filterOnlyAvailable.
     */
    private FilterUtil<AccessoryDetailsWS> filterUtil;
    /**
     * Inclusive length bounds for a non-null promo code, checked in validateParameters.
     */
    private static final int PROMO_CODE_LENGTH_MIN = 3;
    private static final int PROMO_CODE_LENGTH_MAX = 15;

    public ShopCartParam getParameters() {
        return parameters;
    }

    public AddPromoCodeCartTask setParameters(ShopCartParam parameters) {
        this.parameters = parameters;
        return this;
    }

    private ShopCartParam parameters;

    public AddPromoCodeCartTask(UiConverter<ShopCart, ShopCartResponseWs> converter) {
        super();
        this.converter = converter;
        filterUtil = new FilterListUtil<>();
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCart> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            if (!validateParameters(parameters)) {
                // Thrown inside the try, so invalid input reaches onError without any network
                // call.
                throw new ShopCartException(context.getString(R.string.error_invalid_promo_code_info));
            }
            String lang = LanguageSelector.mapLanguage();
            String mapVersion = AppVersion.getAppVersion(context);
            String url = context.getString(R.string.services_url);
            // Gson parses dates in the reply with this pattern, which has milliseconds and no time
            // zone; the other shop cart tasks use the same pattern.
            GsonConverterFactory factory = GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create());
            ShopService shopService = RetrofitRepositoryFactory.createRetrofitService(ShopService.class, url, factory, InterceptorFactory.create(context));

            PromoCodeShopCartParam param = new PromoCodeShopCartParam();
            param.setCode(parameters.getPromoCode());

            // The Response is untyped, so the body is cast to ShopCartResponseWs below.
            Response response = shopService.applyPromoCode(lang, mapVersion, param).execute();
            if (response.isSuccess()) {
                ShopCartResponseWs shopCartResponseWs = (ShopCartResponseWs) response.body();
                // onlyAvailable returns true, so every successful reply is filtered before
                // conversion.
                if (onlyAvailable()) {
                    shopCartResponseWs.setProducts(filterOnlyAvailable(shopCartResponseWs.getProducts()));
                }
                progressManager.onNext(converter.convert(shopCartResponseWs));
                progressManager.onSuccess();
            } else {
                Gson gson = new Gson();
                // The error body is parsed as a JSON Error, and its description becomes the
                // exception message. If reading or parsing fails, the outer catch reports that
                // exception instead.
                Error error = gson.fromJson(response.errorBody().string(), Error.class);
                progressManager.onError(new ShopCartException(error.getErrorDescription()));
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    private boolean onlyAvailable() {
        return true;
    }

    /**
     * Returns the list unchanged when the project's isEmpty check reports it as empty. Otherwise
     * it returns the list produced by FilterListUtil, keeping only the products whose isAvailable
     * is true.
     */
    private List<AccessoryDetailsWS> filterOnlyAvailable(List<AccessoryDetailsWS> products) {
        if (Collections.isEmpty(products)) {
            return products;
        }
        return filterUtil.filterList(products, new Filter<AccessoryDetailsWS>() {
            @Override
            public boolean shouldStay(AccessoryDetailsWS element) {
                return element.isAvailable();
            }
        });
    }

    /**
     * Requires non-null parameters. A null promo code passes and is sent as is, while a non-null
     * one needs 3 to 15 characters: "AB" fails, "SUMMER10" passes and a 16-character code fails.
     */
    private boolean validateParameters(ShopCartParam parameters) {
        return parameters != null &&
                (parameters.getPromoCode() == null ||
                        (!TextUtils.isEmpty(parameters.getPromoCode())
                                && parameters.getPromoCode().length() >= PROMO_CODE_LENGTH_MIN
                                && parameters.getPromoCode().length() <= PROMO_CODE_LENGTH_MAX));
    }
}
