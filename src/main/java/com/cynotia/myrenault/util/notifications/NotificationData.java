/*
 * A Serializable payload that names what a notification points at: an id plus a type code telling
 * how to read it. Each static factory fills both fields for one kind, so callers never set the
 * code by hand. The id means a news, promotion, competition or notes id, a service booking id for
 * SERVICE_EDIT_DATA, or a car id for SERVICE_LIST_DATA and SERVICE_RATE_DATA.
 */
package com.cynotia.myrenault.util.notifications;

import java.io.Serializable;

public class NotificationData implements Serializable {

    public long id;
    /**
     * One of the *_DATA codes 1 to 7. They are separate from the factory's string message types
     * and from NewsTypeConverter's content codes.
     */
    public int type;

    public static final int NEWS_DATA = 1;
    public static final int PROMOTION_DATA = 2;
    public static final int COMPETITION_DATA = 3;
    public static final int NOTES_DATA = 4;
    public static final int SERVICE_LIST_DATA = 5;
    public static final int SERVICE_EDIT_DATA = 6;
    public static final int SERVICE_RATE_DATA = 7;


    public static NotificationData createNews(long newsId) {
        NotificationData ret = new NotificationData();
        ret.id = newsId;
        ret.type = NEWS_DATA;
        return ret;
    }

    public static NotificationData createPromotion(long promoId) {
        NotificationData ret = new NotificationData();
        ret.id = promoId;
        ret.type = PROMOTION_DATA;
        return ret;
    }

    public static NotificationData createCompetition(long competionId) {
        NotificationData ret = new NotificationData();
        ret.id = competionId;
        ret.type = COMPETITION_DATA;
        return ret;
    }

    /**
     * The id here is a booking id, not a car id.
     */
    public static NotificationData createServiceEdit(long serviceBookingId) {
        NotificationData ret = new NotificationData();
        ret.id = serviceBookingId;
        ret.type = SERVICE_EDIT_DATA;

        return ret;
    }

    /**
     * Stores a car id in the same id field that other kinds use for item ids.
     */
    public static NotificationData createServiceList(long carId) {
        NotificationData ret = new NotificationData();
        ret.id = carId;
        ret.type = SERVICE_LIST_DATA;

        return ret;
    }

    public static NotificationData createServiceRate(long carId) {
        NotificationData ret = new NotificationData();
        ret.id = carId;
        ret.type = SERVICE_RATE_DATA;

        return ret;
    }

    public static NotificationData createNotes(long id) {
        NotificationData ret = new NotificationData();
        ret.id = id;
        ret.type = NOTES_DATA;
        return ret;
    }


}
