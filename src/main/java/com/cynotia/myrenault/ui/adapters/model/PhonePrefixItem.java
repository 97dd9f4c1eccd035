/*
 * Plain serializable holder of one phone prefix entry, filled only through its setters; each field
 * starts null, and its getter returns null until the matching setter has run.
 */
package com.cynotia.myrenault.ui.adapters.model;

import java.io.Serializable;

/**
 * A phone prefix entry: dictionary id, dial code and country name.
 */
public class PhonePrefixItem implements Serializable {
    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
