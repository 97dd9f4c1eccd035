/*
 * Starts the configured Android service, binds to it and hands the bound TaskService to the
 * callback as the runner. init stores the callback, starts the service and binds unless already
 * bound. The connection then delivers the service through queueInitialized. clean stops the
 * service, unbinds and reports queueCloased, so it needs a completed connection first, since it
 * uses both service and connection.
 */
package com.cynotia.taskmanager.init.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;

import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.TaskService;
import com.cynotia.taskmanager.init.Configuration;
import com.cynotia.taskmanager.init.InitCallback;
import com.cynotia.taskmanager.init.Initializer;

import java.util.List;

public class ServiceInitializer implements Initializer {
    private Configuration config;
    private InitCallback callback;
    TaskService service;
    private boolean isBinded = false;
    RequestServiceConnection connection;

    public ServiceInitializer(TaskManager reqManager, Configuration config){
        this.config = config;
    }

    @Override
    public void init(InitCallback cb) {
        this.callback = cb;
        // With no context, nothing is started or bound and the callback is never called.
        if (!tryToStartService())
            return;
        if (!isBinded)
            bindService();
    }

    @Override
    public void clean() {
        service.stopSelf();
        config.getContext().unbindService(connection);
        callback.queueCloased();
        isBinded = false;
    }

    private void bindService() {
        Context context = config.getContext();
        if (context != null) {
            connection = new RequestServiceConnection();
            // BIND_AUTO_CREATE lets the bind create the service if it is not already running.
            context.bindService(new Intent(context, config.getServiceClass()), connection, Context.BIND_AUTO_CREATE);
        }
    }

    private boolean tryToStartService() {
        Context context = config.getContext();
        if (context != null) {

            checkServiceIsProperlyDeclaredInAndroidManifest(context);

            Intent intent = new Intent(context, config.getServiceClass());
            // On API 26 and later the service is started with startForegroundService; earlier
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        }
        return false;
    }

    private void checkServiceIsProperlyDeclaredInAndroidManifest(Context context) {
        Intent intent = new Intent(context,config.getServiceClass());
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentServices(intent, 0);
        // Fails fast with a RuntimeException when the package manager resolves no service for the
        // configured class, meaning it is not declared in the manifest.
        if( resInfos.isEmpty() ) {
            throw new RuntimeException("Impossible to start STaskManager as no service of class : " + config.getServiceClass().getName() + " is registered in AndroidManifest.xml file !");
        }
    }

    private class RequestServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBinded = true;
            // Any other binder type still marks the initializer bound but never triggers
            // queueInitialized.
            if (service instanceof TaskService.RequestBinder) {
                TaskService.RequestBinder requestBinder = (TaskService.RequestBinder) service;
                ServiceInitializer.this.service = requestBinder.getService();
                callback.queueInitialized(ServiceInitializer.this.service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing isBinded lets a later init bind again.
            callback.queueCloased();
            isBinded = false;
        }
    }
}
