/*
 * Holds typed references to the five views of the profile photo layout: the avatar image, the
 * layout enclosing it, the no-photo layout, the take-photo image and a progress bar. It declares
 * no bindable variables, so its job is only to hand out those views. Every static inflate and bind
 * method resolves through ViewDataBinding with the edit_profile_photo_layout id, uses
 * DataBindingUtil's default component when none is passed, and casts the result to this type.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public abstract class EditProfilePhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityEditMyProfileAvatar;

  /**
   * The root view of the layout, which the subclass takes from slot 0.
   */
  @NonNull
  public final RelativeLayout activityEditMyProfileLayoutAvatar;

  @NonNull
  public final RelativeLayout activityEditMyProfileLayoutAvatarNoPhoto;

  @NonNull
  public final ImageView activityEditMyProfileTakePhoto;

  @NonNull
  public final ProgressBar progressPhoto;

  /**
   * The views arrive already cast by the subclass. This constructor stores them and does nothing
   * else with them.
   */
  protected EditProfilePhotoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityEditMyProfileAvatar,
      RelativeLayout activityEditMyProfileLayoutAvatar,
      RelativeLayout activityEditMyProfileLayoutAvatarNoPhoto,
      ImageView activityEditMyProfileTakePhoto, ProgressBar progressPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityEditMyProfileAvatar = activityEditMyProfileAvatar;
    this.activityEditMyProfileLayoutAvatar = activityEditMyProfileLayoutAvatar;
    this.activityEditMyProfileLayoutAvatarNoPhoto = activityEditMyProfileLayoutAvatarNoPhoto;
    this.activityEditMyProfileTakePhoto = activityEditMyProfileTakePhoto;
    this.progressPhoto = progressPhoto;
  }

  /**
   * Passes the default component. The deprecated overloads let the caller supply a component
   * instead.
   */
  @NonNull
  public static EditProfilePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfilePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return (EditProfilePhotoLayoutBinding)ViewDataBinding.<EditProfilePhotoLayoutBinding>inflateInternal(inflater, R.layout.edit_profile_photo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditProfilePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfilePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view comes back unattached and has no parent layout params.
    return (EditProfilePhotoLayoutBinding)ViewDataBinding.<EditProfilePhotoLayoutBinding>inflateInternal(inflater, R.layout.edit_profile_photo_layout, null, false, component);
  }

  /**
   * The view must have been inflated from edit_profile_photo_layout for the cast to hold.
   */
  public static EditProfilePhotoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfilePhotoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditProfilePhotoLayoutBinding)bind(component, view, R.layout.edit_profile_photo_layout);
  }
}
