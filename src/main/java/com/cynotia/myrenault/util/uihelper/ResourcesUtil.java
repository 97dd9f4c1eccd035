/*
 * Picks a plural string for a count, using a separate string resource for zero instead of whatever
 * plural form the locale would choose.
 */
package com.cynotia.myrenault.util.uihelper;

import android.content.res.Resources;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public class ResourcesUtil {

    public static String getQuantityStringZero(Resources resources, @PluralsRes int id, @StringRes int zero, int quantity) {
        if (quantity == 0) {
            return resources.getString(zero);
        }
        return resources.getQuantityString(id, quantity, quantity);
    }

    public static String getQuantityStringZero(Resources resources, @PluralsRes int id, @StringRes int zero, int quantity, Object... formatArgs) {
        if (quantity == 0) {
            return resources.getString(zero);
        }
        // Here quantity only selects the plural form and formatArgs fill the placeholders, whereas
        // the other overload passes quantity itself as the only argument.
        return resources.getQuantityString(id, quantity, formatArgs);
    }
}
