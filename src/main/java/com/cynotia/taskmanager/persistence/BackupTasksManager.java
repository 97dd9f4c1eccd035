/*
 * Serializable holder for the work queue and unique-task lists. Each setter copies only tasks
 * whose isPersistent() is true into a new list, so non-persistent tasks are dropped and the
 * caller's collection is not kept. The getters return the live lists, not copies.
 */
package com.cynotia.taskmanager.persistence;

import com.cynotia.taskmanager.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Trzyma liste zadan ktore powinny zostac zapisane w pliku na dysku
 */

public class BackupTasksManager implements Serializable {

    private List<Task<?>> workQueue = new ArrayList<>(1000);
    private List<Task<?>> uniqueTasks = new ArrayList<>(1000);

    public Collection<Task<?>> getWorkQueue() {
        return workQueue;
    }

    public void setWorkQueue(Collection<Task<?>> workQueue) {
        List<Task<?>> tempWorkQueue = new ArrayList<>();
        // The order of persistent tasks is preserved; a null collection throws
        // NullPointerException here.
        for (Task<?> task : workQueue) {
            if (task.isPersistent()) {
                tempWorkQueue.add(task);
            }
        }
        this.workQueue = tempWorkQueue;
    }

    public Collection<Task<?>> getUniqueTasks() {
        return uniqueTasks;
    }

    public void setUniqueTasks(Collection<Task<?>> uniqueTasks) {
        List<Task<?>> tempUniqueTasks = new ArrayList<>();

        for (Task<?> task : uniqueTasks) {
            if (task.isPersistent()) {
                tempUniqueTasks.add(task);
            }
        }
        this.uniqueTasks = tempUniqueTasks;
    }
}
