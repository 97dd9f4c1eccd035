/*
 * Logging wrapper whose every method is gated by the compile-time constant DEBUG. Because DEBUG is
 * false, all calls return without producing output. Verbose, debug, warning and info messages go
 * to Android Log, while error messages go to Crashlytics.log instead of Logcat. Overloads that
 * take a Class use its fully qualified name as the tag.
 */
package com.cynotia.myrenault.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    private final static boolean DEBUG = false;
    /**
     * Default message for the error overloads that receive only a Throwable.
     */
    private static final String EXCEPTION_MESSAGE = "Visualizer3D";

    public static void v(final Class<?> cls, final String message) {
        if (DEBUG) {
            v(cls.getName(), message);
        }
    }

    public static void v(final String tag, final String message) {
        if (DEBUG) {
            Log.v(tag, message);
        }
    }

    public static void d(final Class<?> cls, final String message) {
        if (DEBUG) {
            Log.d(cls.getName(), message);
        }
    }

    public static void d(final String tag, final String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }

    }


    /**
     * Sends the text to Crashlytics as tag plus three spaces plus message, not to Log.e.
     */
    public static void e(final Class<?> cls, final String message) {
        if (DEBUG) {
            Crashlytics.log(cls.getName() + "   " + message);
        }
    }

    public static void w(final Class<?> cls, final String message) {
        if (DEBUG) {
            Log.w(cls.getName(), message);
        }
    }

    public static void w(final String tag, final String message) {
        if (DEBUG) {
            Log.w(tag, message);
        }
    }

    public static void e(final String tag, final String message) {
        if (DEBUG) {
            Crashlytics.log(tag + "   " + message);
        }
    }

    public static void e(final String tag, final Throwable throwable) {
        // Routes to the three-argument form with the default message, so the one DEBUG check there
        // covers this call too.
        e(tag, EXCEPTION_MESSAGE, throwable);
    }

    /**
     * printStackTrace into a StringWriter turns the full trace into one string, which is logged as
     * tag, trace and then message.
     */
    public static void e(final String tag, final String message, final Throwable throwable) {
        if (DEBUG) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Crashlytics.log(tag + " "+sStackTrace+  "   " + message);
        }
    }

    public static void e(final Class<?> cls, final Throwable throwable) {
        // Routes to the Class, String, Throwable overload, which converts the class to its name
        // and ends in the String-tag version above.
        e(cls, EXCEPTION_MESSAGE, throwable);
    }

    public static void i(final Class<?> cls, final String message) {
        // The empty branch runs when DEBUG is false; logging happens only in the else branch.
        if (!DEBUG) {
        } else {
            i(cls.getName(), message);
        }
    }

    public static void i(final String tag, final String message) {
        if (!DEBUG) {
        } else {
            Log.i(tag, message);
        }
    }

    public static void e(Class<?> cls, String message, Throwable throwable) {
        e(cls.getName(), message, throwable);
    }
}
