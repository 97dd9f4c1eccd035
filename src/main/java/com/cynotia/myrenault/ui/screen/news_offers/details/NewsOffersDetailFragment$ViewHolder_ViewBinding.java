/*
 * Binds the fragment's `ViewHolder` fields to the child views of an inflated layout, and later
 * clears them. The constructor looks up each view by its resource id in `source` and assigns it to
 * the matching field on the holder. `unbind` sets those same fields back to null. Construction
 * must come first, and `unbind` may run only once per binding.
 */
package com.cynotia.myrenault.ui.screen.news_offers.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public class NewsOffersDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  private NewsOffersDetailFragment.ViewHolder target;

  /**
   * The field description passed with each lookup is the text Butter Knife uses in the exception
   * it raises when a required view is absent or has the wrong type.
   */
  public NewsOffersDetailFragment$ViewHolder_ViewBinding(NewsOffersDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.newsDetailsMainPhoto = Utils.findRequiredViewAsType(source, R.id.activity_news_details_main_photo, "field 'newsDetailsMainPhoto'", ImageView.class);
    target.likeLayout = Utils.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", TextView.class);
    target.seeNumberText = Utils.findRequiredViewAsType(source, R.id.see_number_text, "field 'seeNumberText'", TextView.class);
    target.likeNumberText = Utils.findRequiredViewAsType(source, R.id.likes_number_text, "field 'likeNumberText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'type'", RenaultTextView.class);
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.activity_news_details_content, "field 'contentWebView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the instance field is nulled before the views are
    // cleared. A second call therefore finds null and throws `IllegalStateException`.
    NewsOffersDetailFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsDetailsMainPhoto = null;
    target.likeLayout = null;
    target.likeBtn = null;
    target.seeNumberText = null;
    target.likeNumberText = null;
    target.title = null;
    target.type = null;
    target.contentWebView = null;
    target.progress = null;
  }
}
