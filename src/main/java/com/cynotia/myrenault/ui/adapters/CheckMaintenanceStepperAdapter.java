/*
 * Drives a three-step maintenance-check flow on a stepper: choose car and dealer, enter user
 * details, then review and submit. The three step fragments are built up front and handed to the
 * stepper through createStep and getCount. Separately, currentPosition is kept, and
 * increasePosition and decreasePosition move it one step at a time within the list bounds.
 * updateData stores the shared BookServiceData and pushes the part the current step needs into
 * that step's view, so the position must be moved to a step before data meant for it is pushed.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookServiceData;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ChooseCarAndDealerFragment;
import com.cynotia.myrenault.ui.screen.booking.common.submit.BookingSubmitFragment;
import com.cynotia.myrenault.ui.screen.booking.common.user_details.UserDetailsStepFragment;
import com.cynotia.myrenault.util.Logger;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class CheckMaintenanceStepperAdapter extends AbstractFragmentStepAdapter implements AbstractFlowAdapter {
    private static final String TAG = "CheckMaintenanceStepperAdapter";
    /**
     * Index order is step order and matches the SCREEN_ constants below.
     */
    private List<FlowGenericFragment> genericFragmentList = new ArrayList<>();
    private BookServiceData contactDealerData = new BookServiceData();
    /**
     * Indexes of the steps in genericFragmentList; getPageTitle uses them to choose each step's
     * title.
     */
    public static final int SCREEN_DEALER = 0;
    public static final int SCREEN_USER_DATA = 1;
    public static final int SCREEN_SCOPE = 2;
    /**
     * Kept apart from the stepper's own current step; only increasePosition and decreasePosition
     * change it.
     */
    private int currentPosition = 0;

    public CheckMaintenanceStepperAdapter(FragmentManager fm, Context context, CarDetails carDetails) {
        super(fm, context);
        initFragment(carDetails);
    }

    /**
     * Clears the list first, so calling this again rebuilds a fresh set of three fragments instead
     * of appending a second set.
     */
    public void initFragment(CarDetails carDetails) {
        genericFragmentList.clear();
        genericFragmentList.add(ChooseCarAndDealerFragment.newInstance(1));
        genericFragmentList.add(UserDetailsStepFragment.newInstance());
        genericFragmentList.add(BookingSubmitFragment.newInstance());
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int increasePosition() {
        // Clamped at the last step: with three steps, calling this at position 2 leaves the
        // position at 2.
        int nextPosition = currentPosition + 1;
        if (nextPosition < genericFragmentList.size()) {
            currentPosition = nextPosition;
        }
        return currentPosition;
    }

    @Override
    public int decreasePosition() {
        // Clamped at zero: calling this at position 0 leaves it at 0.
        int nextPosition = currentPosition - 1;
        if (nextPosition >= 0) {
            currentPosition = nextPosition;
        }
        return currentPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case SCREEN_DEALER:
                return context.getString(R.string.check_maintenance_select_dealer);
            case SCREEN_USER_DATA:
                return context.getString(R.string.contact_dealer_enter_your_details);
            case SCREEN_SCOPE:
                return context.getString(R.string.booking_service_scoup_title);
            default:
                // Unknown positions get an empty title rather than an exception.
                return "";
        }
    }

    @Override
    public FlowBaseView getRegistrationStepsView() {
        // Returns null once clear has emptied the list; a position outside a non-empty list throws
        // InvalidParameterException.
        if (genericFragmentList == null || genericFragmentList.isEmpty()) {
            return null;
        }

        if(currentPosition < 0 || currentPosition >= genericFragmentList.size()) {
            throw new InvalidParameterException("Invalid currentPosition");
        }
        return genericFragmentList.get(currentPosition);
    }

    @Override
    public Step createStep(int position) {
        // position must be a valid index; only an empty list is handled, by returning null.
        if(!genericFragmentList.isEmpty()) {
            return genericFragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return genericFragmentList == null ? 0 : genericFragmentList.size();
    }

    @Override
    public StepViewModel getViewModel(int position) {

        // Each stepper header takes its title from getPageTitle for the same position.
        return new StepViewModel.Builder(context)
                .setTitle(getPageTitle(position))
                .create();
    }

    @Override
    public void clear() {
        genericFragmentList.clear();
    }

    @Override
    public void updateData(Object data) {
        // data must be a BookServiceData, given the cast. Only the step at currentPosition is
        // updated: the dealer step switches to check-maintenance mode, the details step receives
        // the contact data, and the submit step receives a copy of the car, the submit data, and
        // true for isHomePickingSelected when a service location is set.
        contactDealerData = (BookServiceData) data;
        FlowBaseView flowBaseView = getRegistrationStepsView();
        if (flowBaseView instanceof SelectCarAndDealerView) {
            ((SelectCarAndDealerView) flowBaseView).initCheckMaintenanceMode();
        }
        else if(flowBaseView instanceof UserDataFlowView) {
            ((UserDataFlowView) flowBaseView).setAccount(contactDealerData.getContactData());
        }
        else if (flowBaseView instanceof BookingSubmitView) {
            BookingSubmitView submitView = (BookingSubmitView) flowBaseView;
            // Passes a clone, so the submit step holds a separate CarDetails object from the one
            // in contactDealerData.
            submitView.setCarDetails(provideCopy(contactDealerData.getCarDetails()));
            submitView.isHomePickingSelected(contactDealerData.getServiceLocation() != null);
            submitView.setSubmitData(contactDealerData.getBookingSubmitData());
        }
    }

    /**
     * If clone throws CloneNotSupportedException, the error is logged and null is returned, so the
     * submit step then receives a null car.
     */
    private CarDetails provideCopy(CarDetails car) {
        CarDetails clone = null;
        try {
            clone = (CarDetails) car.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger.d(TAG, "Invalid cloning");
        }
        return clone;
    }
}
