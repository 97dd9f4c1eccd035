/*
 * Typed key-value settings contract. Put and delete methods return the repository so calls can be
 * chained before commitChanges. Each load method either takes a caller default or falls back to
 * the constants below.
 */
package com.cynotia.myrenault.model.preference.repository;

public interface SettingsRepository {

    /**
     * Interface fields are implicitly public static final, with or without the modifiers. The
     * one-argument loaders return these when a key is absent, so a stored -1, false or null reads
     * the same as a missing key.
     */
    static final boolean BOOLEAN_DEFAULT_VALUE  = false;

    public static final float FLOAT_DEFAULT_VALUE    = -1F;
    public static final int INT_DEFAULT_VALUE      = -1;
    public static final String STRING_DEFAULT_VALUE = null;
    public static final long LONG_DEFAULT_VALUE = -1;

    public SettingsRepository putValue(String key, boolean value);

    public SettingsRepository putValue(String key, int value);

    public SettingsRepository putValue(String key, float value);

    public SettingsRepository putValue(String key, long value);

    public SettingsRepository putValue(String key, String value);

    public boolean loadBooleanValue(String key);

    public boolean loadBooleanValue(String key, boolean defaultValue);

    public int loadIntValue(String key);

    public int loadIntValue(String key, int defaultValue);

    public float loadFloatValue(String key);

    public float loadFloatValue(String key, float defaultValue);

    public long loadLongValue(String key);

    public long loadLongValue(String key, long defaultValue);

    public String loadStringValue(String key);

    public String loadStringValue(String key, String defaultValue);

    public SettingsRepository deleteValue(String key);

    public boolean commitChanges();

    void clearAllData();

    void registerOnRepositoryChangedListener(OnRepositoryChangedListener listener);

    /**
     * Takes no listener argument, so it removes whatever listener is set rather than a chosen one.
     */
    void unregisterOnRepositoryChangedListener();


    public static interface OnRepositoryChangedListener {

        public void onChange(Object value);
    }
}
