/*
 * Stand-in for the material-calendarview 2.x library (com.prolificinteractive), which no registry
 * serves in a usable version. Written from the app's callers; dates are threetenbp types. Builds
 * its views in code.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Shows one month at a time: a title with arrows to the previous and next month, a row of week-day
 * labels and the days in week rows. A tap on a day inside the allowed range selects it and tells
 * the {@link OnDateSelectedListener}. Decorators add spans to the days they choose.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int MAX_WEEKS = 6;
    private static final int DAYS_IN_WEEK = 7;

    private final TextView previousButton;
    private final TextView nextButton;
    private final TextView titleView;
    private final TextView[] weekDayViews = new TextView[DAYS_IN_WEEK];
    private final LinearLayout[] weekRows = new LinearLayout[MAX_WEEKS];
    private final DayView[] dayViews = new DayView[MAX_WEEKS * DAYS_IN_WEEK];

    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private State state;
    /** First day of the shown month. */
    private LocalDate shownMonth;
    /**
     * Holds one day, as this stub has no selection modes, unlike the library, which can also
     * select several days or a range of days.
     */
    private CalendarDay selectedDate;
    private OnDateSelectedListener onDateSelectedListener;
    private TitleFormatter titleFormatter;
    private WeekDayFormatter weekDayFormatter;
    private boolean dynamicHeightEnabled;
    private int selectionColor;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        state = new State(new StateBuilder());
        shownMonth = LocalDate.now().withDayOfMonth(1);
        selectionColor = themeAccentColor(context);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = makeArrow(context, "\u2039");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nextButton = makeArrow(context, "\u203A");
        header.addView(previousButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This stub changes months only through these arrows, unlike the library, which also lets
        // the user swipe between months.
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownMonth.minusMonths(1));
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownMonth.plusMonths(1));
            }
        });

        LinearLayout weekDayRow = new LinearLayout(context);
        weekDayRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            weekDayViews[i] = new TextView(context);
            weekDayViews[i].setGravity(Gravity.CENTER);
            weekDayRow.addView(weekDayViews[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < MAX_WEEKS; week++) {
            weekRows[week] = new LinearLayout(context);
            weekRows[week].setOrientation(HORIZONTAL);
            for (int day = 0; day < DAYS_IN_WEEK; day++) {
                final DayView dayView = new DayView(context);
                dayViews[week * DAYS_IN_WEEK + day] = dayView;
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(dayView.day);
                    }
                });
                weekRows[week].addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(weekRows[week], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        render();
    }

    // region settings

    /** When enabled, only the week rows the shown month needs are laid out. */
    public void setDynamicHeightEnabled(boolean enabled) {
        dynamicHeightEnabled = enabled;
        render();
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        render();
    }

    public void setWeekDayFormatter(WeekDayFormatter weekDayFormatter) {
        this.weekDayFormatter = weekDayFormatter;
        render();
    }

    /** Text appearance (a style resource) of the day numbers. */
    public void setDateTextAppearance(int resId) {
        for (DayView dayView : dayViews) {
            TextViewCompat.setTextAppearance(dayView, resId);
        }
        render();
    }

    /** Color of the circle behind the selected day. */
    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public State state() {
        return state;
    }

    // endregion

    // region selection

    /**
     * Selects the day, or clears the selection for null. A day outside the minimum and maximum
     * dates is not selected.
     */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = isInRange(date) ? date : null;
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void clearSelection() {
        selectedDate = null;
        render();
    }

    /** Shows the month of the given day; null leaves the shown month as it is. */
    public void setCurrentDate(CalendarDay date) {
        if (date != null) {
            showMonth(date.getDate().withDayOfMonth(1));
        }
    }

    // endregion

    // region decorators

    public void addDecorators(Collection<? extends DayViewDecorator> decorators) {
        if (decorators != null) {
            for (DayViewDecorator decorator : decorators) {
                if (decorator != null) {
                    this.decorators.add(decorator);
                }
            }
        }
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    /** Asks every decorator again about every shown day. */
    public void invalidateDecorators() {
        render();
    }

    // endregion

    private void onDayClicked(CalendarDay day) {
        if (day == null || !isInRange(day)) {
            return;
        }
        selectedDate = day;
        render();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private boolean isInRange(CalendarDay day) {
        if (day == null) {
            return false;
        }
        if (state.minimumDate != null && day.isBefore(state.minimumDate)) {
            return false;
        }
        return state.maximumDate == null || !day.isAfter(state.maximumDate);
    }

    private void showMonth(LocalDate month) {
        shownMonth = clampMonth(month.withDayOfMonth(1));
        render();
    }

    /** Keeps the shown month between the months of the minimum and maximum dates. */
    private LocalDate clampMonth(LocalDate month) {
        if (state.minimumDate != null) {
            LocalDate first = state.minimumDate.getDate().withDayOfMonth(1);
            if (month.isBefore(first)) {
                month = first;
            }
        }
        if (state.maximumDate != null) {
            LocalDate last = state.maximumDate.getDate().withDayOfMonth(1);
            if (month.isAfter(last)) {
                month = last;
            }
        }
        return month;
    }

    private void render() {
        if (state == null || dayViews[dayViews.length - 1] == null) {
            return;
        }
        titleView.setText(titleFormatter != null
                ? titleFormatter.format(CalendarDay.from(shownMonth))
                : shownMonth.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()) + " " + shownMonth.getYear());
        LocalDate firstShownMonth = clampMonth(shownMonth.minusMonths(1));
        LocalDate lastShownMonth = clampMonth(shownMonth.plusMonths(1));
        previousButton.setEnabled(firstShownMonth.isBefore(shownMonth));
        previousButton.setAlpha(previousButton.isEnabled() ? 1f : 0.3f);
        nextButton.setEnabled(lastShownMonth.isAfter(shownMonth));
        nextButton.setAlpha(nextButton.isEnabled() ? 1f : 0.3f);

        DayOfWeek firstDayOfWeek = state.firstDayOfWeek;
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            DayOfWeek dayOfWeek = firstDayOfWeek.plus(i);
            weekDayViews[i].setText(weekDayFormatter != null
                    ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }

        LocalDate gridStart = shownMonth.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        int leadingDays = (int) (shownMonth.toEpochDay() - gridStart.toEpochDay());
        int weeksNeeded = (leadingDays + shownMonth.lengthOfMonth() + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;

        for (int week = 0; week < MAX_WEEKS; week++) {
            weekRows[week].setVisibility(dynamicHeightEnabled && week >= weeksNeeded ? GONE : VISIBLE);
        }

        for (int i = 0; i < dayViews.length; i++) {
            LocalDate date = gridStart.plusDays(i);
            DayView dayView = dayViews[i];
            if (date.getMonthValue() != shownMonth.getMonthValue()) {
                dayView.day = null;
                dayView.setText(null);
                dayView.setBackground(null);
                dayView.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(date);
            dayView.day = day;

            DayViewFacade facade = new DayViewFacade();
            // This stub calls decorate for each matching day on every render, unlike the library,
            // which calls it once per decorator when decorators are added or invalidated and then
            // applies that result to each day its shouldDecorate accepts.
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString label = new SpannableString(String.valueOf(date.getDayOfMonth()));
            for (Object span : facade.getSpans()) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            dayView.setText(label);

            boolean enabled = isInRange(day);
            dayView.setClickable(enabled);
            dayView.setAlpha(enabled ? 1f : 0.4f);
            if (day.equals(selectedDate)) {
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.getPaint().setColor(selectionColor);
                dayView.setBackground(circle);
            } else {
                dayView.setBackground(null);
            }
        }
    }

    private static TextView makeArrow(Context context, String arrow) {
        TextView view = new TextView(context);
        view.setText(arrow);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private static int themeAccentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, Color.GRAY);
        } finally {
            a.recycle();
        }
    }

    /** The settings made through {@link #state()}{@code .edit()}. */
    public class State {

        private final DayOfWeek firstDayOfWeek;
        private final CalendarDay minimumDate;
        private final CalendarDay maximumDate;
        private final CalendarMode calendarMode;

        private State(StateBuilder builder) {
            firstDayOfWeek = builder.firstDayOfWeek;
            minimumDate = builder.minimumDate;
            maximumDate = builder.maximumDate;
            calendarMode = builder.calendarMode;
        }

        /** A builder holding these settings; its commit applies the changed ones. */
        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {

        private DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        private CalendarDay minimumDate;
        private CalendarDay maximumDate;
        private CalendarMode calendarMode = CalendarMode.MONTHS;

        private StateBuilder() {
        }

        private StateBuilder(State state) {
            firstDayOfWeek = state.firstDayOfWeek;
            minimumDate = state.minimumDate;
            maximumDate = state.maximumDate;
            calendarMode = state.calendarMode;
        }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            firstDayOfWeek = day;
            return this;
        }

        /** @param date the first day that can be picked, or null for no limit */
        public StateBuilder setMinimumDate(CalendarDay date) {
            minimumDate = date;
            return this;
        }

        /** @param date the last day that can be picked, or null for no limit */
        public StateBuilder setMaximumDate(CalendarDay date) {
            maximumDate = date;
            return this;
        }

        /**
         * This stub keeps the mode in State but never reads it, so it always lays out a whole
         * month, unlike the library, which shows a single week for CalendarMode.WEEKS.
         */
        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        /**
         * Applies the settings: the shown month moves into the allowed range and a selected day
         * outside it is dropped.
         */
        public void commit() {
            state = new State(this);
            if (!isInRange(selectedDate)) {
                selectedDate = null;
            }
            showMonth(shownMonth);
        }
    }

    /** A day cell, as tall as it is wide. */
    private static class DayView extends TextView {

        private CalendarDay day;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
