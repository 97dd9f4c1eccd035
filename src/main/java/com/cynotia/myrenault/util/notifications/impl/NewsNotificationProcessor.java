/*
 * Turns a news push into a notification that opens NewsOffersDetailActivity with the news id
 * attached. process decodes messageData into NewsPush. When that is non-null, it builds the tap
 * PendingIntent and posts it with the news chip label as header, the push title and url, and news
 * NotificationData. providePendingIntent decodes the same JSON again and stacks the detail screen
 * over its parent activities.
 */
package com.cynotia.myrenault.util.notifications.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.notifications.NotificationProcessor;

import java.util.Map;

public class NewsNotificationProcessor extends NotificationProcessor {

    public NewsNotificationProcessor(Context context) {
        super(context);
    }

    @Override
    public void process(Context context ,Map<String, String> data){
        if(data==null){
            return;
        }
        Gson gson= new Gson();
        // Null when messageData is absent, in which case nothing is posted.
        NewsPush push =gson.fromJson(data.get("messageData"),NewsPush.class);
        if(push != null) {
            PendingIntent pendingIntent = providePendingIntent(context, data);
            noti.createNotification(context, pendingIntent, context.getString(R.string.fragment_news_offers_chips_news), push.title, push.url, NotificationData.createNews(push.id));
        }
    }

    private PendingIntent providePendingIntent(Context context, Map<String, String> data) {
        Gson gson = new Gson();
        NewsPush push = gson.fromJson(data.get("messageData"), NewsPush.class);
        Intent intent = new Intent(context, NewsOffersDetailActivity.class);
        if (push != null) {
            intent.putExtra("Notification_DATA", NotificationData.createNews(push.id));
        }
        // Each news push uses its news id as request code, so older notifications keep their own
        // id.
        int requestCode = push != null ? (int) (push.id ^ (push.id >>> 32)) : 0;
        // The request code above folds the 64-bit id into 32 bits. Id 42 gives 42, while id
        // 0x100000005 gives (0x100000005 ^ 1) cast to int, which is 4.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent).getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public class NewsPush{
        public long id;
        public String title;
        public String url;
    }
}
