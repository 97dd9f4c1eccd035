/*
 * Connects the user-details fragment's ViewHolder to the views under a source view and routes two
 * button clicks to its handlers. The constructor looks up each required view by id and stores it
 * on the holder, casting where a type is given. It also keeps the refresh and edit buttons locally
 * so unbind can later remove their listeners. unbind clears every field and listener it set, and
 * works once per binding.
 */
package com.cynotia.myrenault.ui.screen.booking.common.user_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;

public class UserDetailsStepFragment$ViewHolder_ViewBinding implements Unbinder {
  private UserDetailsStepFragment.ViewHolder target;

  /**
   * Kept here because the holder has no field for this button, yet unbind still has to detach its
   * listener.
   */
  private View refreshButtonView;

  private View editButtonView;

  public UserDetailsStepFragment$ViewHolder_ViewBinding(final UserDetailsStepFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, and the quoted field
    // description appears in the error message.
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.contact_details_preview_photo, "field 'userPhotoView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.contact_details_names, "field 'userNameView'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.contact_details_email, "field 'userEmail'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.contact_details_phone, "field 'userPhone'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", CustomPullToRefresh.class);
    target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.normalView = Utils.findRequiredView(source, R.id.scroll, "field 'normalView'");
    view = Utils.findRequiredView(source, R.id.refresh_button, "method 'onRefreshClicked'");
    refreshButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so one burst of taps calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRefreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_details_edit_btn, "method 'onEditClicked'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailsStepFragment.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoView = null;
    target.userNameView = null;
    target.userEmail = null;
    target.userPhone = null;
    target.pullToRefresh = null;
    target.errorView = null;
    target.normalView = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // holds target and would otherwise keep it reachable from the view.
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
