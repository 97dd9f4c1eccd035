/*
 * Loads one news item or one offer by id, converts it, and emits it wrapped in a finished
 * ResultData. setId and setType should be called before running. A type equal to the NEWS value
 * selects the news service, and any other value selects the offers service. Unlike the other
 * request tasks, a failure is both reported through onError and rethrown. Both loaders build their
 * service through createService, without an explicit converter factory.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.NewsOffersConverter;
import com.cynotia.myrenault.model.converter.OffersConverter;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.dao.NewsService;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
import com.cynotia.myrenault.model.webservice.domain.NewsWS;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.Response;

public class LoadNewsInfoTask extends Task<ResultData<NewsOffersViewData>> {

    public static final Class<?> TAG = LoadNewsInfoTask.class;

    /**
     * Both converters are created in the constructor, and each one serves only its own loader.
     */
    private NewsOffersConverter newsOffersConverter = null;
    private OffersConverter offersConverter = null;
    /**
     * Defaults to 0 until setId is called, and is sent unchanged to whichever service is selected.
     */
    private long id;
    /**
     * Compared with NewsOffersViewData.Type.NEWS.getValue(); any other value, including an unset
     * one, loads an offer.
     */
    private int type;

    public LoadNewsInfoTask(){
        super(false, false, 0);
        this.newsOffersConverter = new NewsOffersConverter();
        this.offersConverter = new OffersConverter();
    }


    @Override
    protected void doWork(Context context, ProgressManager<ResultData<NewsOffersViewData>> dp, CancelationToken token) throws Exception {
        try {
            Logger.d(TAG, String.format("type data %d", type));
            if(type == NewsOffersViewData.Type.NEWS.getValue()) {
                // finishResult wraps the value, and onSuccess follows for either branch.
                dp.onNext(ResultData.<NewsOffersViewData>finishResult(loadNews(context)));
            }
            else {
                dp.onNext(ResultData.<NewsOffersViewData>finishResult(loadOffers(context)));
            }
            dp.onSuccess();
        } catch (Exception e) {
            Logger.e(TAG, "downloadNews failed", e);
            dp.onError(e);
            // After onError the exception is rethrown, so it also leaves doWork to whatever runs
            // the task.
            throw e;
        }

    }

    private NewsOffersViewData loadNews(Context context) throws Exception {
        NewsService newsService = RetrofitRepositoryFactory.createService(NewsService.class, context.getString(R.string.services_url), InterceptorFactory.create(context));
        Call<NewsWS> news = newsService.getNewsById(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), id);
        Response<NewsWS> response = news.execute();
        if (response.isSuccess()) {

            return newsOffersConverter.convert(response.body());
        }
        // A non-success status throws a plain Exception with no code or message, which doWork
        // reports and rethrows.
        throw new Exception();
    }

    private NewsOffersViewData loadOffers(Context context) throws Exception {
        OffersService offersService = RetrofitRepositoryFactory.createService(OffersService.class, context.getString(R.string.services_url), InterceptorFactory.create(context));
        Call<OfferWS> news = offersService.getOfferById(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), id);
        Response<OfferWS> response = news.execute();
        if (response.isSuccess()) {

            // The offer body, possibly null, is converted by its own converter into the same view
            // data type as news.
            return offersConverter.convert(response.body());
        }
        // Same as for news, a failed status carries no status information in the thrown exception.
        throw new Exception();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
