/*
 * Looks up each required view of the news/offer detail layout inside a given root view and stores
 * it in the matching field of the activity's ViewHolder. It also attaches click listeners that
 * forward to the holder's handler methods. The constructor does all the binding at once. unbind
 * then clears the holder's fields and detaches the listeners, and it works only once per binding.
 */
package com.cynotia.myrenault.ui.screen.news_offers.details.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class NewsOffersDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private NewsOffersDetailActivity.ViewHolder target;

  /**
   * These view references are kept apart from the target's fields so that unbind can still reach
   * the three clickable views and remove their listeners after the target is cleared.
   */
  private View viewBookOffer;

  private View viewBookService;

  private View viewDownloadPdf;

  public NewsOffersDetailActivity$ViewHolder_ViewBinding(final NewsOffersDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the root view or has the wrong
    // type, and the quoted text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fragment_action_bookOffer, "field 'buttonBookOffer' and method 'onBookOfferClicked'");
    target.buttonBookOffer = view;
    viewBookOffer = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookOfferClicked();
      }
    });
    target.buttonPanel = Utils.findRequiredView(source, R.id.buttonPanel, "field 'buttonPanel'");
    view = Utils.findRequiredView(source, R.id.activity_news_details_downloadpdf, "field 'buttonDownloadPdf' and method 'onDownloadPdfClicked'");
    target.buttonDownloadPdf = view;
    viewDownloadPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadPdfClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_action_bookService, "field 'buttonPanelCampaignBookService' and method 'onBookServiceClicked'");
    target.buttonPanelCampaignBookService = view;
    viewBookService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookServiceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsOffersDetailActivity.ViewHolder target = this.target;
    // The target is cleared before any view is touched, so a second call fails here instead of
    // working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.toolbar = null;
    target.buttonBookOffer = null;
    target.buttonPanel = null;
    target.buttonDownloadPdf = null;
    target.buttonPanelCampaignBookService = null;

    // Removing the listeners stops the views from keeping a reference to the holder through their
    // anonymous listeners.
    viewBookOffer.setOnClickListener(null);
    viewBookOffer = null;
    viewDownloadPdf.setOnClickListener(null);
    viewDownloadPdf = null;
    viewBookService.setOnClickListener(null);
    viewBookService = null;
  }
}
