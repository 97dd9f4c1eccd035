/*
 * Assigns the six widget fields of the enter-message screen's view holder from an inflated layout
 * and clears them again later. The constructor looks up each view by id and casts it where the
 * field is typed, and unbind releases all of them once.
 */
package com.cynotia.myrenault.ui.screen.booking.contact_dealer.message;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;

public class ContactDealerEnterMessageFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null so that a second unbind call is detected.
   */
  private ContactDealerEnterMessageFragment.ViewHolder target;

  public ContactDealerEnterMessageFragment$ViewHolder_ViewBinding(
      ContactDealerEnterMessageFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given field string if the id is missing from the
    // layout or, for the typed lookups, if the view has a different class.
    target.scroll = Utils.findRequiredView(source, R.id.fragment_contact_dealer_scroll_view, "field 'scroll'");
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", CustomPullToRefresh.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", RelativeLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.contact_dealer_message, "field 'message'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.contact_dealer_message_language, "field 'spinner'", AppCompatSpinner.class);
    target.selectorError = Utils.findRequiredViewAsType(source, R.id.contact_dealer_message_language_error, "field 'selectorError'", RenaultErrorSeparatorView.class);
  }

  @Override
  public void unbind() {
    ContactDealerEnterMessageFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    target.scroll = null;
    target.pullToRefresh = null;
    target.errorView = null;
    target.message = null;
    target.spinner = null;
    target.selectorError = null;
  }
}
