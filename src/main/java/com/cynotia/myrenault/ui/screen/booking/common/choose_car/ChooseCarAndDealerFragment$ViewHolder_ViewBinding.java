/*
 * Binds the fragment's ViewHolder to its inflated layout. The constructor finds five required
 * child views by id and stores them on the holder. It then gives three more views debounced click
 * listeners that call the holder's chooseNewDealer, setLocationAddress and onRefreshClick. Those
 * three clicked views are kept in fields so that unbind can detach their listeners. unbind clears
 * the holder's fields and the listeners, and it may run only once.
 */
package com.cynotia.myrenault.ui.screen.booking.common.choose_car;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.ContactDealerCarsLayout;

public class ChooseCarAndDealerFragment$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCarAndDealerFragment.ViewHolder target;

  private View view2131362555;

  private View view2131362823;

  private View view2131363077;

  /**
   * Each findRequiredView lookup throws if its id is missing from source, so the layout must
   * contain all eight ids before the holder is usable.
   */
  public ChooseCarAndDealerFragment$ViewHolder_ViewBinding(final ChooseCarAndDealerFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.carsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_cars_layout, "field 'carsLayout'", ContactDealerCarsLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.progress = Utils.findRequiredView(source, R.id.fragment_contact_dealer_step_2_progress, "field 'progress'");
    target.errorStubView = Utils.findRequiredView(source, R.id.errorView, "field 'errorStubView'");
    target.serviceLocationDealerGroupLayout = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_place, "field 'serviceLocationDealerGroupLayout'", ServiceLocationDealerGroupLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_contact_dealer_new_dealer, "method 'chooseNewDealer'");
    view2131362555 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled on the main thread, so a fast double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseNewDealer();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_btn, "method 'setLocationAddress'");
    view2131362823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLocationAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_button, "method 'onRefreshClick'");
    view2131363077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCarAndDealerFragment.ViewHolder target = this.target;
    // Nulling target first makes a second unbind fail at once instead of clearing views and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carsLayout = null;
    target.scrollView = null;
    target.progress = null;
    target.errorStubView = null;
    target.serviceLocationDealerGroupLayout = null;

    // Removing each listener drops the anonymous class's reference to target, so the holder no
    // longer stays reachable through these views.
    view2131362555.setOnClickListener(null);
    view2131362555 = null;
    view2131362823.setOnClickListener(null);
    view2131362823 = null;
    view2131363077.setOnClickListener(null);
    view2131363077 = null;
  }
}
