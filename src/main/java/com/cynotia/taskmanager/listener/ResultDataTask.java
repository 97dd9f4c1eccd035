/*
 * Base for tasks whose result is a ResultData<T>. Every constructor forwards its arguments
 * unchanged to the matching Task constructor.
 */
package com.cynotia.taskmanager.listener;

import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;

/**
 * Zadanie bedzie zwracało rezultat oraz dodatkowe parametry ktore definiuje typ ResultData
 */

public abstract class ResultDataTask <T> extends Task<ResultData<T>> {

    /**
     * Domyślny konstruktor.
     */
    protected ResultDataTask() {
        // A primitive boolean cannot take null, so this picks the tag overload: not persistent, no
        // tag, group 0, retry count 0.
        super(false, null, 0, 0);
    }

    protected ResultDataTask(boolean persistent, boolean uniqueTask, int groupId) {
        super(persistent, uniqueTask, groupId);
    }

    protected ResultDataTask(boolean persistent, boolean uniqueTask, int groupId, int retryCount) {
        super(persistent, uniqueTask, groupId, retryCount);
    }

    protected ResultDataTask(boolean persistent, String tag, int groupId) {
        super(persistent, tag, groupId);
    }

    protected ResultDataTask(boolean persistent, String tag, int groupId, int retryCount) {
        super(persistent, tag, groupId, retryCount);
    }
}
