/*
 * Binds a ChooseCarsAndDealerFragment.ViewHolder to a layout: each field is filled with the view
 * of its id, and taps on the dealer button and the refresh button are sent to the holder's
 * chooseNewDealer and onRefreshClick. The constructor does every lookup and attaches both
 * listeners at once. unbind undoes all of it and can succeed only once per binding, because it
 * clears target and throws on a second call.
 */
package com.cynotia.myrenault.ui.screen.booking.common.car_dealer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.ContactDealerCarsLayout;

public class ChooseCarsAndDealerFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means this binding has already been released.
   */
  private ChooseCarsAndDealerFragment.ViewHolder target;

  private View chooseDealerView;

  private View refreshButtonView;

  public ChooseCarsAndDealerFragment$ViewHolder_ViewBinding(ChooseCarsAndDealerFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if source has no view with that id, so a
    // layout missing any of these ids cannot be bound.
    target.carsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_cars_layout, "field 'carsLayout'", ContactDealerCarsLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.dealerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_dealer_layout, "field 'dealerLayout'", CardView.class);
    target.progress = Utils.findRequiredView(source, R.id.fragment_contact_dealer_step_2_progress, "field 'progress'");
    target.dealerNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_name, "field 'dealerNameTextView'", TextView.class);
    target.dealerAddressTextView = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_address, "field 'dealerAddressTextView'", TextView.class);
    target.dealerCityTextView = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_city, "field 'dealerCityTextView'", TextView.class);
    target.errorStubView = Utils.findRequiredView(source, R.id.errorView, "field 'errorStubView'");
    target.dealerLocationMap = Utils.findRequiredViewAsType(source, R.id.fragment_contact_dealer_location_image, "field 'dealerLocationMap'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.fragment_contact_dealer_new_dealer, "field 'chooseDealerBtn' and method 'chooseNewDealer'");
    target.chooseDealerBtn = Utils.castView(view, R.id.fragment_contact_dealer_new_dealer, "field 'chooseDealerBtn'", Button.class);
    chooseDealerView = view;
    // A debouncing listener keeps a quick burst of taps from each starting a new dealer choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseNewDealer();
      }
    });
    // No field holds the refresh button; refreshButtonView keeps it only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.refresh_button, "method 'onRefreshClick'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCarsAndDealerFragment.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of a holder that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carsLayout = null;
    target.scrollView = null;
    target.dealerLayout = null;
    target.progress = null;
    target.dealerNameTextView = null;
    target.dealerAddressTextView = null;
    target.dealerCityTextView = null;
    target.errorStubView = null;
    target.dealerLocationMap = null;
    target.chooseDealerBtn = null;

    // Removing the listeners drops the views' references to the holder, so the released holder is
    // no longer reached through them.
    chooseDealerView.setOnClickListener(null);
    chooseDealerView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
