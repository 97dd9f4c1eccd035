/*
 * Renders one day of a dealer's opening hours: the day name, then either the list of hours or a
 * status line, with colours taken from the day's open state and from a colour string supplied by
 * the caller. setHours and setColor store their value, set bit 0x1 or 0x2 and request a rebind.
 * executeBindings takes and clears the bits. It recomputes texts from hours only when 0x1 or the
 * 0x4 full-rebind bit is present, and recolours the day name only when 0x2 or 0x4 is present.
 * Branch bits are added during the pass, and two of them decide which optional strings are built.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DealerDayItemBindingImpl extends DealerDayItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all four views are found by their tags.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 hours, 0x2 colour, 0x4 full rebind, and branch markers from 0x8 to 0x1000 that are
     * added within a pass. The field starts at -1 until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DealerDayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DealerDayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 hold the three text views and slot 0 holds the root layout.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[3]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[1]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[2]
            );
        this.dayHours.setTag(null);
        this.dayName.setTag(null);
        this.dayStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 and 0x6 masks, so the first pass sets the texts, the
                // visibilities and both colours.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 goes to setHours and 6 to setColor. Other ids return false.
        if (15 == variableId) {
            setHours((com.cynotia.myrenault.model.ui.booking.OpenDayHours) variable);
        }
        else if (6 == variableId) {
            setColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHours(@Nullable com.cynotia.myrenault.model.ui.booking.OpenDayHours Hours) {
        this.mHours = Hours;
        synchronized(this) {
            // Bit 0x1 drives everything derived from hours, but not the day-name colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setColor(@Nullable java.lang.String Color) {
        this.mColor = Color;
        synchronized(this) {
            // Bit 0x2 only recolours the day name and leaves the texts alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs mid-pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.model.ui.booking.OpenDayHours hours = mHours;
        java.lang.String color = mColor;
        java.util.List<java.lang.String> hoursHours = null;
        java.lang.String hoursStatus = null;
        int hoursDayIndex = 0;
        boolean isHoursOpened = false;
        java.lang.String hoursDescription = null;
        java.lang.String hoursDay = null;
        boolean isEmpty = false;
        java.lang.String hoursHoursList = null;
        java.lang.String hoursStatusSpace = null;
        boolean hoursDayIndexNotZero = false;
        boolean hoursDescriptionIsNull = false;
        java.lang.String hoursDaySpace = null;
        int dayHoursVisibility = 0;
        int dayStatusVisibility = 0;
        int dayStatusTextColor = 0;

        // When hours is null the defaults apply: dayIndex 0, isOpened false and description null.
        // The day name therefore takes the dash branch and the status takes the second colour
        // literal.
        if ((dirtyFlags & 0x5L) != 0) {
            if(hours != null) {
                // read hours.hours
                hoursHours = hours.getHours();
                // read hours.status
                hoursStatus = hours.getStatus();
                // read hours.dayIndex
                hoursDayIndex = hours.getDayIndex();
                // read hours.isOpened
                isHoursOpened = hours.isOpened();
                // read hours.description
                hoursDescription = hours.getDescription();
                // read hours.day
                hoursDay = hours.getDay();
            }
            // read collections.isEmpty(hours.hours)
            isEmpty = com.cynotia.myrenault.util.Collections.isEmpty(hoursHours);
            // read ComponentUtil.toHoursList(hours.hours)
            hoursHoursList = com.cynotia.myrenault.util.ComponentUtil.toHoursList(hoursHours);
            // read hours.status + " "
            hoursStatusSpace = hoursStatus + " ";
            // read hours.dayIndex != 0
            hoursDayIndexNotZero = hoursDayIndex != 0;
            // read hours.description == null
            hoursDescriptionIsNull = hoursDescription == null;
            // read hours.day + " "
            hoursDaySpace = hoursDay + " ";

            if((dirtyFlags & 0x5L) != 0) {
                // isEmpty decides which of dayHours and dayStatus is shown; exactly one of the two
                // is VISIBLE.
                if(isEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Of these two bits only 0x200, meaning dayIndex is 0, is read later, to build the
                // " - status" suffix.
                if(hoursDayIndexNotZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // isOpened chooses between the two colour literals used for the status text.
                if(isHoursOpened) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Of these two bits only 0x8, meaning a description is present, is read later, to
                // build the bulleted description.
                if(hoursDescriptionIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read collections.isEmpty(hours.hours) ? View.GONE : View.VISIBLE
            dayHoursVisibility = ((isEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read collections.isEmpty(hours.hours) ? View.VISIBLE : View.GONE
            dayStatusVisibility = ((isEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read android.graphics.Color.parseColor(hours.isOpened ? "#259500" : "#CC0000")
            dayStatusTextColor = android.graphics.Color.parseColor(isHoursOpened ? "#259500" : "#CC0000");
        }
        // Evaluated whenever a colour change or a full rebind is pending. A string that
        // Color.parseColor cannot read throws IllegalArgumentException here.
        int dayNameTextColor = ((dirtyFlags & 0x6L) != 0) ? android.graphics.Color.parseColor(color) : 0;
        // read " - " + hours.status
        java.lang.String dashHoursStatus = ((dirtyFlags & 0x200L) != 0) ? " - " + hoursStatus : null;
        // read "\u25cf  " + hours.description
        java.lang.String bulletHoursDescription = ((dirtyFlags & 0x8L) != 0) ? "\u25cf  " + hoursDescription : null;
        java.lang.String dayStatusText = null;
        java.lang.String dayNameText = null;

        // Example: day "Mon", dayIndex 0, status "Closed" and no description give the name "Mon  -
        // Closed" and the status "Closed  ". With dayIndex 2 the name is "Mon  ", and the
        // description "Holiday" gives the status "Closed ●  Holiday".
        if ((dirtyFlags & 0x5L) != 0) {
            // read hours.status + " " + (hours.description == null ? " " : "\u25cf  " + hours.description)
            dayStatusText = hoursStatusSpace + ((hoursDescriptionIsNull) ? (" ") : (bulletHoursDescription));
            // read hours.day + " " + (hours.dayIndex != 0 ? " " : " - " + hours.status)
            dayNameText = hoursDaySpace + ((hoursDayIndexNotZero) ? (" ") : (dashHoursStatus));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The hours text is set even while its view is GONE, so it is already in place when
            // the list becomes non-empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayHours, hoursHoursList);
            this.dayHours.setVisibility(dayHoursVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayName, dayNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayStatus, dayStatusText);
            this.dayStatus.setTextColor(dayStatusTextColor);
            this.dayStatus.setVisibility(dayStatusVisibility);
        }
        // Kept separate so that a colour change on its own leaves the texts untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.dayName.setTextColor(dayNameTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hours
        flag 1 (0x2L): color
        flag 2 (0x4L): null
        flag 3 (0x8L): hours.description == null
        flag 4 (0x10L): hours.description == null
        flag 5 (0x20L): collections.isEmpty(hours.hours)
        flag 6 (0x40L): collections.isEmpty(hours.hours)
        flag 7 (0x80L): hours.isOpened
        flag 8 (0x100L): hours.isOpened
        flag 9 (0x200L): hours.dayIndex != 0
        flag 10 (0x400L): hours.dayIndex != 0
        flag 11 (0x800L): collections.isEmpty(hours.hours)
        flag 12 (0x1000L): collections.isEmpty(hours.hours)
    flag mapping end*/
}
