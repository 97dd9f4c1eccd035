/*
 * Gives typed access to the four ID-bearing views of the activity_handbooks layout, and provides
 * the static entry points that create a binding or attach one to an existing view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_handbooks. Every bind
 * overload ends in ViewDataBinding.bind. When the caller passes no component, the one from
 * DataBindingUtil.getDefaultComponent is used. The view fields are final and set once in the
 * constructor, which a concrete subclass calls after it has located the views in the inflated
 * tree.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;

public abstract class ActivityHandbooksBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityHandbooksList;

  @NonNull
  public final SwipeRefreshLayout activityHandbooksSwipe;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views the subclass has already found. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  protected ActivityHandbooksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityHandbooksList, SwipeRefreshLayout activityHandbooksSwipe,
      AppBarLayout appbar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityHandbooksList = activityHandbooksList;
    this.activityHandbooksSwipe = activityHandbooksSwipe;
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityHandbooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHandbooksBinding>inflateInternal(inflater, R.layout.activity_handbooks, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself, for example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHandbooksBinding>inflateInternal(inflater, R.layout.activity_handbooks, null, false, component);
  }

  public static ActivityHandbooksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHandbooksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.activity_handbooks, because the
    // library picks which binding to create from that layout id.
    return (ActivityHandbooksBinding)bind(component, view, R.layout.activity_handbooks);
  }
}
