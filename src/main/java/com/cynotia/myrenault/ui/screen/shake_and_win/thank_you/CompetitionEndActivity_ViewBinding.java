/*
 * Binds the views of CompetitionEndActivity for ButterKnife. The constructors find each required
 * view in the source view, cast it, assign it to the activity's field, and send submit button
 * clicks to target.onClick through a debouncing listener. unbind() reverses this once by clearing
 * every field and the click listener, and a second call throws.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.thank_you;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class CompetitionEndActivity_ViewBinding implements Unbinder {
  private CompetitionEndActivity target;

  /**
   * Holds the submit button view so unbind can remove its click listener later.
   */
  private View view7f0a01f8;

  public CompetitionEndActivity_ViewBinding(CompetitionEndActivity target) {
    // The decor view is the root of the whole window, so it reaches everything set by
    // setContentView; binding must therefore happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CompetitionEndActivity_ViewBinding(final CompetitionEndActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.competition_end_btn, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.competition_end_btn, "field 'submitButton'", Button.class);
    view7f0a01f8 = view;
    // The debouncing listener ignores clicks that follow too quickly, so repeated taps do not call
    // onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bigTextView = Utils.findRequiredViewAsType(source, R.id.competition_end_lbl_big, "field 'bigTextView'", TextView.class);
    target.facebookImV = Utils.findRequiredViewAsType(source, R.id.competition_end_fb_ill, "field 'facebookImV'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.competition_end_lbl_link, "field 'textView'", TextView.class);
    target.firstText = Utils.findRequiredViewAsType(source, R.id.competition_end_lbl_small, "field 'firstText'", TextView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.competition_end_lbl_2_small, "field 'secondText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Setting target to null below is what lets this check detect a second unbind call.
    CompetitionEndActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.submitButton = null;
    target.toolbar = null;
    target.bigTextView = null;
    target.facebookImV = null;
    target.textView = null;
    target.firstText = null;
    target.secondText = null;

    // Detaching the listener stops the button from keeping a reference to the unbound activity.
    view7f0a01f8.setOnClickListener(null);
    view7f0a01f8 = null;
  }
}
