/*
 * Turns a service push into a notification that opens the rating screen for that service. process
 * decodes messageData into ServicePush. For a non-null result, it builds the tap PendingIntent and
 * posts it with the service push title, the push title and url, and NotificationData.createNews
 * for the id. providePendingIntent decodes the JSON again and takes its intent from
 * ServiceRateActivity.getIntent with the id. No Notification_DATA extra is added.
 */
package com.cynotia.myrenault.util.notifications.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.service.rating.ServiceRateActivity;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.notifications.NotificationProcessor;

import java.util.Map;

public class ServiceRateNotificationProcessor extends NotificationProcessor {

    public ServiceRateNotificationProcessor(Context context) {
        super(context);
    }

    @Override
    public void process(Context context, Map<String, String> data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        // A missing messageData key gives null here, so nothing is posted.
        ServiceRateNotificationProcessor.ServicePush push = gson.fromJson(data.get("messageData"), ServiceRateNotificationProcessor.ServicePush.class);
        if (push != null) {
            PendingIntent pendingIntent = providePendingIntent(context, data);
            noti.createNotification(context, pendingIntent, context.getString(R.string.push_service_title), push.title, push.url, NotificationData.createNews(push.id));
        }
    }

    private PendingIntent providePendingIntent(Context context, Map<String, String> data) {
        Gson gson = new Gson();
        ServiceRateNotificationProcessor.ServicePush push = gson.fromJson(data.get("messageData"), ServiceRateNotificationProcessor.ServicePush.class);
        // The request code below is (int) push.id, which keeps the id's low 32 bits. Id 5 gives 5,
        // and id 4294967301 (2^32 + 5) also gives 5.
        Intent intent = null;
        if (push != null) {
            intent = ServiceRateActivity.getIntent(context, push.id);
        }
        // The request code follows the service id, so each rating push keeps its own intent.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(push != null ? (int) push.id : 0, PendingIntent.FLAG_UPDATE_CURRENT);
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
