/*
 * Fetches the dashboard from the server and converts it into DashboardData with the injected
 * converter. The service comes from the timeout variant of the Retrofit factory, with the auth
 * interceptor, and the call runs synchronously. On success, the converted value goes to onNext,
 * followed by onSuccess. A failed status maps 401 to UnauthorizedException and every other code to
 * a RuntimeException. Thrown exceptions are also reported through onError instead of escaping.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.DashboardConverter;
import com.cynotia.myrenault.model.ui.DashboardData;
import com.cynotia.myrenault.model.webservice.dao.DashboardService;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Class is responsible for loading dashboard data from server.
 */
public class LoadDashboardTask extends Task<DashboardData> {

    private static final Class<?> TAG = LoadDashboardTask.class;
    public static final String NOTIFICATION_SUFFIX = "_notification";

    /**
     * Supplied by the caller and used on every run; it receives the raw DashboardWS.
     */
    private DashboardConverter converter;

    public LoadDashboardTask(DashboardConverter converter) {
        super(false, "LoadDashboardBannerTask", 0, 0);
        this.converter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<DashboardData> dp, CancelationToken token) throws Exception {
        try {
            DashboardService service = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(DashboardService.class, context.getString(R.string.services_url), GsonConverterFactory.create(), InterceptorFactory.create(context));
            Call<DashboardWS> call = service.getDashboard(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context));
            Response<DashboardWS> response = call.execute();
            if (response.isSuccess()) {
                DashboardWS dashboardWS = response.body();
                // An empty body reaches the converter as null, and its result is passed on as is.
                dp.onNext(converter.convert(dashboardWS));
                dp.onSuccess();
            } else {
                // No value is emitted on a failed status, only the mapped error.
                dp.onError(getException(response.code()));
            }

        } catch (Exception e) {
            dp.onError(e);
        }


    }

    /**
     * Only 401 gets its own type; for example, 403 or 500 both yield a RuntimeException with no
     * message.
     */
    private RuntimeException getException(int code) {

        switch (code) {
            case 401:
                return new UnauthorizedException();
        }

        return new RuntimeException();
    }
}
