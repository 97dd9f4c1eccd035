package com.cynotia.taskmanager.cache;

/**
 * Klasa zwraca dane zapisane w cache'u
 */

public class CachedData<T> {
    private T data = null;
    private boolean loaded = true;
    private CacheDestination<T> destination;

    public CachedData(T data, CacheDestination destination) {
        this.data = data;
    }

    /**
     * loaded starts true and no method changes it, so get returns the constructor value, which may
     * be null.
     */
    public T get() {
        // W przypadku kiedy dane nie sa zaladowane, zostana odczytane
        if (!loaded) {
            data = load();
        }
        return data;
    }

    //Metoda ktora bedzie wywolana w momencie wywolania metody get
    private T load() {
        return null;
    }

}
