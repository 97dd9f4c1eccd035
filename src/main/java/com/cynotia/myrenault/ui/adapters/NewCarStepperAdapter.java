/*
 * Drives a two-step new-car wizard for the stepstone stepper: the constructor creates one fragment
 * per step, and the stepper reads that list through createStep, getCount and the title methods.
 * The adapter also tracks its own currentPosition. nextStep and prevStep move it and return the
 * step number with its fragment, or null when the move would leave the range, while getCurrentStep
 * reads it without moving it.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.cars.new_car.step1.NewCarStep1Fragment;
import com.cynotia.myrenault.ui.screen.cars.new_car.step2.NewCarStep2Fragment;
import com.cynotia.myrenault.ui.screen.cars.new_car.steps.NewCarStepsFragment;
import com.cynotia.myrenault.util.Collections;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class NewCarStepperAdapter extends AbstractFragmentStepAdapter {
    /**
     * Fragments are created once and reused, so createStep returns the same object on every call
     * for a given position.
     */
    private List<NewCarStepsFragment> steps = new ArrayList<>();
    private int currentPosition = 0;

    public NewCarStepperAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        initFragment();
    }

    /**
     * The add order fixes the step order, and getPageTitle's titles for positions 0 and 1 follow
     * it.
     */
    public void initFragment() {
        steps.add(NewCarStep1Fragment.newInstance());
        steps.add(NewCarStep2Fragment.newInstance());
    }

    @Override
    public Step createStep(int position) {
        if (steps.isEmpty()) {
            return null;
        }
        return steps.get(position);
    }

    @Override
    public int getCount() {
        return Collections.isEmpty(steps) ? 0 : steps.size();
    }

    @Override
    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context)
                .setTitle(getPageTitle(position))
                .create();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return this.context.getString(R.string.lbl_new_vehicle_step_vin);
        } else if (position == 1) {
            return this.context.getString(R.string.lbl_new_vehicle_step_data);
        }
        // Any position other than 0 or 1 gets an empty title.
        return "";
    }

    public Step getStepView() {
        if (Collections.isEmpty(steps))
            return null;

        if (currentPosition < 0 || currentPosition >= steps.size()) {
            throw new InvalidParameterException("Invalid currentPosition");
        }

        return steps.get(currentPosition);
    }

    public StepInfo getCurrentStep() {
        return new StepInfo(currentPosition, (NewCarStepsFragment) getStepView());
    }

    public StepInfo nextStep() {
        // Example with two steps: from 0 this becomes 1 and step 1 is returned; from 1 it becomes
        // 2, matches neither branch, is clamped back to 1, and null tells the caller there is no
        // next step.
        currentPosition++;
        if (currentPosition == steps.size() - 1) {
            return new StepInfo(currentPosition, (NewCarStepsFragment) getStepView());
        } else if (currentPosition < steps.size()) {
            return new StepInfo(currentPosition, (NewCarStepsFragment) getStepView());
        } else {
            currentPosition = steps.size() - 1;
            return null;
        }
    }

    public StepInfo prevStep() {
        // Mirror of nextStep: from 1 the position becomes 0 and step 0 is returned; from 0 it
        // becomes -1, is reset to 0, and null is returned.
        currentPosition--;
        if (currentPosition == 0) {
            return new StepInfo(currentPosition, (NewCarStepsFragment) getStepView());
        } else if (currentPosition > 0) {
            return new StepInfo(currentPosition, (NewCarStepsFragment) getStepView());
        } else {
            currentPosition = 0;
            return null;
        }
    }

    /**
     * currentPosition is left unchanged; afterwards getStepView returns null and getCount returns
     * 0.
     */
    public void clear() {
        this.steps.clear();
    }

    /**
     * Immutable pair of a step index and its fragment, returned by the navigation methods.
     */
    public static class StepInfo {
        public final int step;
        public final NewCarStepsFragment stepView;

        public StepInfo(int step, NewCarStepsFragment stepView) {
            this.step = step;
            this.stepView = stepView;
        }
    }
}
