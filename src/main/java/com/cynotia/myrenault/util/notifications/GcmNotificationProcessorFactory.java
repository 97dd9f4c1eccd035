/*
 * Picks the NotificationProcessor for a push message by its messageType string. The seven
 * processors are built on the first getProcessor call and kept in a static map that every factory
 * instance shares. Later calls reuse them and ignore the context they pass. A messageType with no
 * entry, including null, yields null, which callers must check.
 */
package com.cynotia.myrenault.util.notifications;

import android.content.Context;

import com.cynotia.myrenault.util.notifications.impl.CompetitionNotificationProcessor;
import com.cynotia.myrenault.util.notifications.impl.NewsNotificationProcessor;
import com.cynotia.myrenault.util.notifications.impl.NoteNotificationProcessor;
import com.cynotia.myrenault.util.notifications.impl.PromotionsNotificationProcessor;
import com.cynotia.myrenault.util.notifications.impl.ServiceEditNotificationProcessor;
import com.cynotia.myrenault.util.notifications.impl.ServiceListNotificationProcessor;
import com.cynotia.myrenault.util.notifications.impl.ServiceRateNotificationProcessor;

import java.util.HashMap;
import java.util.Map;

public class GcmNotificationProcessorFactory {

    /**
     * Static, so it outlives each factory instance and is filled at most once while it stays
     * non-empty.
     */
    static Map<String, NotificationProcessor> processorMap = new HashMap<>();

    public GcmNotificationProcessorFactory() {

    }

    public static final String NEWS_MESSAGE = "new_news";
    public static final String PROMOTIONS_MESSAGE = "new_promotion";
    public static final String COMPETITION_MESSAGE = "new_competition";
    public static final String NOTIFICATION_MESSAGE = "new_notification";
    public static final String BOOKING_RATE = "service_rate";
    public static final String BOOKING_EDIT = "service_edit";
    public static final String BOOKING_LIST = "service_list";

    /**
     * Example: "service_rate" returns the ServiceRateNotificationProcessor, and "unknown" or null
     * returns null.
     */
    public NotificationProcessor getProcessor(Context ctx, String messageType) {
        initMap(ctx);
        return processorMap.get(messageType);
    }

    /**
     * Builds the map only while it is empty, so every processor keeps the context passed on that
     * first call.
     */
    private void initMap(Context context) {
        if (processorMap.isEmpty()) {
            processorMap = new HashMap<>();
            processorMap.put(NEWS_MESSAGE, new NewsNotificationProcessor(context));
            processorMap.put(PROMOTIONS_MESSAGE, new PromotionsNotificationProcessor(context));
            processorMap.put(COMPETITION_MESSAGE, new CompetitionNotificationProcessor(context));
            processorMap.put(NOTIFICATION_MESSAGE, new NoteNotificationProcessor(context));
            processorMap.put(BOOKING_RATE, new ServiceRateNotificationProcessor(context));
            processorMap.put(BOOKING_LIST, new ServiceListNotificationProcessor(context));
            processorMap.put(BOOKING_EDIT, new ServiceEditNotificationProcessor(context));
        }
    }


}
