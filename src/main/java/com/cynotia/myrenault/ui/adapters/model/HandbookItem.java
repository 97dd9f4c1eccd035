package com.cynotia.myrenault.ui.adapters.model;

import java.io.Serializable;

/**
 * A car handbook: its name and the path it is downloaded from.
 */
public class HandbookItem implements Serializable {
    private String name;
    private String path;

    public HandbookItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
