/*
 * Looks up the five views of a CheckMaintenanceFlowActivity.ViewHolder in a source view and
 * assigns each to the matching field of the target holder. It also routes taps on the submit
 * button to onNextClicked through a debouncing listener. unbind reverses this by clearing every
 * field and the click listener. It works only once: a second call finds target null and throws.
 */
package com.cynotia.myrenault.ui.screen.booking.check_maintenance.flow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.stepstone.stepper.StepperLayout;

public class CheckMaintenanceFlowActivity$ViewHolder_ViewBinding implements Unbinder {
  private CheckMaintenanceFlowActivity.ViewHolder target;

  /**
   * Keeps the submit button view so unbind can detach its click listener after target's own
   * reference to it has been cleared.
   */
  private View view2131361896;

  public CheckMaintenanceFlowActivity$ViewHolder_ViewBinding(final CheckMaintenanceFlowActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.buttonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_button_layout, "field 'buttonRelativeLayout'", RelativeLayout.class);
    target.buttonProgress = Utils.findRequiredViewAsType(source, R.id.activity_book_service_flow_progress, "field 'buttonProgress'", FrameLayout.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_container, "field 'stepperLayout'", StepperLayout.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    // The view is looked up as a plain View first so that one reference serves both the cast into
    // submitButton and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_book_service_button, "field 'submitButton' and method 'onNextClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_book_service_button, "field 'submitButton'", RenaultPrimaryButton.class);
    view2131361896 = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap calls onNextClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckMaintenanceFlowActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRelativeLayout = null;
    target.buttonProgress = null;
    target.stepperLayout = null;
    target.progressView = null;
    target.submitButton = null;

    view2131361896.setOnClickListener(null);
    view2131361896 = null;
  }
}
