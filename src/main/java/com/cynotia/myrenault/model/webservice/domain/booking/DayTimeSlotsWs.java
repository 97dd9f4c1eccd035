package com.cynotia.myrenault.model.webservice.domain.booking;

import java.util.List;

/**
 * The free time slots of one day. The day is a "yyyy-MM-dd" string.
 */
public class DayTimeSlotsWs {

    private String day;

    private List<TimeSlotWs> slots;

    public String getDay() {
        return day;
    }

    public List<TimeSlotWs> getSlots() {
        return slots;
    }
}
