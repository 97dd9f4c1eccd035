/*
 * Glide bitmap transformation that returns the incoming bitmap untouched, so applying it leaves
 * the image as it was decoded.
 */
package com.cynotia.myrenault.util.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ScaleTransform extends BitmapTransformation {
    int measuredWidth;
    int measuredHeight;

    public ScaleTransform(Context context, int measuredHeight, int measuredWidth) {
        super(context);
        this.measuredHeight = measuredHeight;
        this.measuredWidth = measuredWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }

    @Override
    public String getId() {
        // Fixed id that Glide uses as this transformation's cache key; it is the same for every
        // instance, whatever sizes it holds.
        return "ScaleTransform";
    }
}
