/*
 * Declares the public view handles and two bindable values for the service rating screen, the view
 * state and the rating presenter, plus static factories that inflate or bind that layout.
 * Subclasses supply setState and setListener. The getters here return whatever those setters last
 * stored in mState and mListener. Every factory ends in either inflateInternal or bind with the
 * activity_service_rate resource, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract;

public abstract class ActivityServiceRateBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar carServiceRate;

  @NonNull
  public final CheckBox contractedCheckbox;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RenaultPrimaryButton sendRating;

  @NonNull
  public final TextView serviceInfo;

  /**
   * Written only through the subclass setState; null is allowed, and getState then returns null.
   */
  @Bindable
  protected ViewState mState;

  /**
   * Set only by setListener and read when the views are bound or clicked.
   */
  @Bindable
  protected ServiceRatingContract.Presenter mListener;

  /**
   * The subclass passes each view already cast from its mapped bindings array, so the parameter
   * order must match that call. _localFieldCount is the number of observable objects the subclass
   * may register.
   */
  protected ActivityServiceRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar carServiceRate, CheckBox contractedCheckbox, LinearLayout errorView,
      EditText etContent, ProgressBar progressBar, RelativeLayout progressView,
      RenaultPrimaryButton sendRating, TextView serviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carServiceRate = carServiceRate;
    this.contractedCheckbox = contractedCheckbox;
    this.errorView = errorView;
    this.etContent = etContent;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.sendRating = sendRating;
    this.serviceInfo = serviceInfo;
  }

  /**
   * Implementations store the value in mState and schedule a rebind, so the progress and error
   * panels follow it.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  /**
   * Implementations store the presenter in mListener and rebind the send button's click handler.
   */
  public abstract void setListener(@Nullable ServiceRatingContract.Presenter listener);

  @Nullable
  public ServiceRatingContract.Presenter getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityServiceRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload. With attachToParent true and a non-null parent, the
    // inflated root is added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Casts the generic binding from inflateInternal to this type for the rating layout.
    return (ActivityServiceRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_rate, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityServiceRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the root detached, for the caller to place.
    return (ActivityServiceRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_rate, null, false, component);
  }

  @NonNull
  public static ActivityServiceRateBinding bind(@NonNull View view) {
    // Binds to a root already inflated from this layout instead of inflating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceRateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityServiceRateBinding)bind(component, view, R.layout.activity_service_rate);
  }
}
