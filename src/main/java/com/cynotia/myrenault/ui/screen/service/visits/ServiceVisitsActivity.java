package com.cynotia.myrenault.ui.screen.service.visits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityServiceVisitsBinding;
import com.cynotia.myrenault.ui.adapters.ServiceVisitsPagerAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.service.visits.view.ServiceVisitsView;
import com.cynotia.myrenault.util.ServiceBookingUtil;

/**
 * The user's service visits in two tabs: current bookings and historical visits. A visit id passed
 * at start makes the current tab scroll to that booking.
 */
public class ServiceVisitsActivity extends GenericActivity implements ServiceVisitsView, BaseDialogFragment.OnFragmentInteractionListener,
        View.OnClickListener {

    private static final String BUNDLE_KEY_SCROLL_ID = "scroll_id";
    /**
     * -1 means no booking to scroll to.
     */
    private static final long NO_SCROLL_ID = -1;
    public static final int REQUEST_CODE_BOOK_SERVICE = 2;

    private ActivityServiceVisitsBinding binding = null;
    private ServiceVisitsPagerAdapter adapter = null;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ServiceVisitsActivity.class));
    }

    public static void startActivity(Context context, long scrollId) {
        Intent intent = new Intent(context, ServiceVisitsActivity.class);
        intent.putExtra(BUNDLE_KEY_SCROLL_ID, scrollId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_visits);

        initToolbar();
        initPager(getIntent().getLongExtra(BUNDLE_KEY_SCROLL_ID, NO_SCROLL_ID));
        binding.bookServiceBtn.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityServiceVisitsToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateToolbarTitle(getString(R.string.screens_service_visits_title));
        }
    }

    private void initPager(long scrollId) {
        adapter = new ServiceVisitsPagerAdapter(this, getSupportFragmentManager());
        adapter.setInitialScrollId(scrollId);
        adapter.init();
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        ServiceBookingUtil.start(this, REQUEST_CODE_BOOK_SERVICE);
    }

    /**
     * The tabs start the edit and rate screens from this activity, so their results arrive here and
     * are handed on to the tab fragments. Requests a fragment started itself carry its index in
     * the upper bits and have already reached it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Dialogs of the tabs (such as cancelling a booking) are shown in this activity's fragment
     * manager and report here; the answer goes to the tab that listens for it.
     */
    @Override
    public void onFragmentInteraction(BaseDialogFragment dialogFragment, int buttonType, Object payload) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseDialogFragment.OnFragmentInteractionListener) {
                ((BaseDialogFragment.OnFragmentInteractionListener) fragment).onFragmentInteraction(dialogFragment, buttonType, payload);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screens_service_visits_screen);
    }
}
