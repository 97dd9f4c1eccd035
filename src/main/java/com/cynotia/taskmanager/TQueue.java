package com.cynotia.taskmanager;

import android.app.Application;

import com.cynotia.taskmanager.persistence.TaskStatus;

import java.util.concurrent.ExecutorService;

/**
 * The task queue that TaskService and TaskThread host: the logic of TaskServiceOld (three workers,
 * unique and group tasks, statuses, cache, persistence to request_cache.dat), run without being a
 * system service. init attaches the application as its context and starts the workers.
 */
public class TQueue extends TaskServiceOld {

    public void init(Application application) {
        attachBaseContext(application);
        onCreate();
    }

    public ExecutorService getWorkerThreadPool() {
        return workerThreadPool;
    }

    public <T> TaskStatus getTaskStatus(Task<T> task) {
        return getStatus(task);
    }
}
