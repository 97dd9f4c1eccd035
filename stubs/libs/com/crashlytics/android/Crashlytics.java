/*
 * Stand-in for Crashlytics (Fabric, com.crashlytics.android), which no registry serves in a usable
 * version. Written from the app's callers: it hands the messages on to android.util.Log.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Crash-report log lines and caught exceptions, written to the device log under the tag
 * "Crashlytics".
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
