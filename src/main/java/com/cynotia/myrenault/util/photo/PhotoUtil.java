/*
 * Helpers for profile and car photos. They recognise image paths by extension, build the local
 * paths where the profile photo and each car photo are stored, and load a photo from a URL or from
 * the profile file into an ImageView with Glide, center-cropped. Each loader's target swaps the
 * decoded bitmap for the circular drawable from provideRoundedBitmapDrawable.
 */
package com.cynotia.myrenault.util.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cynotia.myrenault.R;

import java.io.File;

public class PhotoUtil {
    private static final String PNG_FORMAT = ".png";
    private static final String JPG_FORMAT = ".jpg";
    private static final String JPEG_FORMAT = ".jpeg";
    private static final String[] PHOTO_FORMATS = {JPG_FORMAT, JPEG_FORMAT, PNG_FORMAT};


    /**
     * The profile photo and every car photo use the PNG extension.
     */
    public static final String USER_PHOTO_FILENAME_EXTENSION = PNG_FORMAT;
    public static final String USER_PROFILE_PHOTO_FILENAME = "/profilePhoto" + USER_PHOTO_FILENAME_EXTENSION;

    /**
     * Matches when an extension appears anywhere in the path, not only at the end, and the test is
     * case-sensitive: "a.jpg.tmp" gives true, "A.JPG" gives false, and null gives false.
     */
    public static boolean isImageFormat(String filePath) {
        if (filePath == null) {
            return false;
        }
        for (String imageFormat : PHOTO_FORMATS) {
            if (filePath.contains(imageFormat)) {
                return true;
            }
        }
        return false;
    }

    public static String provideProfilePhotoUrl(File userFolder) {
        // File is concatenated as its path, so the folder /x/user gives /x/user/profilePhoto.png.
        String profilePhotoPath = userFolder + USER_PROFILE_PHOTO_FILENAME;
        return profilePhotoPath;
    }

    public static String provideCarPhotoUrl(File baseDirectory, String carVinNumber) {
        // A VIN of ABC under /x/cars gives /x/cars/ABC.png.
        String carPhotoPath = baseDirectory + "/" + carVinNumber + USER_PHOTO_FILENAME_EXTENSION;
        return carPhotoPath;
    }

    public static RoundedBitmapDrawable provideRoundedBitmapDrawable(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // setCircular makes the drawable draw the bitmap as a circle.
        roundedBitmapDrawable.setCircular(true);
        return roundedBitmapDrawable;
    }

    public static void loadCirclePhotoWithDefaultUrl(final Activity activity, ImageView imageView, String url) {
        // With a null activity nothing is loaded, and the view keeps its current image.
        if (activity == null) {
            return;
        }
        // A null or empty URL shows the img_profile placeholder and starts no request.
        if (url != null && url.isEmpty() == false) {
            Glide.with(activity)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Glide calls this once the bitmap is decoded, and the rounded
                            // drawable is shown in place of the plain bitmap.
                            view.setImageDrawable(provideRoundedBitmapDrawable(activity, (Bitmap) resource));
                        }
                    });
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.img_profile));
        }
    }

    public static void loadCirclePhotoUrl(final Activity activity, ImageView imageView, String url) {
        if (activity == null) {
            return;
        }
        // Unlike loadCirclePhotoWithDefaultUrl, this sets no placeholder for a null or empty URL
        // and hands the URL to Glide as given.
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        view.setImageDrawable(provideRoundedBitmapDrawable(activity, (Bitmap) resource));
                    }
                });
    }

    public static void loadCirclePhotoFile(final Activity activity, ImageView imageView, File photoFileDir) {
        // photoFileDir is the user folder, and the file loaded is the profilePhoto.png inside it.
        File mProfilePhotoFile = new File(provideProfilePhotoUrl(photoFileDir));
        if (activity != null) {
            Glide.with(activity)
                    .load(mProfilePhotoFile)
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            view.setImageDrawable(provideRoundedBitmapDrawable(activity, (Bitmap) resource));
                        }
                    });
        }
    }
}
