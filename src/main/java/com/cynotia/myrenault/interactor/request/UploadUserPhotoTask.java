/*
 * Uploads the user's profile picture in two stages. First, the image at pathToSendFile is decoded
 * against a 300x300 target and written to the profile photo path in the cache directory. Then that
 * file is posted to the user photo URL. The listener receives LEVEL_SAVED_LOCAL_FILE with a null
 * value, then LEVEL_FINISHED with the unquoted server reply. A 401 on the first upload causes one
 * token refresh and a single retry; a refused refresh sets logout_flag before the failure is
 * passed to onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cynotia.myrenault.model.preference.repository.SettingsProvider;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.CustomRefreshToken;
import com.cynotia.myrenault.util.auth.CustomRefreshTokenImpl;
import com.cynotia.myrenault.util.conversion.PhotoUtil;
import com.cynotia.myrenault.util.errors.UnsupportedMediaTypeException;
import com.cynotia.myrenault.util.photo.BitmapUtil;
import com.cynotia.myrenault.util.photo.PhotoServerPoster;
import com.cynotia.myrenault.util.photo.PhotoServerPosterImpl;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * Zadanie wysłania zdjęcia użytkownika na serwer.
 *
 */
public class UploadUserPhotoTask extends Task<UploadUserPhotoTask.StatusTask> {

    /**
     * The level values 1 and 2 tell the listener which stage a StatusTask reports.
     */
    public static final int LEVEL_FINISHED = 0b01;
    public static final int LEVEL_SAVED_LOCAL_FILE = 0b10;
    public static final Class<?> TAG = UploadUserPhotoTask.class;
    private Uri pathToSendFile;

    /**
     * Set at the start of doWork and read by send on each upload attempt.
     */
    private String localFilePath = null;
    private CustomRefreshToken customRefreshToken = null;

    private PhotoServerPoster photoServerPoster = null;

    public UploadUserPhotoTask() {
        super(false, true, 0);
        this.customRefreshToken = new CustomRefreshTokenImpl();
        this.photoServerPoster = new PhotoServerPosterImpl();
    }

    public void setPathToSendFile(Uri pathToFile) {
        this.pathToSendFile = pathToFile;
    }

    @Override
    protected void doWork(Context context, final ProgressManager<StatusTask> progress, CancelationToken cancelationToken)
            throws Exception {

        // The path depends only on the cache directory, so each profile upload overwrites the same
        // file.
        this.localFilePath = PhotoUtil.provideProfilePhotoUrl(context.getCacheDir());

        try {
            prepareLocalBitmap(context, localFilePath);
            // Unlike the car photo task, this stage reports no path, only the level.
            progress.onNext(new StatusTask(LEVEL_SAVED_LOCAL_FILE, null));
        } catch (Exception ex) {
            Logger.d(TAG, ex.getMessage());
            progress.onError(ex);
            // Returning here means no upload is attempted when preparing the local file threw.
            return;
        }

        runSendSavedBitmap(context, progress);
    }

    private void prepareLocalBitmap(Context context, String destPath) throws IOException {

        // Decoded against a 300x300 target, smaller than the 500x500 used for car photos.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(context, pathToSendFile, 300, 300);
        if (bitmap == null) {
            return;
        }
        BitmapUtil.saveBitmapToFileWithoutRotation(new File(destPath), bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Every exception in the body is caught and passed to onError. A successful first attempt
     * emits LEVEL_FINISHED. A 401 makes validate return false, which leads to one refresh and one
     * retry; on the retry, validate throws on any failure.
     */
    private void runSendSavedBitmap(Context context, ProgressManager<StatusTask> progress) throws Exception {

        try {
            Response response = send(context);

            if (validate(response, false)) {
                String result = getResponse(response);
                progress.onNext(new StatusTask(LEVEL_FINISHED, result));
                progress.onSuccess();
                return;
            }

            if (customRefreshToken.callRefreshToken(context)) {
                response = send(context);
                validate(response, true);
                String result = getResponse(response);
                progress.onNext(new StatusTask(LEVEL_FINISHED, result));
                progress.onSuccess();
            } else {
                // A refused refresh marks the session for logout before the first response's code
                // is turned into an exception.
                SettingsProvider.from(context).putValue("logout_flag", true).commitChanges();
                throw getException(response.code());
            }
        } catch (Exception e) {
            progress.onError(e);
        }
    }

    /**
     * The URL depends only on the context and is fetched again for the retry.
     */
    private Response send(Context context) throws IOException {
        String url = photoServerPoster.getPhotoUserServerUrl(context);
        return photoServerPoster.sendBitmapToServer(context, url, localFilePath);
    }

    /**
     * Returns true for a successful response. Otherwise the body is closed first. On the first
     * attempt a 401 returns false and any other code throws; on a retry every failure throws. For
     * example, a first-attempt 415 throws UnsupportedMediaTypeException, and a 500 throws a
     * RuntimeException.
     */
    private boolean validate(Response response, boolean isRetry) {
        boolean isValid;
        if (response.isSuccessful()) {
            isValid = true;
        } else {
            closeBody(response);
            if (isRetry) {
                throw getException(response.code());
            } else {
                isValid = false;

                if (response.code() != 401) {
                    throw getException(response.code());
                }
            }
        }
        return isValid;
    }

    /**
     * Catches any Exception, not only IOException, so a failure while closing is logged rather
     * than propagated.
     */
    private void closeBody(Response response) {
        try {
            response.body().close();
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    /**
     * Removes every double quote, so a JSON string reply "me.jpg" comes back as me.jpg.
     */
    private String getResponse(Response response) throws IOException {
        return response.body().string().replace("\"", "");
    }

    /**
     * Maps HTTP 415 to UnsupportedMediaTypeException and any other code to a bare
     * RuntimeException.
     */
    private RuntimeException getException(int errorCode) {
        if (errorCode == 415) {
            return new UnsupportedMediaTypeException();
        }
        return new RuntimeException();
    }

    /**
     * A non-static inner class; taskLevel is one of the LEVEL_ constants, and value is null or the
     * server reply.
     */
    public class StatusTask {
        public int taskLevel;
        public String value;

        public StatusTask(int taskLevel, String value) {
            this.value = value;
            this.taskLevel = taskLevel;
        }
    }
}
