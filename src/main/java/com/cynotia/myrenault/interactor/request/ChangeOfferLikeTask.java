/*
 * Sends a like for one offer and hands the server's updated offer, converted to
 * NewsOffersViewData, to the task's progress manager. The caller sets the offer id first. The like
 * is sent through NewsService rather than an offers service. On success the task emits one onNext
 * and then onSuccess. A non-success status or any exception thrown along the way ends in one
 * onError, and a 401 status becomes UnauthorizedException.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.OffersConverter;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.dao.NewsService;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ChangeOfferLikeTask extends Task<NewsOffersViewData> {
    /**
     * Supplied by the caller; maps the returned OfferWS to the same view type the news like uses.
     */
    private OffersConverter converter;
    private static final Class<?> TAG = ChangeOfferLikeTask.class;

    /**
     * Id sent with the like call; 0 until setOfferId is called.
     */
    private long offerId;

    public ChangeOfferLikeTask(OffersConverter converter) {

        this.converter = converter;
    }

    public long getOfferId() {
        return offerId;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<NewsOffersViewData> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // The service is built fresh for each run, with the base URL from resources and the
            // interceptors from InterceptorFactory.
            NewsService service = RetrofitRepositoryFactory.createRetrofitService(
                    NewsService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            String lang = LanguageSelector.mapLanguage();
            // Blocking call; the offer id and the current language and app version are sent
            // together.
            Response<OfferWS> response = service.likeOffer(lang, AppVersion.getAppVersion(context), offerId).execute();

            if (!response.isSuccess()) {
                progressManager.onError(getException(response.code()));
                // Returning keeps the failure path from reading a body that a failed response does
                // not carry.
                return;
            }

            OfferWS offerWS = response.body();
            NewsOffersViewData data = converter.convert(offerWS);
            progressManager.onNext(data);
            progressManager.onSuccess();
        } catch (Exception e) {
            // Any exception from building the service, the call or the conversion ends here as
            // onError.
            progressManager.onError(e);
        }
    }

    /**
     * 401 gives UnauthorizedException; any other code, for example 500, gives a bare
     * RuntimeException.
     */
    private RuntimeException getException(int code) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
        }

        return new RuntimeException();
    }
}
