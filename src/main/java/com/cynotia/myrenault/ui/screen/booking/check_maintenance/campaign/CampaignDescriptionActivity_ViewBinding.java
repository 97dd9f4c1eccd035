/*
 * Connects the campaign description screen's text field to its view and sends clicks on the
 * regulation button to seeRegulations, and unbind undoes both once.
 */
package com.cynotia.myrenault.ui.screen.booking.check_maintenance.campaign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class CampaignDescriptionActivity_ViewBinding implements Unbinder {
  private CampaignDescriptionActivity target;

  private View view7f0a006d;

  /**
   * With no root given, the activity window's decor view is searched, which covers the whole
   * screen.
   */
  public CampaignDescriptionActivity_ViewBinding(CampaignDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CampaignDescriptionActivity_ViewBinding(final CampaignDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.campaignDescription = Utils.findRequiredViewAsType(source, R.id.campaignDescription, "field 'campaignDescription'", TextView.class);
    // Only a click handler is attached here and no field keeps this view, so the binding holds it
    // itself for unbind.
    view = Utils.findRequiredView(source, R.id.activity_campaign_regulation_btm, "method 'seeRegulations'");
    view7f0a006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.seeRegulations(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CampaignDescriptionActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campaignDescription = null;

    view7f0a006d.setOnClickListener(null);
    view7f0a006d = null;
  }
}
