package com.cynotia.myrenault.util;

import android.content.Context;

public class MetricConverter {

    /**
     * Density-independent pixels to pixels for the screen of the given context, e.g. 24dp on a
     * 2.625 density screen gives 63px. The result is not rounded; callers cast it where they
     * need whole pixels.
     */
    public static float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
