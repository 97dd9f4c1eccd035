/*
 * Stand-in for StepperLayout of the stepstone material-stepper library (not served by any registry
 * in a usable version). Written from the app's callers; builds its views in code.
 */
package com.stepstone.stepper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Shows one step (a Fragment from the adapter) at a time. Above the step is a row of step titles,
 * shown only while tab navigation is enabled (a title tap then opens that step); below it a bar
 * with back and next buttons, shown unless {@link #setShowBottomNavigation(boolean)} hides it.
 * Next asks the current step to {@link Step#verifyStep() verify} itself first. The steps cannot be
 * swiped; code moves them with {@link #setCurrentStepPosition(int)}.
 */
public class StepperLayout extends LinearLayout {

    private final LinearLayout tabsRow;
    private final HorizontalScrollView tabsScroll;
    private final StepPager pager;
    private final LinearLayout bottomBar;
    private final Button backButton;
    private final Button nextButton;
    private final TextView positionText;

    private AbstractFragmentStepAdapter adapter;
    private boolean tabNavigationEnabled = true;
    private boolean showBottomNavigation = true;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        tabsScroll = new HorizontalScrollView(context);
        tabsScroll.setHorizontalScrollBarEnabled(false);
        tabsRow = new LinearLayout(context);
        tabsRow.setOrientation(HORIZONTAL);
        tabsScroll.addView(tabsRow);
        addView(tabsScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new StepPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("\u2039");
        positionText = new TextView(context);
        positionText.setGravity(Gravity.CENTER);
        nextButton = new Button(context);
        nextButton.setText("\u203A");
        bottomBar.addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomBar.addView(positionText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottomBar.addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        updateControls();
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        rebuildTabs();
        selectStep(0);
    }

    public void setCurrentStepPosition(int position) {
        selectStep(position);
    }

    /** Keeps this many steps on each side of the current one alive. */
    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    /** Shows the step titles and lets a tap on one open that step. */
    public void setTabNavigationEnabled(boolean enabled) {
        tabNavigationEnabled = enabled;
        updateControls();
    }

    public void setShowBottomNavigation(boolean show) {
        showBottomNavigation = show;
        updateControls();
    }

    private void onBackClicked() {
        int position = pager.getCurrentItem();
        if (position > 0) {
            selectStep(position - 1);
        }
    }

    private void onNextClicked() {
        if (adapter == null) {
            return;
        }
        int position = pager.getCurrentItem();
        Step step = adapter.findStep(position);
        if (step != null) {
            VerificationError error = step.verifyStep();
            if (error != null) {
                step.onError(error);
                return;
            }
        }
        if (position + 1 < adapter.getCount()) {
            selectStep(position + 1);
        }
    }

    private void selectStep(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        pager.setCurrentItem(position, true);
        Step step = adapter.findStep(position);
        if (step != null) {
            step.onSelected();
        }
        updateControls();
    }

    private void rebuildTabs() {
        tabsRow.removeAllViews();
        if (adapter == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            StepViewModel model = adapter.getViewModel(i);
            TextView tab = new TextView(getContext());
            tab.setPadding(padding, padding, padding, padding);
            tab.setText((i + 1) + ". " + (model == null || model.getTitle() == null ? "" : model.getTitle()));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabNavigationEnabled) {
                        selectStep(position);
                    }
                }
            });
            tabsRow.addView(tab);
        }
    }

    private void updateControls() {
        // This stub hides the titles while tab navigation is off, unlike the library, where that
        // flag only decides whether a tap on a title opens its step.
        tabsScroll.setVisibility(tabNavigationEnabled ? VISIBLE : GONE);
        bottomBar.setVisibility(showBottomNavigation ? VISIBLE : GONE);
        int count = adapter == null ? 0 : adapter.getCount();
        int position = pager.getCurrentItem();
        for (int i = 0; i < tabsRow.getChildCount(); i++) {
            ((TextView) tabsRow.getChildAt(i)).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        positionText.setText(count == 0 ? "" : (position + 1) + " / " + count);
        // This stub simply disables back on the first step, unlike the library, which reports that
        // tap to its StepperListener's onReturn.
        backButton.setEnabled(position > 0);
        // This stub disables next on the last step, unlike the library, which turns it into a
        // complete button there and reports the tap to a StepperListener; this stub has no way to
        // set such a listener.
        nextButton.setEnabled(position + 1 < count);
    }

    /** The pager of the steps: it does not react to swipes. */
    private static class StepPager extends ViewPager {

        StepPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
