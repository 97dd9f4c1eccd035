/*
 * Each init builds a new TaskThread and calls its onCreate with the context captured at
 * construction. It then passes the thread straight to queueInitialized as the runner. clean does
 * nothing, so nothing is torn down here.
 */
package com.cynotia.taskmanager.init.impl;

import android.content.Context;

import com.cynotia.taskmanager.TaskThread;
import com.cynotia.taskmanager.init.Configuration;
import com.cynotia.taskmanager.init.InitCallback;
import com.cynotia.taskmanager.init.Initializer;

public class ThreadPoolInitializer implements Initializer {
    private Context context;
    private InitCallback callback;
    public ThreadPoolInitializer(Configuration config){
        this.context = config.getContext();
    }
    @Override
    public void init(InitCallback cb) {
        this.callback = cb;
        TaskThread thread = new TaskThread();
        thread.onCreate(context);
        callback.queueInitialized(thread);
    }

    @Override
    public void clean() {
    }
}
