/*
 * Connects each view of the car-details screen to its field in CarDetailsActivity.ViewHolder and
 * clears those fields again. The constructor looks up every view by id in `source`, casts it where
 * the field has a specific type, and stores it on the target. It also wires the handbooks button
 * to `onHandbooksClick`. `unbind` reverses this and may run only once per binding: it nulls every
 * field, removes the one click listener it installed, and drops the target reference.
 */
package com.cynotia.myrenault.ui.screen.cars.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInfoView;

public class CarDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It is set to null by `unbind`, and that is how a second
     * `unbind` call is detected.
     */
    private CarDetailsActivity.ViewHolder target;

    /**
     * The handbooks button is kept here so that `unbind` can remove its click listener after the
     * target's fields are already cleared.
     */
    private View view7f0a0185;

    /**
     * Each lookup is required. The quoted description names the field, and ButterKnife uses it in
     * the error raised when the id is absent from `source` or the view has the wrong type. Views
     * typed as plain `View` use `findRequiredView` with no cast.
     */
    public CarDetailsActivity$ViewHolder_ViewBinding(final CarDetailsActivity.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_car_details_toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.bookServiceButton = Utils.findRequiredView(source, R.id.activity_car_details_book_serviceButton, "field 'bookServiceButton'");
        target.checkMaintenanceButton = Utils.findRequiredView(source, R.id.activity_car_details_check_next_service, "field 'checkMaintenanceButton'");
        target.relatedOffersButton = Utils.findRequiredView(source, R.id.activity_car_details_related_offers, "field 'relatedOffersButton'");
        target.nameLabel = Utils.findRequiredViewAsType(source, R.id.car_details_name_layout, "field 'nameLabel'", RenaultInfoView.class);
        target.mileageContent = Utils.findRequiredViewAsType(source, R.id.car_details_mileage_layout, "field 'mileageContent'", RenaultInfoView.class);
        target.annualMileageContent = Utils.findRequiredViewAsType(source, R.id.car_details_annual_mileage_layout, "field 'annualMileageContent'", RenaultInfoView.class);
        target.vinContent = Utils.findRequiredViewAsType(source, R.id.car_details_vin_layout, "field 'vinContent'", RenaultInfoView.class);
        target.regNumberContentt = Utils.findRequiredViewAsType(source, R.id.car_details_reg_number_layout, "field 'regNumberContentt'", RenaultInfoView.class);
        target.purchaseContent = Utils.findRequiredViewAsType(source, R.id.car_details_date_of_purchase_layout, "field 'purchaseContent'", RenaultInfoView.class);
        target.lastInspectionContent = Utils.findRequiredViewAsType(source, R.id.car_details_last_inspection_layout, "field 'lastInspectionContent'", RenaultInfoView.class);
        target.carPhoto = Utils.findRequiredViewAsType(source, R.id.activity_car_details_main_photo, "field 'carPhoto'", ImageView.class);
        target.carPhotoDupl = Utils.findRequiredViewAsType(source, R.id.activity_car_details_main_photoDupl, "field 'carPhotoDupl'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_car_details_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.editFab = Utils.findRequiredViewAsType(source, R.id.car_details_edit_button, "field 'editFab'", FloatingActionButton.class);
        // The handbooks view is looked up once and used for two things: it is cast into the
        // `handbooksBtn` field and it receives the click listener. That is why its description
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.car_details_handbooks_btn, "field 'handbooksBtn' and method 'onHandbooksClick'");
        target.handbooksBtn = Utils.castView(view, R.id.car_details_handbooks_btn, "field 'handbooksBtn'", Button.class);
        view7f0a0185 = view;
        // `DebouncingOnClickListener` filters rapid repeated clicks, so quick double taps do not
        // start the handbooks screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHandbooksClick(clicked);
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.activity_car_details_swipe, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.noDataView = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataView'");
    }

    /**
     * The target is cleared before its fields are nulled. A second call therefore throws
     * IllegalStateException instead of touching a holder that is already released.
     */
    @Override
    public void unbind() {
        CarDetailsActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.collapsingToolbar = null;
        target.bookServiceButton = null;
        target.checkMaintenanceButton = null;
        target.relatedOffersButton = null;
        target.nameLabel = null;
        target.mileageContent = null;
        target.annualMileageContent = null;
        target.vinContent = null;
        target.regNumberContentt = null;
        target.purchaseContent = null;
        target.lastInspectionContent = null;
        target.carPhoto = null;
        target.carPhotoDupl = null;
        target.nestedScrollView = null;
        target.appBarLayout = null;
        target.coordinatorLayout = null;
        target.editFab = null;
        target.handbooksBtn = null;
        target.swipeLayout = null;
        target.noDataView = null;

        // Removing the listener breaks the reference from the button back to the holder, and
        // through the inner class to the activity.
        view7f0a0185.setOnClickListener(null);
        view7f0a0185 = null;
    }
}
