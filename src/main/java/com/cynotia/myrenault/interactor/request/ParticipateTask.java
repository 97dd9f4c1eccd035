/*
 * Sends a participation request for one promotion to the competition service and reports the
 * outcome through the progress manager. The caller must set the promotion id first, since the
 * field is 0 otherwise. A successful response yields onSuccess with no data. A 400 is turned into
 * ParticipateAlreadyExists carrying the server's parsed error body, and any other status becomes a
 * RuntimeException.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.CompetitionService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.ParticipateAlreadyExists;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.InputStreamReader;

import retrofit.Response;

public class ParticipateTask extends Task<ResultData<Void>> {

    /**
     * Promotion sent in the request; it is package-private and stays 0 until setPromotionId is
     * called.
     */
    long promotionId;

    public ParticipateTask(){
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Void>> progressManager, CancelationToken cancelationToken) throws Exception {
        String language = LanguageSelector.mapLanguage();
        // The request runs outside the try below, so an exception thrown by execute propagates
        // without onError being called.
        Response<Void> response = RetrofitRepositoryFactory
                .createService(CompetitionService.class, context.getString(R.string.services_url),
                        (InterceptorFactory.create(context)))
                .participate(language, AppVersion.getAppVersion(context), promotionId)
                .execute();
        try {
            if(response.isSuccess()){
                progressManager.onSuccess();
            } else {
                if (response.code() == 400) {
                    // Deserializes the 400 error body with Gson into the app's Error model; the
                    // reader is closed in finally even if parsing fails.
                    InputStreamReader reader = new InputStreamReader(response.errorBody().byteStream());
                    com.cynotia.myrenault.model.webservice.domain.errors.Error error;
                    try {
                        error = new Gson().fromJson(reader, com.cynotia.myrenault.model.webservice.domain.errors.Error.class);
                    } finally {
                        reader.close();
                    }
                    throw new ParticipateAlreadyExists(error);
                } else {
                    throw new RuntimeException("");
                }
            }
        } catch (Exception e) {
            // Errors are reported to the progress manager and also rethrown, so the task framework
            // sees the failure too.
            progressManager.onError(e);
            throw e;
        }
    }

    public void setPromotionId(long promotionId){
        this.promotionId = promotionId;
    }
}
