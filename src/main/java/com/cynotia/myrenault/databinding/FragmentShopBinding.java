/*
 * Holds typed references to the views of the fragment_shop layout and the static methods that
 * create them. Each inflate method either inflates the layout or defers to a deprecated overload
 * that takes a binding component. The bind methods wrap a tree already inflated from that layout.
 * Both routes end in the library's lookup, which builds the concrete subclass; its constructor
 * sets every final field exactly once. Several views share a type, so the constructor's parameter
 * order is the contract between this class and the subclass.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSearchView;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;

public abstract class FragmentShopBinding extends ViewDataBinding {
  /**
   * Primary button in the featured area. Its type differs from the plain button type used by
   * fragmentAccessoriesForRenaultBtn and the error button.
   */
  @NonNull
  public final RenaultPrimaryButton fragmentAccessoriesAllProducts;

  @NonNull
  public final ImageView fragmentAccessoriesBanner;

  @NonNull
  public final RelativeLayout fragmentAccessoriesBannerAndSearchLayout;

  @NonNull
  public final RenaultTextView fragmentAccessoriesFeaturedLbl;

  /**
   * Typed as plain View, so a caller must cast it before using any list- or container-specific
   * method. The same holds for fragmentAccessoriesForRenaultList.
   */
  @NonNull
  public final View fragmentAccessoriesFeaturedList;

  @NonNull
  public final RelativeLayout fragmentAccessoriesFeaturedView;

  @NonNull
  public final RenaultButton fragmentAccessoriesForRenaultBtn;

  @NonNull
  public final RenaultTextView fragmentAccessoriesForRenaultLbl;

  @NonNull
  public final View fragmentAccessoriesForRenaultList;

  @NonNull
  public final RelativeLayout fragmentAccessoriesForRenaultView;

  /**
   * Main content container. In the concrete subclass, this view and fragmentAccessoriesSwipeView
   * are the only two with no entry in the id map. The subclass takes them from slots 1 and 0 and
   * clears their tags.
   */
  @NonNull
  public final RelativeLayout fragmentAccessoriesLayoutMain;

  /**
   * Scroll container. The subclass maps it to slot 4 by id.
   */
  @NonNull
  public final NestedScrollView fragmentAccessoriesLayoutScroll;

  @NonNull
  public final RenaultSearchView fragmentAccessoriesSearch;

  /**
   * The four fragmentAccessoriesStubError fields are the error container and its icon, text and
   * button. The binding sets no visibility on them, so the caller decides when they show.
   */
  @NonNull
  public final LinearLayout fragmentAccessoriesStubError;

  @NonNull
  public final RenaultButton fragmentAccessoriesStubErrorButton;

  @NonNull
  public final ImageView fragmentAccessoriesStubErrorIcon;

  @NonNull
  public final RenaultTextView fragmentAccessoriesStubErrorText;

  /**
   * Pull-to-refresh control, taken from slot 0 of the mapped array, the slot the other bindings
   * use for their root.
   */
  @NonNull
  public final CustomPullToRefresh fragmentAccessoriesSwipeView;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then assigns the eighteen
   * views. Parameters follow field-name order, not slot order. For example, the first argument,
   * fragmentAccessoriesAllProducts, is slot 13, and the last, fragmentAccessoriesSwipeView, is
   * slot 0.
   */
  protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultPrimaryButton fragmentAccessoriesAllProducts, ImageView fragmentAccessoriesBanner,
      RelativeLayout fragmentAccessoriesBannerAndSearchLayout,
      RenaultTextView fragmentAccessoriesFeaturedLbl, View fragmentAccessoriesFeaturedList,
      RelativeLayout fragmentAccessoriesFeaturedView,
      RenaultButton fragmentAccessoriesForRenaultBtn,
      RenaultTextView fragmentAccessoriesForRenaultLbl, View fragmentAccessoriesForRenaultList,
      RelativeLayout fragmentAccessoriesForRenaultView,
      RelativeLayout fragmentAccessoriesLayoutMain,
      NestedScrollView fragmentAccessoriesLayoutScroll,
      RenaultSearchView fragmentAccessoriesSearch, LinearLayout fragmentAccessoriesStubError,
      RenaultButton fragmentAccessoriesStubErrorButton, ImageView fragmentAccessoriesStubErrorIcon,
      RenaultTextView fragmentAccessoriesStubErrorText,
      CustomPullToRefresh fragmentAccessoriesSwipeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAccessoriesAllProducts = fragmentAccessoriesAllProducts;
    this.fragmentAccessoriesBanner = fragmentAccessoriesBanner;
    this.fragmentAccessoriesBannerAndSearchLayout = fragmentAccessoriesBannerAndSearchLayout;
    this.fragmentAccessoriesFeaturedLbl = fragmentAccessoriesFeaturedLbl;
    this.fragmentAccessoriesFeaturedList = fragmentAccessoriesFeaturedList;
    this.fragmentAccessoriesFeaturedView = fragmentAccessoriesFeaturedView;
    this.fragmentAccessoriesForRenaultBtn = fragmentAccessoriesForRenaultBtn;
    this.fragmentAccessoriesForRenaultLbl = fragmentAccessoriesForRenaultLbl;
    this.fragmentAccessoriesForRenaultList = fragmentAccessoriesForRenaultList;
    this.fragmentAccessoriesForRenaultView = fragmentAccessoriesForRenaultView;
    this.fragmentAccessoriesLayoutMain = fragmentAccessoriesLayoutMain;
    this.fragmentAccessoriesLayoutScroll = fragmentAccessoriesLayoutScroll;
    this.fragmentAccessoriesSearch = fragmentAccessoriesSearch;
    this.fragmentAccessoriesStubError = fragmentAccessoriesStubError;
    this.fragmentAccessoriesStubErrorButton = fragmentAccessoriesStubErrorButton;
    this.fragmentAccessoriesStubErrorIcon = fragmentAccessoriesStubErrorIcon;
    this.fragmentAccessoriesStubErrorText = fragmentAccessoriesStubErrorText;
    this.fragmentAccessoriesSwipeView = fragmentAccessoriesSwipeView;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_shop and binds the result through the given
   * component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShopBinding>inflateInternal(inflater, R.layout.fragment_shop, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_shop.
   */
  public static FragmentShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the library lookup for R.layout.fragment_shop to this type.
   */
  @Deprecated
  public static FragmentShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShopBinding)bind(component, view, R.layout.fragment_shop);
  }
}
