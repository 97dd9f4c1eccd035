/*
 * Holds typed references to the views of the fragment_search_accessory layout, plus static methods
 * that build a binding for them. The inflate methods inflate that layout resource, and the bind
 * methods attach to a view tree already inflated from it. Both paths go through the library's
 * binding lookup, which builds the concrete subclass; its constructor fills each final field once.
 * The methods that take no component pass the library's default binding component to their
 * deprecated counterparts, so callers normally use the shorter forms. No field is ever reassigned,
 * so each view reference stays valid for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSearchView;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultButton;

public abstract class FragmentSearchAccessoryBinding extends ViewDataBinding {
  /**
   * The four activitySearchAccessoriesStubError fields follow view ids with an
   * activity_search_accessories_stub_error prefix, although they sit in this fragment's layout.
   * Search by those ids, not by the fragment_search_accessory prefix, when looking for them in the
   * resources.
   */
  @NonNull
  public final LinearLayout activitySearchAccessoriesStubError;

  @NonNull
  public final RenaultButton activitySearchAccessoriesStubErrorButton;

  @NonNull
  public final ImageView activitySearchAccessoriesStubErrorIcon;

  @NonNull
  public final RenaultTextView activitySearchAccessoriesStubErrorText;

  /**
   * This and fragmentSearchAccessoryList are the layout's two RecyclerViews. The binding sets no
   * adapter or layout manager on either, so the caller must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView fragmentSearchAccessoryCategories;

  @NonNull
  public final RelativeLayout fragmentSearchAccessoryCategoriesLbls;

  @NonNull
  public final RenaultTextView fragmentSearchAccessoryCategoryLbl;

  @NonNull
  public final RenaultTextView fragmentSearchAccessoryCategoryResultsCount;

  @NonNull
  public final RecyclerView fragmentSearchAccessoryList;

  @NonNull
  public final RelativeLayout fragmentSearchAccessoryMainContent;

  @NonNull
  public final RenaultSearchView fragmentSearchAccessorySearchView;

  @NonNull
  public final ImageView fragmentSearchAccessorySortImg;

  /**
   * In the concrete subclass this view comes from slot 1 of the mapped array. Slot 0 holds the
   * root RelativeLayout, which only the subclass keeps.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentSearchAccessorySwipe;

  /**
   * Passes the binding component, the root view and the count of observed local fields (zero in
   * the subclass) to ViewDataBinding, then stores each view. The argument order must match the
   * subclass's super call exactly. Views arrive by position and several share a type, such as the
   * two RecyclerViews and the three text views, so a swap would still compile but bind the wrong
   * view.
   */
  protected FragmentSearchAccessoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitySearchAccessoriesStubError,
      RenaultButton activitySearchAccessoriesStubErrorButton,
      ImageView activitySearchAccessoriesStubErrorIcon,
      RenaultTextView activitySearchAccessoriesStubErrorText,
      RecyclerView fragmentSearchAccessoryCategories,
      RelativeLayout fragmentSearchAccessoryCategoriesLbls,
      RenaultTextView fragmentSearchAccessoryCategoryLbl,
      RenaultTextView fragmentSearchAccessoryCategoryResultsCount,
      RecyclerView fragmentSearchAccessoryList,
      RelativeLayout fragmentSearchAccessoryMainContent,
      RenaultSearchView fragmentSearchAccessorySearchView,
      ImageView fragmentSearchAccessorySortImg,
      SwipeRefreshLayout fragmentSearchAccessorySwipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySearchAccessoriesStubError = activitySearchAccessoriesStubError;
    this.activitySearchAccessoriesStubErrorButton = activitySearchAccessoriesStubErrorButton;
    this.activitySearchAccessoriesStubErrorIcon = activitySearchAccessoriesStubErrorIcon;
    this.activitySearchAccessoriesStubErrorText = activitySearchAccessoriesStubErrorText;
    this.fragmentSearchAccessoryCategories = fragmentSearchAccessoryCategories;
    this.fragmentSearchAccessoryCategoriesLbls = fragmentSearchAccessoryCategoriesLbls;
    this.fragmentSearchAccessoryCategoryLbl = fragmentSearchAccessoryCategoryLbl;
    this.fragmentSearchAccessoryCategoryResultsCount = fragmentSearchAccessoryCategoryResultsCount;
    this.fragmentSearchAccessoryList = fragmentSearchAccessoryList;
    this.fragmentSearchAccessoryMainContent = fragmentSearchAccessoryMainContent;
    this.fragmentSearchAccessorySearchView = fragmentSearchAccessorySearchView;
    this.fragmentSearchAccessorySortImg = fragmentSearchAccessorySortImg;
    this.fragmentSearchAccessorySwipe = fragmentSearchAccessorySwipe;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller must add the returned binding's root view itself.
   */
  @NonNull
  public static FragmentSearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.fragment_search_accessory to inflateInternal, which inflates that resource and
   * binds the result through the given component. A null component is accepted.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAccessoryBinding>inflateInternal(inflater, R.layout.fragment_search_accessory, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root view gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSearchAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAccessoryBinding>inflateInternal(inflater, R.layout.fragment_search_accessory, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_search_accessory, because the
   * lookup is keyed by that layout id.
   */
  public static FragmentSearchAccessoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
   */
  @Deprecated
  public static FragmentSearchAccessoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchAccessoryBinding)bind(component, view, R.layout.fragment_search_accessory);
  }
}
