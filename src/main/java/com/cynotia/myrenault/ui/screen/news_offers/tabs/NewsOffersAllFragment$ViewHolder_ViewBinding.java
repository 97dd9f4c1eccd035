/*
 * Attaches a NewsOffersAllFragment.ViewHolder to its inflated layout: the constructor looks up
 * five required views by id in the source view, stores them in the holder's fields, and routes
 * clicks on the error retry button to the holder's onRetryClicked. A missing required id makes the
 * lookup fail instead of leaving a field null. unbind reverses every step, and it may run only
 * once per binding.
 */
package com.cynotia.myrenault.ui.screen.news_offers.tabs;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class NewsOffersAllFragment$ViewHolder_ViewBinding implements Unbinder {
  private NewsOffersAllFragment.ViewHolder target;

  /**
   * Keeps the retry button so unbind can remove the click listener it set.
   */
  private View view7f0a0317;

  public NewsOffersAllFragment$ViewHolder_ViewBinding(final NewsOffersAllFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_news_offers_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_news_offers_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_news_offers_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.fragment_news_stub_error, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.fragment_my_dealer_stub_error_button, "method 'onRetryClicked'");
    view7f0a0317 = view;
    // The debouncing listener ignores a click that follows too closely after another, so a quick
    // double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsOffersAllFragment.ViewHolder target = this.target;
    // The target is nulled below, so a second unbind call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.errorView = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
