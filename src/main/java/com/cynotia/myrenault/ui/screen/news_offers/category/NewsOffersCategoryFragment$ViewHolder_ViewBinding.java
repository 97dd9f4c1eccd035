/*
 * Binds the views and retry click of NewsOffersCategoryFragment.ViewHolder to a layout root, and
 * later releases them. The constructor writes the found views straight into the holder's fields
 * and wires the retry button to onRetryClicked. unbind reverses both steps and may run only once.
 */
package com.cynotia.myrenault.ui.screen.news_offers.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class NewsOffersCategoryFragment$ViewHolder_ViewBinding implements Unbinder {
  private NewsOffersCategoryFragment.ViewHolder target;

  private View retryButtonView;

  /**
   * Each findRequired call fails with an exception naming the field if its id is absent under
   * source, so the layout must contain all five ids.
   */
  public NewsOffersCategoryFragment$ViewHolder_ViewBinding(final NewsOffersCategoryFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.fragment_news_stub_error, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.fragment_my_dealer_stub_error_button, "method 'onRetryClicked'");
    retryButtonView = view;
    // The debouncing listener drops clicks that come in quick succession, so a burst of taps
    // starts a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewsOffersCategoryFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of touching views that
    // were already released.
    this.target = null;

    target.list = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.errorView = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
