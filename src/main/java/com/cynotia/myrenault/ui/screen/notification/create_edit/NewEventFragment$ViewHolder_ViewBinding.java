/*
 * Connects the fragment's ViewHolder fields to the views found under a root view, and routes
 * clicks on the save button and the date picker to the holder's onSaveClick and pickerClick
 * through debounced listeners. The constructor looks up each view by id and casts it to the type
 * the field expects. It keeps the two clickable views so that unbind can later detach their
 * listeners. unbind clears every field it set and throws if it is called a second time.
 */
package com.cynotia.myrenault.ui.screen.notification.create_edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.DatePickerButton;
import com.cynotia.myrenault.ui.controls.DynamicRadioGroup;

public class NewEventFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewEventFragment.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener after the holder's fields are cleared.
   */
  private View saveBtnView;

  private View btnDatePickerView;

  @UiThread
  public NewEventFragment$ViewHolder_ViewBinding(final NewEventFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the layout has no view with this id,
    // so a missing view fails at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.new_event_save, "field 'saveBtn' and method 'onSaveClick'");
    target.saveBtn = Utils.castView(view, R.id.new_event_save, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being dispatched, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick(clicked);
      }
    });
    target.eventName = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'eventName'", EditText.class);
    target.eventNote = Utils.findRequiredViewAsType(source, R.id.et_event_note, "field 'eventNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnDatePicker, "field 'btnDatePicker' and method 'pickerClick'");
    target.btnDatePicker = Utils.castView(view, R.id.btnDatePicker, "field 'btnDatePicker'", DatePickerButton.class);
    btnDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickerClick(clicked);
      }
    });
    target.dynamicGroup = Utils.findRequiredViewAsType(source, R.id.dynamRadio, "field 'dynamicGroup'", DynamicRadioGroup.class);
    target.saveProgress = Utils.findRequiredViewAsType(source, R.id.new_event_save_progress, "field 'saveProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEventFragment.ViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
    target.eventName = null;
    target.eventNote = null;
    target.btnDatePicker = null;
    target.dynamicGroup = null;
    target.saveProgress = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    btnDatePickerView.setOnClickListener(null);
    btnDatePickerView = null;
  }
}
