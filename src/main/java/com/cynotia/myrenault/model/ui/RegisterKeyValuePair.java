package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * A key with its value, e.g. a validation error code with its message.
 */
public class RegisterKeyValuePair<K, V> implements Serializable {
    private K key;
    private V value;

    public RegisterKeyValuePair() {
    }

    public RegisterKeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
