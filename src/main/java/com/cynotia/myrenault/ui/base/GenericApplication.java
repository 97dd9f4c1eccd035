package com.cynotia.myrenault.ui.base;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.preference.repository.impl.SettingsRepositoryImpl;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.TaskManagerProvider;
import com.cynotia.taskmanager.TaskService;
import com.cynotia.taskmanager.init.Configuration;

/**
 * The app's Application. It owns the one settings repository (prefs file "global"), starts the
 * task queue that every interactor and Task.run() use, and reports crashes to Crashlytics.
 */
public class GenericApplication extends Application implements TaskManagerProvider {

    /**
     * The crash handler is installed once per process.
     */
    private static boolean crashReportingStarted = false;

    private SettingsRepository settingsRepository = null;
    private TaskManager taskManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        startCrashReporting();
        settingsRepository = new SettingsRepositoryImpl(this);
        initTaskManager();
    }

    /**
     * An uncaught exception is logged to Crashlytics before the handler that was in place (the
     * one that ends the process) gets it.
     */
    private static synchronized void startCrashReporting() {
        if (crashReportingStarted) {
            return;
        }
        crashReportingStarted = true;
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Crashlytics.logException(throwable);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * Starts the queue in TaskService (or in a thread pool, by TaskManager.MODE) and publishes it
     * as TaskManager.DEFAULT for the tasks that run without a context.
     */
    private void initTaskManager() {
        Configuration configuration = new Configuration();
        configuration.setContext(this);
        configuration.setServiceClass(TaskService.class);
        taskManager = new TaskManager(configuration);
        TaskManager.DEFAULT = taskManager;
    }

    @Override
    public TaskManager provideServiceManager() {
        return taskManager;
    }

    public SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }
}
