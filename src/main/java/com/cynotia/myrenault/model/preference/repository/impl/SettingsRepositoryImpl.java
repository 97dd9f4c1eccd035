/*
 * Backs the settings contract with one private SharedPreferences file and a single Editor, created
 * in the constructor and reused for every write. Put and delete calls only stage edits on that
 * editor, so load calls keep returning the old values until commitChanges or clearAllData writes
 * them. The instance is itself the preferences change listener and forwards each changed key to at
 * most one repository listener.
 */
package com.cynotia.myrenault.model.preference.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynotia.myrenault.model.preference.repository.SettingsRepository;

public class SettingsRepositoryImpl implements SettingsRepository, SharedPreferences.OnSharedPreferenceChangeListener {

    private static final Class<?> TAG = SettingsRepositoryImpl.class;

    private static final String PREF_NAME = "global";

    private SharedPreferences mPreferences = null;

    /**
     * Shared by every write method; staged edits stay on it until the next apply or commit,
     * whichever method triggers it.
     */
    private SharedPreferences.Editor mEditor = null;
    private OnRepositoryChangedListener mListener = null;

    public SettingsRepositoryImpl(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    @Override
    public SettingsRepository putValue(String key, boolean value) {

        // Only staged; loadBooleanValue still returns the old value until commitChanges runs.
        mEditor.putBoolean(key, value);

        return this;
    }

    @Override
    public SettingsRepository putValue(String key, int value) {

        mEditor.putInt(key, value);

        return this;
    }

    @Override
    public SettingsRepository putValue(String key, float value) {

        mEditor.putFloat(key, value);

        return this;
    }

    @Override
    public SettingsRepository putValue(String key, long value) {

        mEditor.putLong(key, value);

        return this;
    }

    @Override
    public SettingsRepository putValue(String key, String value) {

        mEditor.putString(key, value);

        return this;
    }

    @Override
    public boolean loadBooleanValue(String key) {
        return mPreferences.getBoolean(key, BOOLEAN_DEFAULT_VALUE);
    }

    @Override
    public boolean loadBooleanValue(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public int loadIntValue(String key) {
        // Throws ClassCastException if the key holds another type. For example, putValue(key, 5)
        // stores an int but putValue(key, 5L) stores a long, and loadIntValue on the latter
        // throws.
        return mPreferences.getInt(key, INT_DEFAULT_VALUE);
    }

    @Override
    public int loadIntValue(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    @Override
    public float loadFloatValue(String key) {
        return mPreferences.getFloat(key, FLOAT_DEFAULT_VALUE);
    }

    @Override
    public float loadFloatValue(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    @Override
    public long loadLongValue(String key) {
        return mPreferences.getLong(key, LONG_DEFAULT_VALUE);
    }

    @Override
    public long loadLongValue(String key, long defaultValue) {

        return mPreferences.getLong(key, defaultValue);
    }

    @Override
    public String loadStringValue(String key) {

        return mPreferences.getString(key, STRING_DEFAULT_VALUE);
    }

    @Override
    public String loadStringValue(String key, String defaultValue) {

        return mPreferences.getString(key, defaultValue);
    }

    @Override
    public SettingsRepository deleteValue(String key) {

        mEditor.remove(key);

        return this;
    }

    @Override
    public boolean commitChanges() {
        // apply() updates the in-memory values at once and writes the file in the background, so
        // the constant true does not report the outcome of the disk write.
        mEditor.apply();
        return true;
    }

    @Override
    public void clearAllData() {

        // SharedPreferences applies clear() before the other staged edits in the same commit, so
        // puts staged earlier survive the clear and are saved with it.
        mEditor.clear();
        mEditor.commit();
    }

    @Override
    public void unregisterOnRepositoryChangedListener() {
        mListener = null;
        mPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void registerOnRepositoryChangedListener(OnRepositoryChangedListener listener) {

        // A null listener is ignored and leaves any earlier listener in place.
        if (listener == null) {
            return;
        }

        mListener = listener;

        mPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Copied to a local so the null check and the call use the same reference.
        OnRepositoryChangedListener listener = mListener;
        if (listener != null) {

            // The listener receives the changed key as its argument and must call a load method to
            // get the new value.
            listener.onChange(key);
        }
    }
}
