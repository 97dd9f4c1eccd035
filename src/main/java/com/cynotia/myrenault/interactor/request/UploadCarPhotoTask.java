/*
 * Uploads a car photo in two stages. First, the image at pathToSendFile is decoded at reduced size
 * and written to a per-car file in the cache directory. Then that file is posted to the car's
 * photo URL. Callers set the car ID and source URI before running. The listener receives
 * LEVEL_SAVED_LOCAL_FILE with the cache path, then LEVEL_FINISHED with the server reply. A 401 on
 * the first upload triggers one token refresh and a single retry; a refused refresh sets
 * logout_flag before the error is reported.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cynotia.myrenault.model.preference.repository.SettingsProvider;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.CustomRefreshToken;
import com.cynotia.myrenault.util.auth.CustomRefreshTokenImpl;
import com.cynotia.myrenault.util.errors.UnsupportedMediaTypeException;
import com.cynotia.myrenault.util.photo.BitmapUtil;
import com.cynotia.myrenault.util.photo.PhotoServerPoster;
import com.cynotia.myrenault.util.photo.PhotoServerPosterImpl;
import com.cynotia.myrenault.util.photo.PhotoUtil;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Zadanie wysłania zdjęcia samochodu na serwer.
 */
public class UploadCarPhotoTask extends Task<UploadCarPhotoTask.StatusTask> {

    private static final Class<?> TAG = UploadCarPhotoTask.class;
    /**
     * The level values 1 and 2 tell the listener which stage a StatusTask reports.
     */
    public static final int LEVEL_FINISHED = 0b01;
    public static final int LEVEL_SAVED_LOCAL_FILE = 0b10;
    private Uri pathToSendFile;
    private long carId;
    private boolean isGallery;
    private String localFilePath;
    /**
     * Weakly held so the task does not keep the context alive. It is set at the start of doWork
     * and read by getLocalCarPhoto.
     */
    private WeakReference<Context> context = null;
    private CustomRefreshToken customRefreshToken = null;
    private PhotoServerPoster photoServerPoster = null;

    public UploadCarPhotoTask() {
        super(false, true, 0);
        this.customRefreshToken = new CustomRefreshTokenImpl();
        this.photoServerPoster = new PhotoServerPosterImpl();
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setPathToSendFile(Uri pathToFile) {
        this.pathToSendFile = pathToFile;
    }

    public void setIsGallery(boolean isGallery) {
        this.isGallery = isGallery;
    }

    @Override
    protected void doWork(Context context, final ProgressManager<UploadCarPhotoTask.StatusTask> progress, CancelationToken cancelationToken) throws Exception {
        this.context = new WeakReference<>(context);

        // The path depends only on carId, so repeated uploads for the same car overwrite one cache
        // file.
        this.localFilePath = PhotoUtil.provideCarPhotoUrl(context.getCacheDir(), "" + carId);

        // A failure while preparing the local bitmap is logged and reported, and no upload is
        // attempted from localFilePath.
        try {
            prepareLocalBitmap(this.context.get(), localFilePath);
            // The local-file level is emitted only once the cache file has been written, for camera
            // and gallery photos alike, and carries the cache file just saved.
            String logoPicture = getLocalCarPhoto(carId);
            progress.onNext(new UploadCarPhotoTask.StatusTask(LEVEL_SAVED_LOCAL_FILE, logoPicture));
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
            progress.onError(e);
            return;
        }

        // Reached only after the local file is saved, because the catch block returns early.
        runSendSavedBitmap(context, progress);
    }

    private void prepareLocalBitmap(Context context, String destPath) throws IOException {
        // Decoded downsampled against a 500x500 target. A null bitmap leaves the destination file
        // untouched and is reported as an IOException.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromUri(context, pathToSendFile, 500, 500);
        if (bitmap == null) {
            throw new IOException("Cannot decode selected image");
        }
        BitmapUtil.saveBitmapToFileWithoutRotation(new File(destPath), bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * A successful first attempt emits LEVEL_FINISHED with the unquoted body. A 401 makes validate
     * return false, so the token is refreshed and the upload is repeated once. On that retry,
     * validate throws on any failure instead of returning false. Any other failing status throws
     * from the first validate and ends in onError.
     */
    private void runSendSavedBitmap(Context context, ProgressManager<StatusTask> progress) {
        try {
            Response response = send(context);

            if (validate(response, false)) {
                String result = getResponse(response);
                progress.onNext(new UploadCarPhotoTask.StatusTask(LEVEL_FINISHED, result));
                progress.onSuccess();
                return;

            }

            if (customRefreshToken.callRefreshToken(context)) {
                response = send(context);
                validate(response, true);
                String result = getResponse(response);
                progress.onNext(new UploadCarPhotoTask.StatusTask(LEVEL_FINISHED, result));
                progress.onSuccess();
            } else {
                // A refused refresh marks the session for logout in settings; the first response's
                // status code is then turned into an exception.
                SettingsProvider.from(context).putValue("logout_flag", true).commitChanges();
                throw getException(response.code());
            }
        } catch (Exception ex) {
            progress.onError(ex);
        }
    }

    /**
     * The URL is fetched from photoServerPoster again on each attempt, including the retry after a
     * refresh.
     */
    private Response send(Context context) throws IOException {
        String url = photoServerPoster.getPhotoCarServerUrl(context, carId);
        return photoServerPoster.sendBitmapToServer(context, url, localFilePath);
    }

    /**
     * Returns true for a successful response. Otherwise the body is closed first. On the first
     * attempt a 401 returns false and any other code throws; on a retry every failure throws. For
     * example, a first attempt with 500 throws a RuntimeException, and one with 415 throws
     * UnsupportedMediaTypeException.
     */
    private boolean validate(Response response, boolean isRetry) {
        boolean isValid;
        if (response.isSuccessful()) {
            isValid = true;
        } else {
            closeQuietly(response);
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
     * Releases the failed response's body. Only an IOException from close is caught and logged.
     */
    private void closeQuietly(Response response) {
        try {
            response.body().close();
        } catch (IOException e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    /**
     * Strips every double quote from the reply, so a JSON string reply "photo.jpg" becomes
     * photo.jpg.
     */
    private String getResponse(Response response) throws IOException {
        return response.body().string().replace("\"", "");
    }

    private RuntimeException getException(int errorCode) {
        if (errorCode == 415) {
            return new UnsupportedMediaTypeException();
        }
        return new RuntimeException();
    }

    /**
     * Recomputes the same per-car cache path that doWork wrote, using the weakly held context.
     */
    private String getLocalCarPhoto(long carId) {
        return PhotoUtil.provideCarPhotoUrl(this.context.get().getCacheDir(), "" + carId);
    }

    /**
     * A non-static inner class, so each instance references its task. taskLevel is one of the
     * LEVEL_ constants, and value is the cache path or the server reply.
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
