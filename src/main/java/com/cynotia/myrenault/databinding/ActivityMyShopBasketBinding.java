/*
 * Holds final references to the basket screen's toolbar, item list, price and savings texts,
 * checkout button, and scroll and refresh containers. A subclass resolves these from the inflated
 * view tree and hands them to the constructor once. The static inflate overloads create the view
 * tree from R.layout.activity_my_shop_basket through ViewDataBinding.inflateInternal, and the bind
 * overloads attach a binding to an existing view. The overloads without a component forward to the
 * deprecated ones, passing DataBindingUtil's default component.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

public abstract class ActivityMyShopBasketBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityMyShopBasketToolbar;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field is typed as a plain View, so using members of its concrete layout class needs a
   * cast.
   */
  @NonNull
  public final View errorLayout;

  @NonNull
  public final RenaultPrimaryButton myShopBasketGoToCheckoutBtn;

  @NonNull
  public final FrameLayout myShopBasketGoToCheckoutLayout;

  @NonNull
  public final LinearLayout myShopBasketPriceId;

  @NonNull
  public final RecyclerView myShopBasketRecyclerview;

  @NonNull
  public final RenaultTextView myShopBasketSavingsLabel;

  @NonNull
  public final RenaultTextView myShopBasketSavingsValue;

  @NonNull
  public final RenaultTextView myShopBasketTotalPrice;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final SwipeRefreshLayout shopBasketSwipe;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields. The rest are
   * matched by position, so a subclass must pass the views in exactly this order. Mixing up the
   * three RenaultTextView arguments would compile but swap total, label and value.
   */
  protected ActivityMyShopBasketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityMyShopBasketToolbar, AppBarLayout appbar, View errorLayout,
      RenaultPrimaryButton myShopBasketGoToCheckoutBtn,
      FrameLayout myShopBasketGoToCheckoutLayout, LinearLayout myShopBasketPriceId,
      RecyclerView myShopBasketRecyclerview, RenaultTextView myShopBasketSavingsLabel,
      RenaultTextView myShopBasketSavingsValue, RenaultTextView myShopBasketTotalPrice,
      NestedScrollView nestedScroll, SwipeRefreshLayout shopBasketSwipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyShopBasketToolbar = activityMyShopBasketToolbar;
    this.appbar = appbar;
    this.errorLayout = errorLayout;
    this.myShopBasketGoToCheckoutBtn = myShopBasketGoToCheckoutBtn;
    this.myShopBasketGoToCheckoutLayout = myShopBasketGoToCheckoutLayout;
    this.myShopBasketPriceId = myShopBasketPriceId;
    this.myShopBasketRecyclerview = myShopBasketRecyclerview;
    this.myShopBasketSavingsLabel = myShopBasketSavingsLabel;
    this.myShopBasketSavingsValue = myShopBasketSavingsValue;
    this.myShopBasketTotalPrice = myShopBasketTotalPrice;
    this.nestedScroll = nestedScroll;
    this.shopBasketSwipe = shopBasketSwipe;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root is still
   * given to the inflater so the top view can receive layout params from it.
   */
  @NonNull
  public static ActivityMyShopBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShopBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ActivityMyShopBasketBinding>inflateInternal(inflater, R.layout.activity_my_shop_basket, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the top view is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivityMyShopBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShopBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyShopBasketBinding>inflateInternal(inflater, R.layout.activity_my_shop_basket, null, false, component);
  }

  /**
   * The view should come from activity_my_shop_basket, since the layout ID passed below selects
   * which binding is built for it.
   */
  public static ActivityMyShopBasketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyShopBasketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on R.layout.activity_my_shop_basket selecting this binding
    // class.
    return (ActivityMyShopBasketBinding)bind(component, view, R.layout.activity_my_shop_basket);
  }
}
