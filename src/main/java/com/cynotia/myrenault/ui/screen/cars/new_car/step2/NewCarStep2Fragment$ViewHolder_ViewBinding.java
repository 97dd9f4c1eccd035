/*
 * Connects a ViewHolder to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the holder. It also gives the two date text fields
 * debounced click listeners that call the holder's click handlers. Those two views are kept here
 * so that unbind can detach their listeners. unbind clears everything once, and a second call
 * throws.
 */
package com.cynotia.myrenault.ui.screen.cars.new_car.step2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSwitch;

public class NewCarStep2Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this class fills. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private NewCarStep2Fragment.ViewHolder target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View carPurchaseClickView;

  private View lastInspectionClickView;

  public NewCarStep2Fragment$ViewHolder_ViewBinding(final NewCarStep2Fragment.ViewHolder target,
      View view) {
    this.target = target;

    View clickView;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and the quoted string names the field in that failure message.
    target.carNameTextView = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_car_name, "field 'carNameTextView'", TextView.class);
    target.newCarSwitch = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_new_car_switch, "field 'newCarSwitch'", RenaultSwitch.class);
    target.mileageLayout = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_mileage_layout, "field 'mileageLayout'", TextInputLayout.class);
    target.annualMileageLayout = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_annual_mileage_layout, "field 'annualMileageLayout'", TextInputLayout.class);
    target.regNumberLayout = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_reg_number_layout, "field 'regNumberLayout'", TextInputLayout.class);
    target.regNumber = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_reg_number_edit_text, "field 'regNumber'", EditText.class);
    target.carPurchaseLayout = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_car_purchase_layout, "field 'carPurchaseLayout'", TextInputLayout.class);
    // This view is both a bound field and a click target, so it is looked up once as a plain View,
    // then cast for the field, and the same instance gets the listener.
    clickView = Utils.findRequiredView(view, R.id.fragment_add_new_car_step_2_car_purchase_edit_text, "field 'carPurchase' and method 'onCarPurchaseClick'");
    target.carPurchase = Utils.castView(clickView, R.id.fragment_add_new_car_step_2_car_purchase_edit_text, "field 'carPurchase'", EditText.class);
    carPurchaseClickView = clickView;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not open two
    // date pickers.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarPurchaseClick();
      }
    });
    target.lastInspectionLayout = Utils.findRequiredViewAsType(view, R.id.fragment_add_new_car_step_2_last_inspection_layout, "field 'lastInspectionLayout'", TextInputLayout.class);
    clickView = Utils.findRequiredView(view, R.id.fragment_add_new_car_step_2_last_inspection_edit_text, "field 'lastInspection' and method 'onLastInspectionClick'");
    target.lastInspection = Utils.castView(clickView, R.id.fragment_add_new_car_step_2_last_inspection_edit_text, "field 'lastInspection'", EditText.class);
    lastInspectionClickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastInspectionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the rest of the method can still clear the
    // holder.
    NewCarStep2Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNameTextView = null;
    target.newCarSwitch = null;
    target.mileageLayout = null;
    target.annualMileageLayout = null;
    target.regNumberLayout = null;
    target.regNumber = null;
    target.carPurchaseLayout = null;
    target.carPurchase = null;
    target.lastInspectionLayout = null;
    target.lastInspection = null;

    // The anonymous listeners capture the holder, so removing them drops the views' reference to
    // it.
    carPurchaseClickView.setOnClickListener(null);
    carPurchaseClickView = null;
    lastInspectionClickView.setOnClickListener(null);
    lastInspectionClickView = null;
  }
}
