/*
 * Gives typed access to every view of the edit-profile screen layout and to three bindable
 * variables (a UserPreview profile, a ViewState and a MyProfilePresenter listener) that the layout
 * reads. Callers get an instance from the static inflate overloads, which inflate
 * R.layout.activity_edit_my_profile through ViewDataBinding.inflateInternal, or from bind on a
 * view already inflated from that layout. The overloads without a component argument forward to
 * the deprecated ones, passing DataBindingUtil's default component. The constructor receives each
 * view already found and stores it in a final field. The three setters are abstract, so a concrete
 * subclass decides how a new value is kept and when the views refresh, while the getters only
 * return the protected fields.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.component.RegionSpinner;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.component.RenaultSwitch;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter;
import com.cynotia.myrenault.util.uihelper.component.holder.InputHolder;

/**
 * Abstract because the variable setters have no body here; instances come only from the static
 * factories below, which hand back a concrete subclass, since the constructor is protected.
 */
public abstract class ActivityEditMyProfileBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so a holder of this binding can
   * keep references to them for the life of the binding without looking views up again.
   */
  @NonNull
  public final RenaultPrimaryButton activityEditMyProfileButtonChangePassword;

  @NonNull
  public final RenaultButton activityEditMyProfileButtonDeleteMyProfile;

  @NonNull
  public final RenaultPrimaryButton activityEditMyProfileButtonSaveMyProfile;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileCityError;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileContactError;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileGenderError;

  @NonNull
  public final RelativeLayout activityEditMyProfileInputLayoutPreferredContact;

  @NonNull
  public final RelativeLayout activityEditMyProfileInputLayoutPreferredLang;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileLanguageError;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileNationalityError;

  /**
   * This LinearLayout is a separate reference from radioGroupGender further down; code that
   * changes the gender choice should work through the RadioGroup, since only that type tracks
   * which button is checked.
   */
  @NonNull
  public final LinearLayout activityEditMyProfileRadioGroupGender;

  /**
   * Likewise separate from radioGroupTitle, whose three buttons are radioOption1 to radioOption3.
   */
  @NonNull
  public final LinearLayout activityEditMyProfileRadioGroupTitle;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileRegionError;

  @NonNull
  public final LinearLayout activityEditMyProfileRelativeLayoutCity;

  @NonNull
  public final RelativeLayout activityEditMyProfileRelativeLayoutMain;

  @NonNull
  public final LinearLayout activityEditMyProfileRelativeLayoutNationality;

  @NonNull
  public final RelativeLayout activityEditMyProfileRelativeLayoutRegion;

  @NonNull
  public final LinearLayout activityEditMyProfileRelativeLayoutStreetNumber;

  @NonNull
  public final ScrollView activityEditMyProfileScrollView;

  @NonNull
  public final AppCompatSpinner activityEditMyProfileSpinnerCity;

  @NonNull
  public final AppCompatSpinner activityEditMyProfileSpinnerNationality;

  @NonNull
  public final AppCompatSpinner activityEditMyProfileSpinnerPreferredContact;

  @NonNull
  public final AppCompatSpinner activityEditMyProfileSpinnerPreferredLang;

  /**
   * Typed as the app's RegionSpinner rather than AppCompatSpinner like the other four spinners, so
   * region-specific methods can be called on it directly.
   */
  @NonNull
  public final RegionSpinner activityEditMyProfileSpinnerRegion;

  @NonNull
  public final RenaultTextView activityEditMyProfileTextViewCity;

  @NonNull
  public final RenaultTextView activityEditMyProfileTextViewNationality;

  @NonNull
  public final RenaultTextView activityEditMyProfileTextViewPreferredContact;

  @NonNull
  public final RenaultTextView activityEditMyProfileTextViewPreferredLang;

  @NonNull
  public final RenaultTextView activityEditMyProfileTextViewRegion;

  @NonNull
  public final RenaultErrorSeparatorView activityEditMyProfileTitleError;

  @NonNull
  public final RenaultSwitch activityMyProfileCheckboxSendMeFuture;

  @NonNull
  public final RelativeLayout activityMyProfileCheckboxSendMeFutureLayout;

  @NonNull
  public final Toolbar editMyProfileToolbar;

  /**
   * The nine input holders are typed as InputHolder rather than a platform view, so reads and
   * writes of these fields go through that type's own API.
   */
  @NonNull
  public final InputHolder inputHolderBirthDate;

  @NonNull
  public final InputHolder inputHolderEmail;

  @NonNull
  public final InputHolder inputHolderHouseNr;

  @NonNull
  public final InputHolder inputHolderName;

  @NonNull
  public final InputHolder inputHolderPhone;

  @NonNull
  public final InputHolder inputHolderPostalCode;

  @NonNull
  public final InputHolder inputHolderSecondName;

  @NonNull
  public final InputHolder inputHolderStreet;

  @NonNull
  public final InputHolder inputHolderStreetNr;

  /**
   * The phone entry uses the app's MobilePhoneLayout component, held apart from inputHolderPhone.
   */
  @NonNull
  public final MobilePhoneLayout mobilePhone1;

  /**
   * A nested binding rather than a View: the photo section's own views and variables are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final EditProfilePhotoLayoutBinding photoLayout;

  @NonNull
  public final ProgressBar progressCenter;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioGroup radioGroupTitle;

  @NonNull
  public final AppCompatRadioButton radioOption1;

  @NonNull
  public final AppCompatRadioButton radioOption2;

  @NonNull
  public final AppCompatRadioButton radioOption3;

  @NonNull
  public final AppCompatRadioButton radioOptionGender1;

  @NonNull
  public final AppCompatRadioButton radioOptionGender2;

  @NonNull
  public final AppCompatRadioButton radioOptionGender3;

  @Bindable
  protected UserPreview mProfile;

  /**
   * The screen state the layout reads; same null rule as mProfile.
   */
  @Bindable
  protected ViewState mState;

  /**
   * The presenter the layout's event handlers are wired to; if it is null when the layout is
   * bound, those handlers have no target to call.
   */
  @Bindable
  protected MyProfilePresenter mListener;

  /**
   * The order of the view parameters must match the order the subclass passes them in, since every
   * one is a plain positional argument of a related type; swapping two RenaultErrorSeparatorView
   * arguments would still compile but bind the wrong view. _localFieldCount tells ViewDataBinding
   * how many observable fields it must keep listener slots for.
   */
  protected ActivityEditMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultPrimaryButton activityEditMyProfileButtonChangePassword,
      RenaultButton activityEditMyProfileButtonDeleteMyProfile,
      RenaultPrimaryButton activityEditMyProfileButtonSaveMyProfile,
      RenaultErrorSeparatorView activityEditMyProfileCityError,
      RenaultErrorSeparatorView activityEditMyProfileContactError,
      RenaultErrorSeparatorView activityEditMyProfileGenderError,
      RelativeLayout activityEditMyProfileInputLayoutPreferredContact,
      RelativeLayout activityEditMyProfileInputLayoutPreferredLang,
      RenaultErrorSeparatorView activityEditMyProfileLanguageError,
      RenaultErrorSeparatorView activityEditMyProfileNationalityError,
      LinearLayout activityEditMyProfileRadioGroupGender,
      LinearLayout activityEditMyProfileRadioGroupTitle,
      RenaultErrorSeparatorView activityEditMyProfileRegionError,
      LinearLayout activityEditMyProfileRelativeLayoutCity,
      RelativeLayout activityEditMyProfileRelativeLayoutMain,
      LinearLayout activityEditMyProfileRelativeLayoutNationality,
      RelativeLayout activityEditMyProfileRelativeLayoutRegion,
      LinearLayout activityEditMyProfileRelativeLayoutStreetNumber,
      ScrollView activityEditMyProfileScrollView, AppCompatSpinner activityEditMyProfileSpinnerCity,
      AppCompatSpinner activityEditMyProfileSpinnerNationality,
      AppCompatSpinner activityEditMyProfileSpinnerPreferredContact,
      AppCompatSpinner activityEditMyProfileSpinnerPreferredLang,
      RegionSpinner activityEditMyProfileSpinnerRegion,
      RenaultTextView activityEditMyProfileTextViewCity,
      RenaultTextView activityEditMyProfileTextViewNationality,
      RenaultTextView activityEditMyProfileTextViewPreferredContact,
      RenaultTextView activityEditMyProfileTextViewPreferredLang,
      RenaultTextView activityEditMyProfileTextViewRegion,
      RenaultErrorSeparatorView activityEditMyProfileTitleError,
      RenaultSwitch activityMyProfileCheckboxSendMeFuture,
      RelativeLayout activityMyProfileCheckboxSendMeFutureLayout, Toolbar editMyProfileToolbar,
      InputHolder inputHolderBirthDate, InputHolder inputHolderEmail, InputHolder inputHolderHouseNr,
      InputHolder inputHolderName, InputHolder inputHolderPhone, InputHolder inputHolderPostalCode,
      InputHolder inputHolderSecondName, InputHolder inputHolderStreet, InputHolder inputHolderStreetNr,
      MobilePhoneLayout mobilePhone1, EditProfilePhotoLayoutBinding photoLayout,
      ProgressBar progressCenter, RadioGroup radioGroupGender, RadioGroup radioGroupTitle,
      AppCompatRadioButton radioOption1, AppCompatRadioButton radioOption2,
      AppCompatRadioButton radioOption3, AppCompatRadioButton radioOptionGender1,
      AppCompatRadioButton radioOptionGender2, AppCompatRadioButton radioOptionGender3) {
    // Must run first: ViewDataBinding records the component and root view and allocates the
    // tracking slots before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityEditMyProfileButtonChangePassword = activityEditMyProfileButtonChangePassword;
    this.activityEditMyProfileButtonDeleteMyProfile = activityEditMyProfileButtonDeleteMyProfile;
    this.activityEditMyProfileButtonSaveMyProfile = activityEditMyProfileButtonSaveMyProfile;
    this.activityEditMyProfileCityError = activityEditMyProfileCityError;
    this.activityEditMyProfileContactError = activityEditMyProfileContactError;
    this.activityEditMyProfileGenderError = activityEditMyProfileGenderError;
    this.activityEditMyProfileInputLayoutPreferredContact = activityEditMyProfileInputLayoutPreferredContact;
    this.activityEditMyProfileInputLayoutPreferredLang = activityEditMyProfileInputLayoutPreferredLang;
    this.activityEditMyProfileLanguageError = activityEditMyProfileLanguageError;
    this.activityEditMyProfileNationalityError = activityEditMyProfileNationalityError;
    this.activityEditMyProfileRadioGroupGender = activityEditMyProfileRadioGroupGender;
    this.activityEditMyProfileRadioGroupTitle = activityEditMyProfileRadioGroupTitle;
    this.activityEditMyProfileRegionError = activityEditMyProfileRegionError;
    this.activityEditMyProfileRelativeLayoutCity = activityEditMyProfileRelativeLayoutCity;
    this.activityEditMyProfileRelativeLayoutMain = activityEditMyProfileRelativeLayoutMain;
    this.activityEditMyProfileRelativeLayoutNationality = activityEditMyProfileRelativeLayoutNationality;
    this.activityEditMyProfileRelativeLayoutRegion = activityEditMyProfileRelativeLayoutRegion;
    this.activityEditMyProfileRelativeLayoutStreetNumber = activityEditMyProfileRelativeLayoutStreetNumber;
    this.activityEditMyProfileScrollView = activityEditMyProfileScrollView;
    this.activityEditMyProfileSpinnerCity = activityEditMyProfileSpinnerCity;
    this.activityEditMyProfileSpinnerNationality = activityEditMyProfileSpinnerNationality;
    this.activityEditMyProfileSpinnerPreferredContact = activityEditMyProfileSpinnerPreferredContact;
    this.activityEditMyProfileSpinnerPreferredLang = activityEditMyProfileSpinnerPreferredLang;
    this.activityEditMyProfileSpinnerRegion = activityEditMyProfileSpinnerRegion;
    this.activityEditMyProfileTextViewCity = activityEditMyProfileTextViewCity;
    this.activityEditMyProfileTextViewNationality = activityEditMyProfileTextViewNationality;
    this.activityEditMyProfileTextViewPreferredContact = activityEditMyProfileTextViewPreferredContact;
    this.activityEditMyProfileTextViewPreferredLang = activityEditMyProfileTextViewPreferredLang;
    this.activityEditMyProfileTextViewRegion = activityEditMyProfileTextViewRegion;
    this.activityEditMyProfileTitleError = activityEditMyProfileTitleError;
    this.activityMyProfileCheckboxSendMeFuture = activityMyProfileCheckboxSendMeFuture;
    this.activityMyProfileCheckboxSendMeFutureLayout = activityMyProfileCheckboxSendMeFutureLayout;
    this.editMyProfileToolbar = editMyProfileToolbar;
    this.inputHolderBirthDate = inputHolderBirthDate;
    this.inputHolderEmail = inputHolderEmail;
    this.inputHolderHouseNr = inputHolderHouseNr;
    this.inputHolderName = inputHolderName;
    this.inputHolderPhone = inputHolderPhone;
    this.inputHolderPostalCode = inputHolderPostalCode;
    this.inputHolderSecondName = inputHolderSecondName;
    this.inputHolderStreet = inputHolderStreet;
    this.inputHolderStreetNr = inputHolderStreetNr;
    this.mobilePhone1 = mobilePhone1;
    this.photoLayout = photoLayout;
    this.progressCenter = progressCenter;
    this.radioGroupGender = radioGroupGender;
    this.radioGroupTitle = radioGroupTitle;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOptionGender1 = radioOptionGender1;
    this.radioOptionGender2 = radioOptionGender2;
    this.radioOptionGender3 = radioOptionGender3;
  }

  /**
   * A null profile is allowed; how the views react to it is left to the implementing subclass.
   */
  public abstract void setProfile(@Nullable UserPreview profile);

  /**
   * Returns whatever was last stored in mProfile, with no copy, so callers see the same object the
   * layout reads.
   */
  @Nullable
  public UserPreview getProfile() {
    return mProfile;
  }

  /**
   * Abstract for the same reason as setProfile; null is accepted.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  /**
   * Setting the listener through this method, rather than writing mListener directly, is what lets
   * the subclass refresh the bindings that use it.
   */
  public abstract void setListener(@Nullable MyProfilePresenter listener);

  @Nullable
  public MyProfilePresenter getListener() {
    return mListener;
  }

  /**
   * Preferred entry point: uses the default component. When attachToRoot is true the inflated tree
   * is added to root; when false, root still supplies layout params for the root element.
   */
  @NonNull
  public static ActivityEditMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit component; the non-deprecated overload above forwards
   * here with DataBindingUtil.getDefaultComponent(). The generic type argument makes
   * inflateInternal return this binding type without a cast.
   */
  @NonNull
  @Deprecated
  public static ActivityEditMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditMyProfileBinding>inflateInternal(inflater, R.layout.activity_edit_my_profile, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent, for example when an activity sets the binding's root as its
   * whole content view.
   */
  @NonNull
  public static ActivityEditMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root element's layout_ attributes are
    // not resolved against any parent during inflation.
    return ViewDataBinding.<ActivityEditMyProfileBinding>inflateInternal(inflater, R.layout.activity_edit_my_profile, null, false, component);
  }

  /**
   * For a view inflated elsewhere; the view must be the root of a tree built from
   * activity_edit_my_profile, since bind looks the layout up by that id.
   */
  @NonNull
  public static ActivityEditMyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for the same reason as the component inflate overloads.
   */
  @Deprecated
  public static ActivityEditMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's protected static bind returns the base type, so the result is cast back to
    // this class; the layout id tells it which binding to build.
    return (ActivityEditMyProfileBinding)bind(component, view, R.layout.activity_edit_my_profile);
  }
}
