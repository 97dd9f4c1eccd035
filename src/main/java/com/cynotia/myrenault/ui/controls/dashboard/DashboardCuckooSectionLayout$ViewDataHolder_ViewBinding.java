package com.cynotia.myrenault.ui.controls.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;

public class DashboardCuckooSectionLayout$ViewDataHolder_ViewBinding implements Unbinder {
  private DashboardCuckooSectionLayout.ViewDataHolder target;

  private View loadedView;

  private View refreshView;

  public DashboardCuckooSectionLayout$ViewDataHolder_ViewBinding(final DashboardCuckooSectionLayout.ViewDataHolder target, View source) {
    this.target = target;

    View view;
    target.progressView = Utils.findRequiredView(source, R.id.dashboard_cuckoo_progress, "field 'progressView'");
    target.failureView = Utils.findRequiredView(source, R.id.dashboard_cuckoo_failure, "field 'failureView'");
    view = Utils.findRequiredView(source, R.id.dashboard_cuckoo_loaded, "field 'loadedView' and method 'onCuckooClick'");
    target.loadedView = view;
    loadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCuckooClick(clickedView);
      }
    });
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dashboard_cuckoo_description, "field 'descriptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dashboard_cuckoo_refresh, "method 'onRefreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRefreshClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardCuckooSectionLayout.ViewDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.failureView = null;
    target.loadedView = null;
    target.descriptionText = null;

    loadedView.setOnClickListener(null);
    loadedView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
