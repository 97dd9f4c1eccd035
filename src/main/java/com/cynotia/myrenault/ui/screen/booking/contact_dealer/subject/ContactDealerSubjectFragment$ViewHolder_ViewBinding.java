/*
 * Fills the subject screen's view holder with its list, pull-to-refresh and error views from an
 * inflated layout, and clears them on unbind.
 */
package com.cynotia.myrenault.ui.screen.booking.contact_dealer.subject;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;

public class ContactDealerSubjectFragment$ViewHolder_ViewBinding implements Unbinder {
  private ContactDealerSubjectFragment.ViewHolder target;

  public ContactDealerSubjectFragment$ViewHolder_ViewBinding(
      ContactDealerSubjectFragment.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the field string, if the id is absent or the view has a
    // different class.
    target.subjectsList = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_recycler_view_subject, "field 'subjectsList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", CustomPullToRefresh.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContactDealerSubjectFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind one-shot: a repeat call hits the guard above and throws.
    this.target = null;

    target.subjectsList = null;
    target.pullToRefresh = null;
    target.errorView = null;
  }
}
