package com.cynotia.myrenault.model.webservice.domain.booking;

/**
 * One marked calendar day: date "yyyy-MM-dd", type "holiday" or "booking", and a description.
 */
public class ServiceCalendarDayWs {

    private String date;

    private String type;

    private String description;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
