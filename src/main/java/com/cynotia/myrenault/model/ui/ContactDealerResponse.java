/*
 * Wraps a single response string, which stays null until setResponse stores one.
 */
package com.cynotia.myrenault.model.ui;

public class ContactDealerResponse {

    private String mResponse;

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String response) {
        this.mResponse = response;
    }
}
