/*
 * Builds a static map image URL for a dealer from string resources and opens a maps navigation
 * view toward a coordinate pair. getMapUrl only reads resources and the dealer's coordinates,
 * while launchGoogleMaps starts an activity from the given Activity.
 */
package com.cynotia.myrenault.util.uihelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.MyDealer;

public class MapUtil {
    public static String getMapUrl(Context context, MyDealer myDealer) {
        if(myDealer == null) return null;

        String mapUrl = context.getString(R.string.maps_url);
        String maps_size = context.getString(R.string.maps_size);
        String maps_label = context.getString(R.string.maps_label);
        String maps_marker = context.getString(R.string.maps_marker);
        String maps_zoom = context.getString(R.string.maps_zoom);
        String maps_key = context.getString(R.string.maps_api_key);

        // Arguments must follow the placeholder order of the maps_url template: coordinates, size,
        // marker, label, the coordinates again, zoom, then key; marker comes before label here.
        return String.format(mapUrl,
                myDealer.getLatitude(),
                myDealer.getLongitude(),
                maps_size,
                maps_marker,
                maps_label,
                myDealer.getLatitude(),
                myDealer.getLongitude(),
                maps_zoom,
                maps_key
                );
    }

    public static void launchGoogleMaps(Activity context, String latitude, String longitude) {
        Intent intent;
        // parseDouble throws on a null or non-numeric string and rewrites the number's text, so
        // "45.10" is sent as "45.1".
        intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + Double.parseDouble(latitude) + ","
                        + Double.parseDouble(longitude) + "(" + context.getString(R.string.fragment_my_dealer_target_location) + ")"));
        context.startActivity(intent);
    }

}
