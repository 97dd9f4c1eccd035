/*
 * Drives a four-step service-booking wizard for a stepper widget. initFragment fills an ordered
 * list of step fragments: car and dealer choice, mileage, user details and submit. The stepper
 * reads steps and titles by index through createStep, getCount and getViewModel. A separate
 * cursor, moved one step at a time and kept inside the list bounds, picks the fragment that
 * getRegistrationStepsView returns. updateData stores the shared BookServiceData and pushes into
 * that fragment only the slice its interface accepts, so the cursor decides which step receives
 * data.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookServiceData;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ChooseCarAndDealerFragment;
import com.cynotia.myrenault.ui.screen.booking.common.mileage.UpdateMileageFragment;
import com.cynotia.myrenault.ui.screen.booking.common.submit.BookingSubmitFragment;
import com.cynotia.myrenault.ui.screen.booking.common.user_details.UserDetailsStepFragment;
import com.cynotia.myrenault.util.Logger;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class BookServiceStepperAdapter extends AbstractFragmentStepAdapter implements AbstractFlowAdapter {
    private static final String TAG = "BookServiceStepperAdapt";
    /**
     * Step indices used by getPageTitle; they match the order in which initFragment adds
     * fragments, so each title lines up with the fragment createStep returns for the same index.
     */
    private static final int SCREEN_CARS = 0;
    private static final int SCREEN_MILEAGE = 1;
    private static final int SCREEN_USER_DATA = 2;
    private static final int SCREEN_SCOPE = 3;

    /**
     * Step fragments in display order; the adapter owns this list and rebuilds it in initFragment.
     */
    private List<FlowGenericFragment> genericFragmentList = new ArrayList<>();
    /**
     * Latest data handed to updateData; each call replaces it whole rather than merging fields.
     */
    private BookServiceData contactDealerData = new BookServiceData();
    /**
     * Cursor into genericFragmentList, starting at 0; only increasePosition and decreasePosition
     * change it.
     */
    private int currentPosition = 0;

    public BookServiceStepperAdapter(FragmentManager fm, Context context, CarDetails selectedCar) {
        super(fm, context);
        // Steps are built here so getCount already reports four when the stepper first queries the
        // adapter.
        initFragment(selectedCar);
    }

    public void initFragment(CarDetails selectedCar) {
        // Clearing first lets a repeated call replace the four steps instead of appending four
        // more.
        genericFragmentList.clear();

        ChooseCarAndDealerFragment chooseCarAndDealerFragment = ChooseCarAndDealerFragment.newInstance(selectedCar);
        genericFragmentList.add(chooseCarAndDealerFragment);
        // The mileage step starts with no car; it receives one later through updateData.
        genericFragmentList.add(UpdateMileageFragment.newInstance(null));
        UserDetailsStepFragment userDetailsStepFragment = UserDetailsStepFragment.newInstance();
        genericFragmentList.add(userDetailsStepFragment);
        genericFragmentList.add(BookingSubmitFragment.newInstance());
    }

    /////////////////////
    //       STATE
    ///////////////////

    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public int increasePosition() {
        // Stops at the last step: with four steps, position 3 stays 3; the returned value is the
        // position after the attempted move.
        if (currentPosition + 1 < genericFragmentList.size()) {
            currentPosition++;
        }
        return this.currentPosition;
    }

    @Override
    public int decreasePosition() {
        // Stops at the first step, so at position 0 the cursor stays 0.
        if (currentPosition - 1 >= 0) {
            currentPosition--;
        }
        return this.currentPosition;
    }

    ////////////////////////////////
    //  STEP
    ////////////////////////////////

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case SCREEN_CARS:
                return context.getString(R.string.contact_dealer_car_dealer);
            case SCREEN_MILEAGE:
                return context.getString(R.string.contact_dealer_update_mileage);
            case SCREEN_USER_DATA:
                return context.getString(R.string.contact_dealer_enter_your_details);
            case SCREEN_SCOPE:
                return context.getString(R.string.booking_service_scoup_title);
        }
        // Any index outside 0 to 3 gets an empty title.
        return "";
    }

    @Override
    public FlowBaseView getRegistrationStepsView() {
        // With no steps there is no current view, so callers such as updateData get null and
        // dispatch nothing.
        if (genericFragmentList == null || genericFragmentList.isEmpty()) {
            return null;
        }

        // An out-of-range cursor throws instead of returning a wrong step.
        if (currentPosition >= 0 && currentPosition < genericFragmentList.size()) {
            return genericFragmentList.get(currentPosition);
        } else {
            throw new InvalidParameterException("Invalid currentPosition");
        }
    }

    @Override
    public Step createStep(int i) {
        // Only emptiness is checked here; the index is expected to be below getCount, otherwise
        // the list access throws.
        if (!genericFragmentList.isEmpty()) {
            return genericFragmentList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return genericFragmentList == null ? 0 : genericFragmentList.size();
    }

    @Override
    public StepViewModel getViewModel(int i) {
        // The title comes from getPageTitle, so step headers follow the SCREEN_ index order.
        return new StepViewModel.Builder(context)
                .setTitle(getPageTitle(i))
                .create();

    }

    @Override
    public void clear() {
        // After clearing, getCount returns 0 and createStep returns null until initFragment runs
        // again.
        genericFragmentList.clear();
    }

    //////////
    //  DATA
    /////////
    @Override
    public void updateData(Object _contactDealerData) {
        // The argument must be a BookServiceData; any other type throws ClassCastException before
        // anything is stored.
        contactDealerData = (BookServiceData) _contactDealerData;

        // The target is whichever step the cursor points at, not every step; a null view matches
        // no branch below.
        FlowBaseView view = getRegistrationStepsView();
        // Dispatch goes by the interface the current step implements; a step implementing none of
        // them gets nothing, though the data is still stored. In the submit branch, home pick-up
        // counts as selected whenever a service location is set.
        if (view instanceof SelectCarAndDealerView) {
            ((SelectCarAndDealerView) view).setSelectedCars(contactDealerData.getCarDetails());

        } else if (view instanceof MileageFragmentView) {
            // reuse the already updated car only if it is still the selected one
            CarDetails updatedCar = (contactDealerData.getCarWithUpdatedMileage() == null
                    || contactDealerData.getCarWithUpdatedMileage().getId() != contactDealerData.getCarDetails().getId())
                    ? provideCopy(contactDealerData.getCarDetails())
                    : contactDealerData.getCarWithUpdatedMileage();

            ((MileageFragmentView) view).setCarDetails(updatedCar);
            // Only the mileage branch asks its view to refresh. The car it receives is the stored
            // updated car when the ids match; otherwise it is a clone of the selected car. For
            // example, an updated car with id 7 and a selected car with id 9 yields a clone of car
            // 9.
            view.refreshIfRequired();

        } else if (view instanceof UserDataFlowView) {
            ((UserDataFlowView) view).setAccount(contactDealerData.getContactData());

        } else if (view instanceof BookingSubmitView) {
            ((BookingSubmitView) view).setCarDetails(provideCopy(contactDealerData.getCarWithUpdatedMileage()));
            ((BookingSubmitView) view).isHomePickingSelected(contactDealerData.getServiceLocation() != null);
            ((BookingSubmitView) view).setSubmitData(contactDealerData.getBookingSubmitData());
        }
    }

    /**
     * Returns a clone so a step can edit the car without touching the instance held in
     * contactDealerData.
     */
    private CarDetails provideCopy(CarDetails carDetails) {
        try {
            // carDetails must be non-null; calling clone on null throws NullPointerException.
            return (CarDetails) carDetails.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger.d(TAG, "Invalid cloning");
            // A failed clone is logged and turns into null, which the caller passes on to the view
            // unchanged.
            return null;
        }
    }
}
