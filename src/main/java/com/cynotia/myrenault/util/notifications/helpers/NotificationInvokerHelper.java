/*
 * Posts notifications through NotificationCompat on devices before Android O. It loads the large
 * icon, builds a notification with the title, body, default sound and tap intent, and shows it.
 * Each call reuses NOTIFICATION_ID, so a new notification replaces the one on screen.
 */
package com.cynotia.myrenault.util.notifications.helpers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.cynotia.myrenault.R;

import java.io.Serializable;

public class NotificationInvokerHelper extends NotificationBase {

    private static final String TAG = "NotificationInvokerHelp";

    public NotificationInvokerHelper(Context base) {
        super(base);
    }


    @Override
    public void createNotification(Context context, PendingIntent pendingIntent, String title,
                                   String body, String imageUrl, Serializable data) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Blocks while any image downloads; a null result simply leaves out the large icon.
        Bitmap bitmap=provideBitmap(context,imageUrl);
        NotificationCompat.Builder notificationBuilder = provideBuilder(context, pendingIntent,
                title, body,bitmap);

        // Same id every time, so this updates or replaces the earlier notification instead of
        // adding a new one.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }



    private NotificationCompat.Builder provideBuilder(Context context, PendingIntent pendingIntent, String title, String body, Bitmap bitmap) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The "notification" channel id has no effect below Android O, where this helper is used.
        // BigTextStyle shows the full body when expanded, and auto-cancel dismisses it on tap.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "notification")
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(body))
                .setContentIntent(pendingIntent);

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
        }
        // A small icon is required, and the system rejects a notification posted without one.
        notificationBuilder.setSmallIcon(R.drawable.img_push_small_icon);

        // Tints the small icon and accent with the black color resource.
        notificationBuilder.setColor(context.getResources().getColor(R.color.black));

        return notificationBuilder;
    }

}
