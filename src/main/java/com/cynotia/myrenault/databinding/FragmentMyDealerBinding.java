/*
 * Holds typed references to the views of the my-dealer layout, plus three bindable variables: a
 * listener, a view state and a dealer. Each variable has a getter and an abstract setter. The
 * static inflate and bind methods pass R.layout.fragment_my_dealer to the data binding library,
 * which returns the matching concrete binding. FragmentMyDealerBindingImpl in this document
 * implements the setters and copies variable values into the views. A caller obtains a binding
 * through one of these factories and then sets the variables on it.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.DealerOpenHoursLayout;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.SquareButton;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.binding.UiDealerListener;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;

/**
 * Abstract so that view fields and variable storage live here, while change tracking and view
 * updates live in FragmentMyDealerBindingImpl.
 */
public abstract class FragmentMyDealerBinding extends ViewDataBinding {
  /**
   * Receives button clicks and refresh pulls; FragmentMyDealerBindingImpl reads it when an event
   * fires, so it is never copied into a view.
   */
  @Bindable
  protected UiDealerListener mListener;

  /**
   * Observable view state; its normal, loading, empty and error flags decide which panel is
   * visible and whether the refresh spinner runs.
   */
  @Bindable
  protected ViewState mState;

  /**
   * Supplies the title, contact lines and opening-hours visibility; when null, every dealer getter
   * is skipped during binding.
   */
  @Bindable
  protected MyDealer mDealer;

  public final ImageView adressIcon;

  public final SquareButton fragmentMyDealerButtonBookService;

  public final SquareButton fragmentMyDealerButtonChangeDealer;

  public final SquareButton fragmentMyDealerButtonContactDealer;

  public final SquareButton fragmentMyDealerButtonNavigateTo;

  public final DealerOpenHoursLayout fragmentMyDealerLayoutDealerOpenHours;

  public final LinearLayout fragmentMyDealerLayoutMain;

  /**
   * Scroll container for the main content; visible only while the state reports normal.
   */
  public final NestedScrollView fragmentMyDealerLayoutScroll;

  public final ImageView fragmentMyDealerMap;

  public final RecyclerView fragmentMyDealerServicesList;

  /**
   * Panel visible only while the state reports an error; its button triggers a refresh.
   */
  public final LinearLayout fragmentMyDealerStubError;

  public final RenaultButton fragmentMyDealerStubErrorButton;

  public final ImageView fragmentMyDealerStubErrorIcon;

  public final RenaultTextView fragmentMyDealerStubErrorText;

  /**
   * Panel visible only while the state reports empty; its button asks the listener to change
   * dealer.
   */
  public final LinearLayout fragmentMyDealerStubNoDealer;

  public final RenaultButton fragmentMyDealerStubNoDealerButton;

  public final ImageView fragmentMyDealerStubNoDealerIcon;

  public final RenaultTextView fragmentMyDealerStubNoDealerText;

  /**
   * Root view of the layout (slot 0 of the bindings array); its refreshing flag follows
   * state.loading, and a pull calls the listener's onRefresh.
   */
  public final CustomPullToRefresh fragmentMyDealerSwipeView;

  public final TextView fragmentMyDealerTextViewTitle;

  public final TextView layoutDealerServicesTitle;

  public final View line1;

  public final ImageView openingHoursIcon;

  public final ImageView phoneIcon;

  /**
   * Receives views the library has already found; _localFieldCount is how many observable objects
   * the subclass watches, and FragmentMyDealerBindingImpl passes one, the state.
   */
  protected FragmentMyDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adressIcon, SquareButton fragmentMyDealerButtonBookService,
      SquareButton fragmentMyDealerButtonChangeDealer,
      SquareButton fragmentMyDealerButtonContactDealer,
      SquareButton fragmentMyDealerButtonNavigateTo,
      DealerOpenHoursLayout fragmentMyDealerLayoutDealerOpenHours,
      LinearLayout fragmentMyDealerLayoutMain, NestedScrollView fragmentMyDealerLayoutScroll,
      ImageView fragmentMyDealerMap, RecyclerView fragmentMyDealerServicesList,
      LinearLayout fragmentMyDealerStubError, RenaultButton fragmentMyDealerStubErrorButton,
      ImageView fragmentMyDealerStubErrorIcon, RenaultTextView fragmentMyDealerStubErrorText,
      LinearLayout fragmentMyDealerStubNoDealer, RenaultButton fragmentMyDealerStubNoDealerButton,
      ImageView fragmentMyDealerStubNoDealerIcon, RenaultTextView fragmentMyDealerStubNoDealerText,
      CustomPullToRefresh fragmentMyDealerSwipeView, TextView fragmentMyDealerTextViewTitle,
      TextView layoutDealerServicesTitle, View line1, ImageView openingHoursIcon,
      ImageView phoneIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adressIcon = adressIcon;
    this.fragmentMyDealerButtonBookService = fragmentMyDealerButtonBookService;
    this.fragmentMyDealerButtonChangeDealer = fragmentMyDealerButtonChangeDealer;
    this.fragmentMyDealerButtonContactDealer = fragmentMyDealerButtonContactDealer;
    this.fragmentMyDealerButtonNavigateTo = fragmentMyDealerButtonNavigateTo;
    this.fragmentMyDealerLayoutDealerOpenHours = fragmentMyDealerLayoutDealerOpenHours;
    this.fragmentMyDealerLayoutMain = fragmentMyDealerLayoutMain;
    this.fragmentMyDealerLayoutScroll = fragmentMyDealerLayoutScroll;
    this.fragmentMyDealerMap = fragmentMyDealerMap;
    this.fragmentMyDealerServicesList = fragmentMyDealerServicesList;
    this.fragmentMyDealerStubError = fragmentMyDealerStubError;
    this.fragmentMyDealerStubErrorButton = fragmentMyDealerStubErrorButton;
    this.fragmentMyDealerStubErrorIcon = fragmentMyDealerStubErrorIcon;
    this.fragmentMyDealerStubErrorText = fragmentMyDealerStubErrorText;
    this.fragmentMyDealerStubNoDealer = fragmentMyDealerStubNoDealer;
    this.fragmentMyDealerStubNoDealerButton = fragmentMyDealerStubNoDealerButton;
    this.fragmentMyDealerStubNoDealerIcon = fragmentMyDealerStubNoDealerIcon;
    this.fragmentMyDealerStubNoDealerText = fragmentMyDealerStubNoDealerText;
    this.fragmentMyDealerSwipeView = fragmentMyDealerSwipeView;
    this.fragmentMyDealerTextViewTitle = fragmentMyDealerTextViewTitle;
    this.layoutDealerServicesTitle = layoutDealerServicesTitle;
    this.line1 = line1;
    this.openingHoursIcon = openingHoursIcon;
    this.phoneIcon = phoneIcon;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; null is accepted.
   */
  public abstract void setListener(@Nullable UiDealerListener listener);

  /**
   * Returns the last value given to setListener, or null if none has been set.
   */
  public UiDealerListener getListener() {
    return mListener;
  }

  public abstract void setState(@Nullable ViewState state);

  public ViewState getState() {
    return mState;
  }

  public abstract void setDealer(@Nullable MyDealer dealer);

  public MyDealer getDealer() {
    return mDealer;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and, when attachToRoot is
   * true, also becomes the parent of the inflated view.
   */
  @NonNull
  public static FragmentMyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_dealer, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static FragmentMyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; the explicit type argument gives
    // the result its type.
    return ViewDataBinding.<FragmentMyDealerBinding>inflateInternal(inflater, R.layout.fragment_my_dealer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentMyDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_dealer, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static FragmentMyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyDealerBinding>inflateInternal(inflater, R.layout.fragment_my_dealer, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default binding component.
   */
  public static FragmentMyDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static FragmentMyDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding, and the cast holds only if the
    // view comes from fragment_my_dealer.
    return (FragmentMyDealerBinding)bind(component, view, R.layout.fragment_my_dealer);
  }
}
