/*
 * Sends a friend invitation to the server. The view model given to setInvitation is converted into
 * the request payload and posted synchronously. Success is reported with onSuccess alone, with no
 * onNext value. On failure the error body is parsed with Gson as a FieldError and wrapped in a
 * ServerValidationError. A body that parses to null instead gives an IllegalArgumentException
 * carrying the HTTP message, and a missing body maps the status code.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.webservice.dao.FriendInvitationService;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.FriendInvitationResponseWs;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.FriendInvitationWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Task used to send the invitation.
 */
public class InvitationSendTask extends Task<FriendInvitationResponseWs> {

    private static final Class<?> TAG = InvitationSendTask.class;

    private FriendInvitationVM invitation;
    private UiConverter<FriendInvitationWs, FriendInvitationVM> converter;


    public InvitationSendTask(UiConverter<FriendInvitationWs, FriendInvitationVM> converter) {
        this.converter = converter;
    }

    /**
     * Must be set before the task runs; the converter receives whatever value is held, null
     * included.
     */
    public void setInvitation(FriendInvitationVM invitation) {
        this.invitation = invitation;
    }

    @Override
    protected void doWork(Context context, ProgressManager<FriendInvitationResponseWs> dp, CancelationToken token) throws Exception {
        try {
            FriendInvitationService service = RetrofitRepositoryFactory.createRetrofitService(FriendInvitationService.class, context.getString(R.string.services_url), GsonConverterFactory.create(), InterceptorFactory.create(context));

            FriendInvitationWs servicePayload = converter.convert(invitation);
            Call<Void> call = service.send(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), servicePayload);
            Response<Void> response = call.execute();
            if (response.isSuccess()) {
                dp.onSuccess();
            } else {
                if (response.errorBody() != null) {
                    try {
                        String jsonString = response.errorBody().string();
                        // Gson returns null for an empty JSON string, so an empty error body takes
                        // the IllegalArgumentException branch.
                        FieldError error = new Gson().fromJson(jsonString, FieldError.class);
                        if(error != null) {
                            throw new ServerValidationError(null, error);
                        } else {
                            throw new IllegalArgumentException(response.message());
                        }

                    } catch (Exception e) {
                        // This inner catch reports the exception just thrown above, so the outer
                        // catch never sees it. A malformed body raises a Gson parse exception,
                        // which is reported here too.
                        dp.onError(e);
                    }
                } else {
                    dp.onError(getException(response.code()));
                }
            }

        } catch (Exception e) {
            dp.onError(e);
        }
    }

    /**
     * Used only when there is no error body: 401 gives UnauthorizedException, 400 gives
     * NoDataException, and any other code, for example 500, gives a plain Exception.
     */
    private Exception getException(int code) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
            case 400:
                return new NoDataException();
        }

        return new Exception();
    }


}
