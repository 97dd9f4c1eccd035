/*
 * Holds the checkout screen's views: toolbar, item list, comment field, switch, regulations text,
 * place-order button and refresh container. It also holds prices, a nested binding for an included
 * price layout rather than a view. A subclass assigns every field once through the constructor.
 * The static inflate and bind overloads build or attach a binding for
 * R.layout.activity_my_shop_checkout through ViewDataBinding. Overloads without a component
 * forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

public abstract class ActivityMyShopCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityMyShopCheckoutToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText checkoutActivityAdditionalCommentEdittext;

  @NonNull
  public final RenaultPrimaryButton checkoutActivityPlaceOrderBtn;

  @NonNull
  public final RenaultTextView checkoutActivityPlaceOrderRegulations;

  @NonNull
  public final RecyclerView checkoutActivityRecyclerview;

  @NonNull
  public final SwipeRefreshLayout checkoutActivitySwipe;

  @NonNull
  public final Switch checkoutActivitySwitch;

  @NonNull
  public final View errorLayout;

  /**
   * A child binding for the included price layout; its own views are reached through it rather
   * than through fields here.
   */
  @NonNull
  public final LayoutCheckooutPricesBinding prices;

  /**
   * The arguments are positional, so a subclass must keep this order. _localFieldCount tells
   * ViewDataBinding how many fields it observes; the subclass passes 1, for prices.
   */
  protected ActivityMyShopCheckoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar activityMyShopCheckoutToolbar, AppBarLayout appbar,
      EditText checkoutActivityAdditionalCommentEdittext,
      RenaultPrimaryButton checkoutActivityPlaceOrderBtn,
      RenaultTextView checkoutActivityPlaceOrderRegulations, RecyclerView checkoutActivityRecyclerview,
      SwipeRefreshLayout checkoutActivitySwipe, Switch checkoutActivitySwitch, View errorLayout,
      LayoutCheckooutPricesBinding prices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyShopCheckoutToolbar = activityMyShopCheckoutToolbar;
    this.appbar = appbar;
    this.checkoutActivityAdditionalCommentEdittext = checkoutActivityAdditionalCommentEdittext;
    this.checkoutActivityPlaceOrderBtn = checkoutActivityPlaceOrderBtn;
    this.checkoutActivityPlaceOrderRegulations = checkoutActivityPlaceOrderRegulations;
    this.checkoutActivityRecyclerview = checkoutActivityRecyclerview;
    this.checkoutActivitySwipe = checkoutActivitySwipe;
    this.checkoutActivitySwitch = checkoutActivitySwitch;
    this.errorLayout = errorLayout;
    this.prices = prices;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root; root still supplies layout
   * params when it is false.
   */
  @NonNull
  public static ActivityMyShopCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShopCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyShopCheckoutBinding>inflateInternal(inflater, R.layout.activity_my_shop_checkout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityMyShopCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShopCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyShopCheckoutBinding>inflateInternal(inflater, R.layout.activity_my_shop_checkout, null, false, component);
  }

  /**
   * The layout ID passed below decides which binding class is built for the view.
   */
  public static ActivityMyShopCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyShopCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyShopCheckoutBinding)bind(component, view, R.layout.activity_my_shop_checkout);
  }
}
