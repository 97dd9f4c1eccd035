package com.cynotia.myrenault.mvp.cotract.booking.common.calendar;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * View for the booking calendar. It shows loading, error and normal layouts, renders calendar data
 * with the current selection, and reports the chosen date.
 */
public interface BookingCalendarView extends BaseView {
    void showLoadingLayout();

    void showErrorLayout();

    void showErrorDialog(String msg);

    void showNormalLayout();

    void updateView(ServiceCalendarUi serviceCalendar, BookingCalendarData bookingCalendarData);

    /**
     * Despite the name, this returns a BookingCalendarData object rather than a date value.
     */
    BookingCalendarData getViewDate();

    void publishResult(BookingCalendarData bookingCalendarData);

    void setCar(CarDetails car);

    void setDate(BookingCalendarData bookingCalendarData);

    /**
     * CalendarDay comes from the prolificinteractive material-calendarview library.
     */
    boolean isDateAvailable(CalendarDay date);
}
