/*
 * Wraps a value with an optional absolute deadline in milliseconds. Entries created with a
 * positive lifetime join the shared sCacheList. One background thread, started for the first such
 * entry, keeps scanning that list and nulls the data of each entry whose deadline has passed,
 * after which getData returns null. Entries with no lifetime stay out of the list and never
 * expire.
 */
package com.cynotia.taskmanager.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Obiekt przetrzymujący dane oraz czas ich żywotności, po przekroczeniu którego dane
 * znikają
 */

public class ExpireCache<T> {

    static List<ExpireCache> sCacheList = Collections.synchronizedList(new ArrayList<ExpireCache>());
    static Thread sCacheClearer = new Thread() {
        @Override
        public void run() {
            // The scan stops only when the list is empty. Expired entries stay in the list,
            // because expired() clears their data without removing them.
            while (!sCacheList.isEmpty()) {
                for (int i = 0; i < sCacheList.size(); i++) {
                    ExpireCache cache = sCacheList.get(i);
                    if (cache.expireTime < System.currentTimeMillis())
                        cache.expired();
                }
            }
        }
    };

    private long expireTime = -1;
    private T data = null;

    public static <T> ExpireCache<T> create(T data, int expireTime) {
        ExpireCache r;
        if (expireTime > 0) {
            // The lifetime becomes an absolute deadline: an entry created at 1000 ms with
            // expireTime 5000 expires once the clock passes 6000.
            r = new ExpireCache<T>(data, System.currentTimeMillis() + expireTime);
            sCacheList.add(r);
        } else {
            r = new ExpireCache<T>(data);
        }
        // Watek startuje dopiero gdy jest co czyscic, inaczej zakonczylby sie od razu
        synchronized (sCacheClearer) {
            if (!sCacheClearer.isAlive() && !sCacheList.isEmpty()) {
                sCacheClearer.start();
            }
        }
        return r;
    }

    public static <T> ExpireCache<T> createEmpty() {
        return new ExpireCache<T>(null);
    }

    /**
     * @param data       Przechowywany obiekt
     * @param expireTime Moment wygasniecia w milisekundach
     */
    ExpireCache(T data, long expireTime) {
        this.data = data;
        this.expireTime = expireTime;
    }

    ExpireCache(T data) {
        this.data = data;
    }


    public synchronized void expired() {
        data = null;
    }

    public synchronized T getData() {
        return data;
    }
}
