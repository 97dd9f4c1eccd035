/*
 * Connects a LoginPagePhonePrefixAdapter.ViewHolder to its row view by finding the prefix and
 * country TextViews by id, and clears those fields again on unbind.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class LoginPagePhonePrefixAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginPagePhonePrefixAdapter.ViewHolder target;

  @UiThread
  public LoginPagePhonePrefixAdapter$ViewHolder_ViewBinding(LoginPagePhonePrefixAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a TextView, so a
    // mismatched row layout surfaces here.
    target.prefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'prefix'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.tv_phone_country, "field 'country'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPagePhonePrefixAdapter.ViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefix = null;
    target.country = null;
  }
}
