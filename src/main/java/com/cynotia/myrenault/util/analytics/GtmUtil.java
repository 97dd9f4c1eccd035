/*
 * Sends Firebase Analytics events whose event names and parameter keys are Android string resource
 * ids, resolved through a Context at send time. A caller picks a GtmEvent and pairs typed FAKey
 * keys with values through createPair. pushFA then turns the pairs into a Bundle through bundleOf,
 * and each pair writes itself into that Bundle. Only Long, Integer and String values reach the
 * Bundle; null values and other types are logged and dropped.
 */
package com.cynotia.myrenault.util.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

public class GtmUtil {
    private static final String TAG = "GtmUtil";
    @Deprecated
    public static final int GTM_CONTAINER_ID = R.string.gtm_container_id;

    /**
     * When bundleOf finds no values it returns null, and the event is then logged with a null
     * parameter Bundle.
     */
    public static void pushFA(@NonNull Context context, GtmEvent event, GtmKeyValue... values) {
        FirebaseAnalytics.getInstance(context).logEvent(context.getString(event.event), bundleOf(context, values));
    }

    /**
     * The type parameter only ties a key to its value type at compile time for createPair. The
     * stored key is a string resource id.
     */
    public static class FAKey<KeyType> {
        private int key;
        public FAKey(int key) {
            this.key = key;
        }
    }

    /**
     * T is bound to the key's type parameter, so a String key rejects a Long value at compile
     * time. A key typed as Object accepts any value.
     */
    public static <T extends Object> GtmKeyValue<T> createPair(FAKey<T> key, T value) {
        return new GtmKeyValue<T>(key, value);
    }

    public static class GtmKeyValue<V>{

        FAKey<V> key = null;
        V value = null;

        public GtmKeyValue(FAKey<V> key, V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * The key's resource id is resolved to its string on each call. The value's runtime class,
         * not the key's declared type, picks the Bundle put method.
         */
        void attachDataToBandle(@NonNull Context context, Bundle bundle) {
            if (null == value) {
                Logger.d(TAG, "value used as key is null, check implementation");
                return;
            }

            // A value that is none of these three classes, for example a Double under the
            // Object-typed interaction key, falls to the last branch and is not written.
            if (value instanceof Long) {
                bundle.putLong(context.getString(key.key), (Long) value);
            } else if (value instanceof  Integer){
                bundle.putInt(context.getString(key.key), (Integer) value);
            } else if (value instanceof String) {
                bundle.putString(context.getString(key.key), (String) value);
            } else {
                Logger.d(TAG, "invalid type not mapped");
            }
        }
    }

    public static class GtmKey {
        //parameter key
        public static final FAKey<String> SCREEN_NAME_KEY = new FAKey<>(R.string.gtm_key_screen_name);
        public static final FAKey<String> DEALER_NAME_KEY = new FAKey<>(R.string.gtm_key_dealer_name);
        public static final FAKey<String> DEALER_ID_KEY = new FAKey<>(R.string.gtm_key_dealer_id);
        public static final FAKey<String> CAR_NAME_KEY = new FAKey<>(R.string.gtm_key_car_name);
        /**
         * Because this key is typed as Object, any value compiles with it, but only Long, Integer
         * or String values are written to the Bundle.
         */
        public static final FAKey<Object> USER_INTERACTION_VALUE_KEY = new FAKey<>(R.string.gtm_key_user_interaction_value);

        public static final FAKey<String> CONTACT_DEALER_SUBJECT_KEY = new FAKey<>(R.string.gtm_key_contact_dealer_subject_id_value);
        public static final FAKey<Long> COMPETITION_ID = new FAKey<>(R.string.gtm_key_competition_id_value);

        private GtmKey() {
            //hide constructor
        }
    }

    /**
     * Each constant holds the string resource id whose text is logged as the event name.
     */
    public enum GtmEvent {
        OPEN_SCREEN_EVENT(R.string.gtm_event_open_screen),
        DEALER_CHANGE_EVENT(R.string.gtm_event_dealer_name),
        CONTACT_DEALER_EVENT(R.string.gtm_event_contact_dealer),
        BOOK_SERVICE_EVENT(R.string.gtm_event_book_service),
        FACEBOOK_LOGIN_EVENT(R.string.gtm_event_facebook_login_event),
        BUTTON_ACTION_EVENT(R.string.gtm_event_button_action_event),
        SHAKE_EVENT(R.string.gtm_event_shake_event),
        FILE_EVENT(R.string.gtm_event_file);

        public final int event;
        GtmEvent(int event) {
            this.event = event;
        }
    }

    /**
     * When two pairs resolve to the same key string, the later pair overwrites the earlier one in
     * the Bundle.
     */
    static Bundle bundleOf(Context context, GtmKeyValue... values) {
        if (Collections.isEmpty(values)) {
            return null;
        }

        Bundle data = new Bundle();
        for (GtmKeyValue pair : values) {
            pair.attachDataToBandle(context, data);
        }

        return data;
    }

    /**
     * Logs the open-screen event with a single screen-name parameter.
     */
    public static void sendGtmScreens(@NonNull Context context, @NonNull String screenName) {
        GtmUtil.pushFA(context, GtmEvent.OPEN_SCREEN_EVENT, GtmUtil.createPair(GtmUtil.GtmKey.SCREEN_NAME_KEY, screenName));

    }

}
