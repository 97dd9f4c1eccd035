/*
 * Connects NewOrEditNoteActivity's ViewHolder to its toolbar and its progress container, throwing
 * at bind time if either id is missing or has the wrong type. unbind nulls both fields and throws
 * if the bindings were already cleared.
 */
package com.cynotia.myrenault.ui.screen.notification.create_edit.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class NewOrEditNoteActivity$ViewHolder_ViewBinding implements Unbinder {
  private NewOrEditNoteActivity.ViewHolder target;

  @UiThread
  public NewOrEditNoteActivity$ViewHolder_ViewBinding(NewOrEditNoteActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrEditNoteActivity.ViewHolder target = this.target;
    // Guards against a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.progress = null;
  }
}
