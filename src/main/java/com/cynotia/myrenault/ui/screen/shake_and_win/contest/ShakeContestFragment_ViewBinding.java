/*
 * Assigns the fragment's annotated fields from views in the inflated root, routes clicks on the
 * shake button to onShakeBtnClick, and undoes all of it in unbind. Every lookup is required, so a
 * layout missing one of these ids fails at bind time instead of leaving a null field.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.contest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;

public class ShakeContestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private ShakeContestFragment target;

  /**
   * Holds the button view so unbind can remove its click listener after the fragment's fields are
   * nulled.
   */
  private View view7f0a0102;

  public ShakeContestFragment_ViewBinding(final ShakeContestFragment target, View source) {
    this.target = target;

    View view;
    target.line1 = Utils.findRequiredView(source, R.id.shake_contest_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.shake_contest_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.shake_contest_line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.shake_contest_line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.shake_contest_line5, "field 'line5'");
    target.line6 = Utils.findRequiredView(source, R.id.shake_contest_line6, "field 'line6'");
    target.line7 = Utils.findRequiredView(source, R.id.shake_contest_line7, "field 'line7'");
    target.line8 = Utils.findRequiredView(source, R.id.shake_contest_line8, "field 'line8'");
    target.line9 = Utils.findRequiredView(source, R.id.shake_contest_line9, "field 'line9'");
    target.line10 = Utils.findRequiredView(source, R.id.shake_contest_line10, "field 'line10'");
    target.line11 = Utils.findRequiredView(source, R.id.shake_contest_line11, "field 'line11'");
    // One lookup serves both the field and the click handler; castView then checks the view is the
    // expected button class.
    view = Utils.findRequiredView(source, R.id.activity_shake_btn, "field 'shakeBtn' and method 'onShakeBtnClick'");
    target.shakeBtn = Utils.castView(view, R.id.activity_shake_btn, "field 'shakeBtn'", RenaultButton.class);
    view7f0a0102 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onShakeBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShakeBtnClick(clicked);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.activity_shake_status_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ShakeContestFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.line7 = null;
    target.line8 = null;
    target.line9 = null;
    target.line10 = null;
    target.line11 = null;
    target.shakeBtn = null;
    target.text = null;

    // Removing the listener drops the reference from the button back to this binding's target.
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;
  }
}
