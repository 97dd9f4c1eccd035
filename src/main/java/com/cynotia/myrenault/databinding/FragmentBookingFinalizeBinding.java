/*
 * Declares the typed view references and bound variables for the booking finalize layout, together
 * with the static entry points that inflate or bind it. Each inflate overload ends in
 * inflateInternal with R.layout.fragment_booking_finalize, and bind goes through the base bind
 * call for the same layout, so the data binding runtime supplies the subclass that fills these
 * fields and applies the state. Callers then hand over a ViewState and a BookingFinalizePresenter
 * through setState and setListener, whose bodies live in that subclass.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter;

public abstract class FragmentBookingFinalizeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bookingServiceFinalizeCarPhoto;
    @NonNull
    public final TextView bookingServiceFinalizeDate;
    @NonNull
    public final TextView bookingServiceFinalizeDealer;
    @NonNull
    public final TextView bookingServiceFinalizeEstimatedPrice;
    @NonNull
    public final TextView bookingServiceFinalizeMileage;
    @NonNull
    public final TextView bookingServiceFinalizeTypeOfJob;
    @NonNull
    public final TextView bookingServiceFinalizeVehicle;
    @NonNull
    public final CheckBox checkboxWaiting;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final RelativeLayout itemCarImgLayout;
    @NonNull
    public final NestedScrollView normalView;
    @NonNull
    public final RelativeLayout progressView;
    /**
     * Bindable, so the generated BR class gives each an id. They are written only by the subclass
     * setters, which also register and flag the change.
     */
    @Bindable
    protected ViewState mState;
    @Bindable
    protected BookingFinalizePresenter mListener;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views arrive
     * already cast from the mapped layout and stay fixed for the binding's life.
     */
    protected FragmentBookingFinalizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bookingServiceFinalizeCarPhoto, TextView bookingServiceFinalizeDate,
            TextView bookingServiceFinalizeDealer, TextView bookingServiceFinalizeEstimatedPrice,
            TextView bookingServiceFinalizeMileage, TextView bookingServiceFinalizeTypeOfJob,
            TextView bookingServiceFinalizeVehicle, CheckBox checkboxWaiting, LinearLayout errorView,
            RelativeLayout itemCarImgLayout, NestedScrollView normalView, RelativeLayout progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingServiceFinalizeCarPhoto = bookingServiceFinalizeCarPhoto;
        this.bookingServiceFinalizeDate = bookingServiceFinalizeDate;
        this.bookingServiceFinalizeDealer = bookingServiceFinalizeDealer;
        this.bookingServiceFinalizeEstimatedPrice = bookingServiceFinalizeEstimatedPrice;
        this.bookingServiceFinalizeMileage = bookingServiceFinalizeMileage;
        this.bookingServiceFinalizeTypeOfJob = bookingServiceFinalizeTypeOfJob;
        this.bookingServiceFinalizeVehicle = bookingServiceFinalizeVehicle;
        this.checkboxWaiting = checkboxWaiting;
        this.errorView = errorView;
        this.itemCarImgLayout = itemCarImgLayout;
        this.normalView = normalView;
        this.progressView = progressView;
    }

    /**
     * Abstract so that storing the state can go together with registering it for change
     * notifications and scheduling a rebind.
     */
    public abstract void setState(@Nullable ViewState State);

    @Nullable
    public ViewState getState() {
        return mState;
    }

    public abstract void setListener(@Nullable BookingFinalizePresenter Listener);

    @Nullable
    public BookingFinalizePresenter getListener() {
        return mListener;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil; with attachToRoot true, the
     * inflated root is added to root, as with LayoutInflater.
     */
    @NonNull
    public static FragmentBookingFinalizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument replaces the default one for this inflation only; root and
     * attachToRoot are passed through unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentBookingFinalizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBookingFinalizeBinding>inflateInternal(inflater, R.layout.fragment_booking_finalize, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attach, so the caller places the returned root itself.
     */
    @NonNull
    public static FragmentBookingFinalizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBookingFinalizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentBookingFinalizeBinding>inflateInternal(inflater, R.layout.fragment_booking_finalize, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_booking_finalize instead of inflating a new one;
     * the result is cast to this type.
     */
    public static FragmentBookingFinalizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBookingFinalizeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBookingFinalizeBinding)bind(component, view, R.layout.fragment_booking_finalize);
    }
}
