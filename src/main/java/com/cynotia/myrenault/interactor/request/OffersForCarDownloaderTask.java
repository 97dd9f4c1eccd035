/*
 * Fetches the offers for one car from the offers web service and wraps them in a NewsAndOffersWS
 * for the inherited mapping step, which turns them into an OffersForCarResult through the
 * converter passed in. The caller sets the car id before the task runs. loadFromSource then calls
 * the service synchronously with the mapped language and the app version.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.MappingTask;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.OffersForCarResult;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
import com.cynotia.myrenault.model.webservice.domain.NewsAndOffersWS;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;

import retrofit.Response;

public class OffersForCarDownloaderTask extends MappingTask<NewsAndOffersWS, OffersForCarResult> {
    private static final String TAG = "OffersForCarDownloaderT";
    /**
     * Car id sent with the request; it stays 1 unless setCarId is called before the task runs.
     */
    private long carId = 1;

    public OffersForCarDownloaderTask(UiConverter<OffersForCarResult, NewsAndOffersWS> converter) {
        super(false, "news_download", 0, 0);
        // Stores the converter in the field inherited from MappingTask, where the result of
        // loadFromSource gets mapped.
        this.converter = converter;
    }

    @Override
    public NewsAndOffersWS loadFromSource(Context context) throws Exception {

        String lang = LanguageSelector.mapLanguage();

        Response<OfferWS[]> response = null;

        try {
            response = RetrofitRepositoryFactory.createService(OffersService.class, context.getString(R.string.services_url), InterceptorFactory.create(context))
                    .getOffers(lang, AppVersion.getAppVersion(context), carId).execute();
        } catch (Exception ex) {
            Logger.d(TAG, "Loading offer error");
        }

        // Only the offers array is filled, and the news slot of NewsAndOffersWS is null. A 401
        // becomes UnauthorizedException; every other failure, including a null response, becomes a
        // plain Exception.
        if (response != null && response.isSuccess())
            return new NewsAndOffersWS(null, response.body());
        else if (response != null && response.code() == 401)
            throw new UnauthorizedException();
        else
            throw new Exception("Unknown exception");
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }
}
