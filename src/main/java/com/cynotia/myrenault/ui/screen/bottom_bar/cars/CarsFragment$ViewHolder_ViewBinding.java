/*
 * Looks up each of the eight views of a CarsFragment.ViewHolder by resource id in a root view and
 * stores it in the matching holder field, then clears those fields again on unbind. The
 * constructor does all lookups at once, so the holder is complete as soon as it is built, and the
 * stored target is what makes unbind work exactly once.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.cars;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cynotia.myrenault.R;

public class CarsFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private CarsFragment.ViewHolder target;

  public CarsFragment$ViewHolder_ViewBinding(CarsFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required lookup, which fails with an error naming the quoted
    // field if the id is absent from the layout or has a different view type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_cars_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.listOfCars = Utils.findRequiredViewAsType(source, R.id.fragment_cars_list, "field 'listOfCars'", RecyclerView.class);
    target.buttonAddNewCar = Utils.findRequiredViewAsType(source, R.id.fragment_cars_add_new_button, "field 'buttonAddNewCar'", FloatingActionButton.class);
    target.buttonAddNewCarNoCars = Utils.findRequiredViewAsType(source, R.id.fragment_no_cars_add_new_button, "field 'buttonAddNewCarNoCars'", Button.class);
    target.buttonReloadCarsOnError = Utils.findRequiredViewAsType(source, R.id.fragment_cars_error_reply, "field 'buttonReloadCarsOnError'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_cars_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noCarsView = Utils.findRequiredViewAsType(source, R.id.fragment_no_cars_relative, "field 'noCarsView'", LinearLayout.class);
    target.errorCarsView = Utils.findRequiredViewAsType(source, R.id.fragment_error_cars_relative, "field 'errorCarsView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarsFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.listOfCars = null;
    target.buttonAddNewCar = null;
    target.buttonAddNewCarNoCars = null;
    target.buttonReloadCarsOnError = null;
    target.refreshLayout = null;
    target.noCarsView = null;
    target.errorCarsView = null;
  }
}
