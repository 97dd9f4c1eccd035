/*
 * Binds one hour row of the service_hour_list_item layout to three variables: the hour item, a
 * selection flag and a click listener. The abstract setters are implemented by a subclass that
 * records each change and rebinds the views. The getters here only return the protected fields
 * that those setters write. The static inflate and bind factories create a binding for the layout
 * or attach one to an existing view; the forms without a component use the default binding
 * component.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public abstract class ServiceHourListItemBinding extends ViewDataBinding {

  /**
   * Supplied by the subclass constructor from the mapped views; it shows the hour text and changes
   * text color with the selection.
   */
  @NonNull
  public final TextView hourText;

  /**
   * Like mSelection and mListener below, this field is written only by the subclass setters, which
   * also mark it dirty and request a rebind.
   */
  @Bindable
  protected com.cynotia.myrenault.model.ui.booking.BookingHoursUi mHour;

  @Bindable
  protected boolean mSelection;

  @Bindable
  protected com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener mListener;

  protected ServiceHourListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hourText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourText = hourText;
  }

  public abstract void setHour(
      @Nullable com.cynotia.myrenault.model.ui.booking.BookingHoursUi hour);

  @Nullable
  public com.cynotia.myrenault.model.ui.booking.BookingHoursUi getHour() {
    return mHour;
  }

  public abstract void setSelection(boolean selection);

  public boolean getSelection() {
    return mSelection;
  }

  public abstract void setListener(
      @Nullable com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener listener);

  @Nullable
  public com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener getListener() {
    return mListener;
  }

  @NonNull
  public static ServiceHourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate path ends in inflateInternal with the same layout id; when attachToRoot is
    // true the new row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceHourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceHourListItemBinding>inflateInternal(inflater, R.layout.service_hour_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ServiceHourListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceHourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceHourListItemBinding>inflateInternal(inflater, R.layout.service_hour_list_item, null, false, component);
  }

  /**
   * The view must come from service_hour_list_item, because the layout id is passed along to pick
   * the binding that is created.
   */
  @NonNull
  public static ServiceHourListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceHourListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ServiceHourListItemBinding)bind(component, view, R.layout.service_hour_list_item);
  }
}
