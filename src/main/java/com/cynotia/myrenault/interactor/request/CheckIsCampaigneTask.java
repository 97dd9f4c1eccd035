/*
 * Asks the booking service for the current campaign information and delivers it, converted to
 * CampaignInfo, to the progress manager. Apart from the language and the app version, no input is
 * needed. The flow is one blocking call: a success emits onNext then onSuccess, a non-success
 * status gives onError with a 401 mapped to UnauthorizedException, and any thrown exception is
 * reported through onError as well.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CampaignInfoConverter;
import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.webservice.dao.BookingService;
import com.cynotia.myrenault.model.webservice.domain.CampaignInfoWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CheckIsCampaigneTask extends Task<CampaignInfo> {

    private static final Class<?> TAG = CheckIsCampaigneTask.class;

    /**
     * Each task instance builds its own converter; the field is package-private.
     */
    CampaignInfoConverter campaignInfoConverter = new CampaignInfoConverter();

    @Override
    protected void doWork(Context context, ProgressManager<CampaignInfo> progressManager,
                          CancelationToken cancelationToken) throws Exception {

        try {
            // The service is created per run, with the base URL from resources, a Gson converter
            // and the interceptors from InterceptorFactory.
            BookingService service = RetrofitRepositoryFactory.createRetrofitService(
                    BookingService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            String lang = LanguageSelector.mapLanguage();
            // loadCampaigne takes only the language code and app version; execute() blocks until
            // the reply.
            Response<CampaignInfoWs> response = service.loadCampaigne(lang, AppVersion.getAppVersion(context))
                    .execute();

            if (!response.isSuccess()) {
                progressManager.onError(getException(response.code()));
                // Returning stops a failed response from being converted.
                return;
            }

            // The converted body is emitted once, followed by onSuccess.
            progressManager.onNext(campaignInfoConverter.convert(response.body()));
            progressManager.onSuccess();
        } catch (Exception e) {
            // Failures from service creation, the network or conversion all end in onError here.
            progressManager.onError(e);
        }


    }

    /**
     * 401 gives UnauthorizedException; any other code, for example 503, gives a plain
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
