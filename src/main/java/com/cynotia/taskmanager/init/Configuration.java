/*
 * Mutable settings holder read by the initializers. In InitializerFactory, mode picks the
 * initializer (0 service, 1 thread pool) and defaults to TaskManager.MODE. The context and
 * serviceClass values feed service startup and binding.
 */
package com.cynotia.taskmanager.init;

import android.content.Context;

import com.cynotia.taskmanager.TaskManager;

public class Configuration {
    private Context context;
    private Class<?> serviceClass;
    private int mode = TaskManager.MODE;


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
