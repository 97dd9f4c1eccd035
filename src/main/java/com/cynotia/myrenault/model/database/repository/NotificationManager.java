/*
 * Contract for adding and removing ContentObserver instances under a string tag, plus notify by
 * tag.
 */
package com.cynotia.myrenault.model.database.repository;

import android.database.ContentObserver;

public interface NotificationManager {
    void register(String tag, ContentObserver observer);

    void unregister(String tag, ContentObserver observer);

    void notify(String tag);
}
