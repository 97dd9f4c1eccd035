/*
 * Declares the typed views and the two bindable values, hours and colour, for one dealer day row,
 * along with static entry points that inflate that layout or attach to an existing view. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * dealer_day_item layout id, using DataBindingUtil's default component when none is given. The
 * concrete subclass supplies the setters, which store a value and schedule a rebind.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.booking.OpenDayHours;

public abstract class DealerDayItemBinding extends ViewDataBinding {
  @NonNull
  public final RenaultTextView dayHours;

  @NonNull
  public final RenaultTextView dayName;

  @NonNull
  public final RenaultTextView dayStatus;

  /**
   * Read by the subclass during executeBindings. Assign it only through setHours so that a rebind
   * is scheduled.
   */
  @Bindable
  protected OpenDayHours mHours;

  /**
   * Colour string for the day name, which is passed to Color.parseColor when bound.
   */
  @Bindable
  protected String mColor;

  protected DealerDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultTextView dayHours, RenaultTextView dayName, RenaultTextView dayStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayHours = dayHours;
    this.dayName = dayName;
    this.dayStatus = dayStatus;
  }

  public abstract void setHours(@Nullable OpenDayHours hours);

  @Nullable
  public OpenDayHours getHours() {
    return mHours;
  }

  public abstract void setColor(@Nullable String color);

  public String getColor() {
    return mColor;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static DealerDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealerDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DealerDayItemBinding)ViewDataBinding.<DealerDayItemBinding>inflateInternal(inflater, R.layout.dealer_day_item, root, attachToRoot, component);
  }

  @NonNull
  public static DealerDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealerDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view comes back unattached and has no parent layout params.
    return (DealerDayItemBinding)ViewDataBinding.<DealerDayItemBinding>inflateInternal(inflater, R.layout.dealer_day_item, null, false, component);
  }

  /**
   * The view must have been inflated from dealer_day_item for the cast to hold.
   */
  public static DealerDayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealerDayItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealerDayItemBinding)bind(component, view, R.layout.dealer_day_item);
  }
}
