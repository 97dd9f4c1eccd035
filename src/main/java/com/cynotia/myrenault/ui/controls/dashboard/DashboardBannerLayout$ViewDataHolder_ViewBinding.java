/*
 * Wires the views of a DashboardBannerLayout.ViewDataHolder from a root view and later releases
 * them. The constructor looks up each required view by id, stores it in the holder's fields, and
 * attaches debounced click listeners that call the holder's onOpenNote and onCloseNote. A view
 * whose id is absent makes the lookup fail with an error that names the field. unbind nulls those
 * fields and removes both click listeners, and it works only once.
 */
package com.cynotia.myrenault.ui.controls.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class DashboardBannerLayout$ViewDataHolder_ViewBinding implements Unbinder {
  private DashboardBannerLayout.ViewDataHolder target;

  /**
   * Keeps the notification view so that unbind can remove its click listener after the holder's
   * notificationView field has been set to null.
   */
  private View view2131362991;

  /**
   * Holds the close button, which has no field in the holder, so this reference is the only way
   * unbind can reach it to detach the listener.
   */
  private View view2131362352;

  public DashboardBannerLayout$ViewDataHolder_ViewBinding(final DashboardBannerLayout.ViewDataHolder target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.viewAnimatorPlaceholder = Utils.findRequiredView(source, R.id.viewAnimatorPlaceholder, "field 'viewAnimatorPlaceholder'");
    target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
    // This one view fills the notificationView field and is also the click source for onOpenNote,
    // so it is stored in both places.
    view = Utils.findRequiredView(source, R.id.notification_info, "field 'notificationView' and method 'onOpenNote'");
    target.notificationView = view;
    view2131362991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenNote(clicked);
      }
    });
    target.firstLineText = Utils.findRequiredViewAsType(source, R.id.dashboard_note_first_line, "field 'firstLineText'", TextView.class);
    target.secondLineText = Utils.findRequiredViewAsType(source, R.id.dashboard_note_second_line, "field 'secondLineText'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dashboard_note_date, "field 'dateTextView'", TextView.class);
    target.dashboardWrapper = Utils.findRequiredViewAsType(source, R.id.dashboardWrapper, "field 'dashboardWrapper'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dashboard_note_close, "method 'onCloseNote'");
    view2131362352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseNote(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardBannerLayout.ViewDataHolder target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than run again over
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.viewAnimatorPlaceholder = null;
    target.errorView = null;
    target.notificationView = null;
    target.firstLineText = null;
    target.secondLineText = null;
    target.dateTextView = null;
    target.dashboardWrapper = null;

    // Detaching the listeners stops the views from holding anonymous listeners that still
    // reference the old target.
    view2131362991.setOnClickListener(null);
    view2131362991 = null;
    view2131362352.setOnClickListener(null);
    view2131362352 = null;
  }
}
