package com.cynotia.myrenault.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * Photos are sent to the server as image/jpeg, so they are written in that format.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * Map marker icon from a drawable resource. The drawable is drawn onto a bitmap of its
     * intrinsic size, so vector drawables work as well as bitmaps.
     */
    public static BitmapDescriptor getBitmapDescriptor(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Decodes the image behind the uri (content:// or file://), downsampled by the largest power
     * of two that keeps both sides at least reqWidth x reqHeight. E.g. a 4000x3000 photo with a
     * 500x500 target is decoded at 1/4, as 1000x750. Returns null when the data is not an image.
     *
     * @throws IOException when the uri cannot be opened
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        InputStream stream = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            closeQuietly(stream);
        }
    }

    /**
     * Writes the bitmap, scaled to width x height, to the file as JPEG, replacing what the file
     * held. The bitmap is written as it is: no EXIF orientation is applied.
     */
    public static void saveBitmapToFileWithoutRotation(File file, Bitmap bitmap, int width, int height) throws IOException {
        Bitmap output = bitmap;
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            output = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (!output.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Bitmap could not be written to " + file.getPath());
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that was only read
            }
        }
    }
}
