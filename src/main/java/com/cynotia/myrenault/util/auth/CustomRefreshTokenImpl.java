/*
 * Refreshes the account's tokens through a synchronous Retrofit LoginService call and stores the
 * result through AccountManagerWrapper. callRefreshToken looks up the account and runs
 * refreshToken. Only when the response succeeds does it pass the token body on to
 * updateAccountManager.
 */
package com.cynotia.myrenault.util.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.LoginService;
import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import java.io.IOException;

import retrofit.Response;

public class CustomRefreshTokenImpl implements CustomRefreshToken {
    private static final String REFRESH_TOKEN_TYPE = "refresh_token";

    @Override
    public boolean callRefreshToken(Context context) throws IOException {

        final Account account = AccountManagerWrapper.getAccount(context);
        // An unsuccessful HTTP status returns false and leaves the stored tokens as they are.
        // Network failures come out as an IOException instead.
        Response<Token> response = refreshToken(context, AccountManager.get(context), account);
        if(response.isSuccess()) {
            updateAccountManager(context, response.body());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Response<Token> refreshToken(final Context context, AccountManager manager, Account account) throws IOException {
        // Reads the refresh token and the client id from the account's user data. getUserData
        // returns null for a key that was never stored.
        String refreshToken = manager.getUserData(account, "account_refresh_token");
        String clientId = manager.getUserData(account, "account_client_id");

        LoginService service = RetrofitRepositoryFactory.createService(LoginService.class, context.getString(R.string.services_url));
        // execute() blocks the calling thread until the response arrives, so this method does
        // network work on whatever thread calls it.
        return service.refreshToken(REFRESH_TOKEN_TYPE, clientId, refreshToken).execute();

    }

    @Override
    public void updateAccountManager(final Context context, Token token) throws IOException {
        AccountManagerWrapper.updateAccount(context, token);
    }
}
