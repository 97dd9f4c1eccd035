/*
 * Turns a service push into a notification that opens the edit screen for that service. process
 * decodes messageData into ServicePush. For a non-null result, it builds the tap PendingIntent and
 * posts it with the service push title, the push title and url, and NotificationData.createNews
 * for the id. providePendingIntent decodes the JSON again, takes the intent from
 * EditServiceActivity.getIntent and attaches the same NotificationData as an extra.
 */
package com.cynotia.myrenault.util.notifications.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.notifications.NotificationProcessor;

import java.util.Map;

public class ServiceEditNotificationProcessor extends NotificationProcessor {

    public ServiceEditNotificationProcessor(Context context) {
        super(context);
    }

    @Override
    public void process(Context context, Map<String, String> data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        // Null when messageData is missing, and process then returns without posting.
        ServicePush push = gson.fromJson(data.get("messageData"), ServicePush.class);
        if (push != null) {
            PendingIntent pendingIntent = providePendingIntent(context, data);
            noti.createNotification(context,
                    pendingIntent,
                    context.getString(R.string.push_service_title),
                    push.title,
                    push.url,
                    NotificationData.createNews(push.id));
        }
    }

    private PendingIntent providePendingIntent(Context context, Map<String, String> data) {
        Gson gson = new Gson();
        ServicePush push = gson.fromJson(data.get("messageData"), ServicePush.class);
        // Left null only when the push is null, a case process never reaches because it checks the
        // push before calling here.
        Intent intent = null;
        if (push != null) {
            intent = EditServiceActivity.getIntent(context, push.id);
            intent.putExtra("Notification_DATA", NotificationData.createNews(push.id));
        }
        // The request code is derived from the service id, so pushes for different services keep
        // their own extras; FLAG_UPDATE_CURRENT only refreshes a push for the same service.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent).getPendingIntent(push != null ? (int) push.id : 0,
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gson target for messageData. Missing JSON fields stay 0 or null.
     */
    public class ServicePush {
        public long id;
        public String title;
        public String url;
    }

}
