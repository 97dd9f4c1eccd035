/*
 * Gives read access to a typed result and an accompanying exception.
 */
package com.cynotia.taskmanager;

public interface TaskResultProvider<T> {

    T getResult();

    Exception getException();
}
