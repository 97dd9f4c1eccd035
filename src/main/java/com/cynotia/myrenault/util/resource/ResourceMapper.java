package com.cynotia.myrenault.util.resource;

/**
 * Looks up a value by a string key. Unknown keys are handled by each implementation.
 */
public interface ResourceMapper<T> {
    /**
     * Get Resource value by it's mapping key
     *
     * @param key   mapping key
     * @return      Resource value
     */
    T getValue(String key);
}
