/*
 * Declares the typed view handle for the activity_my_profile_loading layout: each public final
 * field references one view of that layout, and one bindable flag, mIsVisible, is read through
 * getIsVisible and written through an abstract setIsVisible that a concrete subclass implements.
 * The static inflate and bind overloads either build the view tree from the layout resource or
 * wrap an existing one, and every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

@SuppressWarnings("unchecked")
public abstract class ActivityMyProfileLoadingBinding extends ViewDataBinding {
  @NonNull
  public final RenaultTextView activityMainProfileAddressLabel;

  @NonNull
  public final LinearLayout activityMainProfileAdressLL;

  @NonNull
  public final RenaultTextView activityMainProfileBirthDateLabel;

  @NonNull
  public final LinearLayout activityMainProfileBirthLL;

  @NonNull
  public final LinearLayout activityMainProfileEmailLL;

  @NonNull
  public final RenaultTextView activityMainProfileEmailLabel;

  @NonNull
  public final LinearLayout activityMainProfileGenderLL;

  @NonNull
  public final RenaultTextView activityMainProfileGenderLabel;

  @NonNull
  public final RenaultTextView activityMainProfileMobilePhoneLabel;

  @NonNull
  public final RenaultTextView activityMainProfileNationalityLabel;

  @NonNull
  public final RenaultTextView activityMainProfilePreferredLanguageLabel;

  @NonNull
  public final LinearLayout activityMainProfilePreferredMethodContactLL;

  @NonNull
  public final RenaultTextView activityMainProfilePreferredMethodContactLabel;

  @NonNull
  public final RenaultTextView activityMainProfileRegionLabel;

  /**
   * Named dddd as it stands; it is filled from the last constructor parameter like any other
   * container field.
   */
  @NonNull
  public final LinearLayout dddd;

  @Bindable
  protected boolean mIsVisible;

  /**
   * Parameters come in the same order as the fields, and many share a type, so passing two text
   * views in swapped order still compiles but wires the wrong view into each field;
   * _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ActivityMyProfileLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultTextView activityMainProfileAddressLabel, LinearLayout activityMainProfileAdressLL,
      RenaultTextView activityMainProfileBirthDateLabel, LinearLayout activityMainProfileBirthLL,
      LinearLayout activityMainProfileEmailLL, RenaultTextView activityMainProfileEmailLabel,
      LinearLayout activityMainProfileGenderLL, RenaultTextView activityMainProfileGenderLabel,
      RenaultTextView activityMainProfileMobilePhoneLabel,
      RenaultTextView activityMainProfileNationalityLabel,
      RenaultTextView activityMainProfilePreferredLanguageLabel,
      LinearLayout activityMainProfilePreferredMethodContactLL,
      RenaultTextView activityMainProfilePreferredMethodContactLabel,
      RenaultTextView activityMainProfileRegionLabel, LinearLayout dddd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainProfileAddressLabel = activityMainProfileAddressLabel;
    this.activityMainProfileAdressLL = activityMainProfileAdressLL;
    this.activityMainProfileBirthDateLabel = activityMainProfileBirthDateLabel;
    this.activityMainProfileBirthLL = activityMainProfileBirthLL;
    this.activityMainProfileEmailLL = activityMainProfileEmailLL;
    this.activityMainProfileEmailLabel = activityMainProfileEmailLabel;
    this.activityMainProfileGenderLL = activityMainProfileGenderLL;
    this.activityMainProfileGenderLabel = activityMainProfileGenderLabel;
    this.activityMainProfileMobilePhoneLabel = activityMainProfileMobilePhoneLabel;
    this.activityMainProfileNationalityLabel = activityMainProfileNationalityLabel;
    this.activityMainProfilePreferredLanguageLabel = activityMainProfilePreferredLanguageLabel;
    this.activityMainProfilePreferredMethodContactLL = activityMainProfilePreferredMethodContactLL;
    this.activityMainProfilePreferredMethodContactLabel = activityMainProfilePreferredMethodContactLabel;
    this.activityMainProfileRegionLabel = activityMainProfileRegionLabel;
    this.dddd = dddd;
  }

  /**
   * This is the only write path for mIsVisible here; the getter below returns the stored field
   * without touching any view, so it reflects the last call even before a rebind has run.
   */
  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityMyProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMyProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call with the same layout id, so the returned binding always
    // describes activity_my_profile_loading.
    return ViewDataBinding.<ActivityMyProfileLoadingBinding>inflateInternal(inflater, R.layout.activity_my_profile_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProfileLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMyProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityMyProfileLoadingBinding>inflateInternal(inflater, R.layout.activity_my_profile_loading, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMyProfileLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyProfileLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of a different
    // type.
    return (ActivityMyProfileLoadingBinding)bind(component, view, R.layout.activity_my_profile_loading);
  }
}
