/*
 * Provides an OkHttp interceptor that adds the account's stored bearer token to each request and
 * handles a 401 by refreshing the token once. On a 401 it posts a form-encoded refresh request
 * through the same chain, stores the returned token in the account, and retries the original
 * request with the new header. If the refresh fails, it sets a logout flag in settings and returns
 * the original 401 response. One static monitor serializes interception across all interceptor
 * instances, so concurrent requests never refresh at the same time.
 */
package com.cynotia.myrenault.util.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.preference.repository.SettingsProvider;
import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class InterceptorFactory {
    public static final String TAG = "InterceptorFactory";
    private static final Object MONITOR = new Object();

    private static class MyRenaultInterceptor implements Interceptor {

        /**
         * Held through a WeakReference, so the interceptor does not by itself keep the Context
         * alive.
         */
        private WeakReference<Context> mContext = null;

        public MyRenaultInterceptor(Context context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            // The lock is held across the request, the refresh and the retry. A request waiting
            // here therefore reads tokens that the previous holder has already refreshed.
            synchronized (MONITOR) {
                AccountManager manager = AccountManager.get(mContext.get());
                Account account = AccountManagerWrapper.getAccount(mContext.get());
                // Without an account there is no token to send, so the request fails before it
                // reaches the network.
                if (account == null) {
                    throw new UnauthorizedException();
                }

                Logger.d(this.getClass(), "Client id: " + manager.getUserData(account, "account_client_id"));
                Logger.d(this.getClass(), "Account refreshing token present: " + (manager.getUserData(account, "account_refresh_token") != null));

                Request authRequest = addHeaders(chain.request(), manager, account);
                Response response = chain.proceed(authRequest);


                // Only a 401 triggers a refresh. Any other status, including errors such as 403 or
                // 500, is returned unchanged.
                if (isAuthorized(response)) {
                    Logger.d(this.getClass(), "Called success");
                    return response;
                } else {
                    Logger.d(this.getClass(), "Refreshing token");
                    Response refreshResponse = refreshToken(chain, manager, account);
                    // The body is read into a string before success is checked. A response body
                    // can be consumed only once, and the token is parsed from it.
                    String body = refreshResponse.body().string();
                    Logger.d(this.getClass(), "Refreshing token response code: " + refreshResponse.code());

                    if (refreshResponse.isSuccessful()) {
                        Logger.d(this.getClass(), "Refreshing token success");
                        updateAccountManager(body);
                        // The first 401 response is closed before the retry so that its connection
                        // is released. The account is then fetched again because updating it may
                        // replace it. authRequest still carries the old header, which addHeaders
                        // removes before adding the new one.
                        response.body().close();
                        //account has changed
                        return chain.proceed(addHeaders(authRequest, manager, AccountManagerWrapper.getAccount(mContext.get())));
                    } else {
                        // A failed refresh is not retried. The "logout_flag" setting is set to
                        // true, and the 401 response goes back to the caller.
                        SettingsProvider.from(mContext.get()).putValue("logout_flag", true).commitChanges();
                    }
                    return response;
                }
            }
        }

        private void updateAccountManager(String json) throws IOException {

            // Gson maps the refresh response JSON directly onto a Token.
            Token token = new Gson().fromJson(json, Token.class);
            AccountManagerWrapper.updateAccount(mContext.get(), token);
        }

        public boolean isAuthorized(Response response) {
            return response.code() != 401;
        }

        /**
         * The refresh goes through chain.proceed, so it passes only through the interceptors after
         * this one and never re-enters this one.
         */
        public Response refreshToken(Chain chain, AccountManager manager, Account account) throws IOException {
            Request.Builder builder = new Request.Builder();
            String url = mContext.get().getString(R.string.services_url) + mContext.get().getString(R.string.service_refresh_token);

            String refreshToken = manager.getUserData(account, "account_refresh_token");
            String clientId = manager.getUserData(account, "account_client_id");

            // A missing client id is treated as unauthorized before any refresh request is built.
            if (clientId == null)
                throw new UnauthorizedException();

            // Fills the form template resource with the grant type, then the encoded client id,
            // then the encoded refresh token, in that order.
            String body = String.format(mContext.get().getString(R.string.service_refresh_token_parameter), "refresh_token", formEncode(clientId), formEncode(refreshToken));

            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
            Request request = builder.url(url)
                    .method("POST", RequestBody.create(mediaType, body))
                    .build();

            Logger.d(this.getClass(), "Refreshing token request sent to: " + url);

            Response response = chain.proceed(request);

            if (!response.isSuccessful()) {
                Logger.d(TAG, "refreshToken failed");
            }

            return response;
        }

        private static String formEncode(String value) throws IOException {
            // Applies form encoding, so for example "a b+c" becomes "a+b%2Bc". A null value is
            // returned as null.
            return value == null ? null : URLEncoder.encode(value, "UTF-8");
        }

        /**
         * Replaces the Authorization header with the account's bearer token and requests a JSON response.
         */
        private Request addHeaders(Request request, AccountManager manager, Account account) {

            // peekAuthToken reads the cached token without prompting the user or refreshing, and
            // it returns null when no token is cached.
            String access_token = manager.peekAuthToken(account, mContext.get().getString(R.string.authenticator_account_type));
            Logger.d(this.getClass(), "Account access token present: " + (access_token != null));

            Request authRequest = request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", BearerAuthHealper.header(access_token))
                    .addHeader("Accept", "application/json")
                    .build();


            return authRequest;
        }
    }

    /**
     * Each call builds a new interceptor, but all of them share the static monitor.
     */
    public static Interceptor create(final Context context) {
        return new MyRenaultInterceptor(context);
    }
}
