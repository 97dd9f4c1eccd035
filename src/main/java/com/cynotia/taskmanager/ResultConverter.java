package com.cynotia.taskmanager;

import java.io.Serializable;

/**
 * An interface for converting value from BASE to VIEW
 */
public interface ResultConverter<VIEW, BASE> extends Serializable {
    /**
     * Implementations must be serializable, since this interface extends Serializable.
     */
    VIEW convertTo(final BASE objectToConvert);
}
