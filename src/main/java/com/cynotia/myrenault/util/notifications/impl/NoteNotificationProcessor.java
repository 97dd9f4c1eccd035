/*
 * Handles agenda event pushes by recording the event id in settings and then posting a
 * notification that opens AgendaActivity. process decodes messageData into NotificationPush. Only
 * for a non-null result does it log the raw JSON, store push.id under the event.id key and commit,
 * then build the tap PendingIntent. It hands that to noti.createNotification with the agenda
 * title, the push title and url, and notes NotificationData. providePendingIntent decodes the same
 * JSON again and uses one agenda-derived id as both a bundle extra and the request code.
 */
package com.cynotia.myrenault.util.notifications.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.preference.repository.impl.SettingsRepositoryImpl;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.agenda.AgendaUtilConverter;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.notifications.NotificationProcessor;

import java.util.Map;

public class NoteNotificationProcessor extends NotificationProcessor {
    private static final String TAG = "NoteNotificationProcess";

    public NoteNotificationProcessor(Context context) {
        super(context);
    }

    @Override
    public void process(Context context, Map<String, String> data) {
        if(data==null){
            return;
        }
        Gson gson = new Gson();
        NotificationPush push = gson.fromJson(data.get("messageData"), NotificationPush.class);
        String content = data.get("messageData");
        if(push != null) {
            Logger.d(TAG, "event.id" + "content:  " + content);

            SettingsRepository settingManager = new SettingsRepositoryImpl(context);
            // Writes the same key string that PREFERENCES_KEY_NOTES holds, and commitChanges is
            // called right after the write.
            settingManager.putValue("event.id",push.id);
            settingManager.commitChanges();

            PendingIntent pendingIntent = providePendingIntent(context, data);
            noti.createNotification(context, pendingIntent, context.getString(R.string.toolbar_main_activity_my_agenda_title), push.title, push.url, NotificationData.createNotes(push.id));
        }
    }

    public final static String PREFERENCES_KEY_NOTES="event.id";

    private PendingIntent providePendingIntent(Context context, Map<String, String> data) {
        Gson gson = new Gson();
        NotificationPush push = gson.fromJson(data.get("messageData"), NotificationPush.class);
        Intent intent = new Intent(context, AgendaActivity.class);
        Bundle mBundle;
        // Stays 0 when the JSON yields no push, and in that case no bundle is added to the intent.
        int requestCode = 0;
        if (push != null) {

            // Builds an EVENT item with carId 0 and the push id as input to
            // AgendaUtilConverter.provideIdForType. Its result, cast to int, becomes both the
            // NOTOFICATION_ID extra and the request code.
            AgendaViewData agendaViewData = new AgendaViewData();
            agendaViewData.setCarId(0L);
            agendaViewData.setId(push.id);
            agendaViewData.setType("EVENT");
            mBundle = new Bundle();
            requestCode = (int) AgendaUtilConverter.provideIdForType(agendaViewData);
            mBundle.putInt("NOTOFICATION_ID", requestCode);

            intent.putExtras(mBundle);
        }
        // Each agenda item uses its own request code, so earlier agenda notifications stay
        // tappable.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent).getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gson target for messageData. This processor reads only its id, title and url fields, and the
     * constructor sets just those three.
     */
    public class NotificationPush{
        public long id;
        public String title;
        public String url;
        public long carId;
        public String type;

        public NotificationPush(long id, String title, String url) {
            this.id = id;
            this.title = title;
            this.url = url;
        }
    }
}
