/*
 * Binds the five views of a news card holder: the constructor looks each one up by id in the item
 * view and stores it in the holder's field, failing with the quoted field name if a view is
 * missing or has the wrong type.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public class NewsListWithCardAdapter$VH_ViewBinding implements Unbinder {
  private NewsListWithCardAdapter.VH target;

  public NewsListWithCardAdapter$VH_ViewBinding(NewsListWithCardAdapter.VH target, View source) {
    this.target = target;

    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newTextView = Utils.findRequiredViewAsType(source, R.id.news_text_is_new, "field 'newTextView'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsType = Utils.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", RenaultTextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", RenaultTextView.class);
  }

  @Override
  public void unbind() {
    NewsListWithCardAdapter.VH target = this.target;
    // A second unbind fails because target was cleared by the first call; the nulling below then
    // releases the views from the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsImage = null;
    target.newTextView = null;
    target.newsTitle = null;
    target.newsType = null;
    target.newsDate = null;
  }
}
