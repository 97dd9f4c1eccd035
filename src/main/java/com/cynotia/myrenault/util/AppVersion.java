/*
 * Returns a fixed version label; the context argument is not read.
 */
package com.cynotia.myrenault.util;

import android.content.Context;

public class AppVersion {

    public static String getAppVersion(Context context) {
        return "v6";
    }
}
