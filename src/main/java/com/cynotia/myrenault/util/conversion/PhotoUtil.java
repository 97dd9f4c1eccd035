/*
 * Helpers for the profile photo. They build its file path from a directory, wrap a bitmap in a
 * circular drawable, and load a URL or the stored file into an ImageView through Glide as a
 * centre-cropped circle. Both loaders start nothing when the Activity is null.
 */
package com.cynotia.myrenault.util.conversion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

public class PhotoUtil {
    public static final String USER_PROFILE_PHOTO_FILENAME = "/profilePhoto.png";

    /**
     * Appends "/profilePhoto.png" to the File's path, so a directory "dir" gives
     * "dir/profilePhoto.png".
     */
    public static String provideProfilePhotoUrl(File storeLocation) {
        return storeLocation + USER_PROFILE_PHOTO_FILENAME;
    }

    public static RoundedBitmapDrawable provideRoundedBitmapDrawable(Context context, Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // setCircular(true) makes the drawable draw the bitmap clipped to a circle within its
        // bounds.
        circularBitmapDrawable.setCircular(true);

        return circularBitmapDrawable;
    }

    public static void loadCirclePhotoUrl(final Activity activity, final ImageView imageView, String url) {
        // Glide.with needs an Activity; with null, no load is started and the view is left
        // unchanged.
        if(activity != null) {
            Glide.with(activity)
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = PhotoUtil.provideRoundedBitmapDrawable(activity, resource);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
        }
    }

    public static void loadCirclePhotoFile(final Activity activity, final ImageView imageView, File photoFile) {
        // The argument is the directory, and the fixed profilePhoto.png name is appended to it.
        // The File is built even when activity is null.
        File file = new File(PhotoUtil.provideProfilePhotoUrl(photoFile));
        if(activity != null) {
            Glide.with(activity)
                .load(file)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = PhotoUtil.provideRoundedBitmapDrawable(activity, resource);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
        }
    }
}
