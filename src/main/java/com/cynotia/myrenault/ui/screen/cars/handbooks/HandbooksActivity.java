/*
 * Shows the handbooks of one car in a swipe-to-refresh list and lets the user open or download
 * each one as a PDF. The car arrives as a serialized intent extra under "my.car.model". onCreate
 * checks that extra; without it the screen shows a toast and closes before the adapter, presenter
 * or listeners exist. The presenter loads the handbooks and reports back through the view methods
 * (load success or failure, progress, messages), and each lifecycle step is forwarded to it. A
 * download stores the chosen item in the presenter and then calls downloadPdf, either at once or
 * later from the permission-granted callback.
 */
package com.cynotia.myrenault.ui.screen.cars.handbooks;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityHandbooksBinding;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.handbooks.HandbooksPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.handbooks.HandbooksView;
import com.cynotia.myrenault.mvp.presenter.HandbooksPresenterImpl;
import com.cynotia.myrenault.ui.adapters.HandbooksAdapter;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

public class HandbooksActivity extends GenericActivity implements
        HandbooksView,
        SwipeRefreshLayout.OnRefreshListener,
        HandbooksAdapter.OnItemClickListener<HandbookItem> {

    /**
     * Class object used as the log tag for every Logger.d call here.
     */
    private static final Class<?> TAG = HandbooksActivity.class;
    /**
     * Request code that links the storage permission request in onDownloadClick to the granted and
     * denied callbacks below.
     */
    private static final int DOWNLOAD_PDF_REQUEST_PERMISION = 3;

    /**
     * Set only by onDisconnected, so onConnected shows the back-online message only after a real
     * loss of connection, not on every connect event.
     */
    private boolean isDisconnected = false;
    private ActivityHandbooksBinding binding = null;
    private HandbooksPresenter presenter;
    private HandbooksAdapter adapter;
    /**
     * Most recent snackbar, kept so that a pull-to-refresh can dismiss a message that is still
     * showing.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_handbooks);
        CarDetails car = loadBundle();

        // The early return matters: after finish() the adapter, presenter and listeners are never
        // set up.
        if (!validateBundle(car)) {
            Toast.makeText(this, R.string.msg_no_car, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Created before initListOfHandbooks and initListeners, which both use the adapter.
        adapter = new HandbooksAdapter(getViewContext());
        initToolbar();
        // The presenter gets the car here, before any lifecycle call is forwarded to it.
        initPresenter(car);
        initListOfHandbooks();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(getViewContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(getViewContext());
    }

    private void initListOfHandbooks() {
        binding.activityHandbooksList.setAdapter(adapter);
        binding.activityHandbooksList.setItemAnimator(new DefaultItemAnimator());
        binding.activityHandbooksList.setHasFixedSize(true);
        binding.activityHandbooksList.setLayoutManager(new LinearLayoutManager(getViewContext()));
    }

    private void initPresenter(CarDetails car) {
        presenter = new HandbooksPresenterImpl(this);
        presenter.setCarDetails(car);
    }

    private boolean validateBundle(CarDetails car) {
        return car != null;
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        binding.activityHandbooksSwipe.setOnRefreshListener(this);
    }

    /**
     * @return car passed in the intent extras, or null when there are none
     */
    private CarDetails loadBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Uses the same key that startView writes. A missing key gives null, which
            // validateBundle rejects.
            return (CarDetails) bundle.getSerializable("my.car.model");
        }
        return null;
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_car_handbooks);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onHandbooksLoadSuccess(List<HandbookItem> handbookItems) {
        Logger.d(TAG, "onHandbooksLoadSuccess");
        // When Collections.isNotEmpty is false, the adapter keeps its current items and an
        // indefinite snackbar says there are no handbooks.
        if (Collections.isNotEmpty(handbookItems)) {
            adapter.setHandbooks(handbookItems);
        } else {
            showSnackbarMessage(getString(R.string.msg_no_handbooks), Snackbar.LENGTH_INDEFINITE);
        }
    }

    @Override
    public void onHandbooksLoadFailure(String message) {
        Logger.d(TAG, "onHandbooksLoadFailure");
        showSnackbarMessage(message, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void showSnackbarMessage(String message, int length) {
        // Anchored to the list and stored in the field, so hideSnackbar can dismiss it on the next
        // refresh.
        snackbar = Snackbar.make(binding.activityHandbooksList, message, length);
        snackbar.show();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        binding.activityHandbooksSwipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        binding.activityHandbooksSwipe.setRefreshing(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(this);
    }

    @Override
    public boolean onRuntimePermissionDenied(int requestCode, String[] deniedPermissions) {
        if (requestCode == DOWNLOAD_PDF_REQUEST_PERMISION) {
            // The download is not retried. The user only sees a long snackbar about the missing
            // permission.
            showSnackbarMessage(getString(R.string.error_no_permission), Snackbar.LENGTH_LONG);
        }
        return true;
    }

    @Override
    public void onRuntimePermissionGranted(int requestCode, String[] grantedPermissions) {
        if (requestCode == DOWNLOAD_PDF_REQUEST_PERMISION) {
            // Finishes a download deferred by onDownloadClick, so it relies on the item that was
            // passed to setHandbookItem earlier.
            presenter.downloadPdf();
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        isDisconnected = true;
        // Indefinite, so it stays until a later snackbar replaces it or a refresh dismisses it.
        showSnackbarMessage(getString(R.string.error_internet_off), Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        if (isDisconnected) {
            isDisconnected = false;
            showSnackbarMessage(getString(R.string.error_internet_on), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onRefresh() {
        // Clears any indefinite message, such as "no handbooks" or a load failure, before the
        // presenter reloads.
        hideSnackbar();
        presenter.refreshHandbooks();
    }

    private void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            // Nulled so a second refresh does not dismiss the same snackbar again.
            snackbar = null;
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Static entry point. The extra key must match the one loadBundle reads, or the screen
     * finishes at once.
     */
    public static final void startView(Context context, CarDetails carDetails) {
        Intent intent = new Intent(context, HandbooksActivity.class);
        intent.putExtra("my.car.model", carDetails);
        context.startActivity(intent);
    }

    @Override
    public void onDownloadClick(HandbookItem item) {
        Logger.d(TAG, "onDownloadClick");
        // Set before either download path, because downloadPdf takes no arguments and works on
        // this stored item.
        presenter.setHandbookItem(item);
        // From Q the file goes to the app's own download folder, which needs no permission (and
        // the storage permission is no longer granted there). Below Q, when this returns false,
        // the download depends on the granted callback with this request code.
        boolean permissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || checkPermissions(DOWNLOAD_PDF_REQUEST_PERMISION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionGranted) {
            presenter.downloadPdf();
        }
    }

    @Override
    public void onShowClick(HandbookItem item) {
        Logger.d(TAG, "onShowClick");
        // Opening is sent straight to the presenter with the item, with no permission check.
        presenter.openPdf(item);
    }
}
