/*
 * Posts notifications on Android O and later, where every notification needs a channel.
 * Construction makes sure the high-importance "default" channel exists. createNotification then
 * loads the large icon and builds a Notification on that channel with the title, body and tap
 * intent. It posts it under the shared NOTIFICATION_ID, replacing any earlier one.
 */
package com.cynotia.myrenault.util.notifications.helpers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Logger;

import java.io.Serializable;

@TargetApi(Build.VERSION_CODES.O)
public class NotificationInvokerNewHelper extends NotificationBase {

    private static final String TAG = "NotificationInvokerNewH";

    /**
     * Channel creation and the builder must both use this same id, or the notification would go to
     * a channel that does not exist.
     */
    public static final String PRIMARY_CHANNEL = "default";

    /**
     * Fetched once by getManager from this wrapper's own base context, then cached.
     */
    private NotificationManager manager;


    public NotificationInvokerNewHelper(Context base) {
        super(base);
        // Must run before any notification is built, since on Android O and later a notification
        // posted to a missing channel is not shown.
        prepareChannels();
    }


    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @Override
    public void createNotification(Context context, PendingIntent pendingIntent, String title,
                                   String body, String imageUrl, Serializable data) {

        // Uses the caller's context for the manager, not the instance cached by getManager.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bitmap = provideBitmap(context, imageUrl);
        Notification.Builder notificationBuilder = provideBuilder(context, pendingIntent,
                title, body, bitmap);


        Notification m = notificationBuilder.build();
        Logger.e(TAG, "createNotification !!!!");
        // Same fixed id as the legacy helper, so the newest notification replaces the previous
        // one.
        manager.notify(NOTIFICATION_ID, m);


    }


    private void prepareChannels() {
        // Creates the channel only when it is absent. Because this step is skipped once the
        // channel exists, edits to its name, importance or light color do not reach devices that
        // already have it.
        if(getManager().getNotificationChannel(PRIMARY_CHANNEL)==null){
            // IMPORTANCE_HIGH lets the notification make sound and appear as a heads-up.
            NotificationChannel mainChannel = new NotificationChannel(PRIMARY_CHANNEL, getString(R.string.channel_error), NotificationManager.IMPORTANCE_HIGH);
            mainChannel.setLightColor(Color.RED);
            // VISIBILITY_PUBLIC shows the full content on the lock screen.
            mainChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(mainChannel);
        }

    }


    private Notification.Builder provideBuilder(Context context, PendingIntent pendingIntent, String title,
                                                String body, Bitmap bitmap) {
        // On Android O and later the channel controls sound, so the builder's setSound is
        // deprecated there and the channel's setting takes effect.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder notificationBuilder = new Notification.Builder(context, PRIMARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new Notification.BigTextStyle()
                        .bigText(body))
                .setContentIntent(pendingIntent);

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
        }

        // A small icon is required, and the system rejects a notification posted without one.
        notificationBuilder.setSmallIcon(R.drawable.img_push_small_icon);

        notificationBuilder.setColor(context.getResources().getColor(R.color.black));
        return notificationBuilder;
    }

}
