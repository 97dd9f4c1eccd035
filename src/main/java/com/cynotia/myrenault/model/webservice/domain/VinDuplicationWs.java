package com.cynotia.myrenault.model.webservice.domain;

/**
 * Holds the message the server sent back for a duplicated VIN. Built by the app, never parsed from JSON.
 */
public class VinDuplicationWs {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
