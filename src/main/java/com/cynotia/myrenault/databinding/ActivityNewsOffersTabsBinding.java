/*
 * Exposes the views of the news-and-offers tabs layout together with three bindable values (a user
 * preview, a view state and a presenter) and the factories that inflate or bind that layout. The
 * subclass implements the three setters and decides which of them lead to a rebind; the getters
 * here just return whatever was last stored. Views arrive once through the protected constructor,
 * and every factory uses the same layout resource.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter;

public abstract class ActivityNewsOffersTabsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityNewOffersToolbar;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The error and loading panels are the views the subclass shows or hides from the state's flags.
   */
  @NonNull
  public final RelativeLayout newsOffersErrorView;

  @NonNull
  public final RelativeLayout newsOffersLoadingView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Each bindable field holds the last value given to its setter; it is null until that setter has
   * run.
   */
  @Bindable
  protected UserPreview mProfile;

  @Bindable
  protected ViewState mState;

  @Bindable
  protected MyProfilePresenter mListener;

  /**
   * Subclasses pass the six views found in the inflated tree; _localFieldCount tells the base
   * class how many observed-field slots to reserve.
   */
  protected ActivityNewsOffersTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar activityNewOffersToolbar, AppBarLayout appbar,
      RelativeLayout newsOffersErrorView, RelativeLayout newsOffersLoadingView,
      TabLayout slidingTabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityNewOffersToolbar = activityNewOffersToolbar;
    this.appbar = appbar;
    this.newsOffersErrorView = newsOffersErrorView;
    this.newsOffersLoadingView = newsOffersLoadingView;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  /**
   * Abstract so the subclass can choose whether storing a profile also observes it and requests a
   * rebind.
   */
  public abstract void setProfile(@Nullable UserPreview profile);

  @Nullable
  public UserPreview getProfile() {
    // Returns the stored profile, or null if none has been set.
    return mProfile;
  }

  /**
   * In the subclass this also observes the state and schedules a rebind, unlike the profile and
   * listener setters.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  /**
   * The subclass only stores the listener; nothing in the binding pass reads it.
   */
  public abstract void setListener(@Nullable MyProfilePresenter listener);

  @Nullable
  public MyProfilePresenter getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityNewsOffersTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component; with attachToRoot true the tree is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsOffersTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsOffersTabsBinding>inflateInternal(inflater, R.layout.activity_news_offers_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsOffersTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsOffersTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityNewsOffersTabsBinding>inflateInternal(inflater, R.layout.activity_news_offers_tabs, null, false, component);
  }

  public static ActivityNewsOffersTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsOffersTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout, keyed by the same layout
    // id.
    return (ActivityNewsOffersTabsBinding)bind(component, view, R.layout.activity_news_offers_tabs);
  }
}
