/*
 * Connects a RegistrationStep4Fragment.ViewHolder to an inflated layout. The constructor looks up
 * six views by id, casts each one to its field type and stores it in the holder. It also sends
 * clicks on the date-of-registration field to onDateOfRegClick. unbind reverses this once: it
 * nulls the holder fields and removes the click listener, and the target field serves as the bound
 * or unbound flag.
 */
package com.cynotia.myrenault.ui.screen.registration.step4;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;

public class RegistrationStep4Fragment$ViewHolder_ViewBinding implements Unbinder {
  private RegistrationStep4Fragment.ViewHolder target;

  private View view7f0a0360;

  public RegistrationStep4Fragment$ViewHolder_ViewBinding(final RegistrationStep4Fragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without any of these
    // views fails at bind time, with the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.fragment_reg_step4_edit_text_date_of_registration, "field 'dateOfRegEditText' and method 'onDateOfRegClick'");
    target.dateOfRegEditText = Utils.castView(view, R.id.fragment_reg_step4_edit_text_date_of_registration, "field 'dateOfRegEditText'", EditText.class);
    // The view is kept in view7f0a0360 only so that unbind can detach its click listener.
    view7f0a0360 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so rapid repeated taps call onDateOfRegClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfRegClick();
      }
    });
    target.modelName = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step4_modelName, "field 'modelName'", TextView.class);
    target.dateOfRegInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step4_input_date_of_registration, "field 'dateOfRegInputLayout'", TextInputLayout.class);
    target.recommendedEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step4_input_recommended_edittext, "field 'recommendedEditText'", EditText.class);
    target.recommendedInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step4_input_recommended_input, "field 'recommendedInputLayout'", TextInputLayout.class);
    target.isNewCarSwitch = Utils.findRequiredViewAsType(source, R.id.isNewCarSwitch, "field 'isNewCarSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    RegistrationStep4Fragment.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateOfRegEditText = null;
    target.modelName = null;
    target.dateOfRegInputLayout = null;
    target.recommendedEditText = null;
    target.recommendedInputLayout = null;
    target.isNewCarSwitch = null;

    view7f0a0360.setOnClickListener(null);
    view7f0a0360 = null;
  }
}
