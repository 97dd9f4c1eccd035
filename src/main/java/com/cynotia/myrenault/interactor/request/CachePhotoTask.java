/*
 * Keeps a cached copy of the profile photo in the app cache directory in step with a URL. If the
 * URL is null, the cached file is deleted. Otherwise Glide fetches the image as a 300x300 bitmap
 * with its own disk cache turned off, and the bitmap is written as PNG over the cached file. Both
 * successful paths emit an empty CacheResponse and then success. A failed fetch is reported as an
 * IOException, and other exceptions also go to onError. setUrlToPhoto chooses between the delete
 * path and the download path, so it must be called before the task runs.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.cynotia.myrenault.util.photo.PhotoUtil;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CachePhotoTask extends Task<CachePhotoTask.CacheResponse> {

    private static final Class<?> TAG = CachePhotoTask.class;
    /**
     * A null value, which is also the default, means the cached photo should be removed rather
     * than replaced.
     */
    private String urlToPhoto = null;

    public CachePhotoTask() {
        super(false,"CachePhotoTask",0,0);
    }

    public void setUrlToPhoto(String urlToPhoto) {
        this.urlToPhoto = urlToPhoto;
    }

    @Override
    protected void doWork(Context context, ProgressManager<CacheResponse> progressManager, CancelationToken cancelationToken) throws Exception {

        // The same cache-directory path is used by both the delete branch and the save branch.
        String pathToPhoto = PhotoUtil.provideProfilePhotoUrl(context.getCacheDir());

        try {
            if (urlToPhoto == null) {
                // The result of the delete is ignored. A file that does not exist counts as
                // already removed.
                deletePhoto(pathToPhoto);

                progressManager.onNext(new CacheResponse());
                progressManager.onSuccess();
            } else {
                Bitmap bitmap = providePhotoBitmap(context, urlToPhoto);

                if (bitmap != null) {
                    saveFile(bitmap, pathToPhoto);

                    progressManager.onNext(new CacheResponse());
                    progressManager.onSuccess();
                } else {
                    progressManager.onError(new IOException("Could not load photo from " + urlToPhoto));
                }
            }
        } catch (Exception error) {
            progressManager.onError(error);
        }
    }

    private void deletePhoto(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null on any failure, so the caller can turn a failed load into a single IOException.
     */
    private Bitmap providePhotoBitmap(Context context, String url) {
        try {
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(context.getApplicationContext())
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(300, 300);

            // get() blocks the worker thread until Glide finishes loading. Any failure, including
            // an interrupt, ends up as the null return below.
            return futureTarget.get();
        } catch (Exception e) {
            return null;
        }
    }

    private void saveFile(Bitmap bitmap, String path) throws IOException {
        prepareFile(path);
        FileOutputStream fs = null;

        try {
            // Opening with append set to false truncates the old file, so a smaller new image
            // leaves none of the old bytes behind. PNG is lossless, so the quality value of 100
            // has no effect.
            fs = new FileOutputStream(path, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fs);
            fs.close();
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    /**
     * Returns true if the file already existed, otherwise the result of createNewFile. saveFile
     * does not look at the returned value.
     */
    private boolean prepareFile(String path) throws IOException {
        File file = new File(path);

        if (file.exists()) {
            return true;
        } else {
            return file.createNewFile();
        }
    }

    /**
     * Empty marker type. Emitting it only tells listeners that the cache step finished.
     */
    public static class CacheResponse {}
}
