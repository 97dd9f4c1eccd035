/*
 * Turns an offer push into a notification that opens NewsOffersDetailActivity. process decodes
 * messageData into PromotionsPush. For a non-null result, it builds the tap PendingIntent and
 * posts it with the offers chip label, the push title and url, and promotion NotificationData.
 * providePendingIntent decodes the JSON again through NewsNotificationProcessor's NewsPush, which
 * has the same id, title and url fields.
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

public class PromotionsNotificationProcessor extends NotificationProcessor {

    public PromotionsNotificationProcessor(Context context) {
        super(context);
    }
    @Override
    public void process(Context context, Map<String, String> data){
        if(data==null){
            return;
        }
        Gson gson= new Gson();
        // Null for an absent messageData key, in which case nothing is posted.
        PromotionsPush push =gson.fromJson(data.get("messageData"),PromotionsPush.class);
        if(push != null) {
            PendingIntent pendingIntent = providePendingIntent(context, data);
            noti.createNotification(context, pendingIntent, context.getString(R.string.fragment_news_offers_chips_offers), push.title, push.url, NotificationData.createPromotion(push.id));
        }
    }

    /**
     * The request code below is the current time in milliseconds cast to int. That keeps the low
     * 32 bits of the clock, so it may be negative, and two pushes built in the same millisecond
     * get the same code.
     */
    private PendingIntent providePendingIntent(Context context, Map<String, String> data) {
        Gson gson = new Gson();
        NewsNotificationProcessor.NewsPush push = gson.fromJson(data.get("messageData"), NewsNotificationProcessor.NewsPush.class);
        Intent intent = new Intent(context, NewsOffersDetailActivity.class);
        if (push != null) {
            // The target activity is the same one news pushes use; only the kind of
            // NotificationData in this extra differs.
            intent.putExtra("Notification_DATA", NotificationData.createPromotion(push.id));
        }
        // A per-notification request code keeps each PendingIntent separate, so a newer promotion
        // does not replace the extras of earlier ones.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent).getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gson target for messageData. Fields absent from the JSON keep 0 or null.
     */
    public class PromotionsPush{
        public long id;
        public String title;
        public String url;
    }
}
