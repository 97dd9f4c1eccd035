/*
 * Builds photo URLs for products by appending path segments to the base URL stored in the
 * services_photo_url string resource.
 */
package com.cynotia.myrenault.util;

import android.content.Context;

import com.cynotia.myrenault.R;

public class MyShopPhotoUtil {
    private static final String PHOTO_PATH_NEXT_CONTENT = "/Files/Product";

    public static final int MAX_WIDTH = 400;

    /**
     * Example: productId 42, w 200, h 150 and "a.jpg" give base +
     * "/Files/Product/42/200/150/a.jpg". A null filename ends the URL at the height segment.
     */
    public static String prepareUrl(Context context, long productId, int w, int h, String filename) {
        StringBuilder fileUrl = new StringBuilder();
        fileUrl.append(context.getResources().getString(R.string.services_photo_url));
        fileUrl.append(PHOTO_PATH_NEXT_CONTENT);

        fileUrl.append("/"+productId);
        fileUrl.append("/"+w);
        fileUrl.append("/"+h);

        if (filename != null) {
            fileUrl.append("/"+filename);
        }

        return fileUrl.toString();
    }

    /**
     * Uses the same layout as prepareUrl with a width of MAX_WIDTH (400) and a height segment of
     * 0, so product 42 gives base + "/Files/Product/42/400/0".
     */
    public static String prepareUrlMaxPhoto(Context context, long productId, String filename) {
        StringBuilder fileUrl = new StringBuilder();
        fileUrl.append(context.getResources().getString(R.string.services_photo_url));
        fileUrl.append(PHOTO_PATH_NEXT_CONTENT);

        fileUrl.append("/"+productId);
        fileUrl.append("/"+MAX_WIDTH);
        fileUrl.append("/"+0);

        if (filename != null) {
            fileUrl.append("/"+filename);
        }

        return fileUrl.toString();
    }
}
