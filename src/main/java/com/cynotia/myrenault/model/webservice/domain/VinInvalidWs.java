package com.cynotia.myrenault.model.webservice.domain;

/**
 * Holds the message the server sent back for an invalid VIN. Built by the app, never parsed from JSON.
 */
public class VinInvalidWs {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
