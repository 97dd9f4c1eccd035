/*
 * Shows one car's summary and its list of maintenance services, both filled in by a presenter that
 * calls back into the view methods below. Callers launch it through one of the start overloads,
 * which store the CarDetails under CAR_DETAILS_KEY. onCreate binds the layout, creates the
 * presenter, builds the list, reads that extra and triggers the first load. Taps on a service row
 * open the details screen, start a booking for a result, or show an info dialog. The mileage
 * button opens the mileage editor for a result. Returning results refresh the data or show a
 * confirmation snackbar, and leaving by back or up returns RESULT_OK with a mileage-changed flag.
 */
package com.cynotia.myrenault.ui.screen.booking.check_maintenance.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityCarMaintenanceBinding;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.main.CarMaintenancePresenter;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.main.CarMaintenanceView;
import com.cynotia.myrenault.mvp.presenter.CarMaintenancePresenterImpl;
import com.cynotia.myrenault.ui.adapters.CarServicesAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.service_details.ServiceDetailsActivity;
import com.cynotia.myrenault.ui.screen.cars.update_mileage.UpdateMileageActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;

import java.util.List;

public class CarMaintenanceActivity extends GenericActivity implements CarMaintenanceView, CarServicesAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Class object passed to Logger.d as the log tag in every call below.
     */
    public static final Class<?> TAG = CarMaintenanceActivity.class;

    /**
     * Extra key written by all three start overloads and read back in loadBundle, so both sides
     * must keep using this constant.
     */
    private static final String CAR_DETAILS_KEY = "car_details_key";
    /**
     * Request code for the booking flow; onActivityResult shows the booking confirmation only when
     * this code comes back with RESULT_OK.
     */
    private static final int BOOKING_SERVICE_REQUEST = 3;

    public static final String DIALOG_ALERT_CLICKED_TAG = "DIALOG_ALERT_CLICKED_TAG";
    /**
     * Id handed to MessageDialog.Builder.build for the dialog opened from onAlertIconClicked.
     */
    public static final int DIALOG_ALERT_CLICKED = 3;

    // result key(s)
    public static final String MODIFICATION_KEY = "modification_key";

    private static final int SEARCH_DEALER_REQUEST_CODE = 1;
    /**
     * Request code for the mileage editor, matched in onActivityResult to pick up the updated car.
     */
    private static final int MODIFY_CAR_MILEAGE_REQUEST_CODE = 2;

    // ------------------------------------------------------------------------
    // Member variables(s)
    private ActivityCarMaintenanceBinding binding = null;

    private CarServicesAdapter adapter;
    private CarMaintenancePresenter presenter;
    /**
     * Set to true once a mileage edit returns RESULT_OK and never cleared; finishWithResult
     * reports it to the caller under MODIFICATION_KEY.
     */
    private boolean isMileageModified = false;

    /**
     * Opens the mileage editor with the presenter's current car, so the edited car comes back
     * through onActivityResult under MODIFY_CAR_MILEAGE_REQUEST_CODE.
     */
    public void onCheckMileageClicked(View v) {
        // go to mileage activity
        UpdateMileageActivity.start(this, presenter.getCarDetails(),
                MODIFY_CAR_MILEAGE_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind view
        this.binding = DataBindingUtil.setContentView(this,
                R.layout.activity_car_maintenance);

        // init presenter
        this.presenter = new CarMaintenancePresenterImpl(this);

        // setup UI
        initViews();
        // initViews has already run at this point, so the adapter exists before loadBundle's first
        // refresh can deliver services and before initListeners attaches to it.
        initToolbar();
        // loadBundle needs the presenter created above. If the extra is missing it calls finish(),
        // but onCreate still goes on to attach the listeners.
        loadBundle();
        initListeners();
    }

    // ----------------------------------------------------------------------------------------------------
    // perform init UI methods
    private void initListeners() {
        // Pull-to-refresh is routed to this activity's onRefresh, which is the same path
        // loadBundle uses for the first load.
        this.binding.carMaintenanceSwipe.setOnRefreshListener(this);
        this.adapter.setListener(this);
    }

    /** init tool bar */
    private void initToolbar() {
        this.setSupportActionBar(this.binding.activityCarMaintenanceToolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
        }
    }

    /** load car details */
    private void loadBundle() {
        // A missing extra gives null here, which is handled just below.
        CarDetails carDetails = (CarDetails) getIntent().getSerializableExtra(
                CAR_DETAILS_KEY);
        if (carDetails == null) {
            // Without car details nothing can be loaded, so the screen shows an error toast and
            // closes at once.
            this.showToast(getString(R.string.error_no_data));
            this.finish();
        } else {
            this.presenter.setCarDetails(carDetails);
            // Starts the first load directly, because the swipe listener only fires when the user
            // pulls.
            this.onRefresh();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG)
                .show();
    }

    private void initViews() {
        // Adapter is built with the activity as context; its list stays empty until
        // onCarServicesSuccess delivers items.
        this.adapter = new CarServicesAdapter(this.getViewContext());
        this.binding.carMaintenanceServices.setLayoutManager(new LinearLayoutManager(this.getViewContext()));
        this.binding.carMaintenanceServices.setAdapter(this.adapter);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same path as back, so the caller gets the mileage flag
                // either way.
                this.finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getScreenName() {
        return this.getString(R.string.screen_upcoming_service_list);
    }

    // ----------------------------------------------------------------------------------------------------
    @Override
    protected void onStop() {
        super.onStop();
        // Presenter start and stop calls follow the activity's own visible lifetime.
        this.presenter.onStop(this.getViewContext());
    }


    @Override
    protected void onStart() {
        super.onStart();
        this.presenter.onStart(this.getViewContext());
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass tears the activity down.
        this.presenter.onDestroy(this.getViewContext());
        super.onDestroy();
    }

    // ----------------------------------------------------------------------------------------------------
    @Override
    public Context getViewContext() {
        return this;
    }

    // ----------------------------------------------------------------------------------------------------
    // implement onclicks listener
    @Override
    public void onMoreClicked(ServiceItem item) {
        ServiceDetailsActivity.start(this, item);
    }

    @Override
    public void onBookClicked(ServiceItem item) {
        // open booking screen
        this.startBookingActivity(item, this.presenter.getCarDetails());
    }

    @Override
    public void onAlertIconClicked(ServiceItem item) {
        // Info dialog with a single OK button that can also be dismissed by back or by tapping
        // outside; it is shown under DIALOG_ALERT_CLICKED_TAG.
        BaseDialogFragment messageDialog = new MessageDialog.Builder(
                this.getViewContext())
                .message(this.getString(R.string.dialog_info_alert_clicked))
                .submitMode(1L)
                .negativeButton(this.getString(R.string.dialog_info_ok))
                .buttonStyleType(1L)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(
                        R.style.AppThemeDialog)
                .build(DIALOG_ALERT_CLICKED);
        messageDialog.show(this.getSupportFragmentManager(),
                DIALOG_ALERT_CLICKED_TAG);
    }

    // ----------------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MODIFY_CAR_MILEAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The flag is set on any RESULT_OK, even when no car comes back, so the caller
                    // still learns that mileage changed.
                    this.isMileageModified = true;
                    if (data != null) {
                        // When the editor returns a car under this key, it replaces the
                        // presenter's car and the screen reloads with the new mileage.
                        CarDetails carDetails = (CarDetails) data.getSerializableExtra("my.car.model");
                        if (carDetails != null) {
                            this.presenter.setCarDetails(carDetails);
                            this.presenter.refreshData();
                        }
                    }
                }
                break;
            case BOOKING_SERVICE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // getBookingConfirm returns a string resource id, which is resolved here
                    // before it is shown.
                    this.showSnackbar(this.getString(ServiceBookingUtil.getBookingConfirm(this)));
                }
                break;
        }
    }

    private void showSnackbar(String message) {
        // The snackbar is anchored to the services list view.
        Snackbar snackbar = Snackbar.make(this.binding.carMaintenanceServices, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        this.finishWithResult();
    }

    private void finishWithResult() {
        Intent resultIntent = new Intent();
        // Example: if the user saves a mileage edit once and then presses back, the caller gets
        // MODIFICATION_KEY=true; if no edit was saved, it gets false. The result code is RESULT_OK
        // in both cases.
        resultIntent.putExtra(CarMaintenanceActivity.MODIFICATION_KEY, this.isMileageModified);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    // ----------------------------------------------------------------------------------------------------
    // Implement Presenter View methods
    @Override
    public void onCarDetailsSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarDetailsSuccess");
        // update UI with car details
        this.binding.carMaintenanceTopPanel.setVisibility(View.VISIBLE);
        this.binding.carMaintenanceModel.setText(carDetails.getName());
        this.binding.carMaintenanceVersion.setText(carDetails.getVersionName());
        // Mileage is formatted through the msg_mileage string resource.
        this.binding.carMaintenanceMileageInput.setText(this.getString(R.string.msg_mileage, carDetails.getMileage()));
        this.binding.carMaintenanceRegNumber.setText(carDetails.getRegNumber());
    }

    @Override
    public void onCarDetailsFailure(String message) {
        Logger.d(TAG, "onCarDetailsFailure");
        // The failure message is not shown; the car panel is simply hidden.
        this.binding.carMaintenanceTopPanel.setVisibility(View.GONE);

    }

    @Override
    public void onCarServicesSuccess(List<ServiceItem> carServices) {
        Logger.d(TAG, "onCarServicesSuccess");
        // Hands the presenter's list to the adapter to display.
        this.adapter.setServices(carServices);
    }

    @Override
    public void showProgress() {
        // The swipe spinner doubles as the loading indicator for presenter work, including the
        // first load.
        this.binding.carMaintenanceSwipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        this.binding.carMaintenanceSwipe.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh");
        // Both the initial load and manual pulls end up here.
        this.presenter.refreshData();
    }

    private void startBookingActivity(ServiceItem serviceItem, CarDetails carDetails) {
        // Started for a result under BOOKING_SERVICE_REQUEST, so a confirmed booking comes back as
        // a snackbar.
        ServiceBookingUtil.startWithCarServices(this, carDetails, serviceItem, BOOKING_SERVICE_REQUEST);
    }

    // ----------------------------------------------------------------------------------------------------
    public static void start(Context context, CarDetails carDetails) {
        // Plain launch without a result request, so the mileage flag from finishWithResult reaches
        // no caller.
        Intent intent = new Intent(context, CarMaintenanceActivity.class);
        intent.putExtra(CarMaintenanceActivity.CAR_DETAILS_KEY, carDetails);
        context.startActivity(intent);
    }

    public static void start(Activity activity, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(activity, CarMaintenanceActivity.class);
        intent.putExtra(CarMaintenanceActivity.CAR_DETAILS_KEY, carDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, CarDetails carDetails, int requestCode) {
        // The fragment's context builds the intent, and the result is delivered to the fragment's
        // onActivityResult rather than to its host activity.
        Intent intent = new Intent(fragment.getContext(), CarMaintenanceActivity.class);
        intent.putExtra(CarMaintenanceActivity.CAR_DETAILS_KEY, carDetails);
        fragment.startActivityForResult(intent, requestCode);
    }
}
