/*
 * Fetches news and offers, caches both under a per-language key, and turns them into one list
 * sorted newest first. The task is its own converter, set in the constructor: loadFromSource
 * supplies the combined NewsAndOffersWS and convert builds the Result. When either request fails,
 * the previously cached pair is returned instead. NoDataException is thrown only when no cache
 * exists or the cache holds neither news nor offers. The page number is copied into the Result and
 * is not used by the requests.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.MappingTask;
import com.cynotia.myrenault.model.converter.NewsOffersConverter;
import com.cynotia.myrenault.model.converter.OffersConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.dao.NewsService;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
import com.cynotia.myrenault.model.webservice.domain.NewsAndOffersWS;
import com.cynotia.myrenault.model.webservice.domain.NewsResponse;
import com.cynotia.myrenault.model.webservice.domain.NewsWS;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Call;
import retrofit.Response;

public class NewsDownloaderTask extends MappingTask<NewsAndOffersWS, NewsDownloaderTask.Result> implements UiConverter<NewsDownloaderTask.Result, NewsAndOffersWS> {

    /**
     * Starts at 1 and is set through setPage; only convert reads it.
     */
    private int page = 1;
    private static final String TAG = "NewsDownloaderTask";
    private NewsOffersConverter newsOffersConverter = new NewsOffersConverter() ;
    private OffersConverter offersConverter = new OffersConverter();

    public NewsDownloaderTask() {
        super(false, "news_download", 0, 0);
        converter = this;
    }

    @Override
    public NewsAndOffersWS loadFromSource(Context context) throws Exception {

        String cacheKey = "_cachedWsNews";
        cacheKey = LanguageSelector.mapLanguage() + cacheKey;
        // Loaded before the requests so it is ready as the fallback; for language "en" the key is
        // "en_cachedWsNews".
        NewsAndOffersWS cachedData = Cache.load(context, cacheKey);
        Response<NewsResponse> newsResponse = null;
        Response<OfferWS[]> offersResponse = null;

        // If the news call throws, the offers call is never made and its response stays null,
        // which isResponseOk counts as a failure.
        try {
            newsResponse = loadNews(context);
            offersResponse = loadOffer(context);
        } catch (Exception e) {
            Logger.e(TAG, "Invalid loading news & offers");
        }

        // Both must succeed. After a failure, a cache of 3 news and 0 offers is still returned,
        // while 0 news and 0 offers throws.
        if (!isResponseOk(newsResponse) || !isResponseOk(offersResponse))
        {
            if (cachedData == null || (cachedData.getNews().getCount() == 0 && cachedData.getOffers().length == 0))
                throw new NoDataException();
            else return cachedData;
        }

        NewsAndOffersWS newsAndOffersWS = new NewsAndOffersWS(newsResponse.body(), offersResponse.body());
        // Only a fully successful pair replaces the cached copy.
        Cache.save(context, newsAndOffersWS, cacheKey);
        return newsAndOffersWS;
    }

    private Response<NewsResponse> loadNews(Context context) throws IOException {
        Call<NewsResponse> newsCall;
        newsCall = RetrofitRepositoryFactory.createService(NewsService.class, context.getString(R.string.services_url), InterceptorFactory.create(context)).getNews(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context));
        return newsCall.execute();
    }

    private Response<OfferWS[]> loadOffer(Context context) throws IOException {
        Call<OfferWS[]> offersCall;
        offersCall = RetrofitRepositoryFactory.createService(OffersService.class, context.getString(R.string.services_url), InterceptorFactory.create(context)).getOffers(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), 0L);
        return offersCall.execute();
    }

    /**
     * A null response, left by an exception above, counts as failed just like a non-success
     * status.
     */
    private boolean isResponseOk(Response response){
        return response != null && response.isSuccess();
    }

    public void setPage(int page){
        this.page = page;
    }

    @Override
    public Result convert(NewsAndOffersWS source) {

        Result result = new Result();
        result.page = this.page;

        List<NewsOffersViewData> newsOffersViewDataList = new ArrayList<>();
        // Offers go in before news; since Collections.sort is stable, an offer and a news item
        // with the same date keep that order.
        newsOffersViewDataList.addAll(convertListOfOffers(source.getOffers()));
        newsOffersViewDataList.addAll(convertListOfNews(source.getNews()));
        Collections.sort(newsOffersViewDataList, new Comparator<NewsOffersViewData>() {
            @Override
            public int compare(NewsOffersViewData o1, NewsOffersViewData o2) {
                // Descending by date: with o1 at 1000 and o2 at 3000, signum gives 1, so o1 sorts
                // after o2. Taking the sign before the int cast keeps a large gap from wrapping
                // when narrowed.
                return (int)Math.signum(o2.getDate() - o1.getDate());
            }
        });
        result.news = newsOffersViewDataList;
        return result;
    }

    /**
     * One view item per entry of the news array, converted in array order.
     */
    private List<NewsOffersViewData> convertListOfNews(NewsResponse newsResponse){
        List<NewsOffersViewData> newsOffersViewDataList = new ArrayList<>();
        for(int i = 0; i < newsResponse.getNews().length; i++){
            NewsWS offerWS = newsResponse.getNews()[i];
            newsOffersViewDataList.add(newsOffersConverter.convert(offerWS));
        }
        return newsOffersViewDataList;
    }

    private List<NewsOffersViewData> convertListOfOffers(OfferWS[] offersWS){
        List<NewsOffersViewData> newsOffersViewDataList = new ArrayList<>();
        for(int i = 0; i < offersWS.length; i++) {
            OfferWS offerWS = offersWS[i];
            newsOffersViewDataList.add(offersConverter.convert(offerWS));
        }
        return newsOffersViewDataList;
    }


    /**
     * Filled by convert with the page number and the merged, sorted list.
     */
    public static class Result{
        List<NewsOffersViewData> news;
        int page;

        public int getPage() {
            return page;
        }

        public List<NewsOffersViewData> getNews() {
            return news;
        }
    }
}
