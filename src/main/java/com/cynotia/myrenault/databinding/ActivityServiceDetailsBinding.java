/*
 * Gives typed access to the views of the service details layout (an app bar, description text, a
 * scroll view, a swipe-refresh container and a toolbar) and the static factories that inflate that
 * layout or bind an existing view. Every inflate overload ends in the library's inflateInternal
 * with R.layout.activity_service_details, and the bind pair uses the same resource. A subclass
 * finds the five views and supplies them through the protected constructor.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public abstract class ActivityServiceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Custom text view for the description; its content is set by callers, not by this binding.
   */
  @NonNull
  public final RenaultTextView serviceDetailsDescription;

  @NonNull
  public final ScrollView serviceDetailsScroll;

  /**
   * Swipe-refresh container; the binding holds only the reference and wires no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout serviceDetailsSwipe;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive once from the subclass and are kept in final fields; _localFieldCount goes to the
   * base class unchanged.
   */
  protected ActivityServiceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, RenaultTextView serviceDetailsDescription,
      ScrollView serviceDetailsScroll, SwipeRefreshLayout serviceDetailsSwipe, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.serviceDetailsDescription = serviceDetailsDescription;
    this.serviceDetailsScroll = serviceDetailsScroll;
    this.serviceDetailsSwipe = serviceDetailsSwipe;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; attachToRoot true adds the tree to root, false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_service_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement of the root view to the caller.
    return ViewDataBinding.<ActivityServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_service_details, null, false, component);
  }

  public static ActivityServiceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout, using the same layout id
    // as inflate.
    return (ActivityServiceDetailsBinding)bind(component, view, R.layout.activity_service_details);
  }
}
