/*
 * Fills the fragment ViewHolder's four view fields from an inflated layout, wires the retry button
 * to the holder's onRetryClicked, and undoes both in unbind. The button is kept in its own field
 * so that unbind can detach its click listener later. unbind throws IllegalStateException on a
 * second call, because it clears target the first time.
 */
package com.cynotia.myrenault.ui.screen.news_offers.related_offers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class RelatedOffersCategoryFragment$ViewHolder_ViewBinding implements Unbinder {
  private RelatedOffersCategoryFragment.ViewHolder target;

  /**
   * Holds the retry button so unbind can remove the listener that was set on it here.
   */
  private View view7f0a0317;

  public RelatedOffersCategoryFragment$ViewHolder_ViewBinding(final RelatedOffersCategoryFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.fragment_news_stub_error, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.fragment_my_dealer_stub_error_button, "method 'onRetryClicked'");
    view7f0a0317 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a burst of taps triggers
    // one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RelatedOffersCategoryFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.errorView = null;

    // The listener is removed before the field is dropped, so the button stops calling into the
    // released holder.
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
