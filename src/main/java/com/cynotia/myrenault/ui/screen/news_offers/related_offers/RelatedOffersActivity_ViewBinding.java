/*
 * Links the activity's toolbar field to the view with id my_toolbar, and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when the view is missing or has another type.
 */
package com.cynotia.myrenault.ui.screen.news_offers.related_offers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class RelatedOffersActivity_ViewBinding implements Unbinder {
  private RelatedOffersActivity target;

  public RelatedOffersActivity_ViewBinding(RelatedOffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelatedOffersActivity_ViewBinding(RelatedOffersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RelatedOffersActivity target = this.target;
    // A second unbind throws, because target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
