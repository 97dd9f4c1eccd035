/*
 * Uploads a photo file as a multipart POST with OkHttp, authenticated with the bearer token cached
 * for the app's account. It also builds the two upload endpoints from the services base URL, the
 * mapped language and the app version. A caller picks an endpoint from one of the URL builders and
 * passes it, with the file path, to sendBitmapToServer.
 */
package com.cynotia.myrenault.util.photo;

import android.accounts.AccountManager;
import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

public class PhotoServerPosterImpl implements PhotoServerPoster {

    private final static String FORMAT_JPEG = "image/jpeg";
    private final static MediaType MEDIA_TYPE_JPEG = MediaType.parse(FORMAT_JPEG);
    private final OkHttpClient client;

    public PhotoServerPosterImpl() {
        this.client = new OkHttpClient();
    }

    @Override
    public Response sendBitmapToServer(Context context, String urlToSendBitmapAt, String absolutePhotoPath) throws IOException {
        // peekAuthToken returns only the token already cached for the account and does not ask the
        // authenticator for a new one.
        String token = AccountManager.get(context).peekAuthToken(AccountManagerWrapper.getAccount(context), context.getString(R.string.authenticator_account_type));
        File sourceFile = new File(absolutePhotoPath);
        // A missing file returns null rather than throwing, so callers must check for null before
        // reading the response.
        if (sourceFile.exists() == false) {
            return null;
        }
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart(FORMAT_JPEG, "image.jpg", RequestBody.create(MEDIA_TYPE_JPEG, sourceFile))
                .build();

        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + token)
                .url(urlToSendBitmapAt)
                .post(requestBody)
                .build();
        // execute() blocks the calling thread until the server replies, and the caller owns the
        // returned Response.
        Response response = client.newCall(request).execute();
        return response;
    }

    @Override
    public String getPhotoUserServerUrl(Context context) {
        String urlPattern = context.getString(R.string.services_url) + "api/" + LanguageSelector.mapLanguage() + "/" + AppVersion.getAppVersion(context) + "/Account/UploadPhoto/";
        return urlPattern;
    }

    @Override
    public String getPhotoCarServerUrl(Context context, long carId) {
        // The car id is appended in decimal, so car 42 gives services_url +
        // api/<language>/<version>/Cars/UploadPhoto/42. Because "api/" is joined directly,
        // services_url must end with a slash.
        String urlPattern = context.getString(R.string.services_url) + "api/" + LanguageSelector.mapLanguage() + "/" + AppVersion.getAppVersion(context) + "/Cars/UploadPhoto/" + carId;
        return urlPattern;
    }
}
