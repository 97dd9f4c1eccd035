/*
 * Binds the six view fields of NewCarActivity.ViewHolder to views found by id under a given root
 * view, and clears them again on unbind. The constructor fills each field with
 * findRequiredViewAsType, which fails with the quoted field name when a view is missing or has the
 * wrong type. unbind nulls the fields and may run only once per binding.
 */
package com.cynotia.myrenault.ui.screen.cars.new_car.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cynotia.myrenault.R;
import com.stepstone.stepper.StepperLayout;

public class NewCarActivity$ViewHolder_ViewBinding implements Unbinder {
  private NewCarActivity.ViewHolder target;

  public NewCarActivity$ViewHolder_ViewBinding(NewCarActivity.ViewHolder target, View source) {
    this.target = target;

    target.carBanner = Utils.findRequiredViewAsType(source, R.id.car_banner, "field 'carBanner'", ImageView.class);
    target.newCarStepper = Utils.findRequiredViewAsType(source, R.id.activity_new_car_container, "field 'newCarStepper'", StepperLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.activity_new_car_next_button, "field 'nextBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_add_new_car_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_new_car_collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_new_car_progress_layout, "field 'progressBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewCarActivity.ViewHolder target = this.target;
    // A second unbind reaches this throw, because the target reference was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are cleared is what marks this binding as used.
    this.target = null;

    target.carBanner = null;
    target.newCarStepper = null;
    target.nextBtn = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.progressBar = null;
  }
}
