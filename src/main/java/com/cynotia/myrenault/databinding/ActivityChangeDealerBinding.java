/*
 * Abstract binding exposing the five views of the activity_change_dealer layout as final, non-null
 * fields. The convenience inflate and bind overloads add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take the component as Object. Those reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_change_dealer layout
 * id. The concrete subclass built there finds the views and hands them to the protected
 * constructor.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.myrenault.R;

public abstract class ActivityChangeDealerBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityChangeDealerToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout changeDealerTab;

  @NonNull
  public final ViewPager changeDealerViewPager;

  @NonNull
  public final FrameLayout changeDealerViewProgress;

  /**
   * _localFieldCount goes to ViewDataBinding with the component and root; the remaining arguments
   * are assigned to the fields in declaration order.
   */
  protected ActivityChangeDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityChangeDealerToolbar, AppBarLayout appbar, TabLayout changeDealerTab,
      ViewPager changeDealerViewPager, FrameLayout changeDealerViewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChangeDealerToolbar = activityChangeDealerToolbar;
    this.appbar = appbar;
    this.changeDealerTab = changeDealerTab;
    this.changeDealerViewPager = changeDealerViewPager;
    this.changeDealerViewProgress = changeDealerViewProgress;
  }

  @NonNull
  public static ActivityChangeDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityChangeDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree and, with attachToRoot true, also
    // receives it as a child.
    return ViewDataBinding.<ActivityChangeDealerBinding>inflateInternal(inflater, R.layout.activity_change_dealer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityChangeDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false, leaving the caller to attach the root view.
    return ViewDataBinding.<ActivityChangeDealerBinding>inflateInternal(inflater, R.layout.activity_change_dealer, null, false, component);
  }

  public static ActivityChangeDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangeDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_change_dealer layout for the cast to this
    // type to hold.
    return (ActivityChangeDealerBinding)bind(component, view, R.layout.activity_change_dealer);
  }
}
