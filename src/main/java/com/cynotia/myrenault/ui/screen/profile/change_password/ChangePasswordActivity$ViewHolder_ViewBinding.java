package com.cynotia.myrenault.ui.screen.profile.change_password;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;

public class ChangePasswordActivity$ViewHolder_ViewBinding implements Unbinder {
  private ChangePasswordActivity.ViewHolder target;

  public ChangePasswordActivity$ViewHolder_ViewBinding(ChangePasswordActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type. The quoted field name appears in that
    // error message.
    target.oldPassInputLayout = Utils.findRequiredViewAsType(source, R.id.old_password_input_layout, "field 'oldPassInputLayout'", TextInputLayout.class);
    target.oldPassEditText = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text, "field 'oldPassEditText'", EditText.class);
    target.newPassInputLayout = Utils.findRequiredViewAsType(source, R.id.new_password_input_layout, "field 'newPassInputLayout'", TextInputLayout.class);
    target.newPassEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPassEditText'", EditText.class);
    target.repeatPassInputLayout = Utils.findRequiredViewAsType(source, R.id.repeat_password_input_layout, "field 'repeatPassInputLayout'", TextInputLayout.class);
    target.repeatPassEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit_text, "field 'repeatPassEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.change_password_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity.ViewHolder target = this.target;
    // A second unbind throws. ChangePasswordActivity nulls its viewHolder right after unbinding,
    // so it is only called once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated call is detected. The view fields are then
    // nulled so the holder no longer holds references to the views.
    this.target = null;

    target.oldPassInputLayout = null;
    target.oldPassEditText = null;
    target.newPassInputLayout = null;
    target.newPassEditText = null;
    target.repeatPassInputLayout = null;
    target.repeatPassEditText = null;
    target.progressBar = null;
  }
}
