/*
 * Turns a competition push into a system notification that opens CompetitionActivity. process
 * decodes the messageData JSON into NewsPush. Only when that yields an object does it build a
 * PendingIntent and hand it to noti.createNotification, along with the new_competition header, the
 * push title and url, and competition NotificationData. providePendingIntent decodes the same JSON
 * a second time through NewsNotificationProcessor's NewsPush, which has the same id, title and url
 * fields.
 */
package com.cynotia.myrenault.util.notifications.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.notifications.NotificationProcessor;

import java.util.Map;

public class CompetitionNotificationProcessor extends NotificationProcessor {

    public CompetitionNotificationProcessor(Context context) {
        super(context);
    }

    @Override
    public void process(Context context, Map<String, String> data){
        if(data==null){
            return;
        }
        Gson gson= new Gson();
        // A missing messageData key hands Gson a null string, which yields null, so no
        // notification is posted. Malformed JSON throws out of process instead.
        NewsPush push =gson.fromJson(data.get("messageData"),NewsPush.class);
        if(push != null) {
            PendingIntent pendingIntent = providePendingIntent(context, data);
            noti.createNotification(context, pendingIntent, context.getString(R.string.new_competition), push.title, push.url, NotificationData.createCompetition(push.id));
        }
    }

    private PendingIntent providePendingIntent(Context context, Map<String, String> data) {
        Gson gson = new Gson();
        NewsNotificationProcessor.NewsPush push = gson.fromJson(data.get("messageData"), NewsNotificationProcessor.NewsPush.class);
        Intent intent = new Intent(context, CompetitionActivity.class);
        if (push != null) {
            intent.putExtra("Notification_DATA", NotificationData.createCompetition(push.id));
        }
        // The request code follows the competition id, so each push keeps its own extras.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent).getPendingIntent(push != null ? (int) push.id : 0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gson target for messageData. Fields absent from the JSON keep 0 or null.
     */
    public class NewsPush{
        public long id;
        public String title;
        public String url;
    }
}
