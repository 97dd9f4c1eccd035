/*
 * Declares the typed binding for the fragment_menu layout: public references to the menu buttons,
 * the profile header, and the user photo, name and email views, plus two bindable variables whose
 * setters a subclass implements. The static inflate and bind methods create a binding, or attach
 * one to a view, through ViewDataBinding with the layout id. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.MenuUserInfo;
import com.cynotia.myrenault.ui.controls.MenuPanelListItem;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final MenuPanelListItem menuAssistanceBtn;

  @NonNull
  public final MenuPanelListItem menuBookServiceBtn;

  @NonNull
  public final MenuPanelListItem menuLogoutBtn;

  @NonNull
  public final MenuPanelListItem menuMyCarBtn;

  @NonNull
  public final MenuPanelListItem menuMyDealerBtn;

  @NonNull
  public final MenuPanelListItem menuMyShopBtn;

  @NonNull
  public final MenuPanelListItem menuNotificationsBtn;

  @NonNull
  public final MenuPanelListItem menuOrdersBtn;

  @NonNull
  public final MenuPanelListItem menuProfileBtn;

  @NonNull
  public final MenuPanelListItem menuReferFriendBtn;

  @NonNull
  public final MenuPanelListItem menuRewardsBtn;

  @NonNull
  public final MenuPanelListItem menuTheNewsBtn;

  @NonNull
  public final RenaultTextView menuUserEmail;

  @NonNull
  public final RenaultTextView menuUserFullName;

  @NonNull
  public final ImageView menuUserPhoto;

  @NonNull
  public final RelativeLayout profileHeader;

  /**
   * In the implementation, setting this refreshes the photo, full name and email views.
   */
  @Bindable
  protected MenuUserInfo mAccount;

  /**
   * The implementation's setter only stores this value; it triggers no rebind.
   */
  @Bindable
  protected boolean mIsNewServiceBooking;

  /**
   * Subclasses pass views already found in the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuPanelListItem menuAssistanceBtn,
      MenuPanelListItem menuBookServiceBtn,
      MenuPanelListItem menuLogoutBtn,
      MenuPanelListItem menuMyCarBtn,
      MenuPanelListItem menuMyDealerBtn,
      MenuPanelListItem menuMyShopBtn,
      MenuPanelListItem menuNotificationsBtn,
      MenuPanelListItem menuOrdersBtn,
      MenuPanelListItem menuProfileBtn,
      MenuPanelListItem menuReferFriendBtn,
      MenuPanelListItem menuRewardsBtn,
      MenuPanelListItem menuTheNewsBtn,
      RenaultTextView menuUserEmail,
      RenaultTextView menuUserFullName,
      ImageView menuUserPhoto, RelativeLayout profileHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuAssistanceBtn = menuAssistanceBtn;
    this.menuBookServiceBtn = menuBookServiceBtn;
    this.menuLogoutBtn = menuLogoutBtn;
    this.menuMyCarBtn = menuMyCarBtn;
    this.menuMyDealerBtn = menuMyDealerBtn;
    this.menuMyShopBtn = menuMyShopBtn;
    this.menuNotificationsBtn = menuNotificationsBtn;
    this.menuOrdersBtn = menuOrdersBtn;
    this.menuProfileBtn = menuProfileBtn;
    this.menuReferFriendBtn = menuReferFriendBtn;
    this.menuRewardsBtn = menuRewardsBtn;
    this.menuTheNewsBtn = menuTheNewsBtn;
    this.menuUserEmail = menuUserEmail;
    this.menuUserFullName = menuUserFullName;
    this.menuUserPhoto = menuUserPhoto;
    this.profileHeader = profileHeader;
  }

  public abstract void setAccount(@Nullable MenuUserInfo Account);

  @Nullable
  public MenuUserInfo getAccount() {
    return mAccount;
  }

  public abstract void setIsNewServiceBooking(boolean IsNewServiceBooking);

  public boolean getIsNewServiceBooking() {
    return mIsNewServiceBooking;
  }

  /**
   * root supplies layout parameters and may be null; attachToRoot decides whether the inflated
   * layout is added to it.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_menu; the cast in the overload below relies on the
   * view coming from that layout.
   */
  public static FragmentMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
  }
}
