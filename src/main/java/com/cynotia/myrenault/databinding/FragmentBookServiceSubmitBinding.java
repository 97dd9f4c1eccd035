/*
 * Gives typed, non-null access to the views of the booking-submit fragment layout, and holds four
 * bindable variables: a preferred-time-hidden flag, a campaign, a view state and a presenter
 * listener. Instances come from the static inflate or bind factories, which pass the layout id to
 * the data binding library's inflate or bind helpers. Callers obtain an instance first and then
 * set the variables. The setters are abstract, so a concrete subclass decides how a new value is
 * stored and applied to the views. The getters read the protected fields back.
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
 * Each public final view field is assigned once in the constructor and never reassigned here, so
 * references stay fixed for the life of the binding.
 */
public abstract class FragmentBookServiceSubmitBinding extends ViewDataBinding {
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
   * Starts as false until setIsPreferredTimeHidden is called; the getter reads this field
   * directly.
   */
  @Bindable
  protected boolean mIsPreferredTimeHidden;

  /**
   * Campaign, state and listener stay null until their setters run, which is why their getters are
   * marked nullable.
   */
  @Bindable
  protected CampaignInfo mCampaign;

  @Bindable
  protected ViewState mState;

  @Bindable
  protected BookingSubmitPresenter mListener;

  /**
   * Receives every view reference ready-made, in the same order as the fields, plus the binding
   * component, the root view and the local field count, which go to the superclass.
   */
  protected FragmentBookServiceSubmitBinding(Object _bindingComponent, View _root,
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
    // Java requires the superclass constructor to run before any field assignment, so the view
    // fields below are set only after the base binding holds the root.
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
   * Abstract, so the getter below only reflects a new value if the implementing subclass writes it
   * into mIsPreferredTimeHidden.
   */
  public abstract void setIsPreferredTimeHidden(boolean isPreferredTimeHidden);

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean getIsPreferredTimeHidden() {
    return mIsPreferredTimeHidden;
  }

  public abstract void setCampaign(@Nullable CampaignInfo campaign);

  @Nullable
  public CampaignInfo getCampaign() {
    return mCampaign;
  }

  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  public abstract void setListener(@Nullable BookingSubmitPresenter listener);

  @Nullable
  public BookingSubmitPresenter getListener() {
    return mListener;
  }

  /**
   * Convenience overload that uses the library's default binding component and otherwise behaves
   * like the four-argument form.
   */
  @NonNull
  public static FragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout into root. When attachToRoot is true, the new view is added to root; when
   * false, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookServiceSubmitBinding>inflateInternal(inflater, R.layout.fragment_book_service_submit, root, attachToRoot, component);
  }

  /**
   * Uses the default component and, through the overload below, inflates with no parent, so the
   * caller must place the returned root view in a hierarchy.
   */
  @NonNull
  public static FragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookServiceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot mean the inflated view has no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<FragmentBookServiceSubmitBinding>inflateInternal(inflater, R.layout.fragment_book_service_submit, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static FragmentBookServiceSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookServiceSubmitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind helper returns the general ViewDataBinding type, so the result is cast to this
    // class; the layout id ties the lookup to this layout.
    return (FragmentBookServiceSubmitBinding)bind(component, view, R.layout.fragment_book_service_submit);
  }
}
