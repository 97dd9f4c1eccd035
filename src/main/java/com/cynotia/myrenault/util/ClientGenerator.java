/*
 * Gets a client identifier by registering through GcmRegistrator.
 */
package com.cynotia.myrenault.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.cynotia.myrenault.util.errors.InvalidTokenException;
import com.cynotia.myrenault.util.notifications.GcmRegistrator;

public class ClientGenerator {
    public static String getClientId(Context context) throws Exception {
        String result = null;

        GcmRegistrator gcmRegistrator = new GcmRegistrator();
        // A null token and any exception from register both end in the catch block, which logs the
        // message to Crashlytics and throws a new InvalidTokenException with the message
        // "Registration failed".
        try {
            result = gcmRegistrator.register(context);
            if (result == null) {
                throw new InvalidTokenException("Token is empty");
            }
        } catch (Exception ex) {
            Crashlytics.log("GcmRegistrator InvalidTokenException:"+ex.getMessage());
            throw new InvalidTokenException("Registration failed");
        }

        return result;
    }
}
