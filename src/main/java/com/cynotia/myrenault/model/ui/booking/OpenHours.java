/*
 * Holds opening-hours data for display: header text and header hours, a description, an opened
 * flag, a time offset, per-day entries and the next opening time. Every setter returns the same
 * instance, so a caller can set all values in one chained expression. It implements Serializable,
 * so serializing it also needs the header-hours list and the per-day entries to be serializable.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.List;

public class OpenHours implements Serializable {

    private String headerText;
    private String description;
    private List<String> headerHours;
    /**
     * Primitive boolean, so it reads false until setOpened is called.
     */
    private boolean opened;
    /**
     * Stored exactly as given; this class applies no unit, range or conversion to it.
     */
    private int timeOffset;
    /**
     * The setter keeps the caller's list reference without copying it, so later changes to that
     * list show through getItems.
     */
    private List<OpenDayHours> items;
    private String nextOpenHour;

    public String getHeaderText() {
        return headerText;
    }

    public OpenHours setHeaderText(String headerText) {
        this.headerText = headerText;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public OpenHours setDescription(String description) {
        this.description = description;
        return this;
    }

    public List<String> getHeaderHours() {
        return headerHours;
    }

    public OpenHours setHeaderHours(List<String> headerHours) {
        this.headerHours = headerHours;
        return this;
    }

    public boolean isOpened() {
        return opened;
    }

    public OpenHours setOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public OpenHours setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
        return this;
    }

    public List<OpenDayHours> getItems() {
        return items;
    }

    public OpenHours setItems(List<OpenDayHours> items) {
        this.items = items;
        return this;
    }

    public String getNextOpenHour() {
        return nextOpenHour;
    }

    public OpenHours setNextOpenHour(String nextOpenHour) {
        this.nextOpenHour = nextOpenHour;
        return this;
    }

}
