/*
 * Fetches one offer by id and reports whether it is marked used, as a finished
 * ResultData<Boolean>. On success only onNext is emitted. On failure the exception goes to onError
 * and is also rethrown out of doWork, so it reaches whatever runs the Task too. The constructor
 * passes fixed settings to the Task base class.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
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

public class CheckCompetitionCompletionTask extends Task<ResultData<Boolean>> {

    /**
     * Offer id to look up; 0 until setId is called.
     */
    private long id;
    public static final Class<?> TAG = CheckCompetitionCompletionTask.class;

    public CheckCompetitionCompletionTask() {
        super(false, false, 3, 1);
    }

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Boolean>> progressManager,
                          CancelationToken cancelationToken) throws Exception {
        // This is computed outside the try, so an exception here skips onError and propagates
        // directly.
        String localeCode = LanguageSelector.mapLanguage();
        try {
            // Uses createService, which takes no explicit converter factory, unlike the other
            // tasks shown.
            OffersService offerService = RetrofitRepositoryFactory.createService(OffersService.class,
                    context.getString(R.string.services_url),
                    InterceptorFactory.create(context));
            Call<OfferWS> call = offerService.getOfferById(localeCode, AppVersion.getAppVersion(context), id);

            Response<OfferWS> response = call.execute();
            if (!response.isSuccess()) {
                // Every non-success status, 401 included, becomes the same bare Exception, which
                // is caught just below.
                throw new Exception();

            }
            // finishResult wraps the offer's isUsed flag. A null body would throw here and take
            // the error path.
            progressManager.onNext(ResultData.finishResult(response.body().isUsed()));
            Logger.d(TAG, "promotion downloaded");

        } catch (Exception error) {
            progressManager.onError(error);
            // Rethrowing after onError lets the exception also leave doWork.
            throw error;
        }

    }

    public void setId(long id) {
        this.id = id;
    }
}
