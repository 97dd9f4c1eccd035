/*
 * Fetches one offer by the id given to setId for the MappingTask base class, with the converter
 * set to an offer-to-offer-info converter. loadFromSource returns the raw web-service object, or
 * null when the status is not successful. Exceptions from the call propagate out of it.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.DownloadOfferInfoInteractor;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.MappingTask;
import com.cynotia.myrenault.model.converter.OfferWSOfferInfoConferter;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;

import retrofit.Response;

public class DownloadOfferInfoTask extends MappingTask<OfferWS, DownloadOfferInfoInteractor.ResultOfferInfo> {
    private long id;

    public DownloadOfferInfoTask() {
        super(false, "", 0,0);
        converter = new OfferWSOfferInfoConferter();
    }

    @Override
    public OfferWS loadFromSource(Context context) throws Exception {
        String language = LanguageSelector.mapLanguage();
        Response<OfferWS> response = RetrofitRepositoryFactory.createService(OffersService.class, context.getString(R.string.services_url), InterceptorFactory.create(context))
                .getOfferById(language, AppVersion.getAppVersion(context), id)
                .execute();
        if(response.isSuccess()){
            return response.body();
        } else {
            return null;
        }
    }
    
    /**
     * Must be called before the task runs; otherwise the id is 0.
     */
    public void setId(long id){
        this.id = id;
    }
}
