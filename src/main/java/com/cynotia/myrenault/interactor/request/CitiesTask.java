/*
 * Loads the cities of one region from the dictionary service and delivers them as a list. Each
 * successful result is saved in a Cache entry keyed by language and region. When any step of the
 * request throws, the task falls back to that saved entry. The fallback is only taken on thrown
 * exceptions; a non-success HTTP status is reported straight to onError without trying the cache.
 * If there is no saved entry, the original error is reported.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CitiesConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.dao.DictionaryService;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CitiesTask extends Task<List<DictionaryWS>> {

    /**
     * Part of the cache key: if mapLanguage returns "pl" and the region id is "12", the key is
     * "pl_City_12".
     */
    public static final String CACHE_PREFIX = "_City_";
    private static final Class<?> TAG = CitiesTask.class;
    /**
     * Region sent to the service; if it is never set, the null is concatenated into the key as
     * "null" and passed to the call.
     */
    private String mRegionId = null;
    /**
     * Turns the service's array into a list.
     */
    private UiConverter<List<DictionaryWS>, DictionaryWS[]> mConverter = null;

    public CitiesTask(Context context) {
        mConverter = new CitiesConverter();
    }

    public void setRegionId(String regionId) {
        mRegionId = regionId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<DictionaryWS>> progressManager, CancelationToken cancelationToken) throws Exception {

        // The key is built before the try so the catch block can use the same key for its
        // fallback.
        String cacheKey = LanguageSelector.mapLanguage() + CACHE_PREFIX + mRegionId;

        try {
            // No interceptor is passed here, unlike the other tasks shown.
            DictionaryService service = RetrofitRepositoryFactory.createRetrofitService(
                    DictionaryService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create());
            Response<DictionaryWS[]> response = service.getCitiesForRegion(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), mRegionId).execute();

            if (!response.isSuccess()) {
                progressManager.onError(getException(response.code()));
                // This return happens inside the try without an exception, so the cache fallback
                // below is not tried for error statuses.
                return;
            }

            DictionaryWS[] wss = response.body();
            List<DictionaryWS> dictionaryWSes = mConverter.convert(wss);
            // Saving before emitting means a later failed run for the same language and region can
            // still serve these cities.
            Cache.save(context, dictionaryWSes, cacheKey);
            progressManager.onNext(dictionaryWSes);
            progressManager.onSuccess();
        } catch (Exception error) {
            // fall back to the cached cities when the request fails
            List<DictionaryWS> cached = (List<DictionaryWS>) Cache.load(context, cacheKey);
            // A null from Cache.load means nothing was saved under this key, so the original
            // exception is reported instead.
            if (cached != null) {
                progressManager.onNext(cached);
                progressManager.onSuccess();
            } else {
                progressManager.onError(error);
            }
        }
    }

    private RuntimeException getException(int code) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
        }

        return new RuntimeException();
    }
}
