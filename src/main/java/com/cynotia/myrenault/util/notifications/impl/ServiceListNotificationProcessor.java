/*
 * Turns a service push into a notification that opens the service visits list. process decodes
 * messageData into ServicePush. For a non-null result, it builds a PendingIntent and posts it with
 * the service push title, the push title and url, and NotificationData.createNews for the id.
 * providePendingIntent decodes the JSON again only to decide whether to build the intent, and the
 * id is not put into that intent.
 */
package com.cynotia.myrenault.util.notifications.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.notifications.NotificationProcessor;

import java.util.Map;

public class ServiceListNotificationProcessor extends NotificationProcessor {

    public ServiceListNotificationProcessor(Context context) {
        super(context);
    }

    @Override
    public void process(Context context, Map<String, String> data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        ServiceListNotificationProcessor.ServicePush push = gson.fromJson(data.get("messageData"), ServiceListNotificationProcessor.ServicePush.class);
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
        ServiceListNotificationProcessor.ServicePush push = gson.fromJson(data.get("messageData"), ServiceListNotificationProcessor.ServicePush.class);
        // Stays null only for a null push, which process already filters out before calling here.
        Intent intent = null;
        if (push != null) {
            intent = new Intent(context, ServiceVisitsActivity.class);
        }
        // With request code 0 and an intent carrying no extras, every visits notification resolves
        // to one shared PendingIntent, and FLAG_UPDATE_CURRENT simply reuses it.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public class ServicePush {
        public long id;
        public String title;
        public String url;
    }
}
