/*
 * Binds a step-1 ViewHolder to its inflated layout. The constructor looks up the eleven view
 * fields and sends clicks on the reset-password text to the holder's onResetPasswordClick, with
 * the clicked view as the argument. Every lookup is required, so a missing id or a view of the
 * wrong type throws while the binding is being built. unbind reverses this: it empties each field
 * and removes the listener, and a second call throws IllegalStateException.
 */
package com.cynotia.myrenault.ui.screen.registration.step1;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;

public class RegistrationStep1Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it so that it runs only once.
   */
  private RegistrationStep1Fragment.ViewHolder target;

  /**
   * The clickable view is held here so unbind can remove its listener after the holder's own field
   * has been set to null.
   */
  private View resetPasswordView;

  public RegistrationStep1Fragment$ViewHolder_ViewBinding(final RegistrationStep1Fragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_scroll_layout, "field 'scrollView'", ScrollView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_edit_text_email, "field 'emailEditText'", EditText.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_input_email, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_edit_text_password, "field 'passwordEditText'", EditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_input_password, "field 'passwordInputLayout'", TextInputLayout.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_edit_text_repeat_password, "field 'repeatPasswordEditText'", EditText.class);
    target.repeatPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_input_repeat_password, "field 'repeatPasswordInputLayout'", TextInputLayout.class);
    target.emailAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_check_email, "field 'emailAgreementCheckBox'", CheckBox.class);
    target.legalTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_check_legal_terms, "field 'legalTermsCheckBox'", CheckBox.class);
    target.legalTermsErrorTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step1_legal_terms_error, "field 'legalTermsErrorTextView'", TextView.class);
    // One lookup serves both the field and the click binding; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.fragment_reg_step1_password_reset_tv, "field 'resetPasswordTextView' and method 'onResetPasswordClick'");
    target.resetPasswordTextView = Utils.castView(view, R.id.fragment_reg_step1_password_reset_tv, "field 'resetPasswordTextView'", TextView.class);
    resetPasswordView = view;
    // Debounced: a tap that arrives before the previous click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetPasswordClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationStep1Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared; from here on the binding no longer refers to the
    // holder.
    this.target = null;

    target.scrollView = null;
    target.emailEditText = null;
    target.emailInputLayout = null;
    target.passwordEditText = null;
    target.passwordInputLayout = null;
    target.repeatPasswordEditText = null;
    target.repeatPasswordInputLayout = null;
    target.emailAgreementCheckBox = null;
    target.legalTermsCheckBox = null;
    target.legalTermsErrorTextView = null;
    target.resetPasswordTextView = null;

    // Without this, the view would keep a listener that calls into a holder whose fields are now
    // null.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
