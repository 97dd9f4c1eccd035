/*
 * Holds string keys and small int codes grouped into nested classes by use, so callers refer to
 * them by name and not by literal value.
 */
package com.cynotia.myrenault.util;

public abstract class Constants {

    /**
     * String keys whose names describe the values they label, such as the profile, car and dealer
     * models.
     */
    public static class Arguments {
        public static final String MY_PROFILE_MODEL = "my.profile.model";
        public static final String ALL_CARS_MODELS = "all.cars.model";
        public static final String MY_DICTIONARIES_MODEL = "my.dictionaries.model";
        public static final String CAR_MODEL = "my.car.model";
        public static final String EDIT_CAR_MODE = "car.edit.mode";
        public static final String DEALER_KEY = "dealer_key";
    }

    /**
     * Setting keys for token and logout state. The spellings are stored values, so changing one
     * would lose data saved under the old key.
     */
    public static class Settings {
        public static final String GCM_TOKEN = "GCM_TOKEN";
        public static final String TOKEN_SENDED_TO_SERVER = "TOKEN_SENDED_TO_SERVER";
        public static final String LOGOUT_FLAG = "logout_flag";
        public static final String IS_PENDING_LOGOUT = "IS_PENDING_LOGOUT";
        public static final String PENDING_TOKEN = "PENDING_TOKEN";
        public static final String INSTANCE_ID = "instance_id";

    }


    public static class Pdf {
        public static final String EXTENSION = ".pdf";
    }
    public static class Notification {
        public static final String DATA = "Notification_DATA";
    }
    public static class TextStyle {
        /**
         * NORMAL is -1 and STRIKE_THRU_TEXT is 0; other code compares against these exact ints.
         */
        public static final int NORMAL = -1;
        public static final int STRIKE_THRU_TEXT = 0;
    }
    public static class FontType {
        /**
         * The three font codes 0 to 2 match FontManager's bold, light and regular getters by name.
         */
        public static final int BOLD = 0;
        public static final int LIGHT = 1;
        public static final int REGULAR = 2;
    }

}
