/*
 * Binds the views of an EditServiceActivity.ViewHolder by id from a source view. It also wires two
 * debounced click handlers: one on the submit button calling onNextClicked, and one on the reload
 * button calling onReloadClicked. Every lookup is required, so a missing view fails during
 * construction. The two clickable views are kept in fields so unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.cynotia.myrenault.ui.screen.service.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.stepstone.stepper.StepperLayout;

public class EditServiceActivity$ViewHolder_ViewBinding implements Unbinder {
  private EditServiceActivity.ViewHolder target;

  private View view7f0a050a;

  private View view7f0a0068;

  public EditServiceActivity$ViewHolder_ViewBinding(final EditServiceActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.buttonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_button_layout, "field 'buttonRelativeLayout'", RelativeLayout.class);
    target.buttonProgress = Utils.findRequiredViewAsType(source, R.id.activity_book_service_flow_progress, "field 'buttonProgress'", FrameLayout.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_service_container, "field 'stepperLayout'", StepperLayout.class);
    // One lookup of the submit button serves both the field and the click handler. The same view
    // is cast to RenaultPrimaryButton for the target and kept in view7f0a0068 for unbind.
    view = Utils.findRequiredView(source, R.id.activity_book_service_button, "field 'submitButton' and method 'onNextClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_book_service_button, "field 'submitButton'", RenaultPrimaryButton.class);
    view7f0a0068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked(clicked);
      }
    });
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    // The reload button is not stored on the target; only view7f0a050a holds it, so its listener
    // can be cleared later.
    view = Utils.findRequiredView(source, R.id.reloadBtn, "method 'onReloadClicked'");
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReloadClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call hit the null check and throw. Nulling the target's
    // fields and the stored views' listeners drops the references to the layout.
    EditServiceActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRelativeLayout = null;
    target.buttonProgress = null;
    target.stepperLayout = null;
    target.submitButton = null;
    target.progressView = null;
    target.errorView = null;
    target.errorText = null;

    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
    view7f0a050a.setOnClickListener(null);
    view7f0a050a = null;
  }
}
