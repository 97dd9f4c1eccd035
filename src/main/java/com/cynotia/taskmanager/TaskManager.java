package com.cynotia.taskmanager;

import android.content.Context;

import com.cynotia.taskmanager.cache.CachedData;
import com.cynotia.taskmanager.init.Configuration;
import com.cynotia.taskmanager.init.InitCallback;
import com.cynotia.taskmanager.init.Initializer;
import com.cynotia.taskmanager.init.InitializerFactory;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Punkt wejscia do kolejki zadan. Uruchamia kolejke (TaskService albo TaskThread, wedlug trybu z
 * Configuration) i przekazuje do niej zadania i callbacki.
 *
 * <p>The service variant binds asynchronously, so tasks and callbacks given before the queue is
 * ready are kept here and handed over in {@link #queueInitialized(TRunner)}.</p>
 */
public class TaskManager implements InitCallback {
    public static final Class<?> TAG = TaskManager.class;

    /**
     * The manager that Task.run() uses. The application sets it once it has built its manager.
     */
    public static TaskManager DEFAULT = null;

    /**
     * Default mode of a new Configuration: 0 runs the queue in TaskService, 1 in a thread pool.
     */
    public static int MODE = 1;

    private final List<Task<?>> pendingTasks = new ArrayList<>();
    private final Map<Task<?>, List<TaskCallback>> pendingCallbacks = new HashMap<>();

    private final Initializer initializer;
    private TRunner runner = null;

    /**
     * Starts the queue described by the configuration.
     */
    public TaskManager(Configuration config) {
        initializer = new InitializerFactory().getInstance(this, config);
        initializer.init(this);
    }

    /**
     * @return the manager of the application (a TaskManagerProvider), or DEFAULT
     */
    public static TaskManager from(Context context) {
        Context application = context.getApplicationContext();
        if (application instanceof TaskManagerProvider) {
            return ((TaskManagerProvider) application).provideServiceManager();
        }
        return DEFAULT;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void queueInitialized(TRunner rs) {
        // Callbacks first, so the tasks handed over below report to them.
        for (Map.Entry<Task<?>, List<TaskCallback>> entry : pendingCallbacks.entrySet()) {
            for (TaskCallback callback : entry.getValue()) {
                rs.registerCallbackForRequest((Task) entry.getKey(), callback);
            }
        }
        pendingCallbacks.clear();
        for (Task<?> task : pendingTasks) {
            rs.addRequest(task);
        }
        pendingTasks.clear();
        runner = rs;
    }

    @Override
    public synchronized void queueCloased() {
        runner = null;
    }

    public synchronized <T> void registerCallback(Task<T> task, TaskCallback<T> callback) {
        if (runner != null) {
            runner.registerCallbackForRequest(task, callback);
        } else if (callback != null) {
            List<TaskCallback> callbacks = pendingCallbacks.get(task);
            if (callbacks == null) {
                callbacks = new ArrayList<>(1);
                pendingCallbacks.put(task, callbacks);
            }
            callbacks.add(callback);
        }
    }

    public synchronized <T> void unregisterCallback(Task<T> task, TaskCallback<T> callback) {
        if (runner != null) {
            runner.unregisterCallbackForRequest(task, callback);
        } else {
            List<TaskCallback> callbacks = pendingCallbacks.get(task);
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    /**
     * Adds the task to the queue; a task already waiting is not added twice.
     */
    public synchronized void doTask(Task<?> task) {
        task.resetRetries();
        if (runner != null) {
            runner.addRequest(task);
        } else if (!pendingTasks.contains(task)) {
            pendingTasks.add(task);
        }
    }

    public synchronized void cancelRequest(Task<?> task) {
        if (runner != null) {
            runner.cancelRequest(task);
        } else {
            // As the queue does: the task is dropped and its callbacks are emptied.
            pendingTasks.remove(task);
            List<TaskCallback> callbacks = pendingCallbacks.get(task);
            if (callbacks != null) {
                callbacks.clear();
            }
        }
    }

    public synchronized TaskStatus checkExecutionStatus(Task<?> task) {
        if (runner != null) {
            return runner.getTaskStatus(task);
        }
        return pendingTasks.contains(task) ? TaskStatus.AddedToQueue : TaskStatus.NotExistsInQueue;
    }

    /**
     * Never returns null; the data is null when nothing is cached for the task.
     */
    public synchronized <T> CachedData<T> getCache(Task<T> task) {
        if (runner != null) {
            return runner.getCache(task);
        }
        return new CachedData<>(null, null);
    }

    synchronized void clearTaskStatus(Task<?> task) {
        if (runner != null) {
            runner.clearTaskStatus(task);
        }
    }

    /**
     * Cancels every task and closes the queue (the service variant stops its service).
     */
    public synchronized void stop() {
        pendingTasks.clear();
        pendingCallbacks.clear();
        if (runner != null) {
            runner.cancelAll();
            initializer.clean();
        }
    }
}
