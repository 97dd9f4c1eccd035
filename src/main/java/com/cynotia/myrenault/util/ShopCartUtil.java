/*
 * Broadcasts the basket-changed action so registered receivers can react to a cart change.
 */
package com.cynotia.myrenault.util;

import android.content.Context;
import android.content.Intent;

public class ShopCartUtil {

    public final static void shopCartChanged(Context context) {
        final Intent localIntent = new Intent("com.cynotia.myrenault.BASKET_CHANGED");
        context.sendBroadcast(localIntent);
    }

}
