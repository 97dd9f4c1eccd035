/*
 * Carries an activation token together with its source as one serializable value.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.io.Serializable;

public class AccountActivationWS implements Serializable{
    private String activationToken;
    private String source;

    /**
     * The only constructor takes both values, so every instance starts with both set; the setters
     * can later replace either one.
     */
    public AccountActivationWS(String activationToken, String source) {
        this.activationToken = activationToken;
        this.source = source;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
