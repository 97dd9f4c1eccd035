/*
 * Fetches the refer-a-friend configuration from the server and turns it into the UI model. doWork
 * wraps loadConfiguration and passes the result to onNext and onSuccess, or passes any exception
 * to onError without rethrowing. loadConfiguration is static and can be called directly; for a
 * non-success response it throws rather than returning a default.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.ui.ReferAFriendConfig;
import com.cynotia.myrenault.model.webservice.dao.FriendInvitationService;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.ReferAFriendConfigWs;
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
 * Request refer-a-friend configuration from the server.
 */
public class ReferAFriendConfigTask extends Task<ReferAFriendConfig> {
    private static final Class<?> TAG = ReferAFriendConfigTask.class;


    /**
     * Key sent with every configuration request to select the refer-a-friend data.
     */
    private static final String DATA_KEY = "ReferAFriend";

    @Override
    protected void doWork(Context appContext, ProgressManager<ReferAFriendConfig> progressManager,
                          CancelationToken cancelationToken) throws Exception {

        try {

            ReferAFriendConfig config = loadConfiguration(appContext);

            progressManager.onNext(config);
            progressManager.onSuccess();
        } catch (Exception e) {
            progressManager.onError(e);
        }
    }

    public static ReferAFriendConfig loadConfiguration(final Context context) throws Exception {

        FriendInvitationService invitationService = RetrofitRepositoryFactory.createRetrofitService(
                FriendInvitationService.class,
                context.getString(R.string.services_url),
                GsonConverterFactory.create(),
                InterceptorFactory.create(context));
        // The request carries the mapped language and the app version along with the key; execute
        // below runs it synchronously.
        Call<ReferAFriendConfigWs> getInvitationConfig =
                invitationService.getInvitationConfig(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), DATA_KEY);


        Response<ReferAFriendConfigWs> responseGetOffers = getInvitationConfig.execute();

        //first check if the request failed
        if (!responseGetOffers.isSuccess()) {
            // The status code alone picks the exception type, as getException shows; the body of a
            // failed response is not read.
            throw getException(responseGetOffers.code());
        }

        return convert(responseGetOffers.body());

    }

    /**
     * Copies only the invitation description and the availability flag into a new
     * ReferAFriendConfig.
     */
    static ReferAFriendConfig convert(ReferAFriendConfigWs referAFriendConfigWs) {
        ReferAFriendConfig ui = new ReferAFriendConfig();
        ui.setInvitationDescription(referAFriendConfigWs.getInvitationDescription());
        ui.setReferAFriendAvailable(referAFriendConfigWs.isReferAFriendAvailable());
        return ui;
    }

    /**
     * A 401 maps to UnauthorizedException, so callers can tell an auth failure apart; every other
     * code, for example 404 or 500, maps to a plain RuntimeException with no message.
     */
    private static RuntimeException getException(int responseCode) {
        RuntimeException exception = null;
        switch (responseCode) {
            case 401:
                exception = new UnauthorizedException();
                break;
            default:
                exception = new RuntimeException();
        }
        return exception;
    }
}
