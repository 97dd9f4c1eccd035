/*
 * Declares the token refresh flow for an account. A new token is fetched using stored account data
 * and then written back to the account, and callRefreshToken runs both steps and reports success.
 */
package com.cynotia.myrenault.util.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.cynotia.myrenault.model.webservice.domain.Token;

import java.io.IOException;

import retrofit.Response;

public interface CustomRefreshToken {
    boolean callRefreshToken(Context context) throws IOException;

    Response<Token> refreshToken(final Context context, AccountManager manager, Account account) throws IOException;

    void updateAccountManager(final Context context, Token token) throws IOException;
}
