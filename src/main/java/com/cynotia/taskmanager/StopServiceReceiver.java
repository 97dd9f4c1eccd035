/*
 * Receives a broadcast and stops the shared default TaskManager; the intent and its extras are
 * never read.
 */
package com.cynotia.taskmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopServiceReceiver extends BroadcastReceiver {

    public static final Class<?> TAG = StopServiceReceiver.class;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        TaskManager.DEFAULT.stop();
    }

}
