/*
 * Keeps an in-memory registry of ContentObserver lists keyed by URI string and calls them when
 * that URI is notified. register, unregister and notify are synchronized on the instance, so they
 * never interleave on the shared map.
 */
package com.cynotia.myrenault.model.database.dbnotifications;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import com.cynotia.myrenault.model.database.repository.NotificationManager;
import com.cynotia.myrenault.model.database.repository.NotificationManagerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DbNotificationManager implements NotificationManager {

    public static final String TAG = "NotificationManager";
    final HashMap<String, List<ContentObserver>> observers = new HashMap<String, List<ContentObserver>>();


    @Override
    public synchronized void register(String uri, ContentObserver observer) {
        List<ContentObserver> list = observers.get(uri);
        if (list == null) {
            list = new ArrayList<ContentObserver>();
            observers.put(uri, list);
        }

        // Registering the same observer twice for a URI keeps one entry, so it is called once per
        // notify.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    @Override
    public synchronized void unregister(String uri, ContentObserver observer) {
        List<ContentObserver> list = observers.get(uri);
        if (list != null) {
            // Unknown URIs or observers are ignored, and lists left empty stay in the map.
            list.remove(observer);
        }
    }

    @Override
    public synchronized void notify(String uri) {
        List<ContentObserver> list = observers.get(uri);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Observers run on the calling thread while the lock is held, in registration
                // order, each with selfChange true.
                list.get(i).onChange(true);
            }
        }
    }

    public static NotificationManager from(Context context) {
        Application application = (Application) context.getApplicationContext();
        NotificationManager manager = null;
        if (application instanceof NotificationManagerProvider) {
            manager = ((NotificationManagerProvider) application).provide();
        }

        // Returns null, after a debug log, when the application does not implement
        // NotificationManagerProvider or provides null, so callers must check the result.
        if (manager == null) {
            Log.d(TAG, "Application doesn't implement NotificationManagerProvider");
        }

        return manager;

    }

}
