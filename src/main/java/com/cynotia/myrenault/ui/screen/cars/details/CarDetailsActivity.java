/*
 * Shows one car's details, read from the intent extra "my.car.model", and lets the user refresh
 * it, edit it or go on to related screens. `onCreate` binds views through ViewHolder, installs
 * listeners and creates a CarDetailsPresenterImpl seeded with the car. The presenter then calls
 * back `showViewData`, `onErrorCarLoad`, `showProgress` and `hideProgress`, and it answers
 * `getCarDetails` and `isServicesExist`. Buttons start the edit, booking, mileage/maintenance,
 * related-offers and handbooks screens, each with its own request code. `onActivityResult` raises
 * `isModified`, and every exit path (back, up, delete, missing car) goes through
 * `finishWithResult`, which returns that flag to the caller.
 */
package com.cynotia.myrenault.ui.screen.cars.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInfoView;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.details.CarDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.details.CarDetailsView;
import com.cynotia.myrenault.mvp.presenter.CarDetailsPresenterImpl;
import com.cynotia.myrenault.ui.animations.FabToMenuItemAnimation;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.main.CarMaintenanceActivity;
import com.cynotia.myrenault.ui.screen.cars.edit.EditCarActivity;
import com.cynotia.myrenault.ui.screen.cars.handbooks.HandbooksActivity;
import com.cynotia.myrenault.ui.screen.cars.update_mileage.UpdateMileageActivity;
import com.cynotia.myrenault.ui.screen.news_offers.related_offers.RelatedOffersActivity;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;
import com.cynotia.myrenault.util.SnackbarFactory;

public class CarDetailsActivity extends GenericActivity implements CarDetailsView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A Class object, not a String, used as the tag for Logger.d.
     */
    private static final Class<?> TAG = CarDetailsActivity.class;

    /**
     * Extra key under which `finishWithResult` returns `isModified`. The maintenance screen's
     * result is also read with this key.
     */
    public static final String MODIFICATION_KEY = "modification_key";
    /**
     * The request codes are distinct so that `onActivityResult` can tell which launched screen is
     * answering.
     */
    private static final int BOOKING_SERVICE_REQUEST_CODE = 1;
    private static final int ACTIVITY_EDIT_REQUEST_CODE = 2;
    private static final int ACTIVITY_UPDATE_MILEAGE_REQUEST_CODE = 3;
    private static final int ACTIVITY_MAINTENANCE_REQUEST_CODE = 4;

    /**
     * Set by `onDisconnected`, so `onConnected` shows the "internet on" retry message only after a
     * drop was actually reported.
     */
    private boolean isDisconnected = false;
    /**
     * Returned by finishWithResult. It is set after an edit, delete or mileage update, and also
     * when the maintenance screen's result reports a modification.
     */
    private boolean isModified = false;
    /**
     * Created in `initListeners` and given the menu in `onCreateOptionsMenu`.
     * `showSuccessComponents` and `showErrorComponents` turn it on and off.
     */
    private FabToMenuItemAnimation appBarStateChangeListener;
    /**
     * The last snackbar built by `showMessage`. `hideSnackbar` dismisses it and resets the field
     * to null.
     */
    private Snackbar snackbar;

    /**
     * Retry action attached to error and reconnect snackbars; it runs `onRefresh`.
     */
    private View.OnClickListener snackbarActionListener;
    private CarDetailsPresenter presenter;
    private ViewHolder viewHolder;

    /**
     * Order matters here. The layout must be set before binding, because binding looks views up in
     * it. `initListeners` must run before the presenter starts, because the success and error view
     * paths dereference `appBarStateChangeListener`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        CarDetails carDetails = loadBundle();
        // With no car in the intent, a toast is shown and a RESULT_OK result is set with
        // `isModified` still false.
        if (!validateBundle(carDetails)) {
            Toast.makeText(this, R.string.msg_no_car, Toast.LENGTH_LONG).show();
            finishWithResult();
        }
        initToolbar();
        initListeners();
        initPresenter(carDetails);
        presenter.onCreate(getViewContext());
    }

    /**
     * The presenter receives this activity for both constructor arguments. From then on the car is
     * read through `presenter.getCarDetails()`, not from the intent.
     */
    private void initPresenter(CarDetails carDetails) {
        presenter = new CarDetailsPresenterImpl(this, this);
        presenter.init(carDetails);
    }

    /**
     * The edit item uses a custom action view, and such a view does not route clicks through
     * `onOptionsItemSelected`, so it needs its own listener to open the edit screen.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.car_details_menu, menu);

        View view = menu.findItem(R.id.edit_car).getActionView();
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startEditView();
            }
        });

        // The menu is handed to the offset listener, which was built for the `edit_car` item, so
        // it can act on that item while the app bar scrolls.
        appBarStateChangeListener.setMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A single `onClick` serves the fab and all three buttons, dispatching on view id. The
     * handbooks button is wired separately, through ViewHolder's binding.
     */
    private void initListeners() {
        appBarStateChangeListener = new FabToMenuItemAnimation(R.id.edit_car);
        viewHolder.appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
        viewHolder.editFab.setOnClickListener(this);
        viewHolder.bookServiceButton.setOnClickListener(this);
        viewHolder.checkMaintenanceButton.setOnClickListener(this);
        viewHolder.relatedOffersButton.setOnClickListener(this);
        viewHolder.swipeLayout.setOnRefreshListener(this);
        snackbarActionListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d(TAG, "onSnackbarListener");
                onRefresh();
            }
        };
    }

    /**
     * Returns null when the intent carries no extras. `validateBundle` then treats the car as
     * missing.
     */
    private CarDetails loadBundle() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return (CarDetails) bundle.getSerializable("my.car.model");
        }
        return null;
    }

    /**
     * The toolbar's own title is emptied; the model name is placed on `collapsingToolbar` in
     * `showViewData`.
     */
    private void initToolbar() {
        viewHolder.toolbar.setTitle("");
        setSupportActionBar(viewHolder.toolbar);
        viewHolder.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        viewHolder.collapsingToolbar.setCollapsedTitleTypeface(FontManager.getBold(this));
        viewHolder.collapsingToolbar.setExpandedTitleTypeface(FontManager.getLight(this));
        viewHolder.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, R.color.colorPrimary));
        viewHolder.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(this, R.color.black_trans80));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through `finishWithResult`, so callers get the modification flag the
        // same way as with back.
        if (item.getItemId() == android.R.id.home) finishWithResult();
        return super.onOptionsItemSelected(item);
    }

    private void startEditView() {
        EditCarActivity.startViewWithResult(CarDetailsActivity.this, ACTIVITY_EDIT_REQUEST_CODE, getCarDetails());
    }

    /**
     * Result codes other than those tested below are ignored. Note that the edit screen answers
     * with 1 (updated) or 3 (deleted), not with `RESULT_OK`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_EDIT_REQUEST_CODE) {
            // 1: car updated, 3: car deleted
            if (resultCode == 1) {
                Toast.makeText(this, getString(R.string.toast_info_car_update_success), Toast.LENGTH_LONG).show();
                isModified = true;
                onRefresh();
            } else if (resultCode == 3) {
                Toast.makeText(this, getString(R.string.toast_info_car_delete_success), Toast.LENGTH_LONG).show();
                isModified = true;
                finishWithResult();
            }
        } else if (requestCode == BOOKING_SERVICE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Snackbar successOrderBookSnack = Snackbar.make(viewHolder.nestedScrollView, ServiceBookingUtil.getBookingConfirm(getViewContext()), Snackbar.LENGTH_LONG);
                successOrderBookSnack.show();
            }
        } else if (requestCode == ACTIVITY_UPDATE_MILEAGE_REQUEST_CODE) {
            // After a successful mileage update the details are reloaded, marked modified, and the
            // maintenance screen is opened with the car returned in the result extra.
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
                isModified = true;
                CarMaintenanceActivity.start(getViewContext(), (CarDetails) data.getSerializableExtra("my.car.model"));
            }
        } else if (requestCode == ACTIVITY_MAINTENANCE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The OR keeps an earlier true. For example, if an edit already set
                    // `isModified` and maintenance returns false, the flag stays true and the
                    // refresh below still runs.
                    isModified = isModified || data.getBooleanExtra(MODIFICATION_KEY, false);
                }
                if (isModified) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_car_details);
    }

    @Override
    public void showViewData(CarDetails carDetails) {
        if (carDetails != null) {
            showSuccessComponents();
            // A null model name gives an empty collapsed title instead of failing on
            // `toUpperCase`.
            String modelName = carDetails.getModelName() != null ? carDetails.getModelName() : "";
            viewHolder.collapsingToolbar.setTitle(modelName.toUpperCase());
            // The name row shows the model name as its caption and the version name as its value.
            setFieldValue(viewHolder.nameLabel, carDetails.getModelName(), carDetails.getVersionName());
            setFieldValue(viewHolder.mileageContent, carDetails.getMileage() + " " + getString(R.string.activity_car_details_mileage_unit));
            setFieldValue(viewHolder.annualMileageContent, carDetails.getAnnualMileage() + " " + getString(R.string.activity_car_details_mileage_unit));
            setFieldValue(viewHolder.vinContent, carDetails.getVin());
            setFieldValue(viewHolder.regNumberContentt, carDetails.getRegNumber());
            setFieldValue(viewHolder.lastInspectionContent, carDetails.getDateOfLastInspection());
            setCarPhoto(carDetails.getPhoto());
            hideButtons(carDetails);
        } else {
            showMessage(getString(R.string.msg_no_car), R.string.common_retry, snackbarActionListener);
            showErrorComponents();
        }
    }

    /**
     * There are three cases. If the car is not bookable, only related offers shows and both the
     * maintenance and booking buttons are hidden. If it is bookable and services exist,
     * maintenance shows and offers is hidden. If it is bookable without services, offers shows and
     * maintenance is hidden. In both bookable cases the booking button keeps its current
     * visibility.
     */
    private void hideButtons(CarDetails carDetails) {
        if (!carDetails.isBookable()) {
            viewHolder.relatedOffersButton.setVisibility(View.VISIBLE);
            viewHolder.checkMaintenanceButton.setVisibility(View.GONE);
            viewHolder.bookServiceButton.setVisibility(View.GONE);
        } else if (isServicesExist()) {
            viewHolder.checkMaintenanceButton.setVisibility(View.VISIBLE);
            viewHolder.relatedOffersButton.setVisibility(View.GONE);
        } else {
            viewHolder.relatedOffersButton.setVisibility(View.VISIBLE);
            viewHolder.checkMaintenanceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorCarLoad(String errorMessage) {
        showMessage(errorMessage, R.string.common_retry, snackbarActionListener);
        showErrorComponents();
    }

    /**
     * This state and `showErrorComponents` are mirror images. They toggle the fab animation, the
     * fab and the content against the no-data view, and a successful load also removes any
     * lingering snackbar.
     */
    private void showSuccessComponents() {
        appBarStateChangeListener.setEnabled(true);
        viewHolder.noDataView.setVisibility(View.GONE);
        viewHolder.editFab.setVisibility(View.VISIBLE);
        viewHolder.nestedScrollView.setVisibility(View.VISIBLE);
        hideSnackbar();
    }

    private void showErrorComponents() {
        appBarStateChangeListener.setEnabled(false);
        viewHolder.noDataView.setVisibility(View.VISIBLE);
        viewHolder.editFab.setVisibility(View.GONE);
        viewHolder.nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        viewHolder.swipeLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        viewHolder.swipeLayout.setRefreshing(false);
    }

    /**
     * Every value passes through `ComponentUtil.getTextOrDash` so that missing values display
     * uniformly.
     */
    private void setFieldValue(RenaultInfoView layout, String value) {
        layout.setValue(ComponentUtil.getTextOrDash(value));
    }

    /**
     * The caption replaces the row's text only when it is non-null; otherwise the layout keeps its
     * existing label.
     */
    private void setFieldValue(RenaultInfoView layout, String caption, String value) {
        if(caption != null) {
            layout.setText(caption);
        }
        setFieldValue(layout, value);
    }

    /**
     * `carPhotoDupl` stays visible while the image loads and after a failure, and is hidden once
     * the image is ready. Both callbacks return false, so Glide still performs its default
     * handling of the result.
     */
    public void setCarPhoto(String url) {
        viewHolder.carPhotoDupl.setVisibility(View.VISIBLE);
        Glide.with(getViewContext())
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        viewHolder.carPhotoDupl.setVisibility(View.VISIBLE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        viewHolder.carPhotoDupl.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(viewHolder.carPhoto);

    }

    @Override
    public void onClick(View v) {
        // Only the four ids registered in `initListeners` reach this switch. Any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.car_details_edit_button:
                startEditView();
                break;
            case R.id.activity_car_details_book_serviceButton:
                openBookService();
                break;
            case R.id.activity_car_details_check_next_service:
                // When the presenter reports no services, a toast explains this instead of opening
                // a screen.
                if (isServicesExist()) {
                    openUpdateMileage(getCarDetails());
                } else {
                    Toast.makeText(getViewContext(), getString(R.string.fragment_car_details_no_services), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.activity_car_details_related_offers:
                openRelatedOffersView();
                break;
        }
    }

    private boolean isServicesExist() {
        return presenter.isServicesExist();
    }

    private CarDetails getCarDetails() {
        return presenter.getCarDetails();
    }

    private void openRelatedOffersView() {
        RelatedOffersActivity.startWithCarId(this, (int) getCarDetails().getId());
    }

    /**
     * A car flagged for a mileage update goes to the update screen first, and its `RESULT_OK` then
     * opens maintenance from `onActivityResult`. Any other car opens maintenance directly under
     * the maintenance request code.
     */
    public void openUpdateMileage(CarDetails carDetails) {
        if (carDetails.isMileageUpdateAlert()) {
            UpdateMileageActivity.start(this, carDetails, ACTIVITY_UPDATE_MILEAGE_REQUEST_CODE);
        } else {
            CarMaintenanceActivity.start(this, carDetails, ACTIVITY_MAINTENANCE_REQUEST_CODE);
        }
    }

    private void openBookService() {
        ServiceBookingUtil.startWithCar(this, getCarDetails(), BOOKING_SERVICE_REQUEST_CODE);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        isDisconnected = true;
        // Passing no listener gives this snackbar no action button.
        showMessage(getString(R.string.error_internet_off), null, null);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        if (isDisconnected) {
            isDisconnected = false;
            showMessage(getString(R.string.error_internet_on), R.string.common_retry, snackbarActionListener);
        }
    }

    /**
     * The snackbar is indefinite but dismissible and is anchored on the last-inspection row. An
     * action is added only when a listener is given, so `actionResId` may be null exactly when
     * `listener` is null.
     */
    private void showMessage(String message, Integer actionResId, View.OnClickListener listener) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.lastInspectionContent, message, Snackbar.LENGTH_INDEFINITE).setDismissible();
        if (listener != null) {
            builder.addAction(actionResId, listener);
        }
        snackbar = builder.build();
        snackbar.show();
    }

    @Override
    public void onRefresh() {
        hideSnackbar();
        presenter.callCarService(true);
    }

    private void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop(this);
    }

    /**
     * The offset listener is removed before `viewHolder.unbind()` because `unbind` nulls
     * `appBarLayout`. The presenter is released before the superclass is destroyed.
     */
    @Override
    protected void onDestroy() {
        viewHolder.appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
        appBarStateChangeListener = null;
        snackbarActionListener = null;
        viewHolder.unbind();
        presenter.onDestroy(this);
        super.onDestroy();
    }

    /**
     * The result code is always `RESULT_OK`; callers learn whether anything changed only from the
     * boolean under `MODIFICATION_KEY`.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(MODIFICATION_KEY, isModified);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Every `start` overload stores the car under "my.car.model", the key `loadBundle` reads. The
     * overloads with a request code let the caller receive the modification result.
     */
    public static final void start(Activity activity, CarDetails carDetails) {
        Intent intent = new Intent(activity, CarDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("my.car.model", carDetails);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static final void start(Fragment fragment, CarDetails carDetails) {
        Intent intent = new Intent(fragment.getContext(), CarDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("my.car.model", carDetails);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    public static final void start(Activity activity, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(activity, CarDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("my.car.model", carDetails);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final void start(Fragment fragment, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CarDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("my.car.model", carDetails);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The only check is for null; any non-null CarDetails is accepted.
     */
    private boolean validateBundle(CarDetails carDetails) {
        boolean isValid = true;
        if (carDetails == null) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public boolean onRuntimePermissionDenied(int requestId, String[] permissions) {
        return false;
    }

    @Override
    public void onRuntimePermissionGranted(int requestId, String[] permissions) {

    }

    /**
     * Non-static inner class, so that `onHandbooksClick` can reach the activity's presenter and
     * context.
     */
    class ViewHolder {
        @BindView(R.id.activity_car_details_check_next_service)
        View checkMaintenanceButton;
        @BindView(R.id.activity_car_details_related_offers)
        View relatedOffersButton;
        @BindView(R.id.activity_car_details_book_serviceButton)
        View bookServiceButton;
        @BindView(R.id.car_details_edit_button)
        FloatingActionButton editFab;
        @BindView(R.id.activity_car_details_toolbar)
        Toolbar toolbar;
        @BindView(R.id.coordinator_layout)
        CoordinatorLayout coordinatorLayout;
        @BindView(R.id.appbar)
        AppBarLayout appBarLayout;
        @BindView(R.id.activity_car_details_main_photo)
        ImageView carPhoto;
        @BindView(R.id.car_details_date_of_purchase_layout)
        RenaultInfoView purchaseContent;
        @BindView(R.id.car_details_last_inspection_layout)
        RenaultInfoView lastInspectionContent;
        @BindView(R.id.car_details_reg_number_layout)
        RenaultInfoView regNumberContentt;
        @BindView(R.id.car_details_vin_layout)
        RenaultInfoView vinContent;
        @BindView(R.id.car_details_annual_mileage_layout)
        RenaultInfoView annualMileageContent;
        @BindView(R.id.car_details_mileage_layout)
        RenaultInfoView mileageContent;
        @BindView(R.id.car_details_name_layout)
        RenaultInfoView nameLabel;
        @BindView(R.id.car_details_handbooks_btn)
        Button handbooksBtn;
        @BindView(R.id.activity_car_details_scroll)
        NestedScrollView nestedScrollView;
        @BindView(R.id.activity_car_details_main_photoDupl)
        ImageView carPhotoDupl;
        @BindView(R.id.collapsing_toolbar)
        CollapsingToolbarLayout collapsingToolbar;
        @BindView(R.id.activity_car_details_swipe)
        SwipeRefreshLayout swipeLayout;
        @BindView(R.id.no_data_layout)
        View noDataView;
        private Unbinder unbinder;

        /**
         * Must be called after `setContentView`. The Unbinder that ButterKnife returns is kept for
         * `unbind`.
         */
        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        /**
         * Valid only after `bind`, and only once, because the underlying binding throws
         * IllegalStateException on a second call.
         */
        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.car_details_handbooks_btn)
        public void onHandbooksClick(View v) {
            Logger.d(TAG, "onHandbooksClick");
            // The car comes from the presenter, so the handbooks screen gets the latest loaded
            // data, not the intent's copy.
            HandbooksActivity.startView(getViewContext(), presenter.getCarDetails());
        }
    }
}
