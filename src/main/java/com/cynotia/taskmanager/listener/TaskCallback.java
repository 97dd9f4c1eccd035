package com.cynotia.taskmanager.listener;

/**
 * Interface ktory daje mozliwosc obluzenia kilku zdarzen
 */

public interface TaskCallback<T> {
    void onSuccess();

    /**
     * Takes any Throwable, so checked and unchecked failures share one path.
     */
    void onError(Throwable ex);

    void onResult(T result);
}
