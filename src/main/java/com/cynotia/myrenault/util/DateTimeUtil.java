/*
 * Gives the default time zone's raw UTC offset in a chosen unit, using integer constants that the
 * @TimeUnit annotation checks in source.
 */
package com.cynotia.myrenault.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimeZone;

public class DateTimeUtil {
    public static final int MILLISECONDS = 1;
    public static final int SECONDS = 2;
    public static final int MINUTES = 3;
    public static final int HOURS = 4;

    /**
     * IntDef lets lint flag calls that pass an int outside the four unit constants; it has no
     * effect at runtime.
     */
    @IntDef(value = {MILLISECONDS, SECONDS, MINUTES, HOURS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnit {
    }

    public static int getOffset() {
        return getOffset(MILLISECONDS);
    }
    /**
     * getRawOffset leaves out daylight saving. Integer division truncates toward zero: UTC+5:30
     * (19,800,000 ms) gives 19800 s, 330 min and 5 h, and UTC-3:30 gives -3 h. Unknown units fall
     * back to milliseconds.
     */
    public static int getOffset(@TimeUnit int unit) {
        switch (unit) {
            case MILLISECONDS: {
                return TimeZone.getDefault().getRawOffset();
            }
            case SECONDS: {
                return TimeZone.getDefault().getRawOffset() / 1000;
            }
            case MINUTES: {
                return TimeZone.getDefault().getRawOffset() / 1000 / 60;
            }
            case HOURS: {
                return TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60;
            }
            default: {
                return TimeZone.getDefault().getRawOffset();
            }
        }
    }
}
