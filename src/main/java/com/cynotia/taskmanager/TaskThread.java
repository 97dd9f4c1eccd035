/*
 * Offers the same TRunner operations as TaskService over its own TQueue, without an Android
 * Service. The owner must call onCreate before any other method so the queue gets initialised, and
 * onDestroy to shut down the queue's worker pool; every other method forwards unchanged to the
 * queue.
 */
package com.cynotia.taskmanager;

import android.app.Application;
import android.content.Context;

import com.cynotia.taskmanager.cache.CachedData;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class TaskThread implements TRunner {
    public static final Class<?> TAG = TaskThread.class;

    private final TQueue tQueue = new TQueue();

    public void onCreate(Context context) {
        // Any Context may be passed; the queue always receives the Application behind it.
        tQueue.init((Application)context.getApplicationContext());
    }

    public void onDestroy() {
        tQueue.getWorkerThreadPool().shutdown();
    }

    @Override
    public void addRequest(Task<?> task) {
        tQueue.addRequest(task);
    }

    @Override
    public void cancelRequest(Task<?> task) {
        tQueue.cancelRequest(task);
    }

    @Override
    public void cancelAll() {
        tQueue.cancelAll();
    }

    @Override
    public <T> void registerCallbackForRequest(Task<T> task, TaskCallback<T> callback) {
        tQueue.registerCallbackForRequest(task, callback);
    }

    @Override
    public <T> void unregisterCallbackForRequest(Task<T> task, TaskCallback<T> callback) {
        tQueue.unregisterCallbackForRequest(task, callback);
    }

    @Override
    public <T> TaskStatus getTaskStatus(Task<T> task) {
        return tQueue.getTaskStatus(task);
    }

    @Override
    public <T> CachedData<T> getCache(Task<T> task) {
        return tQueue.getCache(task);
    }

    @Override
    public void clearTaskStatus(Task task) {
        tQueue.clearTaskStatus(task);
    }
}
