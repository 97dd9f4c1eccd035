/*
 * Gathers the state of a booking calendar: the available date range, per-day entries, working
 * days, holiday and booking dates, and a text form of the first available date. Dates use the
 * CalendarDay type of the material calendar view library. Unlike the other models here, its
 * setters return void, so each value is set in its own statement. It does not implement
 * Serializable.
 */
package com.cynotia.myrenault.model.ui.booking;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

public class ServiceCalendarUi {

    // ----- LOGIC PROPERTIES -----------------------------------
    private CalendarDay firstAvailableDate; // first available date
    private CalendarDay lastAvailableDate; // last available date
    /**
     * Per-day entries, stored as the list reference passed in with no copy, sorting or check
     * against the available date range.
     */
    private List<ServiceCalendarDayUi> days;
    /**
     * Kept as integers exactly as set; the class attaches no meaning or range to them.
     */
    private List<Integer> workingDays; // working days
    private List<CalendarDay> holidays;
    /**
     * Holds the dates passed to setBooking, kept apart from holidays with no check here for
     * overlap, order or duplicates.
     */
    private List<CalendarDay> booking;

    // ----- DISPLAY PROPERTIES -----------------------------
    private String firstAvailableDateText;

    public List<CalendarDay> getHolidays() {
        return holidays;
    }

    public void setHolidays(List<CalendarDay> holidays) {
        this.holidays = holidays;
    }

    public String getFirstAvailableDateText() {
        return firstAvailableDateText;
    }

    public void setFirstAvailableDateText(String firstAvailableDateText) {
        this.firstAvailableDateText = firstAvailableDateText;
    }

    public CalendarDay getFirstAvailableDate() {
        return firstAvailableDate;
    }

    public void setFirstAvailableDate(CalendarDay firstAvailableDate) {
        this.firstAvailableDate = firstAvailableDate;
    }

    public CalendarDay getLastAvailableDate() {
        return lastAvailableDate;
    }

    public void setLastAvailableDate(CalendarDay lastAvailableDate) {
        this.lastAvailableDate = lastAvailableDate;
    }

    public List<Integer> getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(List<Integer> workingDays) {
        this.workingDays = workingDays;
    }

    public List<ServiceCalendarDayUi> getDays() {
        return days;
    }

    public void setDays(List<ServiceCalendarDayUi> days) {
        this.days = days;
    }

    public List<CalendarDay> getBooking() {
        return booking;
    }

    public void setBooking(List<CalendarDay> booking) {
        this.booking = booking;
    }
}
