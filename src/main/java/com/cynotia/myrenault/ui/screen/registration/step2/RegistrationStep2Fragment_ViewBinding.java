/*
 * Looks up each of the step 2 fragment's view fields by resource id in the inflated layout and
 * sends clicks on the password reset text view to onResetPasswordClick. The constructor does every
 * lookup up front and throws if a required view is missing or has the wrong type. unbind nulls
 * every field, removes the click listener and may run only once.
 */
package com.cynotia.myrenault.ui.screen.registration.step2;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;

public class RegistrationStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have already been cleared.
   */
  private RegistrationStep2Fragment target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View view7f0a0346;

  public RegistrationStep2Fragment_ViewBinding(final RegistrationStep2Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description when the id is absent or the view has
    // another type.
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_edit_text_first_name, "field 'firstNameEditText'", EditText.class);
    target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_input_first_name, "field 'firstNameInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_edit_text_last_name, "field 'lastNameEditText'", EditText.class);
    target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_input_last_name, "field 'lastNameInputLayout'", TextInputLayout.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_input_phone, "field 'phoneInputLayout'", MobilePhoneLayout.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_title_group, "field 'genderRadioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_radio_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_radio_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_radio_3, "field 'radioButton3'", RadioButton.class);
    target.regionSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_spinner_region, "field 'regionSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_spinner_city, "field 'citySpinner'", Spinner.class);
    // Separators are plain View fields, so no type check or cast is needed.
    target.genderSeparator = Utils.findRequiredView(source, R.id.fragment_reg_step2_title_separator, "field 'genderSeparator'");
    target.genderErrorTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_title_error, "field 'genderErrorTextView'", TextView.class);
    target.regionSeparator = Utils.findRequiredView(source, R.id.fragment_reg_step2_region_separator, "field 'regionSeparator'");
    target.regionErrorTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_region_error, "field 'regionErrorTextView'", TextView.class);
    target.citySeparator = Utils.findRequiredView(source, R.id.fragment_reg_step2_city_separator, "field 'citySeparator'");
    target.cityErrorTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_city_error, "field 'cityErrorTextView'", TextView.class);
    target.citiesProgress = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_spinner_city_progress, "field 'citiesProgress'", ProgressBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_progress, "field 'progress'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step2_scroll_layout, "field 'scrollView'", ScrollView.class);
    // One lookup serves both the field and the click method, so the description names both and an
    // error points to either.
    view = Utils.findRequiredView(source, R.id.fragment_reg_step2_password_reset_tv, "field 'resetPasswordTextView' and method 'onResetPasswordClick'");
    target.resetPasswordTextView = Utils.castView(view, R.id.fragment_reg_step2_password_reset_tv, "field 'resetPasswordTextView'", TextView.class);
    view7f0a0346 = view;
    // The debouncing listener ignores rapid repeat taps, so the reset dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetPasswordClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationStep2Fragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway still marks the bindings as gone.
    this.target = null;

    target.firstNameEditText = null;
    target.firstNameInputLayout = null;
    target.lastNameEditText = null;
    target.lastNameInputLayout = null;
    target.phoneInputLayout = null;
    target.genderRadioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.regionSpinner = null;
    target.citySpinner = null;
    target.genderSeparator = null;
    target.genderErrorTextView = null;
    target.regionSeparator = null;
    target.regionErrorTextView = null;
    target.citySeparator = null;
    target.cityErrorTextView = null;
    target.citiesProgress = null;
    target.progress = null;
    target.scrollView = null;
    target.resetPasswordTextView = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    view7f0a0346.setOnClickListener(null);
    view7f0a0346 = null;
  }
}
