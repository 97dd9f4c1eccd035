/*
 * Saves the user's profile. setViewData supplies a ViewDataHolder, and doWork converts it into a
 * SaveAccountWs and sends it with a blocking updateCurrentUser call. The returned account is
 * wrapped in an AccountInfo for onNext, followed by onSuccess. A failed response with a body is
 * parsed as a FieldError and reported as a ServerValidationError, or as an
 * IllegalArgumentException with the HTTP message when parsing gives null. With no body, 401
 * becomes UnauthorizedException and other codes a bare RuntimeException. Every exception goes to
 * onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.SaveAccountWs;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.model.webservice.domain.errors.ServerValidationError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.net.HttpURLConnection;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class EditMyProfileTask extends Task<EditMyProfileTask.AccountInfo> {
    private static final String TAG = "EditMyProfileTask";
    private UiConverter<SaveAccountWs, ViewDataHolder> profileConverter;
    /**
     * Must be set through setViewData before the task runs; the converter receives it unchanged.
     */
    protected ViewDataHolder viewData;

    public EditMyProfileTask(UiConverter<SaveAccountWs, ViewDataHolder> profileConverter) {
        super();
        this.profileConverter = profileConverter;
    }

    public void setViewData(ViewDataHolder viewData) {
        this.viewData = viewData;
    }

    @Override
    protected void doWork(Context context, ProgressManager<AccountInfo> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            AccountService service = RetrofitRepositoryFactory.createRetrofitService(AccountService.class,
                    context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            SaveAccountWs saveAccountWs = profileConverter.convert(viewData);

            Call<AccountWS> call = service.updateCurrentUser(LanguageSelector.mapLanguage(),
                    AppVersion.getAppVersion(context),
                    saveAccountWs);

            // Blocks the worker thread; connection and I/O failures land in the outer catch.
            Response<AccountWS> response = call.execute();

            if (response.isSuccess()) {
                AccountWS accountWs = response.body();
                // AccountInfo is an inner class, so this instance is bound to the running task.
                progressManager.onNext(new AccountInfo(accountWs));
                progressManager.onSuccess();
            } else {
                if (response.errorBody() != null) {
                    try {
                        String errorsString = response.errorBody().string();
                        Gson gson = new Gson();
                        FieldError error = gson.fromJson(errorsString, FieldError.class);
                        if (error != null) {
                            // Thrown inside the inner try so its catch reports it; that catch also
                            // handles failures while reading or parsing the body.
                            throw new ServerValidationError(null, error);
                        } else {
                            // Gson yields null for an empty body, so this path reports the HTTP
                            // status message instead.
                            throw new IllegalArgumentException(response.message());
                        }
                    } catch (Exception ex) {
                        progressManager.onError(ex);
                    }
                } else {
                    // No body to parse, so the status code alone picks the exception.
                    progressManager.onError(getException(response.code()));
                }
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
        }
    }

    /**
     * Only 401 is singled out, so listeners can tell an authorisation failure from other errors.
     */
    private RuntimeException getException(int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return new UnauthorizedException();
        } else {
            return new RuntimeException();
        }
    }

    /**
     * A non-static inner class, so it can only be created from an EditMyProfileTask instance, as
     * doWork does; its accountWS may be null if the response body was empty.
     */
    public class AccountInfo {
        public AccountWS accountWS;

        public AccountInfo(AccountWS accountWS) {
            this.accountWS = accountWS;
        }
    }
}
