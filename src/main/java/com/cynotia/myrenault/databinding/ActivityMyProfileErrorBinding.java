/*
 * Declares the binding type for the profile error layout. It exposes that layout's three views and
 * two bindable values, `isVisible` and listener, whose setters are left to the subclass. Every
 * static `inflate` and `bind` factory resolves to `R.layout.activity_my_profile_error`; the forms
 * without a component argument pass `DataBindingUtil`'s default component.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter;

public abstract class ActivityMyProfileErrorBinding extends ViewDataBinding {
  @NonNull
  public final RenaultTextView errorTextProfile;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final RenaultButton refreshButton;

  /**
   * Written by the subclass's `setIsVisible` and read back by `getIsVisible`; it decides whether
   * the error layout's root is shown.
   */
  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected MyProfilePresenter mListener;

  /**
   * `_localFieldCount` is handed to the base class as the number of observed fields in the
   * concrete binding.
   */
  protected ActivityMyProfileErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultTextView errorTextProfile, ImageView imageProfile, RenaultButton refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTextProfile = errorTextProfile;
    this.imageProfile = imageProfile;
    this.refreshButton = refreshButton;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setListener(MyProfilePresenter listener);

  public MyProfilePresenter getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityMyProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the error layout into the optional parent and attaches it only when `attachToRoot`
    // is true.
    return ViewDataBinding.<ActivityMyProfileErrorBinding>inflateInternal(inflater, R.layout.activity_my_profile_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProfileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityMyProfileErrorBinding>inflateInternal(inflater, R.layout.activity_my_profile_error, null, false, component);
  }

  public static ActivityMyProfileErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from the error layout, since the lookup uses that layout id
    // and casts the result.
    return (ActivityMyProfileErrorBinding)bind(component, view, R.layout.activity_my_profile_error);
  }
}
