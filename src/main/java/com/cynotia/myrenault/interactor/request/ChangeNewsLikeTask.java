/*
 * Sends a like for one news item to the web service and hands the server's updated news item,
 * converted for the UI, to the task's progress manager. The caller sets the news id before the
 * task runs. doWork builds the Retrofit service, makes one blocking call and, on success, emits
 * one onNext followed by onSuccess. A non-success status or any thrown exception ends in one
 * onError instead, with 401 mapped to UnauthorizedException.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.NewsOffersConverter;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.dao.NewsService;
import com.cynotia.myrenault.model.webservice.domain.NewsWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ChangeNewsLikeTask extends Task<NewsOffersViewData> {
    /**
     * Supplied by the caller; turns the NewsWS returned by the like call into NewsOffersViewData.
     */
    private NewsOffersConverter converter;
    private static final Class<?> TAG = ChangeNewsLikeTask.class;

    /**
     * Id sent with the like request; it stays 0 unless setNewsId is called before the task runs.
     */
    private long newsId;
    private boolean isNews;

    public ChangeNewsLikeTask(NewsOffersConverter converter) {
        this.converter = converter;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<NewsOffersViewData> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // The service is rebuilt on every run from the base URL in resources, with a Gson
            // converter and the interceptors from InterceptorFactory.
            NewsService service = RetrofitRepositoryFactory.createRetrofitService(
                    NewsService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            String lang = LanguageSelector.mapLanguage();
            // execute() blocks the worker thread until the response or an I/O error arrives.
            Response<NewsWS> response = service.likeNews(lang, AppVersion.getAppVersion(context), newsId).execute();

            if (!response.isSuccess()) {
                progressManager.onError(getException(response.code()));
                // Returning here keeps a failed response away from the conversion of its body.
                return;
            }

            NewsWS newsWS = response.body();
            NewsOffersViewData data = converter.convert(newsWS);
            progressManager.onNext(data);
            progressManager.onSuccess();
        } catch (Exception e) {
            // Network, parsing and conversion failures are reported here rather than thrown, so
            // doWork itself returns normally.
            progressManager.onError(e);
        }
    }

    /**
     * 401 gives UnauthorizedException; any other failing code, such as 404 or 500, gives a plain
     * RuntimeException with no message.
     */
    private RuntimeException getException(int code) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
        }

        return new RuntimeException();
    }
}
