package com.cynotia.myrenault.model.webservice.domain.booking;

/**
 * One time slot: text is the label shown (for example "08:30"), value identifies the slot and is
 * sent back as the proposed service time.
 */
public class TimeSlotWs {

    private String text;

    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
