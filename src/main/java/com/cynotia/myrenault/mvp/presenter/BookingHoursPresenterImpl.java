/*
 * Drives the time-slot step of a booking, showing one day at a time. It requests that day's slots
 * from the hours interactor as a yyyy-MM-dd string plus the booking id. The loaded
 * BookingHoursAllUi holds slots keyed by date string, along with the left and right neighbour
 * dates that previous and next navigation move to. The presenter registers as the interactor's
 * listener in onResume and unregisters in onPause. On submit, the slot chosen in the view is
 * stamped with currentDay and published.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ServiceHoursInteractor;
import com.cynotia.myrenault.interactor.impl.ServiceHoursInteractorImpl;
import com.cynotia.myrenault.model.ui.booking.BookingHoursAllUi;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BookingHoursPresenterImpl extends BookingHoursPresenter implements ServiceHoursInteractor.OnServiceListener {

    /**
     * The formatted string is used both as the request date and as the key into the response map,
     * so it must match the keys the response uses. Example: day 5 of month 3 formats as the
     * four-digit year followed by -03-05.
     */
    private static final String PATTERN = "yyyy-MM-dd";

    private BookingHoursView view;
    private ServiceHoursInteractor interactor;
    private BookingHoursAllUi bookingHoursAllUi;
    private BookingHoursUi selectedHours = null;
    private Calendar currentDay;
    private String bookingId;

    public BookingHoursPresenterImpl(BookingHoursView view) {
        this.view = view;
        interactor = new ServiceHoursInteractorImpl(view.getViewContext());
    }

    public BookingHoursPresenterImpl(BookingHoursView view, ServiceHoursInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void loadViewData() {
        view.showLoadingLayout();
        // With no current day set, the date sent is null.
        interactor.load(getDate(currentDay), bookingId);
    }

    @Override
    public void loadViewNextDayData() {
        // The next day comes from the last loaded response, not from adding one day to currentDay.
        currentDay = bookingHoursAllUi.getRightDate();
        loadDataFromDate(currentDay);
    }

    void loadDataFromDate(Calendar date){
        // The view's day header changes before the new hours arrive.
        view.updateCurrentDay(date);
        loadViewData();
    }

    @Override
    public void setCurrentDay(Calendar currentDay) {
        // A null day is ignored, so the previous day stays and nothing reloads.
        if(currentDay == null){
            return;
        }
        this.currentDay = currentDay;
        loadDataFromDate(currentDay);
    }

    private String getDate(Calendar currentDay) {
        if(currentDay == null){
            return null;
        }

        // Locale.US keeps the digits in the output ASCII whatever the device locale is.
        return new SimpleDateFormat(PATTERN, Locale.US).format(currentDay.getTime());
    }

    @Override
    public void loadViewPreviousDayData() {
        currentDay = bookingHoursAllUi.getLeftDate();
        loadDataFromDate(currentDay);
    }


    @Override
    public void onResume(Context context) {
        super.onResume(context);
        interactor.registerListener(this);
        // Every resume reloads the current day. There is no cache, unlike the calendar step.
        loadViewData();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        interactor.unregisterListener();
    }

    @Override
    public void setHours(BookingHoursUi hours) {
        // Slots stored here are passed back to the view after each load through setHourSelected.
        selectedHours = hours;
    }

    @Override
    public boolean onSubmitClicked() {
        // Submit uses the view's current selection, replacing any slot stored by setHours.
        selectedHours = (BookingHoursUi) getTmpViewData();
        if(!isValid(selectedHours)){
            view.showErrorDialog(view.getViewContext().getString(R.string.book_service_no_time_selected));
            return false;
        } else {
            selectedHours.setCurrentDay(currentDay);
            view.publishResult(selectedHours);
            return true;
        }
    }

    boolean isValid(final BookingHoursUi bookingHoursUi){
        // A slot whose hours are null counts as no selection.
        return bookingHoursUi != null && bookingHoursUi.getHours() != null;
    }

    @Override
    public Object getTmpViewData() {
        BookingHoursUi bookingHoursUi = (BookingHoursUi) view.getSelectedHour();
        if(bookingHoursUi == null){
            return null;
        }
        // Stamps the slot with the displayed day, so the returned value carries both the time and
        // the day.
        bookingHoursUi.setCurrentDay(currentDay);
        return bookingHoursUi;
    }

    @Override
    public boolean isPreviousDayAvailable() {
        // Before any day is set, both arrows report unavailable. After that, an arrow is available
        // when the last response gave a neighbour date on that side.
        if(currentDay == null){
            return false;
        }
        Calendar nextCalendar = bookingHoursAllUi.getLeftDate();
        return isAvailable(nextCalendar);
    }

    private boolean isAvailable(Calendar date){
        return date != null;
    }

    @Override
    public boolean isNextDayAvailable() {
        if(currentDay == null){
            return false;
        }
        Calendar nextCalendar = bookingHoursAllUi.getRightDate();
        return isAvailable(nextCalendar);
    }

    @Override
    public void updateBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public void onDestroy(Context context) {
        // With view null, both loading callbacks ignore late results.
        interactor = null;
        view = null;
    }

    @Override
    public void onLoadingSuccess(BookingHoursAllUi hoursAllUi) {
        // After onDestroy the result is dropped. An empty response, or one that leaves out the
        // current day, shows the day with no hours.
        if(view != null) {
            this.bookingHoursAllUi = hoursAllUi != null ? hoursAllUi : new BookingHoursAllUi();
            // Only the slots under the displayed day's key are shown, even if the response holds
            // other days.
            List<BookingHoursUi> viewData = bookingHoursAllUi.getResult() == null ? null : bookingHoursAllUi.getResult().get(getDate(currentDay));
            view.setViewData(viewData);
            // Reapplies the earlier selection after the new list is set.
            view.setHourSelected(selectedHours);
            view.showNormalLayout();
        }
    }

    void setUpdateData(BookingHoursAllUi hoursAllUi) {
        // Replaces the held response without touching the view.
        this.bookingHoursAllUi = hoursAllUi;
    }

    public Calendar getCurrentDay() {
        return currentDay;
    }

    @Override
    public void onLoadingError(Throwable t) {
        if(view != null) {
            view.showErrorLayout();
        }
    }
}
