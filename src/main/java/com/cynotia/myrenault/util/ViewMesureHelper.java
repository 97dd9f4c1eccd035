package com.cynotia.myrenault.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ViewMesureHelper {

    /**
     * Metrics of the display the activity's window is on, e.g. widthPixels is the screen width.
     */
    public static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
