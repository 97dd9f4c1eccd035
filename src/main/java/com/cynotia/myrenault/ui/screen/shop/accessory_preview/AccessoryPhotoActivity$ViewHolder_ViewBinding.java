/*
 * Looks up the zoomable photo view and the promotion badge by id in a view tree and assigns them
 * to the fields of an AccessoryPhotoActivity.ViewHolder. unbind clears those fields again.
 */
package com.cynotia.myrenault.ui.screen.shop.accessory_preview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.PromotionView;

public class AccessoryPhotoActivity$ViewHolder_ViewBinding implements Unbinder {
  private AccessoryPhotoActivity.ViewHolder target;

  public AccessoryPhotoActivity$ViewHolder_ViewBinding(AccessoryPhotoActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and uses
    // the quoted field description in the error message.
    target.accessoryPhoto = Utils.findRequiredViewAsType(source, R.id.accessory_item_photo, "field 'accessoryPhoto'", PhotoView.class);
    target.promotionView = Utils.findRequiredViewAsType(source, R.id.accessory_item_promotion, "field 'promotionView'", PromotionView.class);
  }

  @Override
  public void unbind() {
    AccessoryPhotoActivity.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessoryPhoto = null;
    target.promotionView = null;
  }
}
