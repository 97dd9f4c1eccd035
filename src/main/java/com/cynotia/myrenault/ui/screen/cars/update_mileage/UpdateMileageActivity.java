/*
 * Shows a mileage editor for one car passed in the launch intent and returns the updated car to
 * the caller as an activity result. A start overload puts the car under CAR_DETAILS_KEY and
 * launches for a result; onCreate reads it back and adds, or reuses, the fragment tagged
 * "MileageFragmentViewTag". The save handler shows progress and asks that fragment to update, and
 * the fragment answers through the Callback methods. Those hide progress and either finish with
 * RESULT_OK and the car, or show an error toast.
 */
package com.cynotia.myrenault.ui.screen.cars.update_mileage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityUpdateMileageBinding;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.cars.update_mileage.UpdateMileageView;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.booking.common.mileage.UpdateMileageFragment;
import com.cynotia.myrenault.util.Logger;

public class UpdateMileageActivity extends GenericActivity implements UpdateMileageView, MileageFragmentView.Callback {

    public static final Class<?> TAG = UpdateMileageActivity.class;
    private static final String CAR_DETAILS_KEY = "car_details_key";

    private ActivityUpdateMileageBinding binding = null;

    private CarDetails carDetails;
    private UpdateMileageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and initView, since both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_mileage);
        initToolbar();
        // loadBundle runs before initView so that carDetails is already set when a new fragment is
        // built from it.
        loadBundle(getIntent().getExtras());
        initView();
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityUpdateMileageToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        FragmentManager manager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment under this tag;
        // reusing it keeps the field on the instance actually shown, which save relies on.
        fragment = (UpdateMileageFragment) manager.findFragmentByTag("MileageFragmentViewTag");
        if (fragment == null) {
            fragment = UpdateMileageFragment.newInstance(carDetails);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(binding.activityUpdateMileageContainer.getId(), fragment, "MileageFragmentViewTag");
        transaction.commit();
    }

    /**
     * A missing extras bundle and a missing CarDetails under CAR_DETAILS_KEY end the same way: the
     * no-data toast, then finish.
     */
    private void loadBundle(Bundle bundle) {
        if (bundle == null) {
            showToast(getString(R.string.error_no_data));
            this.finish();
            return;
        }
        carDetails = (CarDetails) bundle.getSerializable(CAR_DETAILS_KEY);
        if (carDetails == null) {
            showToast(getString(R.string.error_no_data));
            this.finish();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_update_mileage);
    }

    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void onUpdateMileageSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onUpdateMileageSuccess");
        hideProgress();
        Intent data = new Intent();
        carDetails.setName(this.carDetails.getName());
        // The result is read under "my.car.model", a key separate from CAR_DETAILS_KEY used for
        // the input.
        data.putExtra("my.car.model", carDetails);
        setResult(RESULT_OK, data);
        showToast(getString(R.string.success));
        finish();
    }

    @Override
    public void onMileageError(String errorMessage) {
        hideProgress();
        showToast(errorMessage);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void showProgress() {
        binding.activityUpdateMileageProgress.setVisibility(View.VISIBLE);
        binding.activityUpdateMileageSave.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        binding.activityUpdateMileageProgress.setVisibility(View.GONE);
        binding.activityUpdateMileageSave.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler taking the clicked view; progress shown here is hidden again only by
     * onUpdateMileageSuccess or one of the onMileageError overloads.
     */
    public void save(View view) {
        showProgress();
        fragment.updateMileage();
    }

    /**
     * Both overloads use startActivityForResult, so the result reaches the calling fragment's or
     * activity's onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UpdateMileageActivity.class);
        intent.putExtra(CAR_DETAILS_KEY, carDetails);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(activity, UpdateMileageActivity.class);
        intent.putExtra(CAR_DETAILS_KEY, carDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onMileageSuccess(CarDetails carDetails) {
        onUpdateMileageSuccess(carDetails);
    }

    @Override
    public void onMileageError(Throwable e) {
        onMileageError(getString(R.string.error_invalid_data));
    }
}
