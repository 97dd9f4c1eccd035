/*
 * Finds each of the five row views of a related-offers holder by id in the source view and stores
 * it in the matching holder field. The binding fails at once if a view is missing or has the wrong
 * type. unbind later sets those fields back to null.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public class RelatedOffersAdapter$VH_ViewBinding implements Unbinder {
  private RelatedOffersAdapter.VH target;

  public RelatedOffersAdapter$VH_ViewBinding(RelatedOffersAdapter.VH target, View source) {
    this.target = target;

    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newTextView = Utils.findRequiredViewAsType(source, R.id.news_text_is_new, "field 'newTextView'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", RenaultTextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", RenaultTextView.class);
  }

  @Override
  public void unbind() {
    RelatedOffersAdapter.VH target = this.target;
    // A second unbind call throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsImage = null;
    target.newTextView = null;
    target.newsTitle = null;
    target.newsType = null;
    target.newsDate = null;
  }
}
