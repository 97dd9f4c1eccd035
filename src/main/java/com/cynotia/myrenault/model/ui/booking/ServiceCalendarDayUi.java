package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;

/**
 * One day of the service calendar with its type (e.g. booked or holiday) and description.
 */
public class ServiceCalendarDayUi implements Serializable {
    private String date;
    private String type;
    private String description;

    public ServiceCalendarDayUi(String date, String type, String description) {
        this.date = date;
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }
}
