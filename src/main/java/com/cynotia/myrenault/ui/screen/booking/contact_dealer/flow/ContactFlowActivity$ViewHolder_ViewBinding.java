/*
 * Binds ContactFlowActivity's ViewHolder to the activity's views and sends submit-button clicks to
 * onNextClicked along with the clicked view. The constructor looks up the button container, the
 * progress frame, the stepper and the submit button, which serves as both a field and a click
 * target. unbind clears those fields, detaches the listener, and throws if it is called again.
 */
package com.cynotia.myrenault.ui.screen.booking.contact_dealer.flow;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.stepstone.stepper.StepperLayout;

public class ContactFlowActivity$ViewHolder_ViewBinding implements Unbinder {
  private ContactFlowActivity.ViewHolder target;

  private View submitButtonView;

  public ContactFlowActivity$ViewHolder_ViewBinding(final ContactFlowActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.buttonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_contact_dealer_button_layout, "field 'buttonRelativeLayout'", RelativeLayout.class);
    target.buttonProgress = Utils.findRequiredViewAsType(source, R.id.activity_contact_dealer_flow_progress, "field 'buttonProgress'", FrameLayout.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.activity_contact_dealer_container, "field 'stepperLayout'", StepperLayout.class);
    // A single lookup serves both the field and the click method, so an error for a missing view
    // names both.
    view = Utils.findRequiredView(source, R.id.activity_contact_dealer_button, "field 'submitButton' and method 'onNextClicked'");
    // castView checks that the found view is a Button before storing it in the field.
    target.submitButton = Utils.castView(view, R.id.activity_contact_dealer_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContactFlowActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail fast.
    this.target = null;

    target.buttonRelativeLayout = null;
    target.buttonProgress = null;
    target.stepperLayout = null;
    target.submitButton = null;

    // Detaching the listener releases the anonymous listener that captures target.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
