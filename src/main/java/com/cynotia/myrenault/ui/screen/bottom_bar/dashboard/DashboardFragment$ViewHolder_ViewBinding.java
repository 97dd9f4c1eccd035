/*
 * Binds the fields of a DashboardFragment.ViewHolder to views in an inflated layout and wires five
 * clickable views to the holder's handler methods, then undoes all of it in unbind. The
 * constructor fills eight holder fields by id, and it keeps each clickable view in its own field
 * so unbind can detach that view's listener later. The constructor runs once with the holder and
 * the root view, and unbind runs once afterwards. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.ui.controls.dashboard.DashboardBannerLayout;
import com.cynotia.myrenault.ui.controls.dashboard.DashboardCuckooSectionLayout;
import com.cynotia.myrenault.ui.controls.dashboard.DashboardShopSectionLayout;

public class DashboardFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and cleared; unbind sets this to null, which also marks the
   * binding as already cleared.
   */
  private DashboardFragment.ViewHolder target;

  /**
   * This field and the four below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131362350;

  private View view2131362351;

  private View view2131362356;

  private View view2131362357;

  private View view2131362349;

  public DashboardFragment$ViewHolder_ViewBinding(final DashboardFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.dashboardCuckooSectionLayout = Utils.findRequiredViewAsType(source, R.id.dashboardCuckooSectionLayout, "field 'dashboardCuckooSectionLayout'", DashboardCuckooSectionLayout.class);
    target.dashboardBannerLayout = Utils.findRequiredViewAsType(source, R.id.dashboardBannerLayout, "field 'dashboardBannerLayout'", DashboardBannerLayout.class);
    target.shopSectionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_shop_list, "field 'shopSectionLayout'", DashboardShopSectionLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CustomPullToRefresh.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'scrollView'", NestedScrollView.class);
    target.shopListEmpty = Utils.findRequiredViewAsType(source, R.id.section_empty, "field 'shopListEmpty'", ViewGroup.class);
    target.myShopHeader = Utils.findRequiredView(source, R.id.fragment_my_shop_header, "field 'myShopHeader'");
    target.progress = Utils.findRequiredView(source, R.id.fragment_dashboard_progress, "field 'progress'");
    // The one local view is reused for each click target, and each is stored in its own field
    // before its listener is attached.
    view = Utils.findRequiredView(source, R.id.dashboard_book_service, "method 'onBookServiceAppointmentClicked'");
    view2131362350 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap calls the handler once; the same holds for the four listeners
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookServiceAppointmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_manage_cars, "method 'onCarsClicked'");
    view2131362351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_rewards, "method 'onRewardsClicked'");
    view2131362356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_whats_new, "method 'onWhatsNewClicked'");
    view2131362357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_assistance, "method 'onAssistanceBtnClicked'");
    view2131362349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssistanceBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment.ViewHolder target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call fails at the check above.
    this.target = null;

    target.dashboardCuckooSectionLayout = null;
    target.dashboardBannerLayout = null;
    target.shopSectionLayout = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.shopListEmpty = null;
    target.myShopHeader = null;
    target.progress = null;

    // Detaching each listener drops the anonymous listener's reference to the holder, which the
    // view would otherwise keep alive.
    view2131362350.setOnClickListener(null);
    view2131362350 = null;
    view2131362351.setOnClickListener(null);
    view2131362351 = null;
    view2131362356.setOnClickListener(null);
    view2131362356 = null;
    view2131362357.setOnClickListener(null);
    view2131362357 = null;
    view2131362349.setOnClickListener(null);
    view2131362349 = null;
  }
}
