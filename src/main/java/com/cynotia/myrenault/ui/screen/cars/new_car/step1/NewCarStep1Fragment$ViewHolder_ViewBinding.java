/*
 * Binds the step-one VIN views of a NewCarStep1Fragment.ViewHolder to the views inside a source
 * view. It assigns the input layout, the edit text and the find button to the holder's fields. It
 * also routes clicks on that button, through a debouncing listener, to the holder's
 * onShowVinClick. unbind reverses all of this and can succeed only once per binding.
 */
package com.cynotia.myrenault.ui.screen.cars.new_car.step1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;

public class NewCarStep1Fragment$ViewHolder_ViewBinding implements Unbinder {
  private NewCarStep1Fragment.ViewHolder target;

  private View findVinBtnView;

  public NewCarStep1Fragment$ViewHolder_ViewBinding(final NewCarStep1Fragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_new_car_step_1_input_layout, "field 'vinLayout'", TextInputLayout.class);
    target.vin = Utils.findRequiredViewAsType(source, R.id.fragment_add_new_car_step_1_edit_text, "field 'vin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_add_new_car_step_1_vin_find_btn, "field 'findVinBtn' and method 'onShowVinClick'");
    target.findVinBtn = Utils.castView(view, R.id.fragment_add_new_car_step_1_vin_find_btn, "field 'findVinBtn'", Button.class);
    // The button view is kept separately so unbind can still detach its listener after the
    // holder's findVinBtn field has been nulled.
    findVinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowVinClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewCarStep1Fragment.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vinLayout = null;
    target.vin = null;
    target.findVinBtn = null;

    // The listener is detached so the view no longer calls back into the holder once the bindings
    // are cleared.
    findVinBtnView.setOnClickListener(null);
    findVinBtnView = null;
  }
}
