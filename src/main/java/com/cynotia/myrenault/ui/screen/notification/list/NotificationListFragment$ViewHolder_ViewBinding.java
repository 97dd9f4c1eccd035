/*
 * Binds the views and click handlers of NotificationListFragment.ViewHolder to a laid-out view
 * tree, then releases them again. The constructor copies six required views into the holder's
 * fields. It attaches a debouncing click listener to three buttons: two call createNewAgenda and
 * one calls onRefreshAfterError. It keeps its own references to those buttons so that unbind can
 * detach the listeners. Each binding may be unbound only once, because unbind clears target first
 * and throws on a second call.
 */
package com.cynotia.myrenault.ui.screen.notification.list;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.NotificationRecycleView;

public class NotificationListFragment$ViewHolder_ViewBinding implements Unbinder {
  private NotificationListFragment.ViewHolder target;

  private View newEventButton;

  private View newEventIfEmptyButton;

  private View errorRefreshButton;

  /**
   * Each Utils.findRequiredView lookup fails with an error naming the field or method whose id is
   * missing, so the layout must contain every id used here.
   */
  public NotificationListFragment$ViewHolder_ViewBinding(final NotificationListFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", NotificationRecycleView.class);
    target.progress = Utils.findRequiredView(source, R.id.fragment_agenda_progress, "field 'progress'");
    target.errorView = Utils.findRequiredView(source, R.id.fragment_agenda_stub_error, "field 'errorView'");
    target.agendaContent = Utils.findRequiredView(source, R.id.fragment_agenta_content, "field 'agendaContent'");
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_agenda_stub_empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.btn_new_event, "method 'createNewAgenda'");
    newEventButton = view;
    // The ButterKnife DebouncingOnClickListener filters rapid repeated clicks, so a double tap
    // does not run createNewAgenda twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createNewAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_event_if_empty, "method 'createNewAgenda'");
    newEventIfEmptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createNewAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_dealer_stub_error_button, "method 'onRefreshAfterError'");
    errorRefreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefreshAfterError();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationListFragment.ViewHolder target = this.target;
    // target serves as the bound flag: null means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
    target.progress = null;
    target.errorView = null;
    target.agendaContent = null;
    target.emptyView = null;

    // Listeners are removed before the button references are dropped, so the views stop holding
    // anonymous listeners that capture the holder.
    newEventButton.setOnClickListener(null);
    newEventButton = null;
    newEventIfEmptyButton.setOnClickListener(null);
    newEventIfEmptyButton = null;
    errorRefreshButton.setOnClickListener(null);
    errorRefreshButton = null;
  }
}
