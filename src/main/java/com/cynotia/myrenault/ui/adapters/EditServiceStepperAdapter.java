/*
 * Drives a five-step stepper for editing an existing booking: dealer, scope, calendar, hours and
 * finalize. The step fragments are created in initFragment and held in a list. The stepper library
 * reads that list by position through createStep and getViewModel. The flow code instead moves its
 * own currentPosition with increasePosition and decreasePosition, and this adapter does not
 * synchronise that field with the stepper's position. updateData stores a NewBookServiceData and
 * pushes the parts that suit it into the step at currentPosition, choosing them by the step's view
 * type.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarView;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizeView;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursView;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.screen.booking.common.calendar.BookingCalendarFragment;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ChooseCarAndDealerFragment;
import com.cynotia.myrenault.ui.screen.booking.common.finalize.BookingFinalizeFragment;
import com.cynotia.myrenault.ui.screen.booking.common.hours.BookingHoursFragment;
import com.cynotia.myrenault.ui.screen.booking.common.submit_new.NewBookingSubmitFragment;
import com.cynotia.myrenault.util.Logger;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class EditServiceStepperAdapter extends AbstractFragmentStepAdapter implements AbstractFlowAdapter {

    private static final String TAG = "BookServiceStepperAdapt";

    /**
     * These indexes must match the order in which initFragment adds the fragments, since
     * getPageTitle and getRegistrationStepsView both rely on that order.
     */
    private static final int SCREEN_DEALER = 0;
    private static final int SCREEN_SCOPE = 1;
    private static final int SCREEN_CALENDAR = 2;
    private static final int SCREEN_HOURS = 3;
    private static final int SCREEN_FINAL = 4;

    private List<FlowGenericFragment> genericFragmentList = new ArrayList<>();
    private NewBookServiceData adapterData = new NewBookServiceData();
    private int currentPosition = 0;

    public EditServiceStepperAdapter(FragmentManager fm, Context context, long appointmentId) {
        super(fm, context);
        initFragment(appointmentId);

    }

    /**
     * The list is cleared first, so calling this again rebuilds the five fragments instead of
     * appending to them. currentPosition is not reset.
     */
    public void initFragment(long appointmentId) {

        genericFragmentList.clear();
        genericFragmentList.add(ChooseCarAndDealerFragment.newInstance(SCREEN_CALENDAR));
        genericFragmentList.add(NewBookingSubmitFragment.newInstanceNoCompetition());
        // The appointment id is passed as its decimal text, for example 42 becomes "42".
        genericFragmentList.add(BookingCalendarFragment.newInstance("" + appointmentId));
        genericFragmentList.add(BookingHoursFragment.newInstance("" + appointmentId));
        genericFragmentList.add(BookingFinalizeFragment.newInstance());
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int increasePosition() {
        // The value stops at the last index. With five fragments, calling this at 4 leaves it at
        // 4.
        if(currentPosition + 1 < genericFragmentList.size())
            currentPosition++;
        return currentPosition;
    }

    @Override
    public int decreasePosition() {
        // The value stops at 0, so it never goes negative.
        if(currentPosition - 1 >= 0)
            currentPosition--;
        return currentPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unknown positions fall through to an empty title.
        switch (position) {
            case SCREEN_DEALER: // 0
                return context.getString(R.string.booking_service_choose_dealer_edit_title);

            case SCREEN_SCOPE:  // 1
                return context.getString(R.string.booking_service_scoup_edit_title);

            case SCREEN_CALENDAR:  // 2
                return context.getString(R.string.booking_service_calendar_title);

            case SCREEN_HOURS: // 3
                return context.getString(R.string.booking_service_select_time_title);

            case SCREEN_FINAL: // 4
                return context.getString(R.string.booking_service_final_title);
        }
        return "";
    }

    @Override
    public FlowBaseView getRegistrationStepsView() {
        // Returns null when the list is empty, for example after clear().
        if (genericFragmentList == null || genericFragmentList.isEmpty())
            return null;

        if (currentPosition < 0 || currentPosition >= genericFragmentList.size())
            throw new InvalidParameterException("Invalid currentPosition");

        return genericFragmentList.get(currentPosition);
    }

    @Override
    public Step createStep(int position) {
        // After clear() this returns null. An out-of-range position on a non-empty list makes
        // List.get throw IndexOutOfBoundsException.
        if (!genericFragmentList.isEmpty()) {
            return genericFragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return genericFragmentList == null ? 0 : genericFragmentList.size();
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0) int position) {
        // Each step's label is taken from the same title used for paging.
        CharSequence title = getPageTitle(position);
        return new StepViewModel.Builder(context).setTitle(title).create();
    }

    @Override
    public void clear() {
        genericFragmentList.clear();
    }

    @Override
    public void updateData(Object data) {

        // data must be a NewBookServiceData, otherwise the cast throws ClassCastException. The
        // stored data is replaced before it is dispatched.
        adapterData = (NewBookServiceData) data;

        // Only the step at currentPosition is updated. The instanceof chain decides which fields
        // it receives, and a view that matches none of the checks is left unchanged.
        FlowBaseView baseView = getRegistrationStepsView();

        if (baseView instanceof SelectCarAndDealerView) {
            ((SelectCarAndDealerView) baseView).setSelectedCars(adapterData.getCarDetails());
        } else if (baseView instanceof BookingSubmitView) {
            BookingSubmitView userDetailsView =  (BookingSubmitView) baseView;
            // Each car is passed as a clone, so changes a step makes to it do not reach the car
            // held in adapterData.
            userDetailsView.setCarDetails(provideCopy(adapterData.getCarWithUpdatedMileage()));
            userDetailsView.setSubmitData(adapterData.getBookingSubmitData());
        } else if (baseView instanceof BookingCalendarView) {
            BookingCalendarView calendarView = (BookingCalendarView) baseView;
            calendarView.setDate(adapterData.getCalendarDate());
            calendarView.setCar(provideCopy(adapterData.getCarDetails()));
        } else if (baseView instanceof BookingHoursView) {
            BookingHoursView hoursView = (BookingHoursView) baseView;
            hoursView.setHour(adapterData.getBookingHoursData());
            hoursView.setDate(adapterData.getCalendarDate());
        } else if (baseView instanceof BookingFinalizeView) {
            BookingFinalizeView finalizeView = (BookingFinalizeView) baseView;
            finalizeView.setAllData(adapterData);
        }
    }

    /**
     * Returns a clone of the car, or null if cloning throws CloneNotSupportedException, which is
     * logged.
     */
    private CarDetails provideCopy(CarDetails correctData) {
        CarDetails copyCar = null;
        try {
            copyCar = (CarDetails) correctData.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger.d(TAG, "Invalid cloning");
        }
        return copyCar;
    }

}
