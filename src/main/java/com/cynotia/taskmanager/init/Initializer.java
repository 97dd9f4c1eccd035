/*
 * Starts a task queue, reports through InitCallback, and tears the queue down.
 */
package com.cynotia.taskmanager.init;

public interface Initializer {
    void init(InitCallback cb);
    void clean();
}
