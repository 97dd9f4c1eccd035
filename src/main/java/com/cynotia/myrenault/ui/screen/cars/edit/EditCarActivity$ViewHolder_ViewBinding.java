/*
 * Fills the view fields of an EditCarActivity.ViewHolder from a root view and clears them again
 * later, for use through ButterKnife's Unbinder interface. The constructor looks up every bound id
 * in the given source view and writes the typed result straight into the holder's fields, so the
 * holder is usable as soon as construction returns. unbind() reverses this once, setting every
 * field to null. The two methods must be called in that order, and unbind() only once, because the
 * stored target is dropped on the first call.
 */
package com.cynotia.myrenault.ui.screen.cars.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInputLayout;
import com.cynotia.myrenault.component.RenaultSwitch;

/**
 * Kept by the holder as its Unbinder and called from ViewHolder.unbind() when the activity is
 * destroyed.
 */
public class EditCarActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and cleared. It is null once unbind() has run, and that null is
   * what marks the bindings as already released.
   */
  private EditCarActivity.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails at once if the id is absent
   * from source or the view has another type. The quoted field name is the text used in that
   * failure message. Every id here must therefore exist in the inflated layout.
   */
  public EditCarActivity$ViewHolder_ViewBinding(EditCarActivity.ViewHolder target, View source) {
    this.target = target;

    // Fields are assigned directly rather than through setters. This is why the holder's fields
    // are protected and not private.
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    target.layoutVin = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_vin, "field 'layoutVin'", RenaultInputLayout.class);
    target.inputVin = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_vin, "field 'inputVin'", EditText.class);
    target.vinProgress = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_vin_progress, "field 'vinProgress'", ProgressBar.class);
    target.modelLayoutVin = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_model, "field 'modelLayoutVin'", RenaultInputLayout.class);
    target.modelVin = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_model_edit, "field 'modelVin'", EditText.class);
    target.versionLayoutVin = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_version, "field 'versionLayoutVin'", RenaultInputLayout.class);
    target.versionVin = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_version_edit, "field 'versionVin'", EditText.class);
    target.newCarSwitch = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_switch, "field 'newCarSwitch'", RenaultSwitch.class);
    target.regNumberLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_reg_number, "field 'regNumberLayout'", RenaultInputLayout.class);
    target.regNumber = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_reg_number, "field 'regNumber'", EditText.class);
    target.mileageLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_mileage, "field 'mileageLayout'", RenaultInputLayout.class);
    target.mileage = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_mileage, "field 'mileage'", EditText.class);
    target.annualMileageLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_annual_mileage, "field 'annualMileageLayout'", RenaultInputLayout.class);
    target.annualMileage = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_annual_mileage, "field 'annualMileage'", EditText.class);
    target.datePurchaseLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_date_of_car_purchase, "field 'datePurchaseLayout'", RenaultInputLayout.class);
    target.datePurchase = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_date_of_car_purchase, "field 'datePurchase'", EditText.class);
    target.lastInspectionLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_layout_date_of_last_inspection, "field 'lastInspectionLayout'", RenaultInputLayout.class);
    target.lastInspection = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_input_date_of_last_inspection, "field 'lastInspection'", EditText.class);
    // The photo control is bound as a plain TextView, not a Button, so any view type that extends
    // TextView satisfies this lookup.
    target.changePhotoButton = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_take_photo, "field 'changePhotoButton'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_scroll, "field 'scrollView'", ScrollView.class);
    target.deleteCarButton = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_details_delete_button, "field 'deleteCarButton'", Button.class);
    // Car photos are loaded into this image view by the activity's Glide calls.
    target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.activity_edit_car_placeholder, "field 'placeholderImage'", ImageView.class);
    // The full-screen progress overlay is a FrameLayout that the activity shows and hides as a
    // whole.
    target.progress = Utils.findRequiredViewAsType(source, R.id.activity_edit_main_progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditCarActivity.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so a repeated release shows up
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so even if clearing were interrupted, a
    // later unbind() would still see the bindings as released.
    this.target = null;

    // Nulling every field drops the holder's references to the destroyed view tree. Any later
    // access through viewHolder fails with a NullPointerException.
    target.mCoordinator = null;
    target.layoutVin = null;
    target.inputVin = null;
    target.vinProgress = null;
    target.modelLayoutVin = null;
    target.modelVin = null;
    target.versionLayoutVin = null;
    target.versionVin = null;
    target.newCarSwitch = null;
    target.regNumberLayout = null;
    target.regNumber = null;
    target.mileageLayout = null;
    target.mileage = null;
    target.annualMileageLayout = null;
    target.annualMileage = null;
    target.datePurchaseLayout = null;
    target.datePurchase = null;
    target.lastInspectionLayout = null;
    target.lastInspection = null;
    target.changePhotoButton = null;
    target.scrollView = null;
    target.deleteCarButton = null;
    target.placeholderImage = null;
    target.progress = null;
  }
}
