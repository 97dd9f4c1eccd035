/*
 * Attaches a ViewHolderItem's two car-name text fields to views found in an item view, and nulls
 * them again on unbind. A required view that is missing or has another type makes
 * Utils.findRequiredViewAsType throw.
 */
package com.cynotia.myrenault.ui.controls;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public class SelectCarLayout$ViewHolderItem_ViewBinding implements Unbinder {
  private SelectCarLayout.ViewHolderItem target;

  public SelectCarLayout$ViewHolderItem_ViewBinding(SelectCarLayout.ViewHolderItem target,
      View source) {
    this.target = target;

    target.carName1TextView = Utils.findRequiredViewAsType(source, R.id.bookOffer_car_name_1, "field 'carName1TextView'", RenaultTextView.class);
    target.carName2TextView = Utils.findRequiredViewAsType(source, R.id.bookOffer_car_name_2, "field 'carName2TextView'", RenaultTextView.class);
  }

  @Override
  public void unbind() {
    SelectCarLayout.ViewHolderItem target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carName1TextView = null;
    target.carName2TextView = null;
  }
}
