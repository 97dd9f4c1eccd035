/*
 * The base for the two notification helpers: a ContextWrapper that declares createNotification and
 * supplies the large-icon bitmap. Both helpers post under NOTIFICATION_ID.
 */
package com.cynotia.myrenault.util.notifications.helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Logger;

import java.io.Serializable;

public abstract class NotificationBase extends ContextWrapper {

    /**
     * A single fixed id, so each notification posted with it replaces the one already shown
     * instead of stacking.
     */
    public static final int NOTIFICATION_ID = 2;
    private static final String TAG = "NotificationBase";

    public NotificationBase(Context base) {
        super(base);
    }

    /**
     * Static, so image loading is serialized across every helper instance in the process.
     */
    static Object lock = new Object();

    public abstract void createNotification(Context context, PendingIntent pendingIntent,
                                            String title, String body, String imageUrl,
                                            Serializable data);


    /** Loads the large notification icon: the image from the URL, or the launcher icon when no URL is given.
     * Loading is serialized across all notifications through a shared lock.
     */
    protected Bitmap provideBitmap(Context context, String imageUrl){
        Bitmap largeIcon=null;
        // Glide's get() blocks the calling thread until the 500x500 center-cropped bitmap is
        // ready, so this must run off the main thread.
        if(!TextUtils.isEmpty(imageUrl)){
            try {
                synchronized (lock){
                        largeIcon= Glide.with(context).load(imageUrl).asBitmap().centerCrop()
                        .into(500,500).get();
                }
            } catch (Exception e) {
                // Any load failure, including a bad URL, yields null, and the notification is then
                // built without a large icon.
                Logger.d(TAG, e.getMessage());
                return null;
            }
        }
        else {
            synchronized (lock){
                // Decoded under the same lock, so the fallback also waits behind any image load in
                // progress.
                largeIcon=BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
        }

        return largeIcon;
    }
}
