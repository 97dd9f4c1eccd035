package com.cynotia.myrenault.ui.screen.bottom_bar.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.component.TabMainLayoutMenuItem;
import com.cynotia.myrenault.model.ui.CuckooStatus;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.mvp.presenter.MainPresenterImpl;
import com.cynotia.myrenault.ui.adapters.MainPagerAdapter;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.screen.booking.contact_dealer.flow.ContactFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.dashboard.DashboardFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.dealer.MyDealerFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.menu.MenuFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.shop.ShopFragment;
import com.cynotia.myrenault.ui.screen.dealers.change.ChangeDealerActivity;
import com.cynotia.myrenault.ui.screen.friend_invitation.FriendInvitationActivity;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.main.NewsOffersTabsActivity;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.ui.screen.profile.preview.MyProfileActivity;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingResolver;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;

/**
 * Main screen: the five pages of {@link MainPagerAdapter} in a ViewPager under a bottom bar of
 * {@link TabMainLayoutMenuItem}s, with the basket count in the toolbar. It runs the entries of the
 * "more" menu, loads the user profile for the menu header and the dashboard's cuckoo section, and
 * passes the results of the screens it or its pages start to the page that waits for them.
 */
public class MainActivity extends DeepLinkingBaseActivity implements MainView, DashboardFragment.DashBoardListener,
        TabLayout.OnTabSelectedListener {

    private static final Class<?> TAG = MainActivity.class;
    /**
     * Request code of the friend invitation screen; apart from every code in MainView and the
     * pages.
     */
    private static final int FRIEND_INVITATION_REQUEST_CODE = 0x7d;

    private MainPresenter presenter = null;
    private FragmentPagerAdapter adapter = null;
    private ViewHolder viewHolder = null;
    /**
     * Last loaded profile; null until the first load succeeds.
     */
    private AccountWS account = null;
    private CuckooStatus cuckooStatus = null;
    /**
     * Kept until the bottom bar is built, when setNotificationNumber comes first.
     */
    private int notificationNumber = 0;
    /**
     * Last basket size loaded; it may come before the toolbar's menu is built.
     */
    private Integer basketSum = null;
    private boolean photoCacheUpdated = false;
    private String cachedPhotoUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        initToolbar();
        setLoadBasketCount(true);
        // A profile that arrives before the dashboard's views exist is shown once they are made.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof DashboardFragment && cuckooStatus != null) {
                    ((DashboardFragment) fragment).setCuckooData(account, cuckooStatus);
                }
            }
        }, false);
        presenter = new MainPresenterImpl(this);
        // init builds the page adapter and hands it back through setAdapter.
        presenter.init(this);
        presenter.onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A stopped screen handles the new intent in onStart.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's listeners are registered here, so the profile is loaded after it.
        presenter.onResume(this);
        loadProfile();
    }

    @Override
    protected void onPause() {
        presenter.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy(this);
        viewHolder.tabLayout.removeOnTabSelectedListener(this);
        super.onDestroy();
    }

    private void initToolbar() {
        setSupportActionBar(viewHolder.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.basket_menu, menu);
        MenuItem item = menu.findItem(R.id.basket_action);
        // basketItem is inherited; GenericActivity shows the basket size on it.
        basketItem = (TabLayoutMenuItem) item.getActionView().findViewById(R.id.basket_menu_item);
        if (basketSum != null) {
            basketItem.setNumberInCircle(basketSum);
        }
        // Clicks on a custom action view do not reach onOptionsItemSelected.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarBasketClickedProcedure();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void updateBasketSum(int basketSum) {
        this.basketSum = basketSum;
        super.updateBasketSum(basketSum);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.main_screen_name);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    //region PAGES
    @Override
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        // Every page stays alive, so the menu and the dashboard get the profile while not shown.
        viewHolder.viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewHolder.viewPager.setAdapter(adapter);
        viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPager);
        initBottomBar();
    }

    /**
     * One icon tab per page, in the order of BOTTOM_MENU_IDS; the selected one is zoomed in.
     */
    private void initBottomBar() {
        viewHolder.tabLayout.removeOnTabSelectedListener(this);
        for (int i = 0; i < viewHolder.tabLayout.getTabCount() && i < BOTTOM_MENU_IDS.length; i++) {
            TabLayout.Tab tab = viewHolder.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(new TabMainLayoutMenuItem(this, BOTTOM_MENU_IDS[i], 0));
                tab.setContentDescription(adapter.getPageTitle(i));
            }
        }
        viewHolder.tabLayout.addOnTabSelectedListener(this);
        onPageShown(viewHolder.viewPager.getCurrentItem());
        setNotificationNumber(notificationNumber);
    }

    private void onPageShown(int position) {
        for (int i = 0; i < viewHolder.tabLayout.getTabCount(); i++) {
            TabMainLayoutMenuItem item = getTabItem(i);
            if (item != null) {
                if (i == position) {
                    item.zoomIn();
                } else {
                    item.zoomOut();
                }
            }
        }
        if (adapter != null) {
            updateToolbarTitle(adapter.getPageTitle(position));
        }
    }

    private TabMainLayoutMenuItem getTabItem(int index) {
        TabLayout.Tab tab = viewHolder.tabLayout.getTabAt(index);
        if (tab != null && tab.getCustomView() instanceof TabMainLayoutMenuItem) {
            return (TabMainLayoutMenuItem) tab.getCustomView();
        }
        return null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onPageShown(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * @param page a MainPagerAdapter.INDEX_* value
     */
    public void setCurrentPage(int page) {
        if (adapter != null && page >= 0 && page < adapter.getCount()) {
            viewHolder.viewPager.setCurrentItem(page);
        }
    }

    /**
     * Count of unread notifications, shown on the "more" tab, where the notifications entry is.
     */
    public void setNotificationNumber(int number) {
        notificationNumber = number;
        TabMainLayoutMenuItem item = getTabItem(MainPagerAdapter.INDEX_MORE);
        if (item != null) {
            item.setNumberInCircle(number);
        }
    }

    /**
     * The page of the given type that the pager shows. After a recreation the pager uses the
     * fragments the manager restored, not the adapter's new ones, so those are looked for first.
     */
    private <T extends Fragment> T findPage(Class<T> type, int index) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        Fragment fragment = presenter != null ? presenter.getFragment(index) : null;
        return type.isInstance(fragment) ? type.cast(fragment) : null;
    }
    //endregion

    //region PROFILE
    public void loadProfile() {
        if (presenter != null) {
            presenter.loadProfile();
        }
    }

    @Override
    public void onAccountLoadStart() {
        showCuckoo(CuckooStatus.PROGRESS);
    }

    @Override
    public void onAccountLoadError(int message) {
        Logger.d(TAG, "onAccountLoadError");
        showCuckoo(CuckooStatus.FAILURE);
        Snackbar.make(viewHolder.viewPager, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountLoadSuccess(AccountWS account) {
        Logger.d(TAG, "onAccountLoadSuccess");
        this.account = account;
        MenuFragment menu = findPage(MenuFragment.class, MainPagerAdapter.INDEX_MORE);
        if (menu != null) {
            menu.setAccount(account);
        }
        showCuckoo(CuckooStatus.LOADED);
        updatePhotoCache(account != null ? account.getImageUrl() : null);
    }

    private void showCuckoo(CuckooStatus status) {
        cuckooStatus = status;
        DashboardFragment dashboard = findPage(DashboardFragment.class, MainPagerAdapter.INDEX_DASHBOARD);
        if (dashboard != null) {
            dashboard.setCuckooData(account, status);
        }
    }

    /**
     * The profile photo is kept in the cache for the profile screens; without one the cached photo
     * is removed. Done again only when the photo's address changes.
     */
    private void updatePhotoCache(String photoUrl) {
        if (photoCacheUpdated && TextUtils.equals(photoUrl, cachedPhotoUrl)) {
            return;
        }
        photoCacheUpdated = true;
        cachedPhotoUrl = photoUrl;
        if (!TextUtils.isEmpty(photoUrl)) {
            presenter.saveBitmapToFile(photoUrl);
        } else {
            presenter.deleteCachedBitmap();
        }
    }
    //endregion

    //region MENU
    @Override
    public void onPerformMenuClick(int index) {
        Logger.d(TAG, "onPerformMenuClick " + index);
        switch (index) {
            case MENU_NEWS:
                NewsOffersTabsActivity.start(this);
                break;
            case MENU_BOOKSERVICE:
                ServiceBookingUtil.start(this, DashboardFragment.BOOKING_SERVICE_REQUEST);
                break;
            case MENU_REWARDS:
            case MENU_ORDERS:
                Toast.makeText(this, R.string.main_not_available, Toast.LENGTH_SHORT).show();
                break;
            case MENU_CARS:
                setCurrentPage(MainPagerAdapter.INDEX_CARS);
                break;
            case MENU_SHOP:
                setCurrentPage(MainPagerAdapter.INDEX_SHOP);
                break;
            case MENU_NOTIFICATIONS:
                showAllEvents();
                break;
            case MENU_ASSISTANCE:
                // The dashboard holds the assistance number and dials it.
                DashboardFragment dashboard = findPage(DashboardFragment.class, MainPagerAdapter.INDEX_DASHBOARD);
                if (dashboard != null && dashboard.isAdded()) {
                    dashboard.onAssistanceClicked();
                }
                break;
            case MENU_MY_PROFILE:
                startMyProfile();
                break;
            case MENU_LOGOUT:
                presenter.performLogout();
                break;
            case MENU_DEALER:
                setCurrentPage(MainPagerAdapter.INDEX_DEALER);
                break;
            case MENU_MY_SERVICE_VISITS:
                ServiceVisitsActivity.startActivity(this);
                break;
            case MENU_REFER_FRIEND:
                FriendInvitationActivity.startForResult(this, FRIEND_INVITATION_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * With a loaded profile the screen shows it at once; without one it loads it itself.
     */
    private void startMyProfile() {
        if (account != null) {
            MyProfileActivity.startForResult(this, account, ACTIVITY_PROFILE_RESULT);
        } else {
            startActivityForResult(new Intent(this, MyProfileActivity.class), ACTIVITY_PROFILE_RESULT);
        }
    }

    @Override
    public void onLogoutError() {
        // A refused server logout has already removed the account here; the server side is then
        // retried as a pending logout. Otherwise the user stays logged in.
        if (isUserNotAuthorized()) {
            cleanAndClose();
        } else {
            Snackbar.make(viewHolder.viewPager, R.string.main_logout_error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void cleanAndClose() {
        presenter.deleteCachedBitmap();
        Toast.makeText(this, getString(R.string.toast_info_logout_success), Toast.LENGTH_SHORT).show();
        performUserLogout();
    }
    //endregion

    //region DEALER
    @Override
    public void onChangeDealer(MyDealer dealer) {
        ChangeDealerActivity.startView(this, dealer, SEARCH_DEALER_REQUEST_CODE);
    }

    @Override
    public void onContactDealer(MyDealer dealer) {
        ContactFlowActivity.startForResult(this, CONTACT_DEALER_REQUEST_CODE);
    }
    //endregion

    //region DASHBOARD
    @Override
    public void showCarList() {
        setCurrentPage(MainPagerAdapter.INDEX_CARS);
    }

    @Override
    public void showWhatsNew() {
        NewsOffersTabsActivity.start(this);
    }

    @Override
    public void showAllEvents() {
        // -1: no event to scroll to
        AgendaActivity.startForResult(this, -1, AGENDA_REQUEST_CODE);
    }

    @Override
    public void showSelectedEvent(long id) {
        AgendaActivity.startForResult(this, (int) id, AGENDA_REQUEST_CODE);
    }

    @Override
    public void showSelectedAccessory(long id) {
        MyShopAccessoryDetailsActivity.startActivityForResult(this, id, ShopFragment.SHOP_SIZE_CHANGED_REQUEST_CODE);
    }

    @Override
    public void showSelectedNews(NewsOffersViewData newsOffersViewData) {
        if (newsOffersViewData.isCompetition()) {
            CompetitionActivity.start(this, newsOffersViewData);
        } else {
            NewsOffersDetailActivity.start(this, newsOffersViewData);
        }
    }
    //endregion

    //region RESULTS
    /**
     * Results of screens started by a page through this activity come here; each goes on to the
     * page that asked for it. Screens started by a page itself return to the page directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult " + requestCode + " result code " + resultCode);
        switch (requestCode) {
            case DashboardFragment.BOOKING_SERVICE_REQUEST:
            case AGENDA_REQUEST_CODE:
                forwardResult(findPage(DashboardFragment.class, MainPagerAdapter.INDEX_DASHBOARD), requestCode, resultCode, data);
                break;
            case ACTIVITY_PROFILE_RESULT:
                forwardResult(findPage(DashboardFragment.class, MainPagerAdapter.INDEX_DASHBOARD), requestCode, resultCode, data);
                forwardResult(findPage(ShopFragment.class, MainPagerAdapter.INDEX_SHOP), requestCode, resultCode, data);
                break;
            case ShopFragment.SHOP_SIZE_CHANGED_REQUEST_CODE:
                forwardResult(findPage(ShopFragment.class, MainPagerAdapter.INDEX_SHOP), requestCode, resultCode, data);
                break;
            case SEARCH_DEALER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    forwardResult(findPage(MyDealerFragment.class, MainPagerAdapter.INDEX_DEALER), requestCode, resultCode, data);
                }
                break;
            case CONTACT_DEALER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dealerName = data.getStringExtra(ContactFlowActivity.RESULT_DATA);
                    Snackbar.make(viewHolder.viewPager, getString(R.string.main_contact_dealer_sent, dealerName == null ? "" : dealerName),
                            Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void forwardResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    //endregion

    //region DEEP LINKS
    /**
     * Codes 0 to 3 are pages of this screen; the link is done with here. The news, booking,
     * profile and invitation screens read the stored link themselves and clear it when they close.
     */
    @Override
    public void performAction(int actionCode, Uri uri) {
        Logger.d(TAG, "performAction " + actionCode);
        switch (actionCode) {
            case MainPagerAdapter.INDEX_DASHBOARD:
            case MainPagerAdapter.INDEX_CARS:
            case MainPagerAdapter.INDEX_SHOP:
            case MainPagerAdapter.INDEX_DEALER:
                clearPendingUri();
                setCurrentPage(actionCode);
                break;
            case DeepLinkingResolver.VIEW_PROMOTION:
                NewsOffersTabsActivity.start(this);
                break;
            case DeepLinkingResolver.VIEW_BOOK_SERVICE:
                ServiceBookingUtil.start(this, DashboardFragment.BOOKING_SERVICE_REQUEST);
                break;
            case DeepLinkingResolver.VIEW_PROFILE:
                startMyProfile();
                break;
            case DeepLinkingResolver.VIEW_EDIT_VISIT:
                // The visit screens do not clear the stored link, so it is cleared here.
                clearPendingUri();
                startEditVisit(uri);
                break;
            case DeepLinkingResolver.VIEW_SERVICES_LIST:
                clearPendingUri();
                ServiceVisitsActivity.startActivity(this);
                break;
            case DeepLinkingResolver.VIEW_REFER_FRIEND:
                FriendInvitationActivity.startForResult(this, FRIEND_INVITATION_REQUEST_CODE);
                break;
            default:
                // Activation links are for the login screen, and a logged-in user has no use of
                // them; unknown links lead nowhere.
                clearPendingUri();
                break;
        }
    }

    /**
     * The visit's id is the last segment of the link; without one the list of visits opens.
     */
    private void startEditVisit(Uri uri) {
        try {
            long id = Long.parseLong(uri.getLastPathSegment());
            startActivity(EditServiceActivity.getIntent(this, id));
        } catch (NumberFormatException e) {
            ServiceVisitsActivity.startActivity(this);
        }
    }

    private void clearPendingUri() {
        pendingUri = null;
        DeepLinkingSettings.cleanPendingUri(this);
    }
    //endregion

    /**
     * Views of activity_main.
     */
    private static class ViewHolder {
        Toolbar toolbar;
        ViewPager viewPager;
        TabLayout tabLayout;

        void bind(Activity activity) {
            toolbar = activity.findViewById(R.id.main_toolbar);
            viewPager = activity.findViewById(R.id.main_view_pager);
            tabLayout = activity.findViewById(R.id.main_bottom_bar);
        }
    }
}
