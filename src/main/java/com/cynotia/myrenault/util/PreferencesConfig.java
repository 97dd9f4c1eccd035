package com.cynotia.myrenault.util;

/**
 * Contains the preferences configuration.
 */
public class PreferencesConfig {

    /**
     * Preference name space.
     */
    public static final String GLOBAL_CONTAINER = "global";
}
