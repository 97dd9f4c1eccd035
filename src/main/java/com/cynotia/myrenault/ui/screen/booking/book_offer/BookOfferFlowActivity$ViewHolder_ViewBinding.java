/*
 * Connects the book-offer view holder's four fields to views under a given root, and sends clicks
 * on the submit button to its onNextClicked handler. The binding keeps the holder and the
 * clickable view so that unbind can clear all four fields and detach the listener, and unbind can
 * run only once.
 */
package com.cynotia.myrenault.ui.screen.booking.book_offer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.stepstone.stepper.StepperLayout;

public class BookOfferFlowActivity$ViewHolder_ViewBinding implements Unbinder {
  private BookOfferFlowActivity.ViewHolder target;

  private View view7f0a0068;

  public BookOfferFlowActivity$ViewHolder_ViewBinding(
      final BookOfferFlowActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.buttonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_button_layout, "field 'buttonRelativeLayout'", RelativeLayout.class);
    target.buttonProgress = Utils.findRequiredViewAsType(source, R.id.activity_book_service_flow_progress, "field 'buttonProgress'", FrameLayout.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_container, "field 'stepperLayout'", StepperLayout.class);
    // Looked up once as a plain view so that the same instance serves both the typed field below
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_book_service_button, "field 'submitButton' and method 'onNextClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_book_service_button, "field 'submitButton'", RenaultPrimaryButton.class);
    view7f0a0068 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BookOfferFlowActivity.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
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
