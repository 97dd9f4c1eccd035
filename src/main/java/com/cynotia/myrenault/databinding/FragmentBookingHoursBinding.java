/*
 * Declares the view references, bound variables and inflate and bind entry points for the booking
 * hours layout: a RecyclerView of hours, previousArrow and nextArrow image buttons, a day header,
 * a text view named emptyInfo, and error and progress panels. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_booking_hours, and bind uses the same layout, so the
 * runtime supplies the concrete subclass that implements setState and setListener.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter;

public abstract class FragmentBookingHoursBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyInfo;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final RecyclerView hoursList;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final ImageButton nextArrow;
    @NonNull
    public final RelativeLayout normalView;
    @NonNull
    public final ImageButton previousArrow;
    @NonNull
    public final RelativeLayout progressView;
    @NonNull
    public final AppCompatTextView textDayHeader;
    /**
     * Bindable, so each field gets an id in the generated BR class; only the subclass setters
     * assign them.
     */
    @Bindable
    protected ViewState mState;
    @Bindable
    protected BookingHoursPresenter mListener;

    /**
     * The caller supplies every view already resolved from the layout, in this parameter order;
     * _localFieldCount tells the base class how many observable slots to keep.
     */
    protected FragmentBookingHoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyInfo, LinearLayout errorView, RecyclerView hoursList, LinearLayout ll,
            ImageButton nextArrow, RelativeLayout normalView, ImageButton previousArrow,
            RelativeLayout progressView, AppCompatTextView textDayHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyInfo = emptyInfo;
        this.errorView = errorView;
        this.hoursList = hoursList;
        this.ll = ll;
        this.nextArrow = nextArrow;
        this.normalView = normalView;
        this.previousArrow = previousArrow;
        this.progressView = progressView;
        this.textDayHeader = textDayHeader;
    }

    /**
     * Left to the subclass so that storing the state can be combined with observing it; getState
     * only returns the stored value.
     */
    public abstract void setState(@Nullable ViewState State);

    @Nullable
    public ViewState getState() {
        return mState;
    }

    public abstract void setListener(@Nullable BookingHoursPresenter Listener);

    @Nullable
    public BookingHoursPresenter getListener() {
        return mListener;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot behaves as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentBookingHoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBookingHoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBookingHoursBinding>inflateInternal(inflater, R.layout.fragment_booking_hours, root, attachToRoot, component);
    }

    /**
     * No parent and no attach; the caller places the returned root itself.
     */
    @NonNull
    public static FragmentBookingHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBookingHoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentBookingHoursBinding>inflateInternal(inflater, R.layout.fragment_booking_hours, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_booking_hours; the result is cast to this type.
     */
    public static FragmentBookingHoursBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBookingHoursBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBookingHoursBinding)bind(component, view, R.layout.fragment_booking_hours);
    }
}
