/*
 * Supplies the list of car models for the shop, preferring a per-language cached copy over a
 * network call. Unless updateCache is set, doWork first checks the cache, and when the cache is
 * valid it emits that copy without contacting the server. Otherwise it fetches the models and
 * wraps the list in ShopCarModelsWs for the converter. It then saves the converted result to the
 * cache and emits it. All failures, including cache access errors, are reported through onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.ShopCarModels;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelWs;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsParam;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.AccessoriesException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ShopCarModelsTask extends Task<ShopCarModels> {
    /**
     * Appended to the language code to form the cache key, so each language has its own cached
     * list; for a language code such as "fr" the key is "fr_shop_car_models".
     */
    private static final String SHOP_CAR_MODELS_SUFFIX = "_shop_car_models";
    private static final Class<?> TAG = ShopCarModelsTask.class;

    private ShopCarModelsParam parameters;

    private UiConverter<ShopCarModels, ShopCarModelsWs> converter;

    /**
     * False by default, so a run uses the cache when it is valid; true forces a network fetch, and
     * that fetch also rewrites the cache.
     */
    private boolean updateCache = false;

    public ShopCarModelsTask(UiConverter<ShopCarModels, ShopCarModelsWs> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ShopCarModels> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // Cache key for the current language; the same key is used both for the read and for
            // the later save.
            String cacheDir = getCacheDir(LanguageSelector.mapLanguage());

            if (!updateCache) {
                Logger.d(TAG, "Getting car models from cache");

                // When the cache is not valid, the code falls through to the network request
                // below.
                if (Cache.checkCacheValidity(context, cacheDir)) {
                    Logger.d(TAG, "Shop car models valid");
                    ShopCarModels shopCarModelsOld = loadShopCarModelsFromCache(context, cacheDir);
                    progressManager.onNext(shopCarModelsOld);
                    progressManager.onSuccess();
                    return;
                }
            }

            ShopService service = RetrofitRepositoryFactory.createRetrofitService( //
                    ShopService.class, //
                    context.getString(R.string.services_url), //
                    GsonConverterFactory.create(), //
                    InterceptorFactory.create(context) //
            );

            Response<List<ShopCarModelWs>> response = service.getCarModels( //
                    LanguageSelector.mapLanguage(), //
                    AppVersion.getAppVersion(context) //
            ).execute();

            // A failed fetch reports an AccessoriesException with the error body text and leaves
            // the cached copy untouched.
            if (!response.isSuccess()) {
                String errorStr = response.errorBody().string();

                AccessoriesException ex = new AccessoriesException(errorStr);

                progressManager.onError(ex);

                return;
            }

            List<ShopCarModelWs> shopCarModelsList = response.body();

            // The endpoint returns a bare list, so it is wrapped to match the converter's input
            // type.
            ShopCarModelsWs shopCarModelsWs = new ShopCarModelsWs();
            shopCarModelsWs.setModels(shopCarModelsList);

            ShopCarModels shopCarModelsUi = converter.convert(shopCarModelsWs);

            // The cache is written before onNext, so if saving throws, the error goes to onError
            // and the fresh result is not emitted.
            Cache.save(context, shopCarModelsUi, cacheDir);

            progressManager.onNext(shopCarModelsUi);
            progressManager.onSuccess();

        } catch (Exception ex) {
            progressManager.onError(ex);
        }

    }

    public ShopCarModelsParam getParameters() {
        return parameters;
    }

    public ShopCarModelsTask setParameters(ShopCarModelsParam parameters) {
        this.parameters = parameters;
        return this;
    }

    public void setConverter(UiConverter<ShopCarModels, ShopCarModelsWs> converter) {
        this.converter = converter;
    }

    private ShopCarModels loadShopCarModelsFromCache(Context context, String cacheDir) {
        // Casts whatever Cache.load returns for the key; a value of another type throws
        // ClassCastException, which doWork reports through onError.
        return (ShopCarModels) Cache.load(context, cacheDir);
    }

    private String getCacheDir(String language) {
        return language + SHOP_CAR_MODELS_SUFFIX;
    }

    public boolean isUpdateCache() {
        return updateCache;
    }

    public void setUpdateCache(boolean updateCache) {
        this.updateCache = updateCache;
    }
}
