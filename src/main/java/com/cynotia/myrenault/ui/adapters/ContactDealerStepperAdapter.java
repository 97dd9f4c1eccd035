/*
 * Drives a five-step contact-dealer flow for the stepper library. initFragment builds a fixed list
 * of step fragments in SCREEN_* order (subject, car and dealer, mileage, user details, message),
 * and that list supplies steps, titles and view models to the stepper. The adapter also tracks its
 * own currentPosition, which increasePosition and decreasePosition move while skipping the mileage
 * step when the chosen subject maps to false. updateData stores the latest ContactDealerData and
 * pushes the parts the current step needs into the fragment at currentPosition, so the position
 * must already point at the step to fill.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerData;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.message.ContactDealerEnterMessageView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.subject.ContactDealerSubjectView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.screen.booking.common.choose_car.ChooseCarAndDealerFragment;
import com.cynotia.myrenault.ui.screen.booking.common.mileage.UpdateMileageFragment;
import com.cynotia.myrenault.ui.screen.booking.common.user_details.UserDetailsStepFragment;
import com.cynotia.myrenault.ui.screen.booking.contact_dealer.message.ContactDealerEnterMessageFragment;
import com.cynotia.myrenault.ui.screen.booking.contact_dealer.subject.ContactDealerSubjectFragment;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.resource.ResourceMapper;
import com.cynotia.myrenault.util.resource.SubjectCarMapper;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class ContactDealerStepperAdapter extends AbstractFragmentStepAdapter {
    /**
     * Step indices; they match the order in which initFragment adds fragments and are used both
     * for titles and for the mileage skip.
     */
    public static final int SCREEN_CONTACT_TYPE = 0;
    public static final int SCREEN_CHOOSE_CAR = 1;
    public static final int SCREEN_MILEAGE = 2;
    public static final int SCREEN_USER_DATA = 3;
    public static final int SCREEN_MESSAGE = 4;
    private static final String TAG = "ContactDealerStepperAda";
    /**
     * Tells, by subject id, whether a subject needs the mileage step.
     */
    private ResourceMapper<Boolean> resourceMapper = null;
    private List<FlowGenericFragment> genericFragmentList = new ArrayList<>();
    /**
     * Starts as an empty object, so moves made before any updateData call find no subject and
     * never skip.
     */
    private ContactDealerData contactDealerData = new ContactDealerData();
    /**
     * Index into genericFragmentList; only increasePosition and decreasePosition move it, and each
     * keeps it within the list bounds at the time of the call.
     */
    private int currentPosition = 0;

    public ContactDealerStepperAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);

        resourceMapper = new SubjectCarMapper(context);
        initFragment();
    }

    /**
     * Clears first, so a repeat call rebuilds the steps instead of appending duplicates.
     */
    public void initFragment() {
        genericFragmentList.clear();
        genericFragmentList.add(ContactDealerSubjectFragment.newInstance());
        genericFragmentList.add(ChooseCarAndDealerFragment.newInstance(3));
        genericFragmentList.add(UpdateMileageFragment.newInstance(null));
        genericFragmentList.add(UserDetailsStepFragment.newInstance());
        genericFragmentList.add(ContactDealerEnterMessageFragment.newInstance());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Moves forward one step, or two when the mileage step is skipped. The move is kept only if
     * the target exists, so on the last step the position stays put. Example with five steps and a
     * subject mapped to false: from 1 the target becomes 2, then 3, and 3 is returned.
     */
    public int increasePosition() {
        int newPosition = currentPosition + 1;
        newPosition = updatePositionWhenNoCarCase(newPosition, true);

        if (newPosition < genericFragmentList.size()) {
            currentPosition = newPosition;
        }
        return currentPosition;
    }

    /**
     * Adjusts a target that lands on SCREEN_MILEAGE. If a subject is chosen and resourceMapper
     * gives false for its id, the target moves one further in the direction of travel. With no
     * data or no subject the target is left as it is, so the mileage step is shown.
     */
    private int updatePositionWhenNoCarCase(int newPosition, boolean zeForward) {
        if (newPosition == SCREEN_MILEAGE) {
            if (contactDealerData != null && contactDealerData.getContactDealerSubject() != null) {
                //do not need mileage screen
                if (!resourceMapper.getValue(contactDealerData.getContactDealerSubject().getId())) {
                    if (zeForward) {
                        newPosition++;
                    } else {
                        newPosition--;
                    }
                }
            }
        }

        return newPosition;
    }

    /**
     * Mirrors increasePosition: from 3 with a skipping subject the target 2 becomes 1. A target
     * below 0 is discarded and the position stays at 0.
     */
    public int decreasePosition() {
        int newPosition = currentPosition - 1;
        newPosition = updatePositionWhenNoCarCase(newPosition, false);

        if (newPosition >= 0) {
            currentPosition = newPosition;
        }
        return currentPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside the five known steps get an empty title.
        switch (position) {
            case SCREEN_CONTACT_TYPE:
                return context.getString(R.string.contact_dealer_subject);
            case SCREEN_CHOOSE_CAR:
                return context.getString(R.string.contact_dealer_car_dealer);
            case SCREEN_USER_DATA:
                return context.getString(R.string.contact_dealer_enter_your_details);
            case SCREEN_MESSAGE:
                return context.getString(R.string.contact_dealer_enter_message);
            case SCREEN_MILEAGE:
                return context.getString(R.string.contact_dealer_update_mileage);
        }
        return "";
    }

    /**
     * Returns the fragment at currentPosition as a FlowBaseView. It returns null when the list is
     * empty, for example after clear, and throws InvalidParameterException when the position lies
     * outside a non-empty list.
     */
    public FlowBaseView getRegistrationStepsView() {
        if (genericFragmentList != null && !genericFragmentList.isEmpty()) {
            if (currentPosition >= 0 && currentPosition < genericFragmentList.size()) {
                return (FlowBaseView) genericFragmentList.get(currentPosition);
            } else {
                throw new InvalidParameterException("Invalid currentPosition");
            }
        }
        return null;
    }

    @Override
    public Step createStep(int position) {
        // After clear the stepper gets null for any position; otherwise the position must be
        // within the list.
        if (!genericFragmentList.isEmpty()) {
            return genericFragmentList.get(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        if (genericFragmentList == null) {
            return 0;
        }
        return genericFragmentList.size();
    }

    public List<FlowGenericFragment> getGenericFragmentList() {
        return genericFragmentList;
    }

    @Override
    public StepViewModel getViewModel(int position) {
        // Each step's view model carries only the title from getPageTitle.
        StepViewModel stepViewModel = new StepViewModel.Builder(context)
                .setTitle(getPageTitle(position))
                .create();
        return stepViewModel;
    }

    public void clear() {
        genericFragmentList.clear();
    }

    public void updateData(ContactDealerData contactDealerData) {
        // The data is stored first because updatePositionWhenNoCarCase reads its subject on the
        // next move. The current step then gets only its own slice: the subject, the subject plus
        // the selected car, a car for mileage editing, the contact data or the message.
        this.contactDealerData = contactDealerData;

        FlowBaseView flowBaseView = getRegistrationStepsView();

        if (flowBaseView instanceof ContactDealerSubjectView) {
            ((ContactDealerSubjectView) flowBaseView).setViewData(contactDealerData.getContactDealerSubject());
        } else if (flowBaseView instanceof SelectCarAndDealerView) {
            ((SelectCarAndDealerView) flowBaseView).setSubjectData(contactDealerData.getContactDealerSubject());
            ((SelectCarAndDealerView) flowBaseView).setSelectedCars(contactDealerData.getCarDetails());
        } else if (flowBaseView instanceof MileageFragmentView) {
            // Example: a selected car with id 7 and an updated-mileage car with id 5 give true, so
            // editing restarts from the selected car; matching ids reuse the car already edited.
            boolean needInitWithOriginal = contactDealerData.getCarWithUpdatedMileage() == null || (contactDealerData.getCarWithUpdatedMileage().getId() != contactDealerData.getCarDetails().getId());
            //no updated car for the selected one yet, so start from a copy of it
            CarDetails carDetails = (needInitWithOriginal) ? provideCopy(contactDealerData.getCarDetails()) : contactDealerData.getCarWithUpdatedMileage();
            ((MileageFragmentView) flowBaseView).setCarDetails(carDetails);
            flowBaseView.refreshIfRequired();
        } else if (flowBaseView instanceof UserDataFlowView) {
            ((UserDataFlowView) flowBaseView).setAccount(contactDealerData.getContactData());
        } else if (flowBaseView instanceof ContactDealerEnterMessageView) {
            ((ContactDealerEnterMessageView) flowBaseView).setViewData(contactDealerData.getContactDealerMessage());
        }
    }

    /**
     * Returns the result of CarDetails.clone, or null when cloning throws
     * CloneNotSupportedException, which is only logged; the mileage step then receives null.
     */
    private CarDetails provideCopy(CarDetails carDetails) {
        CarDetails carDetailsCopy = null;
        try {
            carDetailsCopy = (CarDetails) carDetails.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger.d(TAG, "Invalid cloning");
        }

        return carDetailsCopy;
    }
}
