/*
 * Contract for running tasks: queue or cancel them singly or all at once, attach typed callbacks
 * per task, and read each task's cached data and status, which can then be cleared.
 */
package com.cynotia.taskmanager;

import com.cynotia.taskmanager.cache.CachedData;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public interface TRunner {
    <T> void registerCallbackForRequest(Task<T> task, TaskCallback<T> callback);

    <T> void unregisterCallbackForRequest(Task<T> task, TaskCallback<T> callback);

    void addRequest(Task<?> task);

    void cancelRequest(Task<?> task);

    void cancelAll();

    <T> CachedData<T> getCache(Task<T> task);

    <T> TaskStatus getTaskStatus(Task<T> task);

    void clearTaskStatus(Task task);
}
