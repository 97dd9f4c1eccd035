package com.cynotia.taskmanager;

import android.content.Context;

import com.cynotia.taskmanager.cache.CacheExpireTime;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.persistence.TaskStatus;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Zadanie wykonywane w tle przez kolejke TaskManagera. Wynik, bledy i zakonczenie zadanie zglasza
 * przez ProgressManager, ktory przekazuje je zarejestrowanym callbackom na watku glownym.
 *
 * <p>Tasks are compared by creation order, so the queue runs them first come, first served.
 * Equality is identity: a task instance that is run again while waiting is not queued twice.</p>
 *
 * @param <T> type of the result passed to ProgressManager.onNext
 */
public abstract class Task<T> implements Serializable, Comparable<Task<?>> {
    private static final long serialVersionUID = 1L;

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final boolean persistent;
    private final boolean unique;
    private final String tag;
    private final int groupId;
    private final int retryCount;
    private final long sequence = SEQUENCE.getAndIncrement();

    private int retriesLeft;
    private boolean cached = false;
    private int cacheExpireTime = -1;

    protected Task() {
        this(false, false, null, 0, 0);
    }

    /**
     * @param persistent zadanie zapisywane na dysku i wznawiane po ponownym uruchomieniu kolejki
     * @param unique     zadanie nie jest dodawane ponownie, dopoki sie wykonuje
     * @param groupId    grupa zadania, 0 gdy zadanie nie nalezy do zadnej grupy
     */
    protected Task(boolean persistent, boolean unique, int groupId) {
        this(persistent, unique, null, groupId, 0);
    }

    /**
     * @param retryCount how many times a failed run (doWork throwing) is queued again
     */
    protected Task(boolean persistent, boolean unique, int groupId, int retryCount) {
        this(persistent, unique, null, groupId, retryCount);
    }

    /**
     * A task with a tag is unique; without one (null) it is not.
     */
    protected Task(boolean persistent, String tag, int groupId) {
        this(persistent, tag != null, tag, groupId, 0);
    }

    protected Task(boolean persistent, String tag, int groupId, int retryCount) {
        this(persistent, tag != null, tag, groupId, retryCount);
    }

    private Task(boolean persistent, boolean unique, String tag, int groupId, int retryCount) {
        this.persistent = persistent;
        this.unique = unique;
        this.tag = tag;
        this.groupId = groupId;
        this.retryCount = retryCount;
        this.retriesLeft = retryCount;
    }

    /**
     * Runs on a worker thread of the queue. The context is the application's.
     */
    protected abstract void doWork(Context context, ProgressManager<T> progressManager,
                                   CancelationToken cancelationToken) throws Exception;

    /**
     * Dodaje zadanie do kolejki domyslnego TaskManagera.
     */
    public void run() {
        TaskManager manager = TaskManager.DEFAULT;
        if (manager == null) {
            throw new IllegalStateException("TaskManager.DEFAULT is not set, start the TaskManager first");
        }
        manager.doTask(this);
    }

    /**
     * Runs the task and keeps its results in the cache for the given time. Later runs of this
     * task keep caching with that time.
     */
    public void runAndCache(CacheExpireTime expireTime) {
        cacheExpireTime = expireTime.getTime();
        cached = true;
        run();
    }

    public TaskStatus getTaskStatus() {
        TaskManager manager = TaskManager.DEFAULT;
        if (manager == null) {
            return TaskStatus.NotExistsInQueue;
        }
        return manager.checkExecutionStatus(this);
    }

    /**
     * Usuwa stan tego zadania z kolejki, tak ze zadanie jest widziane jako NotExistsInQueue.
     */
    protected void clearStatus() {
        TaskManager manager = TaskManager.DEFAULT;
        if (manager != null) {
            manager.clearTaskStatus(this);
        }
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isUnique() {
        return unique;
    }

    /**
     * @return the group, or null when the task belongs to none (group 0)
     */
    public Integer getGroupId() {
        return groupId != 0 ? groupId : null;
    }

    /**
     * Uses up one retry.
     *
     * @return true when the failed task should be queued again
     */
    public boolean nextRetry() {
        if (retriesLeft > 0) {
            retriesLeft--;
            return true;
        }
        return false;
    }

    /**
     * Every new request of the task starts with its full retry count.
     */
    void resetRetries() {
        retriesLeft = retryCount;
    }

    public boolean isCached() {
        return cached;
    }

    /**
     * @return cache lifetime in milliseconds, -1 when not set
     */
    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    @Override
    public int compareTo(Task<?> another) {
        return Long.compare(sequence, another.sequence);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (tag != null ? "[" + tag + "]" : "") + "#" + sequence;
    }
}
