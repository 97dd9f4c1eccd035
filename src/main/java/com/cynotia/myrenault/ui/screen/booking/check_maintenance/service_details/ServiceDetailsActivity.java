/*
 * Shows the description of one maintenance service item passed in through start under
 * SERVICE_ITEM_KEY. onCreate binds the layout and creates the presenter. It then hands the item to
 * the presenter, or closes with a toast when the item is missing, and sets up the toolbar and
 * pull-to-refresh. Refreshes go to the presenter, which reports back through showProgress,
 * hideProgress and either onServiceDetailsSuccess or onServiceDetailsFailure. Success fills the
 * description text, while failure shows the message and closes the screen.
 */
package com.cynotia.myrenault.ui.screen.booking.check_maintenance.service_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityServiceDetailsBinding;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.service_details.ServiceDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.service_details.ServiceDetailsView;
import com.cynotia.myrenault.mvp.presenter.ServiceDetailsPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.Logger;

public class ServiceDetailsActivity extends GenericActivity implements ServiceDetailsView, SwipeRefreshLayout.OnRefreshListener {
    // ------------------------------------------------------------------------
    // Static variable(s)
    public static final Class<?> TAG = ServiceDetailsActivity.class;
    /**
     * Extra key shared by start and loadBundle.
     */
    private static final String SERVICE_ITEM_KEY = "service_item_key";

    // ------------------------------------------------------------------------
    // Member variables(s) - UI
    private ActivityServiceDetailsBinding binding;
    private ServiceDetailsPresenter presenter;

    // ========================================================================================================================
    public static void start(Activity activity, ServiceItem serviceItem) {
        Intent intent = new Intent(activity, ServiceDetailsActivity.class);
        // The item travels as a Serializable extra and is read back with getSerializableExtra in
        // loadBundle.
        intent.putExtra(ServiceDetailsActivity.SERVICE_ITEM_KEY, serviceItem);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_service_details);

        // init presenter
        this.presenter = new ServiceDetailsPresenterImpl(this);

        // loadBundle must come after presenter creation because it calls setServiceItem. Its
        // finish() does not stop the toolbar and listener setup that follows.
        this.loadBundle();
        this.initToolbar();
        this.initListeners();
    }

    private void initListeners() {
        this.binding.serviceDetailsSwipe.setOnRefreshListener(this);
    }



    /** init tool bar */
    private void initToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
        }
    }

    /** load service item */
    private void loadBundle() {
        ServiceItem serviceItem = null;
        // Guards against a null intent before reading the extra.
        if (this.getIntent() != null)
            serviceItem = (ServiceItem) this.getIntent().getSerializableExtra(ServiceDetailsActivity.SERVICE_ITEM_KEY);
        if (serviceItem == null) {
            // With no service item there is nothing to show, so the screen shows an error toast
            // and closes.
            this.showToastMessage(this.getString(R.string.error_no_data));
            this.finish();
        } else {
            this.presenter.setServiceItem(serviceItem);
        }
    }

    private void showToastMessage(String message) {
        // Toasts use getViewContext, which here is the application context.
        Toast.makeText(this.getViewContext(), message, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public String getScreenName() {
        return this.getString(R.string.screen_upcoming_service_details);
    }

    @Override
    public Context getViewContext() {
        // The presenter and the toasts receive the application context rather than this activity.
        return this.getApplicationContext();
    }

    // ----------------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass tears the activity down.
        this.presenter.onDestroy(this.getViewContext());
        super.onDestroy();
    }


    // ========================================================================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up just closes the screen; no result is set.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // ========================================================================================================================
    @Override
    public void showProgress() {
        // The swipe spinner doubles as the loading indicator for presenter work.
        this.binding.serviceDetailsSwipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        this.binding.serviceDetailsSwipe.setRefreshing(false);
    }

    @Override
    public void onServiceDetailsSuccess(ServiceItem serviceItem) {
        Logger.d(TAG, "onServiceDetailsSuccess");

        // update UI with service description
        this.binding.serviceDetailsDescription.setText(serviceItem.getDescription());
    }

    @Override
    public void onServiceDetailsFailure(String message) {
        Logger.d(TAG, "onServiceDetailsFailure");
        // On failure the message is shown and the screen closes, so no empty details view is left
        // open.
        this.showToastMessage(message);
        finish();
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh");
        // Each pull asks the presenter to reload the item, with the outcome arriving through the
        // success or failure callback above.
        this.presenter.refreshData();
    }
}
