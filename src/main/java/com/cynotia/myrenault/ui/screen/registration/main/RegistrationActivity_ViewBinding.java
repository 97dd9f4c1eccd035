/*
 * Connects a RegistrationActivity to views found in its window. The constructor fills six of the
 * activity's fields and sends taps on the submit button to the activity's onButtonClick. Run
 * unbind only after construction has succeeded; it empties those fields and takes the listener off
 * the submit button.
 */
package com.cynotia.myrenault.ui.screen.registration.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.stepstone.stepper.StepperLayout;

/**
 * Binds the activity's annotated fields to views of its decor view and the submit button's click
 * to onButtonClick; unbind clears them and throws if called twice.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewSubmit;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // The views are searched from the decor view down, so the activity's content must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.activity_registration_button_layout, "field 'buttonLayout'", RelativeLayout.class);
    target.activityRegistrationContainer = Utils.findRequiredViewAsType(source, R.id.activity_registration_container, "field 'activityRegistrationContainer'", StepperLayout.class);
    // Like each findRequiredViewAsType call, this throws if the id is missing from source; the
    // quoted text only labels that error.
    view = Utils.findRequiredView(source, R.id.activity_registration_button, "field 'submitButton' and method 'onButtonClick'");
    target.submitButton = Utils.castView(view, R.id.activity_registration_button, "field 'submitButton'", Button.class);
    viewSubmit = view;
    // A debouncing listener drops a tap that arrives before the previous click has been handled,
    // so quick double taps reach onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick();
      }
    });
    target.registrationProgress = Utils.findRequiredViewAsType(source, R.id.activity_registration_progress, "field 'registrationProgress'", FrameLayout.class);
    target.viewAnimatorParent = Utils.findRequiredViewAsType(source, R.id.viewAnimator_parent, "field 'viewAnimatorParent'", LinearLayout.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.activityRegistrationContainer = null;
    target.submitButton = null;
    target.registrationProgress = null;
    target.viewAnimatorParent = null;
    target.viewAnimator = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
