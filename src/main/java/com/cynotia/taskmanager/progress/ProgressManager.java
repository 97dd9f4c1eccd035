package com.cynotia.taskmanager.progress;

import android.os.Handler;
import android.os.Looper;

import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Przekazuje postep zadania (wynik, blad, zakonczenie) do zarejestrowanych callbackow. Zadanie
 * wola metody na swoim watku roboczym, a callbacki dostaja zdarzenia na watku glownym.
 *
 * @param <T> return type of a given Task
 */
public class ProgressManager<T> {

    /**
     * The list held by the queue for this task, so callbacks registered while the task runs are
     * reached too.
     */
    protected List<TaskCallback<T>> callbacks;
    protected Handler handler = new Handler(Looper.getMainLooper());

    public ProgressManager(List<TaskCallback<T>> callbacks) {
        this.callbacks = callbacks;
    }

    public void onNext(final T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TaskCallback<T> callback : currentCallbacks()) {
                    callback.onResult(data);
                }
            }
        });
    }

    public void onError(final Throwable ex) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TaskCallback<T> callback : currentCallbacks()) {
                    callback.onError(ex);
                }
            }
        });
    }

    public void onSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (TaskCallback<T> callback : currentCallbacks()) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Read on the main thread, where callbacks are registered, and copied, because a callback may
     * unregister itself while being called.
     */
    private List<TaskCallback<T>> currentCallbacks() {
        if (callbacks == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(callbacks);
    }
}
