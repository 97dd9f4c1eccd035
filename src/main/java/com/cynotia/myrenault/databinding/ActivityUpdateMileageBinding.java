/*
 * Exposes the update-mileage screen's views (a container frame, a progress bar, a save button, a
 * toolbar and its app bar) as final public fields, and provides static ways to inflate or bind the
 * activity_update_mileage layout. No bindable variables are declared, so the subclass only
 * supplies the views. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and each path ends in inflateInternal or bind with this
 * layout.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

public abstract class ActivityUpdateMileageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityUpdateMileageContainer;

  @NonNull
  public final ProgressBar activityUpdateMileageProgress;

  @NonNull
  public final RenaultPrimaryButton activityUpdateMileageSave;

  @NonNull
  public final Toolbar activityUpdateMileageToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Views arrive already cast by the subclass, so the parameter order must match its call.
   */
  protected ActivityUpdateMileageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityUpdateMileageContainer, ProgressBar activityUpdateMileageProgress,
      RenaultPrimaryButton activityUpdateMileageSave, Toolbar activityUpdateMileageToolbar,
      AppBarLayout appBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityUpdateMileageContainer = activityUpdateMileageContainer;
    this.activityUpdateMileageProgress = activityUpdateMileageProgress;
    this.activityUpdateMileageSave = activityUpdateMileageSave;
    this.activityUpdateMileageToolbar = activityUpdateMileageToolbar;
    this.appBarLayout = appBarLayout;
  }

  @NonNull
  public static ActivityUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload; the root is added to parent only when attachToParent is
    // true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Casts the generic binding from inflateInternal to this type for the mileage layout.
    return (ActivityUpdateMileageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_mileage, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityUpdateMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attach, so the caller places the root.
    return (ActivityUpdateMileageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_mileage, null, false, component);
  }

  @NonNull
  public static ActivityUpdateMileageBinding bind(@NonNull View view) {
    // Binds to a root already inflated from this layout rather than creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateMileageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUpdateMileageBinding)bind(component, view, R.layout.activity_update_mileage);
  }
}
