/*
 * Carries a visit rating as four mutable fields that are set one by one; nothing links them or
 * checks them.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;

/**
 * The user's rating of a service visit.
 */
public class ServiceRatingUi implements Serializable {
    private long id;
    /**
     * No range is enforced: rate holds whatever setRate receives and is 0 until then.
     */
    private int rate;
    private String optionalComment;
    private boolean contracted;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getOptionalComment() {
        return optionalComment;
    }

    public void setOptionalComment(String optionalComment) {
        this.optionalComment = optionalComment;
    }

    public boolean isContracted() {
        return contracted;
    }

    public void setContracted(boolean contracted) {
        this.contracted = contracted;
    }
}
