/*
 * Runs one accessories search against the shop web service and reports the result through the task
 * framework's ProgressManager. doWork builds a Retrofit ShopService whose Gson converter parses
 * dates with a millisecond pattern. It sends the query map that getMap builds from the parameters
 * and converts the response body to the UI model with the injected converter. Call setParameters
 * before the task runs, or no filter is sent; the same parameters also supply the category
 * attached to the result. A non-success HTTP reply or any thrown exception ends in onError rather
 * than propagating.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.SearchAccessoriesParam;
import com.cynotia.myrenault.model.webservice.domain.shop.SearchAccessoriesWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.accessories.AccessoriesException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.HashMap;
import java.util.Map;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class SearchAccessoriesTask extends Task<SearchAccessories> {

    private static final Class<?> LOG_TAG = SearchAccessoriesTask.class;

    /**
     * Query keys for the search endpoint; getMap adds each one only when its value passes that
     * field's "is set" check.
     */
    private static final String PARAM_ID = "Id";
    private static final String PARAM_DISCOUNT = "Discount";
    private static final String PARAM_CATEGORY_ID = "CategoryId";
    private static final String PARAM_FEATURED = "Featured";
    private static final String PARAM_FEATURED_SIZE = "FeaturedSize";
    private static final String PARAM_DELIVERY_FREE = "DeliveryFree";
    private static final String PARAM_DELIVERY_AVAILABLE = "DeliveryAvailable";
    private static final String PARAM_MODEL_ID = "ModelId";
    private static final String PARAM_PAGE_INDEX = "PageIndex";
    private static final String PARAM_PAGE_SIZE = "PageSize";
    private static final String PARAM_REGION_ID = "RegionId";
    private static final String PARAM_SEARCH_TEXT = "SearchText";
    private static final String PARAM_SORT = "Sort";
    private static final String PARAM_SORT_TYPE = "SortType";
    private static final String PARAM_RECOMMENDED = "Recommended";

    /**
     * Maps the web-service response to the UI model; set by the constructor and replaceable
     * through setConverter.
     */
    private UiConverter<SearchAccessories, SearchAccessoriesWs> converter;

    /**
     * Search filters; when null, getMap returns null and no category is attached to the result.
     */
    private SearchAccessoriesParam parameters;

    public SearchAccessoriesTask(UiConverter<SearchAccessories, SearchAccessoriesWs> converter) {
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<SearchAccessories> progressManager, CancelationToken cancelationToken) throws Exception {

        try {
            // A new service is built on each run from the services_url resource, with an
            // interceptor that InterceptorFactory creates for this context.
            ShopService dsrv = RetrofitRepositoryFactory.createRetrofitService( //
                    ShopService.class, //
                    context.getString(R.string.services_url), //
                    GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create()), //
                    InterceptorFactory.create(context) //
            );

            // execute() runs the call synchronously, so doWork blocks until the reply arrives; the
            // query map is null when no parameters are set.
            Response<SearchAccessoriesWs> response = dsrv.searchAccessories( //
                    LanguageSelector.mapLanguage(), //
                    AppVersion.getAppVersion(context), //
                    getMap() //
            ).execute();

            // For a non-success status, the raw error body text becomes the AccessoriesException
            // message, and the method returns without calling onNext or onSuccess.
            if (!response.isSuccess()) {
                String errorStr = response.errorBody().string();

                AccessoriesException ex = new AccessoriesException(errorStr);

                progressManager.onError(ex);

                return;
            }

            SearchAccessoriesWs searchWs = response.body();

            SearchAccessories searchUi = converter.convert(searchWs);

            // The category comes from the request parameters, not the response, so the result
            // keeps the id and name the caller searched with.
            if (parameters != null)
                searchUi.setCategory(new Category(parameters.getCategoryId(), parameters.getCategoryName()));

            progressManager.onNext(searchUi);
            progressManager.onSuccess();

        } catch (Exception ex) {
            // Network, conversion and error-body read failures all end here, so doWork reports
            // errors rather than throwing them.
            progressManager.onError(ex);
        }

    }

    /**
     * Builds the query map and leaves out any filter whose value means "not set". That is null for
     * every field, false for the Boolean flags, -1 for model, page and region values, -1, -2 or -3
     * for the category id, and an empty string for text fields. For example, Discount=true,
     * CategoryId=-2, PageSize=20 yields {Discount=true, PageSize=20}.
     */
    protected Map<String, String> getMap() {
        if (parameters == null) return null;
        Map<String, String> map = new HashMap<>();
        if (parameters.getId() != null)
            fillMap(PARAM_ID, parameters.getId(), map);
        if (parameters.getDiscount() != null && parameters.getDiscount())
            fillMap(PARAM_DISCOUNT, parameters.getDiscount(), map);
        // Three negative category ids are filtered, not just -1, so none of -1, -2 or -3 is sent
        // to the server.
        if (parameters.getCategoryId() != null && parameters.getCategoryId() != -1 && parameters.getCategoryId() != -2 && parameters.getCategoryId() != -3)
            fillMap(PARAM_CATEGORY_ID, parameters.getCategoryId(), map);
        if (parameters.getFeatured() != null && parameters.getFeatured())
            fillMap(PARAM_FEATURED, parameters.getFeatured(), map);
        if (parameters.getFeaturedSize() != null)
            fillMap(PARAM_FEATURED_SIZE, parameters.getFeaturedSize(), map);
        if (parameters.getFreeDelivery() != null && parameters.getFreeDelivery())
            fillMap(PARAM_DELIVERY_FREE, parameters.getFreeDelivery(), map);
        if (parameters.getDeliveryAvailable() != null && parameters.getDeliveryAvailable())
            fillMap(PARAM_DELIVERY_AVAILABLE, parameters.getDeliveryAvailable(), map);
        if (parameters.getModelId() != null && parameters.getModelId() != -1)
            fillMap(PARAM_MODEL_ID, parameters.getModelId(), map);
        if (parameters.getPageIndex() != null && parameters.getPageIndex() != -1)
            fillMap(PARAM_PAGE_INDEX, parameters.getPageIndex(), map);
        if (parameters.getPageSize() != null && parameters.getPageSize() != -1)
            fillMap(PARAM_PAGE_SIZE, parameters.getPageSize(), map);
        if (parameters.getRegionId() != null && parameters.getRegionId() != -1)
            fillMap(PARAM_REGION_ID, parameters.getRegionId(), map);
        if (!TextUtils.isEmpty(parameters.getSearchText()))
            fillMap(PARAM_SEARCH_TEXT, parameters.getSearchText(), map);
        if (!TextUtils.isEmpty(parameters.getSort()))
            fillMap(PARAM_SORT, parameters.getSort(), map);
        if (!TextUtils.isEmpty(parameters.getSortType()))
            fillMap(PARAM_SORT_TYPE, parameters.getSortType(), map);
        if(parameters.getRecommended() != null && parameters.getRecommended())
            fillMap(PARAM_RECOMMENDED, parameters.getRecommended(), map);
        // Logs the final map at debug level so the exact query can be checked.
        Logger.d(LOG_TAG, "getMap: " + map);
        return map;
    }

    /**
     * Stores the value with String.valueOf, so true becomes "true" and 20 becomes "20"; a null
     * value is skipped.
     */
    private void fillMap(String paramName, Object paramValue, Map<String, String> map) {
        if (paramValue != null)
            map.put(paramName, String.valueOf(paramValue));
    }


    public SearchAccessoriesParam getParameters() {
        return parameters;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public SearchAccessoriesTask setParameters(SearchAccessoriesParam parameters) {
        this.parameters = parameters;
        return this;
    }

    public void setConverter(UiConverter<SearchAccessories, SearchAccessoriesWs> converter) {
        this.converter = converter;
    }
}
