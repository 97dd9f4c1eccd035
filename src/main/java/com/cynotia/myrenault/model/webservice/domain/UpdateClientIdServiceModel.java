/*
 * Keeps a current client ID, a replacement client ID and a refresh token together in one object.
 * With no Gson annotations, the serialized names are the field names clientID, newClientID and
 * refreshToken, so renaming a field changes its wire name.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.io.Serializable;

public class UpdateClientIdServiceModel implements Serializable {
    private String clientID;
    private String newClientID;
    private String refreshToken;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getNewClientID() {
        return newClientID;
    }

    public void setNewClientID(String newClientID) {
        this.newClientID = newClientID;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
