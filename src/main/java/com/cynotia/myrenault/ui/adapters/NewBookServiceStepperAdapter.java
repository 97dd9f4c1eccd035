/*
 * Drives a seven-step service-booking flow shown by a stepper. It holds one fragment per step,
 * tracks which step is current, and hands each step the booking data gathered so far. The position
 * is moved with increasePosition and decreasePosition, which stay inside the list. updateData then
 * gives the fragment at currentPosition the parts of a NewBookServiceData that match the view
 * interface it implements. Car details are usually passed as copies made by provideCopy.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarView;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizeView;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursView;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_car.UserCarDataFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.screen.booking.common.calendar.BookingCalendarFragment;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ChooseCarAndDealerFragment;
import com.cynotia.myrenault.ui.screen.booking.common.finalize.BookingFinalizeFragment;
import com.cynotia.myrenault.ui.screen.booking.common.hours.BookingHoursFragment;
import com.cynotia.myrenault.ui.screen.booking.common.mileage.UpdateMileageFragment;
import com.cynotia.myrenault.ui.screen.booking.common.submit_new.NewBookingSubmitFragment;
import com.cynotia.myrenault.ui.screen.booking.common.user_car.UserDetailsCarStepFragment;
import com.cynotia.myrenault.util.Logger;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class NewBookServiceStepperAdapter extends AbstractFragmentStepAdapter implements AbstractFlowAdapter {

    private static final String TAG = "BookServiceStepperAdapt";

    /**
     * Step indices that follow the add order in initFragment; getPageTitle uses them to pick each
     * step's title.
     */
    private static final int SCREEN_CARS = 0;
    private static final int SCREEN_USER_DATA = 1;
    private static final int SCREEN_MILEAGE = 2;
    private static final int SCREEN_SCOPE = 3;
    private static final int SCREEN_CALENDAR = 4;
    private static final int SCREEN_HOURS = 5;
    private static final int SCREEN_FINAL = 6;

    private List<FlowGenericFragment> genericFragmentList;
    /**
     * Latest booking data; each updateData call replaces it, and the second constructor seeds its
     * car.
     */
    private NewBookServiceData adapterData;
    /**
     * Index of the active step, kept within 0 to size - 1 by the move methods and read by
     * getRegistrationStepsView.
     */
    private int currentPosition;

    public NewBookServiceStepperAdapter(final FragmentManager fm, final Context context) {
        super(fm, context);
        adapterData = new NewBookServiceData();
        genericFragmentList = new ArrayList<>();
        currentPosition = 0;
        // With no service given, an empty CurrentServiceUi seeds the car-and-dealer step and the
        // submit step.
        initFragment(new CurrentServiceUi());
    }

    public NewBookServiceStepperAdapter(final FragmentManager fm, final Context context,
                                        final CurrentServiceUi currentServiceUi) {
        super(fm, context);
        adapterData = new NewBookServiceData();
        genericFragmentList = new ArrayList<>();
        currentPosition = 0;
        initFragment(currentServiceUi);
        // The service's car is also stored in adapterData so that later steps start from it.
        adapterData.setCarDetails(currentServiceUi.getCarDetails());
    }

    /**
     * Rebuilds all seven step fragments in SCREEN_* order; clearing first keeps repeated calls
     * from adding duplicate steps.
     */
    public void initFragment(CurrentServiceUi currentServiceUi) {
        genericFragmentList.clear();
        genericFragmentList.add(ChooseCarAndDealerFragment.newInstance(currentServiceUi.getCarDetails()));
        genericFragmentList.add(UserDetailsCarStepFragment.newInstance());
        genericFragmentList.add(UpdateMileageFragment.newInstance(null));
        genericFragmentList.add(NewBookingSubmitFragment.newInstance(currentServiceUi));
        genericFragmentList.add(BookingCalendarFragment.newInstance());
        genericFragmentList.add(BookingHoursFragment.newInstance());
        genericFragmentList.add(BookingFinalizeFragment.newInstance());
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int increasePosition() {
        // Stops at the last step: with seven steps, position 6 stays 6 and 6 is returned.
        if (currentPosition + 1 < genericFragmentList.size())
            currentPosition++;
        return currentPosition;
    }

    @Override
    public int decreasePosition() {
        // Stops at 0; either way the position after the attempt is returned.
        if (currentPosition - 1 >= 0)
            currentPosition--;
        return currentPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case SCREEN_CARS:
                return context.getString(R.string.contact_dealer_car_dealer);
            case SCREEN_USER_DATA:
                return context.getString(R.string.contact_dealer_enter_your_details);
            case SCREEN_MILEAGE:
                return context.getString(R.string.contact_dealer_update_mileage);
            case SCREEN_SCOPE:
                return context.getString(R.string.booking_service_scoup_title);
            case SCREEN_CALENDAR:
                return context.getString(R.string.booking_service_calendar_title);
            case SCREEN_HOURS:
                return context.getString(R.string.booking_service_select_time_title);
            case SCREEN_FINAL:
                return context.getString(R.string.booking_service_final_title);
            // Unknown positions get an empty title instead of an error.
            default:
                return "";
        }
    }

    @Override
    public FlowBaseView getRegistrationStepsView() {

        if (genericFragmentList != null && !genericFragmentList.isEmpty()) {
            // An out-of-range position is an error here, while a null or empty list yields null.
            if (currentPosition < 0 || currentPosition >= genericFragmentList.size()) {
                throw new InvalidParameterException("Invalid currentPosition");
            } else {
                return genericFragmentList.get(currentPosition);
            }
        }

        return null;
    }

    @Override
    public Step createStep(int position) {

        // After clear() no step is created; otherwise position must be a valid index.
        return !genericFragmentList.isEmpty() ? genericFragmentList.get(position) : null;
    }

    @Override
    public int getCount() {
        return genericFragmentList == null ? 0 : genericFragmentList.size();
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0) int position) {

        // Each step's stepper label is its page title.
        StepViewModel.Builder builder = new StepViewModel
                .Builder(context)
                .setTitle(getPageTitle(position));

        return builder.create();
    }

    @Override
    public void clear() {
        // Drops all steps; getCount then returns 0 and getRegistrationStepsView returns null until
        // initFragment runs again.
        genericFragmentList.clear();
    }

    /**
     * Passes the data collected so far to the current step view.
     *
     * @param object The data which is used to initialize the current screen
     */
    @Override
    public void updateData(Object object) {

        // The argument must be a NewBookServiceData, or the cast throws ClassCastException; it
        // replaces the stored data before the step is looked up.
        adapterData = (NewBookServiceData) object;

        // Only the view at currentPosition receives data, so the position has to be moved before
        // this call.
        FlowBaseView nextViewToReceiveData = getRegistrationStepsView();

        // The first matching interface wins, and a view that matches none receives nothing.
        if (nextViewToReceiveData instanceof SelectCarAndDealerView) {

            ((SelectCarAndDealerView) nextViewToReceiveData).setSelectedCars(adapterData.getCarDetails());
        } else if (nextViewToReceiveData instanceof UserCarDataFlowView) {

            ((UserCarDataFlowView) nextViewToReceiveData).setAccount(adapterData.getContactData());
            ((UserCarDataFlowView) nextViewToReceiveData).setCarDetails(provideCopy(adapterData.getCarDetails()));
            // The step is refreshed only after both the account and the car have been set.
            nextViewToReceiveData.refreshIfRequired();
        } else if (nextViewToReceiveData instanceof MileageFragmentView) {

            // Chooses a copy of the selected car when there is no updated-mileage car or the id
            // check finds it belongs to another car; otherwise the stored updated-mileage car
            // itself is passed without copying.
            boolean isUpdatedMileageTheSame =
                    adapterData.getCarWithUpdatedMileage() == null
                            || adapterData.getCarWithUpdatedMileage().getId() != adapterData.getCarDetails().getId();

            ((MileageFragmentView) nextViewToReceiveData).setCarDetails(
                    isUpdatedMileageTheSame ?
                            provideCopy(adapterData.getCarDetails()) : adapterData.getCarWithUpdatedMileage()
            );

            nextViewToReceiveData.refreshIfRequired();
        } else if (nextViewToReceiveData instanceof BookingSubmitView) {

            ((BookingSubmitView) nextViewToReceiveData).setSubmitData(adapterData.getBookingSubmitData());
            ((BookingSubmitView) nextViewToReceiveData).setCarDetails(provideCopy(adapterData.getCarWithUpdatedMileage()));
        } else if (nextViewToReceiveData instanceof BookingCalendarView) {

            ((BookingCalendarView) nextViewToReceiveData).setDate(adapterData.getCalendarDate());
            ((BookingCalendarView) nextViewToReceiveData).setCar(provideCopy(adapterData.getCarDetails()));
        } else if (nextViewToReceiveData instanceof BookingHoursView) {

            ((BookingHoursView) nextViewToReceiveData).setHour(adapterData.getBookingHoursData());
            ((BookingHoursView) nextViewToReceiveData).setDate(adapterData.getCalendarDate());
        } else if (nextViewToReceiveData instanceof BookingFinalizeView) {

            ((BookingFinalizeView) nextViewToReceiveData).setAllData(adapterData);
        }
    }

    /**
     * Returns a clone of the car, or null after logging if clone throws
     * CloneNotSupportedException.
     */
    private CarDetails provideCopy(CarDetails car) {

        CarDetails carDetails = null;
        try {
            carDetails = (CarDetails) car.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger.d(TAG, "Invalid cloning");
        }
        return carDetails;
    }
}
