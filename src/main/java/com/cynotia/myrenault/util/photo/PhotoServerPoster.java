/*
 * Contract for uploading a stored photo file to the server and for building the upload URLs for
 * the user's photo and for a car's photo.
 */
package com.cynotia.myrenault.util.photo;

import android.content.Context;

import com.squareup.okhttp.Response;

import java.io.IOException;

public interface PhotoServerPoster {
    Response sendBitmapToServer(Context context, String url, String absolutePhotoPath) throws IOException;

    String getPhotoUserServerUrl(Context context);

    String getPhotoCarServerUrl(Context context, long carId);
}
