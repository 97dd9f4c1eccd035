/*
 * Account authenticator the system reaches through the binder that MyRenaultAuthenticatorService
 * returns. Only addAccount does work: it answers with an intent that opens SplashActivity carrying
 * the requested account and token types, a flag marking a new account, and the response object so
 * the opened screen can report back. Every other callback returns null, and the app reads and
 * writes tokens directly through AccountManagerWrapper instead of asking this authenticator.
 */
package com.cynotia.myrenault.util.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynotia.myrenault.ui.screen.splash.SplashActivity;

public class MyRenaultAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Kept to build the intent in addAccount.
     */
    private Context mContext = null;

    public MyRenaultAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public String getAuthTokenLabel(final String authTokenType) {
        String label = null;
        return label;
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response, final Account account, final Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse response, final Account account, final String[] features) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, final Bundle loginOptions) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse response, final String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String
            authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {

        final Intent intent = new Intent(mContext, SplashActivity.class);
        intent.putExtra(AuthenticatorConstants.ARG_ACCOUNT_TYPE, accountType);
        intent.putExtra(AuthenticatorConstants.ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(AuthenticatorConstants.ARG_IS_ADDING_NEW_ACCOUNT, true);
        // The response lets the opened activity deliver its result to whoever called
        // AccountManager.addAccount.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        final Bundle returnBundle = new Bundle();
        // KEY_INTENT tells AccountManager to launch this intent rather than treat the request as
        // already finished.
        returnBundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return returnBundle;
    }

}
