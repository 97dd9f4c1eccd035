/*
 * Gives typed access to the views of the shop thank-you layout, and offers static factories that
 * inflate that layout or bind a view already built from it. Each inflate overload ends in the
 * library's inflateInternal with R.layout.activity_my_shop_thank_you, and the bind pair passes the
 * same resource to the base class. A subclass finds the toolbar, app bar and button in the view
 * tree and hands them to the protected constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

public abstract class ActivityMyShopThankYouBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityMyShopThankYouToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RenaultPrimaryButton backToShopBtn;

  /**
   * The three views go into final fields, so they stay fixed for the life of the binding;
   * _localFieldCount goes to the base class unchanged.
   */
  protected ActivityMyShopThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityMyShopThankYouToolbar, AppBarLayout appbar,
      RenaultPrimaryButton backToShopBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyShopThankYouToolbar = activityMyShopThankYouToolbar;
    this.appbar = appbar;
    this.backToShopBtn = backToShopBtn;
  }

  @NonNull
  public static ActivityMyShopThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component; with attachToRoot true the new tree is added to
    // root, otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShopThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyShopThankYouBinding>inflateInternal(inflater, R.layout.activity_my_shop_thank_you, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyShopThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShopThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityMyShopThankYouBinding>inflateInternal(inflater, R.layout.activity_my_shop_thank_you, null, false, component);
  }

  public static ActivityMyShopThankYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyShopThankYouBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout, using the same layout id
    // as the inflate overloads.
    return (ActivityMyShopThankYouBinding)bind(component, view, R.layout.activity_my_shop_thank_you);
  }
}
