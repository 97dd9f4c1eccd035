/*
 * Connects the inner view holder of the edit-contact screen to its layout. The constructor looks
 * up each required view in the source view, stores it in the holder's fields, and routes
 * save-button clicks to the holder's onSaveDataClicked. unbind reverses this by clearing every
 * field and the click listener, and it may run only once per binding.
 */
package com.cynotia.myrenault.ui.screen.booking.edit_contact;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.util.uihelper.component.holder.InputHolder;

public class EditContactDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private EditContactDetailsActivity.ViewHolder target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the target's
   * fields have been cleared.
   */
  private View saveContactDataView;

  public EditContactDetailsActivity$ViewHolder_ViewBinding(final EditContactDetailsActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the source view, so a layout that drops one of these views fails here rather than with a
    // null later.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.customPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'customPullToRefresh'", CustomPullToRefresh.class);
    target.normalView = Utils.findRequiredView(source, R.id.activity_edit_contact_details_scroll, "field 'normalView'");
    target.titleRenaultErrorSeparatorView = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_title_error, "field 'titleRenaultErrorSeparatorView'", RenaultErrorSeparatorView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.input_holder_name, "field 'firstName'", InputHolder.class);
    target.secondName = Utils.findRequiredViewAsType(source, R.id.input_holder_secondName, "field 'secondName'", InputHolder.class);
    target.emailInputHolder = Utils.findRequiredViewAsType(source, R.id.input_holder_email, "field 'emailInputHolder'", InputHolder.class);
    target.mobilePhoneLayout = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhoneLayout'", MobilePhoneLayout.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio_option_1, "field 'radio1'", AppCompatRadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio_option_2, "field 'radio2'", AppCompatRadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio_option_3, "field 'radio3'", AppCompatRadioButton.class);
    View view = Utils.findRequiredView(source, R.id.saveContactData, "field 'saveContactData' and method 'onSaveDataClicked'");
    // The view is fetched once and then cast to Button, so a view of the wrong type also fails
    // here with the quoted description.
    target.saveContactData = Utils.castView(view, R.id.saveContactData, "field 'saveContactData'", Button.class);
    saveContactDataView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap calls
    // onSaveDataClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveDataClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditContactDetailsActivity.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently, because target was already
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.customPullToRefresh = null;
    target.normalView = null;
    target.titleRenaultErrorSeparatorView = null;
    target.firstName = null;
    target.secondName = null;
    target.emailInputHolder = null;
    target.mobilePhoneLayout = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.saveContactData = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the button no
    // longer keeps the holder reachable.
    saveContactDataView.setOnClickListener(null);
    saveContactDataView = null;
  }
}
