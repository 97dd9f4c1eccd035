package com.cynotia.taskmanager;

import java.io.Serializable;

/**
 * Rezultat zadania razem z informacja, czy zadanie zakonczylo sie czy zostalo anulowane.
 */
public class ResultData<T> implements Serializable {

    private final T resultData;
    private final boolean canceled;

    private ResultData(T resultData, boolean canceled) {
        this.resultData = resultData;
        this.canceled = canceled;
    }

    public static <T> ResultData<T> finishResult(T data) {
        return new ResultData<>(data, false);
    }

    /**
     * Sent by the queue when a running task was canceled; the data is usually null.
     */
    public static <T> ResultData<T> cancelResult(T data) {
        return new ResultData<>(data, true);
    }

    public T getResultData() {
        return resultData;
    }

    @Override
    public String toString() {
        return (canceled ? "canceled: " : "finished: ") + resultData;
    }
}
