/*
 * Stand-in for AbstractFragmentStepAdapter of the stepstone material-stepper library (not served
 * by any registry in a usable version). Written from the app's callers.
 */
package com.stepstone.stepper.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Hands the steps of a {@link com.stepstone.stepper.StepperLayout} to its pager. Each step made by
 * {@link #createStep(int)} must be a Fragment.
 */
public abstract class AbstractFragmentStepAdapter extends FragmentPagerAdapter {

    protected final Context context;

    /** Steps the pager has put on screen so far, by position. */
    private final SparseArray<Step> shownSteps = new SparseArray<>();

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /** Makes (or returns) the step at the given position. */
    public abstract Step createStep(int position);

    @Override
    public abstract int getCount();

    /** Title and other data the stepper shows for the step at the given position. */
    public abstract StepViewModel getViewModel(int position);

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) createStep(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Step) {
            shownSteps.put(position, (Step) item);
        }
        return item;
    }

    /**
     * The step the pager holds at the given position, or null while it has not been put on
     * screen.
     */
    public Step findStep(int position) {
        return shownSteps.get(position);
    }
}
