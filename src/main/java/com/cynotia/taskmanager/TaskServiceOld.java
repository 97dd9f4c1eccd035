/*
 * Runs Tasks on a fixed pool of three threads, with the service itself as the Runnable each worker
 * executes; each run() handles at most one task. addRequest puts a task into a priority queue and
 * submits run(), which claims the head task, parks it in uniqueTasks while it runs if it is unique
 * or grouped, and calls doWork with a fresh cancellation token and a ProgressManager built over
 * the shared callbacks and cache maps. Per-task statuses move from AddedToQueue to InProgress and
 * then to a finished, failed or canceled state; failures are requeued while nextRetry() allows and
 * interruptions always are. Both queues are written to request_cache.dat after each addition and
 * each run, and read back on creation by a loader thread that the workers wait for.
 */
package com.cynotia.taskmanager;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.cynotia.taskmanager.cache.CachedData;
import com.cynotia.taskmanager.cache.ExpireCache;
import com.cynotia.taskmanager.cancelation.CancelationException;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.listener.TaskCallback;
import com.cynotia.taskmanager.persistence.BackupTasksManager;
import com.cynotia.taskmanager.persistence.TaskStatus;
import com.cynotia.taskmanager.progress.ProgressManager;
import com.cynotia.taskmanager.progress.ProgressManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class TaskServiceOld extends Service implements Runnable {
    public static final Class<?> TAG = TaskServiceOld.class;
    public static final int DEFAULT_THREAD_COUNT = 3;

    /**
     * Ordered by the tasks' natural ordering, so Task must be Comparable; 100 is only the initial
     * capacity and the queue grows past it.
     */
    private final BlockingQueue<Task<?>> workQueue = new PriorityBlockingQueue<>(100);
    /**
     * Holds unique or grouped tasks while they run so addRequest rejects an equal task meanwhile;
     * its monitor is also the lock for claiming and requeueing. Bounded at 100, so add throws
     * IllegalStateException once full.
     */
    private final BlockingQueue<Task<?>> uniqueTasks = new LinkedBlockingQueue<>(100);

    /**
     * Keyed by Task, so lookups depend on Task equals and hashCode. The callbacks map is concurrent:
     * the main thread and the workers both add a task's list to it.
     */
    private Map<Task<?>, List<TaskCallback>> callbacks = new ConcurrentHashMap<>();
    private Map<Task<?>, TaskStatus> statuses = new ConcurrentHashMap<>();
    /**
     * Holds a token only while its task runs; cancelRequest and cancelAll reach running tasks
     * through it.
     */
    private final Map<Task<?>, CancelationToken> cancelation = new ConcurrentHashMap<>();
    /**
     * Shared with every ProgressManager the factory creates and read back by getCache.
     */
    private final Map<Task<?>, ExpireCache<?>> cache = new HashMap<>();

    ExecutorService workerThreadPool = null;

    /**
     * Gates the resubmission of run() from addRequest and after an interruption; cleared in
     * onDestroy.
     */
    boolean shouldRun = false;
    /**
     * Volatile because the loader thread clears it while workers spin on it.
     */
    volatile boolean pendingTaskLoading = false;

    private RequestBinder binder = new RequestBinder(this);

    public static class RequestBinder extends Binder {
        TaskServiceOld service;

        public RequestBinder(TaskServiceOld service) {
            this.service = service;
        }

        public TaskServiceOld getService() {
            return service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Called before the pool exists so the flag is already true when the first run() starts.
        getCachedRequest();

        shouldRun = true;

        workerThreadPool = Executors.newFixedThreadPool(DEFAULT_THREAD_COUNT, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "Service Worker Thread");
            }
        });

        // This first run() handles only the head of the restored queue; later tasks wait for
        // further submissions from addRequest or requeues.
        workerThreadPool.execute(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        workerThreadPool.shutdown();
        shouldRun = false;
        binder = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }


    /**
     * Duplicates are found through Task equals in both queues. Adding an equal task twice gives
     * one queue entry but two run() submissions; the second finds the queue empty and only
     * rewrites the file.
     */
    public void addRequest(Task<?> task) {
        if(!workQueue.contains(task) && !uniqueTasks.contains(task)){
            workQueue.add(task);
            statuses.put(task, TaskStatus.AddedToQueue);
            persistRequests();
        }
        if(shouldRun)
            workerThreadPool.execute(this);
    }

    /**
     * Works for pending and running tasks alike: a pending one is removed from the queue, a
     * running one is signalled through its token, and either way the status becomes Canceled, even
     * for a task never added. The callback list is emptied but stays mapped.
     */
    public void cancelRequest(Task<?> task) {
        List<TaskCallback> callbacks1 = callbacks.get(task);

        workQueue.remove(task);

        // first null checking then cancel
        CancelationToken ct = cancelation.get(task);
        if (ct != null)
            ct.cancel();

        statuses.put(task, TaskStatus.Canceled);
        if (callbacks1 != null)
            callbacks1.clear();
    }

    /**
     * Only tasks holding a token, that is running ones, get the Canceled status; pending tasks are
     * dropped from the queue with their status left as AddedToQueue.
     */
    public void cancelAll() {
        for (Map.Entry<Task<?>, CancelationToken> entry : cancelation.entrySet()) {
            entry.getValue().cancel(); // cancel request
            statuses.put(entry.getKey(), TaskStatus.Canceled); // set status to canceled
        }

        callbacks.clear();
        workQueue.clear();
    }

    @Override
    public void run() {

        // wait until the cached tasks have been loaded by the loader thread
        while (pendingTaskLoading) {
            Thread.yield();
        }

        // Checked without the lock, so the peek below can still find the queue empty and return.
        if (!workQueue.isEmpty()) {

            Task<?> task = null;
            Task<?> currentTask = null;
            ProgressManager manager = null;
            try {
                // Peek and remove happen under one lock, so two workers cannot both claim the head
                // task.
                synchronized (uniqueTasks) {
                    currentTask = workQueue.peek();
                    if (currentTask == null)
                        return;

                    task = currentTask;
                    // Non-unique, ungrouped tasks are not tracked while running, so an equal one
                    // can be queued again at once.
                    if (currentTask.isUnique() || currentTask.getGroupId() != null)
                        uniqueTasks.add(currentTask);

                    // The peeked task itself: addRequest may meanwhile have put an older task at the head.
                    workQueue.remove(currentTask);
                }

                // A new token per attempt, so a retry does not inherit an earlier cancellation.
                CancelationToken ct = new CancelationToken();
                cancelation.put(task, ct);

                manager = ProgressManagerFactory.create(task, callbacks, cache);
                statuses.put(task, TaskStatus.InProgress);
                task.doWork(this, manager, ct);

                cancelation.remove(task);
                statuses.put(task, TaskStatus.SuccessfullyFinished);
                synchronized (uniqueTasks) {
                    uniqueTasks.remove(task);
                }
            } catch (InterruptedException e) {
                // Unlike the generic failure path, this requeues without consuming a retry.
                cancelation.remove(task);
                statuses.put(task, TaskStatus.AddedToQueue);
                synchronized (uniqueTasks) {
                    uniqueTasks.remove(task);
                    workQueue.add(task);
                }
                if (shouldRun)
                    workerThreadPool.execute(this);
            } catch (CancelationException e) {
                Log.d(this.getClass().getName(), String.format("%s canceled", currentTask));

                // Sends a cancel result to the task's callbacks through the progress manager
                // before the bookkeeping.
                manager.onNext(ResultData.cancelResult(null));

                cancelation.remove(currentTask);
                uniqueTasks.remove(currentTask);
                statuses.put(currentTask, TaskStatus.Canceled);
            } catch (Exception e) {
                Log.e(this.getClass().getName(), String.format("%s failed", currentTask), e);
                cancelation.remove(currentTask);
                // The status stays FailuriFinished while a retried task waits in the queue, until
                // the next run sets InProgress.
                statuses.put(currentTask, TaskStatus.FailuriFinished);
                if (currentTask.nextRetry()) {
                    synchronized (uniqueTasks) {
                        workQueue.add(currentTask);
                        uniqueTasks.remove(currentTask);
                    }

                    // Submitted without checking shouldRun, unlike the interrupted path.
                    workerThreadPool.execute(this); // start again

                } else {
                    synchronized (uniqueTasks) {
                        uniqueTasks.remove(currentTask);
                    }
                }
            }

        }
        // Reached after every run, including one that found the queue empty.
        persistRequests();
    }

    /**
     * Restored unique tasks go back into workQueue as ordinary pending tasks, since none runs yet.
     */
    private void getCachedRequest() {
        pendingTaskLoading = true;
        new Thread() {
            @Override
            public void run() {
                try (FileInputStream fis = new FileInputStream(new File(getFilesDir(), "request_cache.dat"));
                     ObjectInputStream ois = new ObjectInputStream(fis)) {
                    BackupTasksManager workQueues = (BackupTasksManager) ois.readObject();

                    workQueue.addAll(workQueues.getWorkQueue());
                    workQueue.addAll(workQueues.getUniqueTasks());
                } catch (IOException e) {
                    e.toString();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Cleared after either catch, so workers stop waiting even when no file exists yet
                // on first start.
                pendingTaskLoading = false;
            }
        }.start();

    }

    /**
     * Synchronized on the service so two workers cannot write the file at once; each call
     * overwrites the whole file.
     */
    private synchronized void persistRequests() {
        try (FileOutputStream fos = new FileOutputStream(new File(getFilesDir(), "request_cache.dat"));
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            BackupTasksManager manager = new BackupTasksManager();
            manager.setWorkQueue(workQueue);
            manager.setUniqueTasks(uniqueTasks);
            oos.writeObject(manager);
        } catch (IOException e) {
            e.toString();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void registerCallbackForRequest(Task<T> task, TaskCallback<T> callback) {
        // A null callback is ignored rather than stored.
        if (callback != null) {
            // One atomic step, as a worker may create the task's list at the same time.
            callbacks.computeIfAbsent(task, t -> new ArrayList<>(1)).add(callback);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void unregisterCallbackForRequest(Task<T> task, TaskCallback<T> callback) {
        List<TaskCallback> list = callbacks.get(task);
        if (list != null)
            list.remove(callback);
    }

    /**
     * Afterwards getStatus reports NotExistsInQueue for this task.
     */
    public void clearTaskStatus(Task<?> task) {
        statuses.remove(task);
    }

    public <T> TaskStatus getStatus(Task<T> task) {
        TaskStatus status = statuses.get(task);
        return status != null ? status : TaskStatus.NotExistsInQueue;
    }

    /**
     * With no cache entry the result holds null data; the second argument is null in both
     * branches.
     */
    public <T> CachedData<T> getCache(Task<T> task) {
        ExpireCache<T> cache = (ExpireCache<T>) this.cache.get(task);
        if (cache == null) {
            return new CachedData<>(null, null);
        } else {
            return new CachedData<>(cache.getData(), null);
        }
    }
}
