/*
 * Chooses an app language code from the device's default locale.
 */
package com.cynotia.myrenault.util;

import java.util.Locale;

public class LanguageSelector {
    public static final String ARABIC = "ar";
    public static final String ENGLISH = "en";

    /**
     * Only "ar" is kept; any other language, for example "fr", maps to "en".
     */
    public static String mapLanguage(){
        String language = Locale.getDefault().getLanguage();
        switch (language){
            case ARABIC:{
                return ARABIC;
            }
            default:{
                return ENGLISH;
            }
        }
    }

}
