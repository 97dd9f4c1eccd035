/*
 * Declares the typed view handle for the activity_my_shop_accessory_details layout, holding one
 * public final reference per view with an id, among them a collapsing toolbar area, a
 * swipe-refresh container, a list, a quantity editor with a button, and three sections typed only
 * as View. Unlike the profile loading binding it declares no bindable variables, so callers fill
 * and show views directly through these fields. The static inflate and bind overloads follow the
 * same pattern: those without a component use DataBindingUtil.getDefaultComponent(), and every
 * path passes R.layout.activity_my_shop_accessory_details to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.PromotionView;
import com.cynotia.myrenault.component.QuantityEditorLayout;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

@SuppressWarnings("unchecked")
public abstract class ActivityMyShopAccessoryDetailsBinding extends ViewDataBinding {
  /**
   * Like every text field here, it is typed as the custom text view class, so that class's own
   * methods are reachable without a cast.
   */
  @NonNull
  public final RenaultTextView accessoryDetailsBasePriceText;

  @NonNull
  public final RenaultTextView accessoryDetailsCategory;

  @NonNull
  public final RenaultTextView accessoryDetailsDeliveryBoldText;

  @NonNull
  public final ImageView accessoryDetailsDeliveryIcon;

  @NonNull
  public final RelativeLayout accessoryDetailsDeliveryLayout;

  @NonNull
  public final RenaultTextView accessoryDetailsDeliveryText;

  @NonNull
  public final ImageView accessoryDetailsDescIcon;

  @NonNull
  public final RenaultTextView accessoryDetailsDescText;

  @NonNull
  public final ImageView accessoryDetailsInterestIcon;

  @NonNull
  public final RenaultTextView accessoryDetailsInterestText;

  @NonNull
  public final RenaultTextView accessoryDetailsInterestedNotFound;

  /**
   * A RecyclerView lays out no items until both a LayoutManager and an adapter are attached to it.
   */
  @NonNull
  public final RecyclerView accessoryDetailsInterestedRecyclerView;

  @NonNull
  public final ImageView accessoryDetailsModelIcon;

  @NonNull
  public final RelativeLayout accessoryDetailsModelLayout;

  @NonNull
  public final RenaultTextView accessoryDetailsModelText;

  /**
   * Plain ImageView; nothing in this class loads an image into it, so the caller sets its content.
   */
  @NonNull
  public final ImageView accessoryDetailsPhoto;

  @NonNull
  public final ImageView accessoryDetailsPriceIcon;

  @NonNull
  public final RenaultTextView accessoryDetailsPromotionPriceText;

  @NonNull
  public final RenaultPrimaryButton accessoryDetailsQuantityBtn;

  /**
   * Typed as QuantityEditorLayout, so its own methods can be called through this field without a
   * cast.
   */
  @NonNull
  public final QuantityEditorLayout accessoryDetailsQuantityItem;

  @NonNull
  public final ImageView accessoryDetailsRefIcon;

  @NonNull
  public final RenaultTextView accessoryDetailsRefText;

  @NonNull
  public final RenaultTextView accessoryDetailsSavingsLabel;

  @NonNull
  public final RenaultTextView accessoryDetailsSavingsValue;

  /**
   * Once a refresh starts, SwipeRefreshLayout keeps showing its progress indicator until
   * setRefreshing(false) is called on it.
   */
  @NonNull
  public final SwipeRefreshLayout accessoryDetailsSwipe;

  @NonNull
  public final RenaultTextView accessoryDetailsTitle;

  /**
   * Typed as PromotionView, so callers reach its specific methods directly.
   */
  @NonNull
  public final PromotionView accessoryPromotion;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar, so it is the type an AppCompat
   * activity's support action bar setter accepts.
   */
  @NonNull
  public final Toolbar activityMyShopDeatilsToolbar;

  /**
   * Material AppBarLayout; listeners for its vertical offset can be attached through this field.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Declared only as View, so callers can change visibility and other View properties but must
   * cast to reach anything more specific.
   */
  @NonNull
  public final View bottomLayout;

  /**
   * Material CollapsingToolbarLayout; its title and collapse behaviour are configured on this
   * field.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Also declared as plain View; showing or hiding it is done through setVisibility on this
   * reference.
   */
  @NonNull
  public final View errorLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout interestLayout;

  /**
   * Plain View like bottomLayout and errorLayout; a cast is needed for any container-specific
   * call.
   */
  @NonNull
  public final View loadingLayout;

  /**
   * Typed as LinearLayout, so child views can be added or removed through this field.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Takes the 36 views in the same order as the field declarations; many parameters share a type,
   * so two text views or two image views passed in swapped order compile fine but end up in the
   * wrong fields.
   */
  protected ActivityMyShopAccessoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RenaultTextView accessoryDetailsBasePriceText,
      RenaultTextView accessoryDetailsCategory,
      RenaultTextView accessoryDetailsDeliveryBoldText, ImageView accessoryDetailsDeliveryIcon,
      RelativeLayout accessoryDetailsDeliveryLayout, RenaultTextView accessoryDetailsDeliveryText,
      ImageView accessoryDetailsDescIcon, RenaultTextView accessoryDetailsDescText,
      ImageView accessoryDetailsInterestIcon, RenaultTextView accessoryDetailsInterestText,
      RenaultTextView accessoryDetailsInterestedNotFound,
      RecyclerView accessoryDetailsInterestedRecyclerView, ImageView accessoryDetailsModelIcon,
      RelativeLayout accessoryDetailsModelLayout, RenaultTextView accessoryDetailsModelText,
      ImageView accessoryDetailsPhoto, ImageView accessoryDetailsPriceIcon,
      RenaultTextView accessoryDetailsPromotionPriceText,
      RenaultPrimaryButton accessoryDetailsQuantityBtn, QuantityEditorLayout accessoryDetailsQuantityItem,
      ImageView accessoryDetailsRefIcon, RenaultTextView accessoryDetailsRefText,
      RenaultTextView accessoryDetailsSavingsLabel, RenaultTextView accessoryDetailsSavingsValue,
      SwipeRefreshLayout accessoryDetailsSwipe, RenaultTextView accessoryDetailsTitle,
      PromotionView accessoryPromotion, Toolbar activityMyShopDeatilsToolbar, AppBarLayout appbar,
      View bottomLayout, CollapsingToolbarLayout collapsingToolbar, View errorLayout,
      FrameLayout frameLayout, RelativeLayout interestLayout, View loadingLayout,
      LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessoryDetailsBasePriceText = accessoryDetailsBasePriceText;
    this.accessoryDetailsCategory = accessoryDetailsCategory;
    this.accessoryDetailsDeliveryBoldText = accessoryDetailsDeliveryBoldText;
    this.accessoryDetailsDeliveryIcon = accessoryDetailsDeliveryIcon;
    this.accessoryDetailsDeliveryLayout = accessoryDetailsDeliveryLayout;
    this.accessoryDetailsDeliveryText = accessoryDetailsDeliveryText;
    this.accessoryDetailsDescIcon = accessoryDetailsDescIcon;
    this.accessoryDetailsDescText = accessoryDetailsDescText;
    this.accessoryDetailsInterestIcon = accessoryDetailsInterestIcon;
    this.accessoryDetailsInterestText = accessoryDetailsInterestText;
    this.accessoryDetailsInterestedNotFound = accessoryDetailsInterestedNotFound;
    this.accessoryDetailsInterestedRecyclerView = accessoryDetailsInterestedRecyclerView;
    this.accessoryDetailsModelIcon = accessoryDetailsModelIcon;
    this.accessoryDetailsModelLayout = accessoryDetailsModelLayout;
    this.accessoryDetailsModelText = accessoryDetailsModelText;
    this.accessoryDetailsPhoto = accessoryDetailsPhoto;
    this.accessoryDetailsPriceIcon = accessoryDetailsPriceIcon;
    this.accessoryDetailsPromotionPriceText = accessoryDetailsPromotionPriceText;
    this.accessoryDetailsQuantityBtn = accessoryDetailsQuantityBtn;
    this.accessoryDetailsQuantityItem = accessoryDetailsQuantityItem;
    this.accessoryDetailsRefIcon = accessoryDetailsRefIcon;
    this.accessoryDetailsRefText = accessoryDetailsRefText;
    this.accessoryDetailsSavingsLabel = accessoryDetailsSavingsLabel;
    this.accessoryDetailsSavingsValue = accessoryDetailsSavingsValue;
    this.accessoryDetailsSwipe = accessoryDetailsSwipe;
    this.accessoryDetailsTitle = accessoryDetailsTitle;
    this.accessoryPromotion = accessoryPromotion;
    this.activityMyShopDeatilsToolbar = activityMyShopDeatilsToolbar;
    this.appbar = appbar;
    this.bottomLayout = bottomLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.errorLayout = errorLayout;
    this.frameLayout = frameLayout;
    this.interestLayout = interestLayout;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ActivityMyShopAccessoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMyShopAccessoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single layout id used by every inflate path, which ties the returned binding to
    // activity_my_shop_accessory_details.
    return ViewDataBinding.<ActivityMyShopAccessoryDetailsBinding>inflateInternal(inflater, R.layout.activity_my_shop_accessory_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyShopAccessoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the returned view has no layout parameters from a container
    // until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMyShopAccessoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, leaving the caller to attach the root view to a hierarchy.
    return ViewDataBinding.<ActivityMyShopAccessoryDetailsBinding>inflateInternal(inflater, R.layout.activity_my_shop_accessory_details, null, false, component);
  }

  public static ActivityMyShopAccessoryDetailsBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyShopAccessoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws ClassCastException if the binding returned for the view is not of this type.
    return (ActivityMyShopAccessoryDetailsBinding)bind(component, view, R.layout.activity_my_shop_accessory_details);
  }
}
