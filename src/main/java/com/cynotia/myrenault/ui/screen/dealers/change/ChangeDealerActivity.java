/*
 * Lets the user pick a new default dealer from a list tab and a map tab, optionally filtered by
 * services, and returns it as an activity result. startView passes the current dealer; loadBundle
 * gives it to the presenter and initTabLayout hands it to the PagerAdapter for both pages. Tapping
 * a dealer stores it in the presenter as pending and shows a yes/no dialog; onFragmentInteraction
 * confirms or clears it, and the outcome arrives in onNewDealerSuccess or onNewDealerFailure. The
 * filter menu item loads services, shows a multi-select dialog, and pushes the chosen filter ids
 * to every page created so far.
 */
package com.cynotia.myrenault.ui.screen.dealers.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.material_ui.dialogs.model.RenaultDealerOptionDialogModel;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityChangeDealerBinding;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.dealers.change.SearchDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersView;
import com.cynotia.myrenault.mvp.cotract.dealers.search.DealerSearchView;
import com.cynotia.myrenault.mvp.presenter.SearchDealerPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.dealer.MyDealerFragment;
import com.cynotia.myrenault.ui.screen.dealers.list.DealersFragment;
import com.cynotia.myrenault.ui.screen.dealers.map.DealersMapFragment;
import com.cynotia.myrenault.ui.screen.dealers.map_info.DealerMapInfoFragment;
import com.cynotia.myrenault.util.Connectivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.analytics.GtmUtil;

import java.util.List;

public class ChangeDealerActivity extends GenericActivity implements DealerSearchView, BaseDialogFragment.OnFragmentInteractionListener,
        DealerMapInfoFragment.OnDealerSelectListener {

    /**
     * Used both as the fragment tag of the confirmation dialog and as the value
     * onFragmentInteraction compares, ignoring case, to tell it apart from the filter dialog.
     */
    public static final String CONFIRM_DEALER_TAG = "ConfirmDealerTag";
    /**
     * Public so that the caller can read the chosen dealer from the result intent.
     */
    public static final String DEFAULT_DEALER_KEY = "DefaultDealerKey";
    private static final String CURRENT_DEALER_KEY = "current_dealer_key";

    private static final Class<?> TAG = ChangeDealerActivity.class;
    private static final int FILTER_DEALER_SERVICES_DIALOG = 1;
    private static final String FILTER_DEALER_SERVICES_TAG = "FilterDealerServicesTag";

    private SearchDealerPresenter presenter = null;
    private TabLayout.TabLayoutOnPageChangeListener tabListener;
    private ActivityChangeDealerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_dealer);

        // The presenter must exist before loadBundle stores the dealer in it and before
        // initTabLayout reads that dealer back.
        presenter = new SearchDealerPresenterImpl(this);
        loadBundle();
        initToolbar();
        initTabLayout();
        initListeners();
    }

    private void loadBundle() {
        // With no dealer extra the presenter is left unchanged, and the pages are built with
        // whatever getCurrentDealer returns.
        MyDealer currentDealer = (MyDealer) getIntent().getSerializableExtra(CURRENT_DEALER_KEY);
        if (currentDealer == null) {
            return;
        }
        presenter.setCurrentDealer(currentDealer);
    }

    private void initListeners() {
        // Syncs tab to pager; the reverse direction, pager to tab, is handled by tabListener in
        // initTabLayout, so the two stay in step.
        binding.changeDealerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.changeDealerViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabLayout() {
        String listLabel = this.getString(R.string.lbl_list_of_dealers).toUpperCase();
        String mapLabel = this.getString(R.string.lbl_map_of_dealers).toUpperCase();
        binding.changeDealerTab.addTab(binding.changeDealerTab.newTab().setText(listLabel));
        binding.changeDealerTab.addTab(binding.changeDealerTab.newTab().setText(mapLabel));
        binding.changeDealerTab.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab count, two here, sets both the page count and the length of the adapter's
        // fragments array; getItem only builds pages for positions 0 and 1, so a third tab would
        // get a null page.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), binding.changeDealerTab.getTabCount());
        // Set before setAdapter so that pages created by getItem receive the current dealer.
        adapter.setCurrentDealer(presenter.getCurrentDealer());
        binding.changeDealerViewPager.setAdapter(adapter);
        tabListener = new TabLayout.TabLayoutOnPageChangeListener(binding.changeDealerTab);
        binding.changeDealerViewPager.addOnPageChangeListener(tabListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The page listener is removed and the presenter released while the views still exist,
        // before super.onDestroy runs.
        unregisterListeners();
        presenter.onDestroy(this);
        presenter = null;
        super.onDestroy();
    }

    private void unregisterListeners() {
        binding.changeDealerViewPager.removeOnPageChangeListener(tabListener);
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityChangeDealerToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dealer_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so it behaves exactly like the back key.
                onBackPressed();
                return true;

            case R.id.menu_action_dealer_filter:
                onFilterDealerServices();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onFilterDealerServices() {
        // When offline, only a snackbar is shown; the presenter is not asked and no analytics
        // screen is sent.
        if (Connectivity.isDisconnected(getApplicationContext())) {
            showSnackbar(getString(R.string.error_internet_off));
            return;
        }
        presenter.loadFilters();
        GtmUtil.sendGtmScreens(getApplicationContext(), getString(R.string.screen_dealer_filter));
    }

    private void showSnackbar(String message) {
        new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), findViewById(R.id.change_dealer_view_pager), message, Snackbar.LENGTH_LONG)
                .build()
                .show();
    }

    @Override
    public void onFilterLoadingSuccess(List<RenaultDealerListAdapter.RenaultDealerListViewModel> list) {
        Logger.d(TAG, "onFilterLoadingSuccess");

        // The services chosen earlier, from presenter.getItemsToSelect, come preselected, so
        // reopening the dialog shows the current filter.
        RenaultDealerOptionDialogModel.Builder builder = (RenaultDealerOptionDialogModel.Builder) new RenaultDealerOptionDialogModel.Builder(ChangeDealerActivity.this)
                .model(list)
                .multiSelect(presenter.getItemsToSelect());

        BaseDialogFragment dialogFragment = builder.build(FILTER_DEALER_SERVICES_DIALOG);
        // The dialog's tag is what routes its answer to the filter branch of
        // onFragmentInteraction.
        dialogFragment.show(getSupportFragmentManager(), FILTER_DEALER_SERVICES_TAG);
    }

    @Override
    public void onFilterLoadingFailure(int resId) {
        Logger.d(TAG, "onFilterLoadingFailure");
        showSnackbar(getString(resId));
    }

    @Override
    public void showProgress() {
        binding.changeDealerViewProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.changeDealerViewProgress.setVisibility(View.GONE);
    }

    @Override
    public void onNewDealerSuccess(MyDealer myDealer) {
        Logger.d(TAG, "onNewDealerSuccess: " + myDealer);
        showToast(getString(R.string.success));
        Intent intent = new Intent();
        intent.putExtra(DEFAULT_DEALER_KEY, myDealer);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNewDealerFailure(int messageResourceId) {
        Logger.d(TAG, "onNewDealerSuccessFailure");
        // An indefinite snackbar stays until dismissed, unlike the LENGTH_LONG ones used elsewhere
        // here.
        Snackbar.make(findViewById(R.id.change_dealer_view_pager), messageResourceId, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void onDealerClick(MyDealer myDealer) {
        Logger.d(TAG, "onDealerClick: " + myDealer);
        // The dealer is stored as pending before confirmation; a non-confirming answer clears it
        // again with setNewDealer(null).
        presenter.setNewDealer(myDealer);
        // The name is passed as the first format argument, and any literal "dealername" left in
        // the text is replaced with it too, so both template forms yield the dealer's name.
        String message = String.format(getString(R.string.fragment_dealer_search_confirm), myDealer.getName())
                .replace("dealername", myDealer.getName());
        BaseDialogFragment dialog = new MessageDialog.Builder(ChangeDealerActivity.this)
                .message(message)
                .submitMode(4L)
                .positiveButton(R.string.common_yes)
                .negativeButton(R.string.common_no)
                .buttonStyleType(1L)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(1);
        dialog.show(getSupportFragmentManager(), CONFIRM_DEALER_TAG);
    }

    /**
     * The map's dealer card: choosing it is a tap on that dealer's pin (the map page asks for
     * confirmation, the current dealer is left as it is); its navigate icon opens the route.
     */
    @Override
    public void onDealerSelected(MyDealer dealer) {
        // getItem(1) returns the cached map page, or creates and caches a new, not yet attached
        // one if the map page was never built.
        PagerAdapter adapter = (PagerAdapter) binding.changeDealerViewPager.getAdapter();
        ((DealersMapFragment) adapter.getItem(1)).onItemClick(dealer);
    }

    @Override
    public void onDealerNavigateTo(MyDealer dealer) {
        // Opens the route to the dealer's latitude and longitude through the helper on
        // MyDealerFragment.
        MyDealerFragment.launchGoogleMaps(this, dealer.getLatitude(), dealer.getLongitude());
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment dialog, int option, Object tag) {
        Logger.d(TAG, "onFragmentInteraction " + tag);
        // Routing is by the dialog's fragment tag, not by the tag argument. For the confirmation,
        // option 0 confirms and any other option drops the pending dealer; for the filter, only
        // option 0 applies and anything else leaves filters as they were.
        if (CONFIRM_DEALER_TAG.equalsIgnoreCase(dialog.getTag())) {
            if (option == 0) {
                presenter.setNewDealerConfirmed();
            } else {
                presenter.setNewDealer(null);
            }
        } else if (FILTER_DEALER_SERVICES_TAG.equalsIgnoreCase(dialog.getTag())) {
            if (option == 0) {
                // For the filter dialog the tag argument carries the list of selected services,
                // cast here without a check.
                presenter.setSelectedServices((List<RenaultDealerListAdapter.RenaultDealerListViewModel>) tag);
                filterDealers((List<RenaultDealerListAdapter.RenaultDealerListViewModel>) tag);
            }
        }
    }

    @Override
    public void sendGtmScreens() {

    }

    /**
     * Only pages created so far are filtered; null slots are skipped. Each page is cast to
     * DealersView, so both page classes must implement it, and getFiltersIds is recomputed once
     * per page.
     */
    private void filterDealers(List<RenaultDealerListAdapter.RenaultDealerListViewModel> matchedItems) {
        PagerAdapter adapter = (PagerAdapter) binding.changeDealerViewPager.getAdapter();
        GenericFragment[] fragments = adapter.getFragments();
        if (fragments == null) {
            return;
        }
        for (GenericFragment fragment : fragments) {
            if (fragment != null) {
                ((DealersView) fragment).filterDealers(presenter.getFiltersIds(matchedItems));
            }
        }
    }

    @Override
    public void onConnected() {
        PagerAdapter adapter = (PagerAdapter) binding.changeDealerViewPager.getAdapter();
        // Only the page under the selected tab is notified, and getItem creates it if it does not
        // exist yet; onDisconnected additionally skips a detached page.
        GenericFragment currentFragment = (GenericFragment) adapter.getItem(binding.changeDealerTab.getSelectedTabPosition());
        if (currentFragment != null) {
            currentFragment.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        PagerAdapter adapter = (PagerAdapter) binding.changeDealerViewPager.getAdapter();
        GenericFragment currentFragment = (GenericFragment) adapter.getItem(binding.changeDealerTab.getSelectedTabPosition());
        if (currentFragment != null && !currentFragment.isDetached()) {
            currentFragment.onDisconnected();
        }
    }

    /**
     * getItem caches each created page in fragments, and instantiateItem also caches pages restored
     * from saved state, so the activity can reach them for filtering and connectivity. Positions
     * other than 0 and 1 yield null.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Fixed at construction; the fragments array has the same length, so positions at or
         * beyond it cannot be stored.
         */
        private int numOfTabs;
        private MyDealer currentDealer;
        private GenericFragment[] fragments;

        public PagerAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.numOfTabs = numOfTabs;
            this.fragments = new GenericFragment[numOfTabs];
        }

        public void setCurrentDealer(MyDealer currentDealer) {
            this.currentDealer = currentDealer;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                case 1:
                    GenericFragment fragment = this.fragments[position];
                    if(fragment == null) {
                        fragment = position == 0 ? DealersFragment.newInstance(currentDealer) : DealersMapFragment.newInstance(currentDealer);
                        this.fragments[position] = fragment;
                    }
                    return fragment;
                default:
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When pages are restored from saved state the superclass returns them without calling
            // getItem, so storing the result here keeps the array on the live page; a position of
            // numOfTabs or more would throw on the array store.
            Object item = super.instantiateItem(container, position);
            this.fragments[position] = (GenericFragment) item;
            return item;
        }

        /**
         * Returns the adapter's own array rather than a copy; entries are null for pages not
         * created yet.
         */
        public GenericFragment[] getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return numOfTabs;
        }

    }

    /**
     * Both overloads pass the current dealer under CURRENT_DEALER_KEY and launch for a result; on
     * success the chosen dealer comes back under DEFAULT_DEALER_KEY.
     */
    public static final void startView(Activity activity, MyDealer dealer, int requestCode) {
        Intent intent = new Intent(activity, ChangeDealerActivity.class);
        intent.putExtra(CURRENT_DEALER_KEY, dealer);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final void startView(Fragment fragment, MyDealer dealer, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ChangeDealerActivity.class);
        intent.putExtra(CURRENT_DEALER_KEY, dealer);
        fragment.startActivityForResult(intent, requestCode);
    }
}
