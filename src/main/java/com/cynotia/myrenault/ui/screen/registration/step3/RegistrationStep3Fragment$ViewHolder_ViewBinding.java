/*
 * Connects a RegistrationStep3Fragment.ViewHolder to an inflated layout. The constructor looks up
 * five views by id, stores them in the holder's fields, and puts a debounced click listener on the
 * findVinBtn view that forwards to the holder's onVinHintClick. unbind undoes all of this by
 * clearing the fields and the listener, and it can succeed only once.
 */
package com.cynotia.myrenault.ui.screen.registration.step3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;

public class RegistrationStep3Fragment$ViewHolder_ViewBinding implements Unbinder {
  private RegistrationStep3Fragment.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, because the holder has no field for this
   * button.
   */
  private View findVinBtnView;

  public RegistrationStep3Fragment$ViewHolder_ViewBinding(final RegistrationStep3Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.vinEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step3_edit_text_vin, "field 'vinEditText'", EditText.class);
    target.vinInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step3_input_vin, "field 'vinInputLayout'", TextInputLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step3_scroll_layout, "field 'scrollLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step3_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step3_error_text, "field 'errorTextView'", TextView.class);
    findVinBtnView = Utils.findRequiredView(source, R.id.findVinBtn, "method 'onVinHintClick'");
    // The debouncing listener drops clicks that come in quick succession, so a rapid double tap
    // opens the hint dialog only once.
    findVinBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVinHintClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationStep3Fragment.ViewHolder target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vinEditText = null;
    target.vinInputLayout = null;
    target.scrollLayout = null;
    target.errorLayout = null;
    target.errorTextView = null;

    // Removing the listener drops its reference to the holder, so the button no longer keeps the
    // holder reachable.
    findVinBtnView.setOnClickListener(null);
    findVinBtnView = null;

    this.target = null;
  }
}
