package com.cynotia.taskmanager.cancelation;

/**
 * Znacznik anulowania zadania. Kolejka tworzy nowy token dla kazdego wykonania zadania, cancel()
 * wolany jest z innego watku, a zadanie sprawdza go przez throwCancelSignal().
 */
public class CancelationToken {

    private volatile boolean canceled = false;

    public void cancel() {
        canceled = true;
    }

    /**
     * Throws CancelationException once cancel() has been called; otherwise does nothing.
     */
    public void throwCancelSignal() {
        if (canceled) {
            throw new CancelationException();
        }
    }
}
