/*
 * Fetches the user's shop cart from the shop web service and hands it to the caller as a ShopCart
 * through the ProgressManager. doWork builds a Retrofit ShopService and runs the request
 * synchronously. When the ShopCartParam given to setParameters asks for it, doWork drops
 * unavailable accessories, then converts the web response with the injected UiConverter. Every
 * failure, whether an unsuccessful HTTP status or a thrown exception, ends in
 * progressManager.onError rather than escaping the method. A success emits one onNext followed by
 * onSuccess.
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
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryDetailsWS;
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

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class LoadShopCartTask extends Task<ShopCart> {

    private static final Class<?> TAG = LoadShopCartTask.class;

    /**
     * Filtering helper used only by filterOnlyAvailable; it is created in the constructor, so it
     * is never null.
     */
    private FilterUtil<AccessoryDetailsWS> filterUtil;
    private UiConverter<ShopCart, ShopCartResponseWs> converter;
    /**
     * Optional request settings that may stay null, in which case the whole cart is returned
     * unfiltered.
     */
    private ShopCartParam parameters;

    public LoadShopCartTask(UiConverter<ShopCart, ShopCartResponseWs> converter) {
        this.converter = converter;
        filterUtil = new FilterListUtil<>();
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCart> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // A new service is built on every run, from the base URL in resources, a Gson
            // converter that reads timestamps with milliseconds and no time-zone part, and the
            // app's interceptor.
            ShopService service = RetrofitRepositoryFactory.createRetrofitService(
                    ShopService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create()),
                    InterceptorFactory.create(context));

            // execute() is the synchronous Retrofit call, so this blocks until the response
            // arrives.
            Response<ShopCartResponseWs> response = service.getShopCart(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context)).execute();

            // A non-2xx reply does not throw: its error body text is read and wrapped in a
            // ShopCartException, and onSuccess is not called.
            if (!response.isSuccess()) {
                String error = response.errorBody().string();
                progressManager.onError(new ShopCartException(error));
            } else {
                ShopCartResponseWs responseWs = response.body();
                List<AccessoryDetailsWS> filtered = new ArrayList<>();
                if (onlyAvailable()) {
                    // The product list is replaced on the response object itself before
                    // conversion, so the converter only sees the kept items.
                    responseWs.setProducts(filterOnlyAvailable(responseWs.getProducts()));
                }
                progressManager.onNext(converter.convert(responseWs));
                progressManager.onSuccess();
            }

        } catch (Exception e) {
            // Network, parsing and conversion failures land here and are reported instead of
            // rethrown.
            progressManager.onError(e);
        }
    }

    private boolean onlyAvailable() {
        // Null parameters count as false, so a task run without setParameters returns every
        // product.
        return parameters != null && parameters.isOnlyAvailable();
    }

    private List<AccessoryDetailsWS> filterOnlyAvailable(List<AccessoryDetailsWS> accessoriesDetails) {
        if (Collections.isEmpty(accessoriesDetails)) {
            // An empty list is handed back as is, without running the filter.
            return accessoriesDetails;
        }
        return filterUtil.filterList(accessoriesDetails, new Filter<AccessoryDetailsWS>() {
            @Override
            public boolean shouldStay(AccessoryDetailsWS item) {
                // Items for which shouldStay returns true are kept, so only available accessories
                // remain.
                return item.isAvailable();
            }
        });
    }

    public ShopCartParam getParameters() {
        return parameters;
    }

    /**
     * Returns this so configuration can be chained, as in new
     * LoadShopCartTask(converter).setParameters(param); the value is read only when doWork runs.
     */
    public LoadShopCartTask setParameters(ShopCartParam shopCartParam) {
        this.parameters = shopCartParam;
        return this;
    }
}
