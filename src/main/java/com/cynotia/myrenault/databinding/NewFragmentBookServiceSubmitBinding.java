/*
 * Exposes the views of the book-service submit layout as typed final fields and holds three
 * bindable inputs: a campaign, a presenter used as the listener, and a view state. Callers get an
 * instance through inflate or bind and then push the inputs through the abstract setters. The
 * concrete subclass implements those setters to mark the affected views dirty and schedule a
 * rebind. The getters only return what the last setter stored and compute nothing.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter;
import com.cynotia.myrenault.ui.controls.DatePickerButton;

/**
 * Abstract so that the concrete binding decides how changes to the inputs become view updates.
 * Every view reference is fixed in the constructor and never reassigned.
 */
public abstract class NewFragmentBookServiceSubmitBinding extends ViewDataBinding {

  @NonNull
  public final RenaultPrimaryButton campaignBtn;

  @NonNull
  public final RenaultTextView campaignBtnInfo;

  @NonNull
  public final LinearLayout campaignButtonLayout;

  @NonNull
  public final Switch campaignRegulationSwitch;

  @NonNull
  public final TextView campaignRegulationText;

  @NonNull
  public final RelativeLayout categoriesContainer;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final ProgressBar categoryProgress;

  @NonNull
  public final AppCompatSpinner categorySpinner;

  @NonNull
  public final DatePickerButton datePickerPreferred;

  @NonNull
  public final RenaultTextView disclaimer;

  @NonNull
  public final RenaultTextView errorText;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RenaultTextView estimatedPriceText;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout linearView;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout subcategoryLayout;

  @NonNull
  public final AppCompatSpinner subcategorySpinner;

  @NonNull
  public final AppCompatSpinner timeSpinBestTo;

  @NonNull
  public final RenaultTextView timeSpinBestToLbl;

  @NonNull
  public final RenaultTextView workScopeText;

  /**
   * The subclass setters write mCampaign, mListener and mState before they flag the views for
   * rebinding. The getters below read these fields directly.
   */
  @Bindable
  protected CampaignInfo mCampaign;

  @Bindable
  protected BookingSubmitPresenter mListener;

  @Bindable
  protected ViewState mState;

  /**
   * Receives each view after the subclass has located it in the inflated hierarchy, and stores it.
   * _localFieldCount tells the base class how many observable inputs it will track for change
   * callbacks.
   */
  protected NewFragmentBookServiceSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RenaultPrimaryButton campaignBtn, RenaultTextView campaignBtnInfo,
      LinearLayout campaignButtonLayout, Switch campaignRegulationSwitch,
      TextView campaignRegulationText, RelativeLayout categoriesContainer,
      LinearLayout categoryLayout, ProgressBar categoryProgress, AppCompatSpinner categorySpinner,
      DatePickerButton datePickerPreferred, RenaultTextView disclaimer, RenaultTextView errorText,
      LinearLayout errorView, RenaultTextView estimatedPriceText, EditText etContent,
      LinearLayout infoLayout, LinearLayout linearView, RelativeLayout progressView,
      ScrollView scrollView, LinearLayout subcategoryLayout, AppCompatSpinner subcategorySpinner,
      AppCompatSpinner timeSpinBestTo, RenaultTextView timeSpinBestToLbl,
      RenaultTextView workScopeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignBtn = campaignBtn;
    this.campaignBtnInfo = campaignBtnInfo;
    this.campaignButtonLayout = campaignButtonLayout;
    this.campaignRegulationSwitch = campaignRegulationSwitch;
    this.campaignRegulationText = campaignRegulationText;
    this.categoriesContainer = categoriesContainer;
    this.categoryLayout = categoryLayout;
    this.categoryProgress = categoryProgress;
    this.categorySpinner = categorySpinner;
    this.datePickerPreferred = datePickerPreferred;
    this.disclaimer = disclaimer;
    this.errorText = errorText;
    this.errorView = errorView;
    this.estimatedPriceText = estimatedPriceText;
    this.etContent = etContent;
    this.infoLayout = infoLayout;
    this.linearView = linearView;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.subcategoryLayout = subcategoryLayout;
    this.subcategorySpinner = subcategorySpinner;
    this.timeSpinBestTo = timeSpinBestTo;
    this.timeSpinBestToLbl = timeSpinBestToLbl;
    this.workScopeText = workScopeText;
  }

  /**
   * The implementation stores the campaign, marks only the campaign-dependent views dirty and
   * requests a rebind. Null is accepted and hides the campaign button row.
   */
  public abstract void setCampaign(@Nullable CampaignInfo campaign);

  @Nullable
  public CampaignInfo getCampaign() {
    return mCampaign;
  }

  /**
   * The implementation rebuilds every click and item-selected handler from this presenter on the
   * next pass. Passing null removes those handlers from the views.
   */
  public abstract void setListener(@Nullable BookingSubmitPresenter listener);

  @Nullable
  public BookingSubmitPresenter getListener() {
    return mListener;
  }

  /**
   * The implementation also starts observing the given state, so later changes inside it trigger
   * partial rebinds without calling this setter again.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot false, the root only
   * supplies layout parameters and the new view is not added to it (standard LayoutInflater
   * behaviour).
   */
  @NonNull
  public static NewFragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this one fixed layout resource and returns the binding attached to
    // the new root view, which is why the result can be typed as this class.
    return ViewDataBinding.<NewFragmentBookServiceSubmitBinding>inflateInternal(inflater, R.layout.new_fragment_book_service_submit, root, attachToRoot, component);
  }

  @NonNull
  public static NewFragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root view is created without parent layout parameters and
    // stays unattached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewFragmentBookServiceSubmitBinding>inflateInternal(inflater, R.layout.new_fragment_book_service_submit, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one. The cast in
   * the two-argument form holds only when the view really comes from that layout.
   */
  @NonNull
  public static NewFragmentBookServiceSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFragmentBookServiceSubmitBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NewFragmentBookServiceSubmitBinding)bind(component, view, R.layout.new_fragment_book_service_submit);
  }
}
