/*
 * Holds the mileage of the last service as a long and the service date-time as an unparsed string.
 * The constructor sets both, and the setters can replace either later.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class UpdateReminder {

    private long lastServiceMileage;
    /**
     * Kept as text, and its format is not checked here.
     */
    private String serviceDateTime;

    public UpdateReminder(long lastServiceMileage, String serviceDateTime) {
        this.lastServiceMileage = lastServiceMileage;
        this.serviceDateTime = serviceDateTime;
    }

    public long getLastServiceMileage() {
        return lastServiceMileage;
    }

    public void setLastServiceMileage(long lasServiceMileage) {
        this.lastServiceMileage = lasServiceMileage;
    }

    public String getServiceDateTime() {
        return serviceDateTime;
    }

    public void setServiceDateTime(String serviceDateTime) {
        this.serviceDateTime = serviceDateTime;
    }
}
