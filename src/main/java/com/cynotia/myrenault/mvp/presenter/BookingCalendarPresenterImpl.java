/*
 * Drives the date-picking step of a service booking. It asks the calendar interactor for the
 * current car's available dates, shows them in the view, and publishes the chosen date when submit
 * passes validation. The presenter registers itself as the interactor's listener in onResume and
 * unregisters in onPause, and results arrive in onLoadSuccess or onLoadError. A reload happens
 * when no calendar is held yet or the car id differs from the one of the last successful load. The
 * chosen date is kept in selectedDate across loads.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.view.View;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ServiceCalendarInteractor;
import com.cynotia.myrenault.interactor.impl.ServiceCalendarInteractorImpl;
import com.cynotia.myrenault.model.converter.CalendarBookServiceConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarView;

import java.util.Calendar;

public class BookingCalendarPresenterImpl extends BookingCalendarPresenter implements ServiceCalendarInteractor.OnServiceListener {

    private BookingCalendarView view;
    private ServiceCalendarInteractor interactor;
    private CarDetails carDetails;
    private ServiceCalendarUi serviceCalendarUi;
    /**
     * Starts as an empty object, not null, so onLoadSuccess relies on the getSelectedDate() check
     * to detect that nothing was picked.
     */
    private BookingCalendarData selectedDate = new BookingCalendarData();
    /**
     * -1 means no load has succeeded yet, and dataNeedsUpdate then always asks for a reload.
     */
    private long oldCarId = -1;
    private String bookingId;

    public BookingCalendarPresenterImpl(BookingCalendarView view) {
        this.view = view;
        interactor = new ServiceCalendarInteractorImpl(view.getViewContext());
    }

    public BookingCalendarPresenterImpl(BookingCalendarView view, ServiceCalendarInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void loadViewData(View fromView) {
        // Skips the request when a calendar is already held for the same car. Example: after a
        // successful load for car 7, resuming with car 7 sends nothing.
        if(serviceCalendarUi == null || dataNeedsUpdate()) {
            view.showLoadingLayout();
            interactor.loadCalendar(carDetails, bookingId);
        }
    }

    @Override
    public void setCar(CarDetails carDetails){
        this.carDetails = carDetails;
        // Passing the same car again after a successful load does not trigger a new request.
        loadViewData(null);
    }

    private boolean dataNeedsUpdate(){
        if(carDetails == null || oldCarId == -1){
            return true;
        }
        if(oldCarId != carDetails.getId()){
            return true;
        }
        return false;
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Registers before loading so the result of the request started below reaches this
        // presenter.
        interactor.registerListener(this);
        loadViewData(null);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        interactor.unregisterListener();
    }

    @Override
    public boolean onSubmitClicked() {
        BookingCalendarData bookingCalendarData = view.getViewDate();
        // A missing selection gets its own message, separate from a date that the view reports as
        // unavailable.
        if(bookingCalendarData == null || bookingCalendarData.getSelectedDate() == null){
            view.showErrorDialog(view.getViewContext().getString(R.string.booking_service_no_date_selected));
            return false;
        } else {
            String message = getValidationError(bookingCalendarData.getSelectedDate());
            if(message != null){
                view.showErrorDialog(message);
                return false;
            } else {
                // Only a validated date is stored and published, so on failure selectedDate keeps
                // its earlier value.
                selectedDate = bookingCalendarData;
                view.publishResult(bookingCalendarData);
                return true;
            }
        }
    }

    private String getValidationError(Calendar date){
        // The view decides availability after the Calendar is turned back by convertRevert.
        if(!view.isDateAvailable(CalendarBookServiceConverter.convertRevert(date))){
            return view.getViewContext().getString(R.string.booking_service_invalid_date_selected);
        }
        return null;
    }

    @Override
    public Object getTmpViewData() {
        // Prefers the view's current pick and caches it. When the view returns null, the last
        // stored date is returned instead.
        BookingCalendarData dataFromView = view.getViewDate();
        if(dataFromView != null){
            selectedDate = dataFromView;
        }
        return selectedDate;
    }

    @Override
    public ServiceCalendarUi getCalendarData(){
        return serviceCalendarUi;
    }

    @Override
    public void updateSelectedDate(BookingCalendarData calendarData){
        this.selectedDate = calendarData;
        // Before the calendar has loaded, the date is only stored, and onLoadSuccess shows it
        // later.
        if(serviceCalendarUi != null) {
            view.updateView(serviceCalendarUi, calendarData);
        }
    }

    @Override
    public void updateBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public void onDestroy(Context context) {
        // With view null, both interactor callbacks do nothing, so late results are dropped.
        interactor = null;
        view = null;
    }

    @Override
    public void onLoadSuccess(ServiceCalendarUi serviceCalendarUi) {
        if(view != null) {
            this.serviceCalendarUi = serviceCalendarUi;
            // Records which car this calendar belongs to, so dataNeedsUpdate returns false for
            // that car afterwards.
            this.oldCarId = carDetails.getId();
            // A date picked earlier survives a reload. Only an empty selection is replaced by the
            // first available date.
            if(selectedDate == null || selectedDate.getSelectedDate() == null) {
                selectedDate = new BookingCalendarData(CalendarBookServiceConverter.convert(serviceCalendarUi.getFirstAvailableDate()));
            }
            view.updateView(serviceCalendarUi, selectedDate);
        }
    }

    @Override
    public void onLoadError(Throwable t) {
        if(view != null) {
            view.showErrorLayout();
        }
    }
}
