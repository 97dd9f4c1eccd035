/*
 * Resolves the app-wide SettingsRepository from any Context by going through its application
 * context. That context must be a GenericApplication, or the cast throws ClassCastException.
 */
package com.cynotia.myrenault.model.preference.repository;

import android.content.Context;

import com.cynotia.myrenault.ui.base.GenericApplication;

public class SettingsProvider {

    public static SettingsRepository from(Context context) {

        return ((GenericApplication) context.getApplicationContext()).getSettingsRepository();
    }
}
