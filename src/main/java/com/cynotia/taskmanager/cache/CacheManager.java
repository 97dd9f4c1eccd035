package com.cynotia.taskmanager.cache;

import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.TaskCacheStateAccessor;

import java.util.Map;

public class CacheManager<T> {

    private final Map<Task<?>, ExpireCache<?>> cache;

    /**
     * The map is stored as given, so the caller and this manager share it.
     */
    public CacheManager(Map<Task<?>, ExpireCache<?>> cache) {
        this.cache = cache;
    }

    /**
     * Zapisuje dane zwrocone przez zadanie do cache'a
     */
    public void saveResult(Task<?> props, T data) {
        //Tworze obiekt zawierający dane ktore beda zapisane w cache'u
        ExpireCache cacheValue = ExpireCache.create(data, TaskCacheStateAccessor.getTaskExpireTime(props));
        // The task is the map key, so saving again for an equal task replaces the earlier entry.
        cache.put(props, cacheValue);
    }

}
