/*
 * Reports network reachability based only on whether the system's ConnectivityManager returns an
 * active network entry.
 */
package com.cynotia.myrenault.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The entry's own connection state is not checked; any non-null entry counts as connected.
        return activeNetwork != null;
    }

    public static boolean isDisconnected(Context context) {
        return !isConnected(context);
    }
}
