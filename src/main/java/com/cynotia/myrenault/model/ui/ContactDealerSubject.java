/*
 * Contact subject whose id, name and icon are fixed at construction; only the selection flag
 * changes afterwards.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * A subject the user can pick when contacting the dealer.
 */
public class ContactDealerSubject implements Serializable {
    private String id;
    private String name;
    /**
     * Boxed, so a subject may be built with a null icon.
     */
    private Integer iconRes;
    private boolean selected;

    public ContactDealerSubject(String id, String name, Integer iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
