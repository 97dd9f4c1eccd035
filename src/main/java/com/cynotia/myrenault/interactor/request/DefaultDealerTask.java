/*
 * Sends the chosen dealer id to the web service as the user's default dealer. When the server
 * accepts it, the id is stored in the account data and true is emitted. setDealerId must be called
 * before the task runs, because doWork sends whatever the field holds. Only status 204 counts as
 * accepted; any other status, including other 2xx codes, is reported as an error mapped from the
 * code, and thrown exceptions are passed to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.DealerService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class DefaultDealerTask extends Task<Boolean> {
    private static final Class<?> TAG = DefaultDealerTask.class;

    private String mDealerId = null;

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<Boolean> manager, CancelationToken token) throws Exception {
        Response<Void> response = null;

        try {
            response = RetrofitRepositoryFactory
                    .createRetrofitService(
                            DealerService.class,
                            context.getString(R.string.services_url),
                            GsonConverterFactory.create(),
                            InterceptorFactory.create(context))
                    .putDefaultDealerSync(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), mDealerId)
                    .execute();

            // The id is stored under local_dealer_id before emitting, so anything reading the
            // account after onNext sees the new dealer.
            if (response.code() == 204) {
                AccountManagerWrapper.setValue(context, "local_dealer_id", mDealerId);
                manager.onNext(true);
                manager.onSuccess();
            } else {
                manager.onError(getException(response.code()));
            }
        } catch (Exception e) {
            manager.onError(e);
        }
    }

    /**
     * 401 gives UnauthorizedException, 400 gives NoDataException, and every other status a plain
     * Exception.
     */
    private Exception getException(int code) {
        if (code == 401) return new UnauthorizedException();
        if (code == 400) return new NoDataException();
        return new Exception();
    }
}
