package com.cynotia.taskmanager;

/**
 * Converts data received from task to object understandable by view
 */
public interface ViewConverter<SOURCE, RESULT>{

    /**
     * Maps one SOURCE value to a RESULT for the view.
     */
    RESULT convert(SOURCE source);

}
