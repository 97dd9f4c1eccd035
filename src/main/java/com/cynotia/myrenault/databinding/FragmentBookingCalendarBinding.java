/*
 * Abstract base binding for the booking calendar layout. It holds the layout's named views as
 * final fields, set once in the constructor, and two bindable variables, a ViewState and a
 * BookingCalendarPresenter, whose setters a subclass implements. The static inflate and bind
 * methods return instances; each uses R.layout.fragment_booking_calendar, either inflating it or
 * binding an existing view.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class FragmentBookingCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appointmentInfoDisclaimer;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView firstAppointmentInfo;

  @NonNull
  public final AppCompatTextView holidayAppointmentInfo;

  @NonNull
  public final MaterialCalendarView mcv;

  @NonNull
  public final NestedScrollView normalView;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final AppCompatTextView unavailableAppointmentInfo;

  /**
   * getState returns this field as it is. The field is protected so that subclass setters can
   * assign it.
   */
  @Bindable
  protected ViewState mState;

  @Bindable
  protected BookingCalendarPresenter mListener;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observables a subclass may register.
   * The views arrive already located, so this constructor only stores them.
   */
  protected FragmentBookingCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appointmentInfoDisclaimer, LinearLayout errorView,
      TextView firstAppointmentInfo, AppCompatTextView holidayAppointmentInfo,
      MaterialCalendarView mcv, NestedScrollView normalView, RelativeLayout progressView,
      AppCompatTextView unavailableAppointmentInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentInfoDisclaimer = appointmentInfoDisclaimer;
    this.errorView = errorView;
    this.firstAppointmentInfo = firstAppointmentInfo;
    this.holidayAppointmentInfo = holidayAppointmentInfo;
    this.mcv = mcv;
    this.normalView = normalView;
    this.progressView = progressView;
    this.unavailableAppointmentInfo = unavailableAppointmentInfo;
  }

  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  public abstract void setListener(@Nullable BookingCalendarPresenter listener);

  @Nullable
  public BookingCalendarPresenter getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentBookingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. root and attachToRoot behave as
    // in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_booking_calendar and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentBookingCalendarBinding>inflateInternal(inflater, R.layout.fragment_booking_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentBookingCalendarBinding>inflateInternal(inflater, R.layout.fragment_booking_calendar, null, false, component);
  }

  public static FragmentBookingCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_booking_calendar, whose layout id selects
    // the binding class.
    return (FragmentBookingCalendarBinding)bind(component, view, R.layout.fragment_booking_calendar);
  }
}
