/*
 * Supplies the fragment steps of the stepper for booking an offer; initFragment fills the step
 * list with one car-and-dealer selection fragment built from the cars passed in. A separate
 * currentPosition, moved by increasePosition and decreasePosition and clamped to the list, picks
 * which fragment getRegistrationStepsView returns as a FlowBaseView. updateData stores the shared
 * BookOfferData and pushes its car list to the current step when that step is a
 * SelectCarsAndDealerView.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookOfferData;
import com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer.SelectCarsAndDealerView;
import com.cynotia.myrenault.mvp.view.FlowBaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.screen.booking.common.car_dealer.ChooseCarsAndDealerFragment;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment adapter for book offer flow
 *
 */

public class BookOfferStepperAdapter extends AbstractFragmentStepAdapter implements AbstractFlowAdapter {

    //region VARIABLES
    private static final String TAG = "BookServiceStepperAdapt";
    private static final int POSITION_UPDATE_MILEAGE = 2;
    /**
     * Steps in display order, created once and handed back as-is by createStep; rebuilt by
     * initFragment and emptied by clear.
     */
    private List<FlowGenericFragment> genericFragmentList = new ArrayList<>();
    private BookOfferData bookOfferData = new BookOfferData();
    /**
     * Index of the active step; only the two move methods change it, and both keep it within the
     * list.
     */
    private int currentPosition = 0;

    private List<CarDetails> carsForOffer = null;
    //endregion

    //region CONSTRUCTORS
    public BookOfferStepperAdapter(FragmentManager fm, Context context, List<CarDetails> carsForOffer) {
        super(fm, context);

        this.carsForOffer = carsForOffer;

        // Runs after carsForOffer is assigned because the first step is built from it.
        initFragment();
    }
    //endregion

    //region Initialize list of fragments
    public void initFragment() {
        genericFragmentList.clear();
        // The cast requires carsForOffer to be an ArrayList or null; any other List type throws
        // ClassCastException here.
        genericFragmentList.add(ChooseCarsAndDealerFragment.newInstance((ArrayList<CarDetails>) carsForOffer));
    }
    //endregion

    //region ABSTRACT_FLOW_ADAPTER interface

    @Override
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public int increasePosition() {
        int newPosition = currentPosition + 1;
        // Example: with one step, currentPosition 0 gives newPosition 1, which is not below size
        // 1, so the position stays 0.
        if (newPosition < genericFragmentList.size()) {
            currentPosition = newPosition;
        }
        return currentPosition;
    }

    @Override
    public int decreasePosition() {
        int newPosition = currentPosition - 1;
        // Stops at 0, so decreasing from the first step returns 0.
        if (newPosition >= 0) {
            currentPosition = newPosition;
        }
        return currentPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only position 0 has a title; every other position gets an empty string.
        switch (position) {
            case 0:
                return context.getString(R.string.lbl_book_an_offer);
            default:
                return "";
        }
    }

    @Override
    public FlowBaseView getRegistrationStepsView() {
        // An empty list yields null; a position outside the list throws InvalidParameterException,
        // which the clamping in the move methods prevents while the list keeps its size.
        if (genericFragmentList != null && !genericFragmentList.isEmpty()) {
            if (currentPosition >= 0 && currentPosition < genericFragmentList.size()) {
                return (FlowBaseView) genericFragmentList.get(currentPosition);
            } else {
                throw new InvalidParameterException("Invalid currentPosition");
            }
        }
        return null;
    }
    //endregion

    //region STEPPER overrided methods
    @Override
    public Step createStep(int position) {

        // Returns the stored fragment, so every call for a position yields the same instance; an
        // empty list gives null.
        if (!genericFragmentList.isEmpty()) {
            return genericFragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        if (genericFragmentList == null) {
            return 0;
        } else {
            return genericFragmentList.size();
        }
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0) int position) {
        // Each step's view model carries only the title from getPageTitle.
        return new StepViewModel.Builder(context)
                .setTitle(getPageTitle(position))
                .create();
    }
    //endregion

    //region UPDATE DATA
    @Override
    public void clear() {
        // Leaves currentPosition unchanged; until initFragment runs again, getCount is 0 and
        // getRegistrationStepsView returns null.
        genericFragmentList.clear();
    }

    @Override
    public void updateData(Object object) {
        // object must be a BookOfferData; any other type throws ClassCastException.
        bookOfferData = (BookOfferData) object;

        FlowBaseView view = getRegistrationStepsView();
        // Only a step implementing SelectCarsAndDealerView receives the car list; instanceof is
        // false for null, so an empty step list is skipped.
        if (view instanceof SelectCarsAndDealerView) {
            ((SelectCarsAndDealerView) view).setSelectedCars(bookOfferData.getCarDetailsList());
        }
    }
    //endregion
}
