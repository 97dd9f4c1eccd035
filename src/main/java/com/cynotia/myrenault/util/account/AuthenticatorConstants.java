/*
 * Keys for values kept as account user data through AccountManagerWrapper, plus intent extras
 * handed to the screen that adds an account. The AccountValue annotation limits which keys may be
 * passed to setValue and getValue; with SOURCE retention this is checked only by lint and has no
 * effect at run time.
 */
package com.cynotia.myrenault.util.account;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AuthenticatorConstants {

    /**
     * Account values keys
     */
    public static final String ACCOUNT_TOKEN_TYPE   = "account_token_type";
    public static final String ACCOUNT_EXPIRES_IN   = "account_expires_in";
    public static final String ACCOUNT_REFRESH_TOKEN = "account_refresh_token";
    public static final String ACCOUNT_CLIENT_ID    = "account_client_id";
    public static final String ACCOUNT_USER_NAME    = "account_user_name";
    /**
     * ACCOUNT_ISSUED is absent from AccountValue, so passing it to setValue or getValue draws a
     * lint warning; createAccount and updateAccount write it directly.
     */
    public static final String ACCOUNT_ISSUED       = "account_issued";
    public static final String ACCOUNT_EXPIRES      = "account_expires";
    public static final String LOCAL_DEALER_ID      = "local_dealer_id";
    public static final String USER_REGION_ID      = "region_id";
    public static final String USER_NEW_BOOKING     = "user_new_booking";

    public static final String SERVICE_BOOKING_LOCATION = "service_booking_location";

    /**
     * Parent activity configuration keys
     */
    public static final String ARG_ACCOUNT_TYPE          = "arg_account_type";
    /**
     * These extras are put into the intent built by MyRenaultAuthenticator.addAccount.
     */
    public static final String ARG_AUTH_TYPE             = "arg_auth_type";
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "arg_is_adding_new_account";

    /**
     * Helper to limit possible values for keys with attribute.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ACCOUNT_TOKEN_TYPE, ACCOUNT_EXPIRES_IN, ACCOUNT_REFRESH_TOKEN, ACCOUNT_CLIENT_ID, ACCOUNT_USER_NAME, ACCOUNT_EXPIRES, LOCAL_DEALER_ID, USER_REGION_ID, USER_NEW_BOOKING, SERVICE_BOOKING_LOCATION})
    public @interface AccountValue {
    }
}
