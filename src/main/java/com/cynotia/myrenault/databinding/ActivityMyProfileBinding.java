/*
 * Binds the activity_my_profile layout. It exposes eleven views and two nested bindings
 * (errorLayout and loadingLayout) as final fields, plus three bindable variables: profile, state
 * and listener. The setters for those variables are abstract, so a concrete subclass stores each
 * value and triggers re-evaluation of the layout's expressions. The getters here only read the
 * protected fields that the subclass writes. As with the other bindings, the static inflate and
 * bind overloads create or attach an instance through ViewDataBinding, always with
 * R.layout.activity_my_profile.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.component.buttons.RenaultSecondaryButton;
import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter;

public abstract class ActivityMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final RenaultPrimaryButton activityMainProfileEditBtn;

  @NonNull
  public final RenaultTextView activityMainProfileMyName;

  @NonNull
  public final ImageView activityMainProfilePhoto;

  @NonNull
  public final ImageView activityMyProfilePhotoDuplicate;

  @NonNull
  public final RenaultSecondaryButton activityMyProfilePrivacyPolicy;

  @NonNull
  public final Toolbar activityMyProfileToolbar;

  /**
   * Held as a binding object rather than a plain view, so callers reach its inner views through
   * this field's own members.
   */
  @NonNull
  public final ActivityMyProfileErrorBinding errorLayout;

  @NonNull
  public final ActivityMyProfileLoadingBinding loadingLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final AppBarLayout toolbarAppBar;

  @Nullable
  @Bindable
  protected UserPreview mProfile;

  /**
   * The current view state. The layout can use it to switch between normalLayout, errorLayout and
   * loadingLayout; the value is read only through getState and the bound expressions.
   */
  @Nullable
  @Bindable
  protected ViewState mState;

  /**
   * Click handlers in the layout can call into this presenter. While it is null, expressions that
   * reference it have no target.
   */
  @Nullable
  @Bindable
  protected MyProfilePresenter mListener;

  /**
   * _localFieldCount lets the parent track observable values assigned to the variables. The two
   * nested bindings arrive already built, together with the plain views.
   */
  protected ActivityMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultPrimaryButton activityMainProfileEditBtn, RenaultTextView activityMainProfileMyName,
      ImageView activityMainProfilePhoto, ImageView activityMyProfilePhotoDuplicate,
      RenaultSecondaryButton activityMyProfilePrivacyPolicy, Toolbar activityMyProfileToolbar,
      ActivityMyProfileErrorBinding errorLayout, ActivityMyProfileLoadingBinding loadingLayout,
      NestedScrollView nestedScrollView, LinearLayout normalLayout, AppBarLayout toolbarAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainProfileEditBtn = activityMainProfileEditBtn;
    this.activityMainProfileMyName = activityMainProfileMyName;
    this.activityMainProfilePhoto = activityMainProfilePhoto;
    this.activityMyProfilePhotoDuplicate = activityMyProfilePhotoDuplicate;
    this.activityMyProfilePrivacyPolicy = activityMyProfilePrivacyPolicy;
    this.activityMyProfileToolbar = activityMyProfileToolbar;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.nestedScrollView = nestedScrollView;
    this.normalLayout = normalLayout;
    this.toolbarAppBar = toolbarAppBar;
  }

  /**
   * Implementations store profile in mProfile and request a rebind, so the new value reaches the
   * views on the next frame rather than immediately.
   */
  public abstract void setProfile(@Nullable UserPreview profile);

  @Nullable
  public UserPreview getProfile() {
    // Returns whatever setProfile last stored, including null. It does not read back from the
    // views.
    return mProfile;
  }

  /**
   * Like setProfile, but for mState. Calling it repeatedly with the same state is harmless apart
   * from an extra rebind.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  /**
   * Stores the presenter that the layout's event bindings will call. Set it before the user can
   * interact with the screen, or clicks will find no listener.
   */
  public abstract void setListener(@Nullable MyProfilePresenter listener);

  @Nullable
  public MyProfilePresenter getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form for adapters or fragments that have a parent ViewGroup. It uses the default
    // component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the view tree, including the included layouts, and returns a
    // binding whose fields and nested bindings are all set.
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Typical use in an activity: inflate with no parent, then pass getRoot() to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the two-argument form with a null root and attachToRoot false. The root gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, null, false, component);
  }

  public static ActivityMyProfileBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated. Until setProfile, setState and setListener are
    // called, the expressions see null values.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid when view is the root of R.layout.activity_my_profile, because the layout id
    // decides which binding class the library creates for the cast.
    return (ActivityMyProfileBinding)bind(component, view, R.layout.activity_my_profile);
  }
}
