/*
 * Receives the runner once a queue is ready, and hears when the queue closes.
 */
package com.cynotia.taskmanager.init;

import com.cynotia.taskmanager.TRunner;

public interface InitCallback {
    void queueCloased();
    void queueInitialized(TRunner rs);
}
