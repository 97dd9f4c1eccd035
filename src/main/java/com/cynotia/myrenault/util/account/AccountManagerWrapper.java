/*
 * Wraps Android's AccountManager to keep the app's signed-in account and its token fields as
 * account user data. Every method finds the account through getAccount, which takes the first
 * account of the type named in resources, so all calls share that account. createAccount stores a
 * token at sign-in, updateAccount overwrites the same fields after a refresh, and setValue and
 * getValue read and write single keys. isUserLoggedIn checks for a cached auth token, and
 * logoutUser removes the account and blanks its fields.
 */
package com.cynotia.myrenault.util.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

public class AccountManagerWrapper {

    /**
     * Return user account if present.
     *
     * @param context context
     * @return Account or null if user didn't present
     */
    public static Account getAccount(Context context) {
        final AccountManager manager = AccountManager.get(context);
        final Account[] accounts = manager.getAccountsByType(context.getString(R.string.authenticator_account_type));
        // An empty result gives null; if several accounts of the type exist, only the first is
        // ever used.
        if (Collections.isEmpty(accounts)) {
            return null;
        }
        return accounts[0];
    }

    public static void updateAccount(Context context, Token token) {
        final AccountManager manager = AccountManager.get(context);
        final Account account = getAccount(context);
        // Without an account the token is dropped; no account is created here.
        if (account == null)
            return;
        // The auth token is stored with the resource account type as its token type, the same one
        // isUserLoggedIn reads and logoutUser clears.
        manager.setAuthToken(account, context.getString(R.string.authenticator_account_type), token.getAccessToken());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_TOKEN_TYPE, token.getTokenType());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_EXPIRES_IN, token.getExpiresIn());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_REFRESH_TOKEN, token.getRefreshToken());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_CLIENT_ID, token.getClientId());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_USER_NAME, token.getUserName());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_ISSUED, token.getIssued());
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_EXPIRES, token.getExpires());
        // The region is refreshed with the token, while LOCAL_DEALER_ID, USER_NEW_BOOKING and
        // SERVICE_BOOKING_LOCATION keep their current values.
        manager.setUserData(account, AuthenticatorConstants.USER_REGION_ID, token.getRegionId());
        Logger.d("TOKEN_NEW_TOKEN", "access token updated");
    }

    public static void setValue(Context context, @AuthenticatorConstants.AccountValue String key, String value) {
        final AccountManager manager = AccountManager.get(context);
        final Account account = getAccount(context);

        // With no account the value is discarded; the log line runs either way.
        if (account != null) {
            manager.setUserData(account, key, value);
        }
        Logger.d("TOKEN", "setValue:" + key + " " + value);
    }

    public static String getValue(Context context, @AuthenticatorConstants.AccountValue String key) {
        final AccountManager manager = AccountManager.get(context);
        final Account account = getAccount(context);

        // Null comes back both when no account exists and when the key was never set or was
        // cleared, so callers such as ServiceBookingUtil.isNewAvailable cannot tell these cases
        // apart.
        if (account == null) {
            return null;
        }
        return manager.getUserData(account, key);
    }

    public static boolean isUserLoggedIn(Context context) {
        final Account account = getAccount(context);
        if (account == null) {
            return false;
        }

        final AccountManager manager = AccountManager.get(context);

        // peekAuthToken reads only the cached token without asking the authenticator, so logged-in
        // means a non-empty token is stored; the expiry fields are not consulted.
        String token = manager.peekAuthToken(account, context.getString(R.string.authenticator_account_type));
        return !TextUtils.isEmpty(token);
    }

    public static void logoutUser(Context context) {
        final AccountManager manager = AccountManager.get(context);
        final Account account = getAccount(context);
        if (account == null) {
            return;
        }
        manager.clearPassword(account);
        // From API 22 removal is synchronous; below it removeAccount runs asynchronously with no
        // callback, so the clearing below can run before removal completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            manager.removeAccountExplicitly(account);
        } else {
            manager.removeAccount(account, null, null);
        }
        // The token fields and the dealer, new-booking and booking-location keys are nulled on the
        // same Account object after removal is requested.
        manager.setAuthToken(account, context.getString(R.string.authenticator_account_type), null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_TOKEN_TYPE, null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_EXPIRES_IN, null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_REFRESH_TOKEN, null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_CLIENT_ID, null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_USER_NAME, null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_ISSUED, null);
        manager.setUserData(account, AuthenticatorConstants.ACCOUNT_EXPIRES, null);
        manager.setUserData(account, AuthenticatorConstants.USER_REGION_ID, null);
        manager.setUserData(account, AuthenticatorConstants.LOCAL_DEALER_ID, null);
        manager.setUserData(account, AuthenticatorConstants.USER_NEW_BOOKING, null);
        manager.setUserData(account, AuthenticatorConstants.SERVICE_BOOKING_LOCATION, null);
    }

    /**
     * Create a new account for the specified account name and password. The specified
     * token will be used to initialize the account's user data and auth token.
     *
     * @param c                context.
     * @param accountName      The account name.
     * @param password         The password to be used with this account.
     * @param accountType      The account type, also used as the auth token type.
     * @param token            user token.
     */
    public static void createAccount(Context c, String accountName, final String password, final String accountType, final Token token) {
        final AccountManager manager = AccountManager.get(c);
        // The account is built with the caller's accountType, while getAccount looks up by the
        // resource type; the two refer to the same account only when these match.
        final Account account = new Account(accountName, accountType);

        final Bundle userData = new Bundle();
        userData.putString(AuthenticatorConstants.ACCOUNT_TOKEN_TYPE, token.getTokenType());
        userData.putString(AuthenticatorConstants.ACCOUNT_EXPIRES_IN, token.getExpiresIn());
        userData.putString(AuthenticatorConstants.ACCOUNT_REFRESH_TOKEN, token.getRefreshToken());
        userData.putString(AuthenticatorConstants.ACCOUNT_CLIENT_ID, token.getClientId());
        userData.putString(AuthenticatorConstants.ACCOUNT_USER_NAME, token.getUserName());
        userData.putString(AuthenticatorConstants.ACCOUNT_ISSUED, token.getIssued());
        userData.putString(AuthenticatorConstants.ACCOUNT_EXPIRES, token.getExpires());
        userData.putString(AuthenticatorConstants.USER_REGION_ID, token.getRegionId());
        // Both booking keys start null, so a fresh account uses the older booking flow until
        // USER_NEW_BOOKING is set.
        userData.putString(AuthenticatorConstants.USER_NEW_BOOKING, null);
        userData.putString(AuthenticatorConstants.SERVICE_BOOKING_LOCATION, null);

        // Try to add an account; if that fails, remove the existing
        // account and add it again
        boolean operationSucceeded = manager.addAccountExplicitly(account,
                password, userData);
        // addAccountExplicitly returns false, for example, when the account already exists;
        // the account found by getAccount, which uses the resource account type rather than
        // accountType, is then removed.
        if (!operationSucceeded) {
            final Account existing = getAccount(c);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 && existing != null) {
                // Below API 22 removal is asynchronous, so the account is added again once it completes.
                manager.removeAccount(existing, new AccountManagerCallback<Boolean>() {
                    @Override
                    public void run(AccountManagerFuture<Boolean> future) {
                        manager.addAccountExplicitly(account, password, userData);
                        manager.setAuthToken(account, accountType, token.getAccessToken());
                    }
                }, null);
                // Returning skips the setAuthToken below, because the removal callback sets the
                // token itself after re-adding.
                return;
            }
            // From API 22, or when getAccount finds nothing, logoutUser removes and blanks the
            // account synchronously before it is added once more.
            logoutUser(c);
            manager.addAccountExplicitly(account, password, userData);
        }
        // The token is keyed by the caller's accountType, which isUserLoggedIn reads back only
        // when it equals the resource account type.
        manager.setAuthToken(account, accountType, token.getAccessToken());
    }

}
