package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * What the checkout screen sends with an order.
 */
public class CheckoutModel implements Serializable {
    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
