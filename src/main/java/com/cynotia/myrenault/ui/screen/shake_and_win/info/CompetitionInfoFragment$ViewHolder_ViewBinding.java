/*
 * Binds a CompetitionInfoFragment.ViewHolder to the views of an inflated layout, looking each one
 * up by id and assigning it to the matching holder field. The go button's clicks are forwarded to
 * the holder's goButtonClicked through a debouncing listener. The binding keeps the holder and the
 * go button view so unbind can later clear every field and detach the listener. The constructor
 * does all binding; unbind may then run once.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.info;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;

public class CompetitionInfoFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CompetitionInfoFragment.ViewHolder target;

  /**
   * Kept apart from target.goButton so unbind can still reach the view to remove its click
   * listener after the holder field is nulled.
   */
  private View goButtonView;

  public CompetitionInfoFragment$ViewHolder_ViewBinding(final CompetitionInfoFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCompetition = Utils.findRequiredViewAsType(source, R.id.iv_competition, "field 'ivCompetition'", ImageView.class);
    target.tvCompetitionName = Utils.findRequiredViewAsType(source, R.id.tv_competitionName, "field 'tvCompetitionName'", TextView.class);
    target.wvCempetitionInfo = Utils.findRequiredViewAsType(source, R.id.wv_cempetition_info, "field 'wvCempetitionInfo'", WebView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", FrameLayout.class);
    target.checkProgress = Utils.findRequiredViewAsType(source, R.id.check_progress, "field 'checkProgress'", FrameLayout.class);
    target.submitButtonArea = Utils.findRequiredViewAsType(source, R.id.submit_button_area, "field 'submitButtonArea'", FrameLayout.class);
    // Looked up as a plain View first because the same view serves both the goButton field and the
    // click method; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.go_button, "field 'goButton' and method 'goButtonClicked'");
    target.goButton = Utils.castView(view, R.id.go_button, "field 'goButton'", RenaultButton.class);
    goButtonView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap normally triggers
    // goButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompetitionInfoFragment.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivCompetition = null;
    target.tvCompetitionName = null;
    target.wvCempetitionInfo = null;
    target.loadProgress = null;
    target.checkProgress = null;
    target.submitButtonArea = null;
    target.goButton = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    goButtonView.setOnClickListener(null);
    goButtonView = null;
  }
}
