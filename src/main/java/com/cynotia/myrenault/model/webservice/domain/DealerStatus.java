/*
 * Carries a dealer's current state: a name, an opened flag and the next opening hour as unparsed
 * text. Setters return this so calls can be chained.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealerStatus implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Primitive boolean, so a missing "opened" key reads as false, the same as closed.
     */
    @SerializedName("opened")
    private boolean opened;

    @SerializedName("nextOpenHour")
    private String nextOpenHour;

    public String getName() {
        return name;
    }

    public DealerStatus setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isOpened() {
        return opened;
    }

    public DealerStatus setOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    public String getNextOpenHour() {
        return nextOpenHour;
    }

    public DealerStatus setNextOpenHour(String nextOpenHour) {
        this.nextOpenHour = nextOpenHour;
        return this;
    }
}
