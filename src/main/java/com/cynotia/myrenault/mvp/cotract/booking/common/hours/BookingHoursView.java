package com.cynotia.myrenault.mvp.cotract.booking.common.hours;

import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.Calendar;
import java.util.List;

/**
 * getSelectedHour returns Object while getViewHour returns BookingHoursUi, so callers of
 * getSelectedHour must cast before using the hour. setHour carries the hour chosen before an edit,
 * and setHourSelected carries the current choice, so implementations keep the two apart.
 */
public interface BookingHoursView extends BaseView {
    /**
     * Sets date via dates list
     *
     * @param dates - dates list
     */
    void setDate(BookingCalendarData dates);

    /**
     * Sets time that was selected before change/edit selected time
     *
     * @param hour - selected before hour
     */
    void setHour(BookingHoursUi hour);

    /**
     * Sets selected hour
     *
     * @param hour - selected hour
     */
    void setHourSelected(BookingHoursUi hour);

    /**
     * Sets view data for hours list
     *
     * @param hours - list of hours
     */
    void setViewData(List<BookingHoursUi> hours);

    /**
     * Shows error dialog
     *
     * @param errorMessage - error dialog message
     */
    void showErrorDialog(String errorMessage);

    /**
     * Shows error layout
     */
    void showErrorLayout();

    /**
     * Shows loading layout
     */
    void showLoadingLayout();

    /**
     * Shows normal layout
     */
    void showNormalLayout();

    /**
     * Publishes selected hour as a result
     *
     * @param integer - selected hour
     */
    void publishResult(BookingHoursUi integer);

    /**
     * Gets selected hour
     *
     * @return - selected hour
     */
    Object getSelectedHour();

    /**
     * Gets view hour
     *
     * @return - selected hour
     */
    BookingHoursUi getViewHour();

    /**
     * Updates current day
     *
     * @param calendar - day to be updated
     */
    void updateCurrentDay(Calendar calendar);
}
