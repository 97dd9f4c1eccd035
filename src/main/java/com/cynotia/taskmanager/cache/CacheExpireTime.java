package com.cynotia.taskmanager.cache;

/**
 * Klasa definiuje czas wygasniecia danych ktore sa zapisane w cache'u
 */

public class CacheExpireTime {
    private int time = -1;

    private CacheExpireTime(int time) {
        this.time = time;
    }

    /**
     * Time is kept in milliseconds: second(5) gives 5000 and minut(2) gives 120000.
     */
    public static CacheExpireTime second(int t) {
        return new CacheExpireTime(t * 1000);
    }

    public static CacheExpireTime minut(int t) {
        return second(t * 60);
    }

    public int getTime() {
        return time;
    }
}
