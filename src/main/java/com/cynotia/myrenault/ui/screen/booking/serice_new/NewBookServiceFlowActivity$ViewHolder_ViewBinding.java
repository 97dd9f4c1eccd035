/*
 * Connects a booking-flow view holder to the views of an inflated layout and later disconnects it.
 * The constructor looks up each required view by id and assigns it to the holder's fields. It also
 * attaches a click listener to the submit button that forwards to the holder's onNextClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.cynotia.myrenault.ui.screen.booking.serice_new;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.stepstone.stepper.StepperLayout;

public class NewBookServiceFlowActivity$ViewHolder_ViewBinding implements Unbinder {
  private NewBookServiceFlowActivity.ViewHolder target;

  /**
   * Keeps the submit button view so unbind can remove its click listener after the holder's own
   * field has been cleared.
   */
  private View view7f0a0068;

  public NewBookServiceFlowActivity$ViewHolder_ViewBinding(final NewBookServiceFlowActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.buttonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_button_layout, "field 'buttonRelativeLayout'", RelativeLayout.class);
    target.buttonProgress = Utils.findRequiredViewAsType(source, R.id.activity_book_service_flow_progress, "field 'buttonProgress'", FrameLayout.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_container, "field 'stepperLayout'", StepperLayout.class);
    // The submit button is looked up as a plain View first because it is needed twice: once for
    // the typed field and once to attach the listener.
    view = Utils.findRequiredView(source, R.id.activity_book_service_button, "field 'submitButton' and method 'onNextClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_book_service_button, "field 'submitButton'", RenaultPrimaryButton.class);
    view7f0a0068 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // advances the flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewBookServiceFlowActivity.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRelativeLayout = null;
    target.buttonProgress = null;
    target.stepperLayout = null;
    target.submitButton = null;

    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
  }
}
