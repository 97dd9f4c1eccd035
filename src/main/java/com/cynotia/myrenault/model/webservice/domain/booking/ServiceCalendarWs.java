package com.cynotia.myrenault.model.webservice.domain.booking;

import java.util.List;

/**
 * Booking calendar of the user's dealer. No field is renamed, so the JSON keys equal the field
 * names. Dates are "yyyy-MM-dd" strings.
 */
public class ServiceCalendarWs {

    /**
     * Open days of the week as Calendar.DAY_OF_WEEK values (1 = Sunday ... 7 = Saturday).
     */
    private List<Integer> workingDays;

    /**
     * Days with a mark: holidays and days already booked.
     */
    private List<ServiceCalendarDayWs> days;

    private String firstAvailableDate;

    private String lastAvailableDate;

    public List<Integer> getWorkingDays() {
        return workingDays;
    }

    public List<ServiceCalendarDayWs> getDays() {
        return days;
    }

    public String getFirstAvailableDate() {
        return firstAvailableDate;
    }

    public String getLastAvailableDate() {
        return lastAvailableDate;
    }
}
