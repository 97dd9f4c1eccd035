/*
 * Binds the fields of BookServiceFlowActivity's ViewHolder to views in a source layout and routes
 * submit-button clicks to onNextClicked. The constructor looks up each required view by id and
 * casts it to its field type. It also keeps the button so that unbind can detach the listener.
 * unbind clears the target first, so it works once and any second call throws.
 */
package com.cynotia.myrenault.ui.screen.booking.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.stepstone.stepper.StepperLayout;

public class BookServiceFlowActivity$ViewHolder_ViewBinding implements Unbinder {
  private BookServiceFlowActivity.ViewHolder target;

  private View view7f0a0068;

  public BookServiceFlowActivity$ViewHolder_ViewBinding(final BookServiceFlowActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.buttonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_button_layout, "field 'buttonRelativeLayout'", RelativeLayout.class);
    target.buttonProgress = Utils.findRequiredViewAsType(source, R.id.activity_book_service_flow_progress, "field 'buttonProgress'", FrameLayout.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_container, "field 'stepperLayout'", StepperLayout.class);
    // The lookup and the cast are separate steps so the same untyped view can be stored for
    // listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.activity_book_service_button, "field 'submitButton' and method 'onNextClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_book_service_button, "field 'submitButton'", RenaultPrimaryButton.class);
    view7f0a0068 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap does not call
    // onNextClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BookServiceFlowActivity.ViewHolder target = this.target;
    // A null target means unbind already ran, since it is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRelativeLayout = null;
    target.buttonProgress = null;
    target.stepperLayout = null;
    target.submitButton = null;

    // Detaching the listener drops the anonymous listener's reference to the target.
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
  }
}
