/*
 * Binds the agreement activity's views and click handlers by id, and undoes that binding. The
 * constructors look up each required view under the given root, cast it into the activity's fields
 * and attach debouncing click listeners to the two buttons, which forward to onClick. unbind
 * clears every field and listener and may be called only once.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.agreement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class CompetitionAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private CompetitionAgreementActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View view7f0a01f0;

  private View view7f0a01f2;

  @UiThread
  public CompetitionAgreementActivity_ViewBinding(CompetitionAgreementActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionAgreementActivity_ViewBinding(final CompetitionAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.textViewSmall = Utils.findRequiredViewAsType(source, R.id.competition_agreement_lbl_small, "field 'textViewSmall'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.competitionImage, "field 'imageView'", ImageView.class);
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.competition_agreement_therms_cbx, "field 'agreementCheckBox'", SwitchCompat.class);
    // The plain lookup comes first because the same view gets both a field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.competition_agreement_cancel_btn, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.competition_agreement_cancel_btn, "field 'cancelButton'", Button.class);
    view7f0a01f0 = view;
    // The debouncing listener forwards to the activity's onClick, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.competition_agreement_submit_btn, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.competition_agreement_submit_btn, "field 'submitButton'", Button.class);
    view7f0a01f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.competition_agreement_submit_prb, "field 'progressBar'", ProgressBar.class);
    target.bottomSheetLayout = Utils.findRequiredView(source, R.id.competition_agreement_bottom_layout, "field 'bottomSheetLayout'");
    target.switchText = Utils.findRequiredViewAsType(source, R.id.competition_agreement_therms_switch_text, "field 'switchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionAgreementActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSmall = null;
    target.imageView = null;
    target.agreementCheckBox = null;
    target.cancelButton = null;
    target.submitButton = null;
    target.progressBar = null;
    target.bottomSheetLayout = null;
    target.switchText = null;

    // The listeners are removed so the buttons no longer reference the activity.
    view7f0a01f0.setOnClickListener(null);
    view7f0a01f0 = null;
    view7f0a01f2.setOnClickListener(null);
    view7f0a01f2 = null;
  }
}
