package com.cynotia.myrenault.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.cynotia.myrenault.R;

/**
 * Typefaces come from the bundled renault_* font resources. Each getter loads one weight.
 */
public class FontManager {

    public static Typeface getBold(Context context) {
        return ResourcesCompat.getFont(context, R.font.renault_bold);
    }

    public static Typeface getRegular(Context context) {
        return ResourcesCompat.getFont(context, R.font.renault_regular);
    }

    public static Typeface getLight(Context context) {
        return ResourcesCompat.getFont(context, R.font.renault_light);
    }
}
