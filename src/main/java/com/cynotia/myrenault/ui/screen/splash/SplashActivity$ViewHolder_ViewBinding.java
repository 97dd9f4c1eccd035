/*
 * Binds the splash ViewHolder's logo and versionName fields to views found by id in the source
 * view, failing if either is missing or of the wrong type, and clears both fields on unbind.
 */
package com.cynotia.myrenault.ui.screen.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class SplashActivity$ViewHolder_ViewBinding implements Unbinder {
  private SplashActivity.ViewHolder target;

  public SplashActivity$ViewHolder_ViewBinding(SplashActivity.ViewHolder target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logo'", ImageView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use: a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.versionName = null;
  }
}
