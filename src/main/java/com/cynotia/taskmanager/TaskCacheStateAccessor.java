/*
 * Static readers of a task's cache expiry and cached flag; isTaskCached returns false for a null
 * task.
 */
package com.cynotia.taskmanager;

public class TaskCacheStateAccessor {

    public static int getTaskExpireTime(final Task task) {
        return task.getCacheExpireTime();
    }

    public static boolean isTaskCached(final Task task) {
        if (task == null) {
            return false;
        }

        return task.isCached();
    }
}
