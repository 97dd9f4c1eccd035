/*
 * Holds the public view handles for the service visits screen (toolbar, app bar, tab strip, pager,
 * and a booking button with its container) and static factories that inflate or bind that layout.
 * The layout has no bindable variables, so the subclass only fills these fields from its mapped
 * view array. Every factory reaches either inflateInternal or bind with the
 * activity_service_visits resource. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

public abstract class ActivityServiceVisitsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityServiceVisitsToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RenaultPrimaryButton bookServiceBtn;

  @NonNull
  public final RelativeLayout bookServiceBtnLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views the subclass has already cast from its bindings array; the parameter order must
   * match that call.
   */
  protected ActivityServiceVisitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityServiceVisitsToolbar, AppBarLayout appbar, RenaultPrimaryButton bookServiceBtn,
      RelativeLayout bookServiceBtnLayout, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityServiceVisitsToolbar = activityServiceVisitsToolbar;
    this.appbar = appbar;
    this.bookServiceBtn = bookServiceBtn;
    this.bookServiceBtnLayout = bookServiceBtnLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityServiceVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the component overload; attachToParent decides whether the root joins parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Casts the generic binding from inflateInternal to this type for the visits layout.
    return (ActivityServiceVisitsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_visits, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityServiceVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityServiceVisitsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_visits, null, false, component);
  }

  @NonNull
  public static ActivityServiceVisitsBinding bind(@NonNull View view) {
    // Wraps a root already inflated from this layout without creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceVisitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityServiceVisitsBinding)bind(component, view, R.layout.activity_service_visits);
  }
}
