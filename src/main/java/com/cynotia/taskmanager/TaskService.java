/*
 * Hosts a TQueue inside an Android Service and hands it to clients in the same process through a
 * local Binder, so bound callers use getService() and then the TRunner methods, each of which
 * forwards to the queue. onCreate initialises the queue with the Application and, on API 26 and
 * later, creates a low-importance channel and promotes the service to foreground with a
 * notification whose tap opens an activity and whose Stop action broadcasts to
 * StopServiceReceiver. onDestroy shuts down the queue's worker pool and drops the binder.
 */
package com.cynotia.taskmanager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.cynotia.taskmanager.cache.CachedData;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.TaskStatus;

public class TaskService extends Service implements TRunner{
    public static final Class<?> TAG = TaskService.class;
    public static final int DEFAULT_THREAD_COUNT = 3;

    /**
     * Used both when creating the channel and when building the notification, so the two uses must
     * stay equal.
     */
    private static String CHANNEL_ID = "GENERAL";
    private static String CHANNEL_NAME = "Background Sync";
    private static String CHANNEL_DESCRIPTION = "Background Sync";
    private static int FOREGROUND_ID = 1338;

    /**
     * The field has its type's name; in TQueue.init(...) and the calls below Java resolves the
     * name to this field, so all of them reach this one instance.
     */
    private final TQueue TQueue = new TQueue();

    private RequestBinder binder = new RequestBinder(this);

    /**
     * Clients cast the IBinder from onServiceConnected to this class and call getService() to
     * reach the service object directly.
     */
    public static class RequestBinder extends Binder{
        TaskService service;

        public RequestBinder(TaskService service){
            this.service = service;
        }

        public TaskService getService(){
            return service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onBind hands out the binder, so the queue is initialised before any
        // client can add a request.
        TQueue.init(getApplication());

        // Below API 26 no channel is made and the service stays a plain background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createMainNotificationChannel();
            // The channel is created first because the notification is built on CHANNEL_ID.
            startForeground(FOREGROUND_ID, buildForegroundNotification());
        }
    }
    @TargetApi(26)
    private void createMainNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(CHANNEL_DESCRIPTION);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private Notification buildForegroundNotification() {

        String MAIN_ACTIVITY_CLASS = "com.cynotia.myrenault.ui.screen.bottom_bar.main";
        Intent notificationIntent = new Intent();
        // The activity is named by a string of package and class, so no UI class is referenced at
        // compile time.
        notificationIntent.setComponent(new ComponentName(getPackageName(), MAIN_ACTIVITY_CLASS + ".MainActivity"));

        Intent closeIntent = new Intent(TaskService.this, StopServiceReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        // Request codes 0 and 1 and the activity versus broadcast types keep the two
        // PendingIntents apart.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, closeIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("My Awesome App")
                .setContentText("Doing some work...")
                .addAction(android.R.drawable.ic_delete, "Stop", closePendingIntent)
                .setContentIntent(pendingIntent);

        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TQueue.getWorkerThreadPool().shutdown();
        // After this onBind returns null.
        binder = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks Android to recreate the service if it is killed; onCreate then initialises a fresh
        // queue.
        return Service.START_STICKY;
    }

    /**
     * This and every method below forwards unchanged to the queue, adding no checks or locking of
     * its own.
     */
    @Override
    public void addRequest(Task<?> task) {
        TQueue.addRequest(task);
    }

    @Override
    public void cancelRequest(Task<?> task) {
        TQueue.cancelRequest(task);
    }

    @Override
    public void cancelAll() {
        TQueue.cancelAll();
    }

    @Override
    public <T> void registerCallbackForRequest(Task<T> task, TaskCallback<T> callback) {
        TQueue.registerCallbackForRequest(task, callback);
    }

    @Override
    public <T> void unregisterCallbackForRequest(Task<T> task, TaskCallback<T> callback) {
        TQueue.unregisterCallbackForRequest(task, callback);
    }

    @Override
    public <T> TaskStatus getTaskStatus(Task<T> task) {
        return TQueue.getTaskStatus(task);
    }

    @Override
    public <T> CachedData<T> getCache(Task<T> task) {
        return TQueue.getCache(task);
    }

    @Override
    public void clearTaskStatus(Task task) {
        TQueue.clearTaskStatus(task);
    }
}
