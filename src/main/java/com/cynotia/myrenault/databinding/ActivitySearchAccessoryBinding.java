/*
 * Holds typed references to the views of the accessory search layout (a pager, progress bar, tabs,
 * app bar and toolbar) and the static factories that create or attach such a binding. Each inflate
 * overload ends in the library's inflateInternal with the same layout resource; the shorter ones
 * fill in the default component, and the bind pair does the same for a view that already exists. A
 * subclass locates the five views and passes them through the protected constructor.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.myrenault.R;

public abstract class ActivitySearchAccessoryBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager activitySearchAccessoriesPager;

  /**
   * Progress bar shown alongside the pager and tabs; the binding itself never changes its
   * visibility.
   */
  @NonNull
  public final ProgressBar activitySearchAccessoriesProgress;

  @NonNull
  public final TabLayout activitySearchAccessoriesTabs;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are assigned once into final fields; _localFieldCount is forwarded unchanged to the base
   * class.
   */
  protected ActivitySearchAccessoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager activitySearchAccessoriesPager,
      ProgressBar activitySearchAccessoriesProgress, TabLayout activitySearchAccessoriesTabs,
      AppBarLayout appBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySearchAccessoriesPager = activitySearchAccessoriesPager;
    this.activitySearchAccessoriesProgress = activitySearchAccessoriesProgress;
    this.activitySearchAccessoriesTabs = activitySearchAccessoriesTabs;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component; attachToRoot true adds the tree to root,
    // false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchAccessoryBinding>inflateInternal(inflater, R.layout.activity_search_accessory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivitySearchAccessoryBinding>inflateInternal(inflater, R.layout.activity_search_accessory, null, false, component);
  }

  public static ActivitySearchAccessoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchAccessoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout, keyed by the same layout
    // id.
    return (ActivitySearchAccessoryBinding)bind(component, view, R.layout.activity_search_accessory);
  }
}
