/*
 * Extends DictionaryWS with a photo path and an isLocal flag; both setters return this for
 * chaining.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

public class CarPhoto extends DictionaryWS {
    private String path;
    private boolean isLocal;

    public String getPath() {
        return path;
    }

    public CarPhoto setPath(String path) {
        this.path = path;
        return this;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public CarPhoto setLocal(boolean local) {
        isLocal = local;
        return this;
    }
}
