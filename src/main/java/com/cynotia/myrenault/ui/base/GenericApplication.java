package com.cynotia.myrenault.ui.base;

import android.app.Application;

import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.preference.repository.impl.SettingsRepositoryImpl;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.TaskManagerProvider;
import com.cynotia.taskmanager.TaskService;
import com.cynotia.taskmanager.init.Configuration;

/**
 * The app's Application. It owns the one settings repository (prefs file "global") and starts the
 * task queue that every interactor and Task.run() use.
 */
public class GenericApplication extends Application implements TaskManagerProvider {

    private SettingsRepository settingsRepository = null;
    private TaskManager taskManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        settingsRepository = new SettingsRepositoryImpl(this);
        initTaskManager();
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
