/*
 * Binds the single email TextView of a step-5 ViewHolder and throws if the id is missing. unbind
 * empties that field and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.cynotia.myrenault.ui.screen.registration.step5;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class RegistrationStep5Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private RegistrationStep5Fragment.ViewHolder target;

  public RegistrationStep5Fragment$ViewHolder_ViewBinding(RegistrationStep5Fragment.ViewHolder target, View source) {
    this.target = target;

    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.fragment_reg_step5_email, "field 'emailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistrationStep5Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextView = null;
  }
}
