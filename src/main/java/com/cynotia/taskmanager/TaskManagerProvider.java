package com.cynotia.taskmanager;

/**
 * Application should implement this provider and return instance of TaskManager
 */
public interface TaskManagerProvider {
    /**
     * Returns the application's TaskManager, even though the method name says service manager.
     */
    TaskManager provideServiceManager();
}
