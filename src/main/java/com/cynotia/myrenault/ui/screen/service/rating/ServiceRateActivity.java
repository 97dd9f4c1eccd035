/*
 * Hosts the rating screen for one service visit and serves as the view of ServiceRatingPresenter.
 * onCreate builds the binding and the presenter and hands the presenter the visit id from the
 * intent, and the lifecycle callbacks forward onStart, onStop and onDestroy to it. The presenter
 * drives the screen through the show*Layout methods, which flip flags on a ViewState bound to the
 * layout, and through updateUi and the button methods. When a rating is sent, getViewData reads
 * the stars, comment and checkbox back out of the binding; a successful send shows a toast and
 * finishes.
 */
package com.cynotia.myrenault.ui.screen.service.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityServiceRateBinding;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.ServiceRatingUi;
import com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract;
import com.cynotia.myrenault.ui.base.GenericActivity;

/**
 * Rates one historical service visit: stars, an optional comment and whether the user may be
 * contacted. The screen closes once the rating is sent, without setting a result, so the visit
 * list that started it reloads.
 */
public class ServiceRateActivity extends GenericActivity implements ServiceRatingContract.View {

    /**
     * getIntent stores the visit id under this key and onCreate reads it back, so both must use
     * this same key.
     */
    private static final String BUNDLE_KEY_SERVICE_ID = "service_id";

    private ActivityServiceRateBinding binding = null;
    private ServiceRatingContract.Presenter presenter = null;
    private ViewState state = new ViewState();

    /**
     * Builds the launch intent with the visit id stored as a long extra.
     */
    public static Intent getIntent(Context context, long serviceId) {
        Intent intent = new Intent(context, ServiceRateActivity.class);
        intent.putExtra(BUNDLE_KEY_SERVICE_ID, serviceId);
        return intent;
    }

    /**
     * Launches the screen for a result, so the caller's onActivityResult receives this requestCode
     * when the screen closes.
     */
    public static void startWithResult(Activity activity, int requestCode, long serviceId) {
        activity.startActivityForResult(getIntent(activity, serviceId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_rate);

        initToolbar();

        presenter = new ServiceRatingPresenter(this);
        // A missing extra yields -1, and that value is passed on unchecked as the visit id.
        presenter.setServiceId(getIntent().getLongExtra(BUNDLE_KEY_SERVICE_ID, -1));

        // Binds the shared ViewState and the presenter, so the layout can read the visibility
        // flags and reach the presenter's click handler.
        binding.setState(state);
        binding.setListener(presenter);
    }

    private void initToolbar() {
        setSupportActionBar(findViewById(R.id.activity_service_rate_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateToolbarTitle(getString(R.string.screens_service_rate_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible, the presenter re-registers its listeners and loads
        // again; once a visit is cached, that load needs no request.
        presenter.onStart(getViewContext());
    }

    @Override
    protected void onStop() {
        // The presenter detaches before the activity's own stop runs.
        presenter.onStop(getViewContext());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After this call the presenter holds no view, so any result arriving later is dropped.
        presenter.onDestroy(getViewContext());
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screens_service_rate_screen);
    }

    /**
     * The layout states are exclusive: each show*Layout clears them all and sets one.
     */
    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
        state.setEmpty(false);
    }

    @Override
    public void showNormalLayout() {
        cleanViews();
        state.setNormal(true);
    }

    @Override
    public void showLoadingLayout() {
        cleanViews();
        state.setLoading(true);
    }

    @Override
    public void showErrorLayout() {
        cleanViews();
        state.setError(true);
    }

    /**
     * Shows which visit is rated: car, registration number, date, dealer and type of job, each
     * line only when known.
     */
    @Override
    public void updateUi(CurrentServiceUi data) {
        // For example, if only the car name is "Car A" and the dealer is "Dealer A", the text is
        // "Car A\nDealer A", and the empty fields leave no blank lines.
        StringBuilder info = new StringBuilder();
        appendLine(info, data.getCarName());
        appendLine(info, data.getRegNumber());
        appendLine(info, data.getDate());
        appendLine(info, data.getDealerName());
        appendLine(info, data.getTypeOfJob());
        binding.serviceInfo.setText(info.toString());
    }

    /**
     * Skips null or empty values and adds a newline only between entries, so the text never starts
     * or ends with one.
     */
    private static void appendLine(StringBuilder builder, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(line);
    }

    @Override
    public ServiceRatingUi getViewData() {
        ServiceRatingUi rating = new ServiceRatingUi();
        // The bar's float rating is rounded to the nearest whole star, so 3.5 becomes 4 and 2.4
        // becomes 2.
        rating.setRate(Math.round(binding.carServiceRate.getRating()));
        // The comment is sent exactly as typed, including when it is empty.
        rating.setOptionalComment(binding.etContent.getText().toString());
        rating.setContracted(binding.contractedCheckbox.isChecked());
        return rating;
    }

    @Override
    public void showLoadingBtnView() {
        // The button stays disabled while the request runs, so a second tap cannot send the rating
        // twice.
        binding.sendRating.setEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalBtnView() {
        binding.sendRating.setEnabled(true);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRatedSuccess() {
        // The toast is shown before finish because a toast outlives the activity that closes.
        Toast.makeText(getViewContext(), R.string.screens_service_rate_success, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showError(String error) {
        // The presenter has already resolved the message text.
        Toast.makeText(getViewContext(), error, Toast.LENGTH_LONG).show();
    }
}
