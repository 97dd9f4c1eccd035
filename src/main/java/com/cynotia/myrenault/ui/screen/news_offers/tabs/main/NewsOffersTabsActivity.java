/*
 * Hosts the news and offers tabs: a ViewPager filled by NewsOffersPagerAdapter and linked to
 * sliding tabs under a toolbar with an up arrow. The presenter receives the pager adapter and
 * drives a data-bound ViewState through showNormalView, showLoadingView and showErrorView. Item
 * taps from the tab fragments arrive through onItemClick and open either a competition screen or a
 * detail screen. Back and up both pass through customFinish, which goes to MainActivity first when
 * the screen was reached through a deep link.
 */
package com.cynotia.myrenault.ui.screen.news_offers.tabs.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityNewsOffersTabsBinding;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.main.NewsOffersMainPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.main.NewsOffersMainView;
import com.cynotia.myrenault.mvp.presenter.NewsOffersMainPresenterImpl;
import com.cynotia.myrenault.ui.adapters.NewsOffersPagerAdapter;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.news_offers.category.NewsOffersCategoryFragment;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.NewsOffersAllFragment;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;

public class NewsOffersTabsActivity extends DeepLinkingBaseActivity
        implements NewsOffersMainView, NewsOffersCategoryFragment.NewsOffersCardListFragmentListener, NewsOffersAllFragment.NewsFragmentClickListener {

    private static final Class<?> TAG = NewsOffersTabsActivity.class;
    private NewsOffersPagerAdapter newsOffersPagerAdapter = null;
    /**
     * Bound to the layout in onCreate. After any show method, clearState leaves exactly one of its
     * three flags set.
     */
    private ViewState viewState = new ViewState();
    private NewsOffersMainPresenter presenter = null;
    private ActivityNewsOffersTabsBinding binding = null;

    /**
     * Starts this screen with an intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewsOffersTabsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_offers_tabs);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_offers_tabs);
        binding.setState(viewState);
        // The presenter must exist before initView, which hands it the pager adapter.
        presenter = new NewsOffersMainPresenterImpl(this);
        initView();
        initToolbar();
        // Passes the launching intent to the deep-linking base class.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityNewOffersToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same exit path as the back button.
        if (item.getItemId() == android.R.id.home) {
            customFinish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        customFinish();
    }

    /**
     * pendingUri is non-null when the screen was opened from a deep link. In that case the app
     * opens MainActivity, clears the stored URI and then closes this screen, so leaving it lands
     * on the main screen.
     */
    private void customFinish() {
        if (pendingUri == null) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    @Override
    public void showErrorView() {
        // Resetting all flags first keeps the error state exclusive.
        clearState();
        viewState.setError(true);
    }

    @Override
    public void showNormalView() {
        clearState();
        viewState.setNormal(true);
    }

    @Override
    public void showLoadingView() {
        clearState();
        viewState.setLoading(true);
    }

    /**
     * Builds the pager adapter, gives it to the presenter, and links the tabs to the pager before
     * setting the adapter on it.
     */
    private void initView() {
        newsOffersPagerAdapter = new NewsOffersPagerAdapter(getViewContext(), getSupportFragmentManager());
        presenter.setNewsOffersPagerAdapter(newsOffersPagerAdapter);
        binding.slidingTabs.setupWithViewPager(binding.viewpager);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        binding.viewpager.setOffscreenPageLimit(5);
        binding.viewpager.setAdapter(newsOffersPagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getViewContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getViewContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getViewContext());
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_news_offers_main);
    }


    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void onItemClick(NewsOffersViewData selectedOffersViewData) {
        showNewsOfferDetail(selectedOffersViewData);
    }

    private void showNewsOfferDetail(NewsOffersViewData selectedOffersViewData) {
        // Competition items open CompetitionActivity; every other item opens the news and offer
        // detail screen.
        if (selectedOffersViewData.isCompetition()) {
            CompetitionActivity.start(this, selectedOffersViewData);
        } else {
            NewsOffersDetailActivity.start(this, selectedOffersViewData);
        }
    }

    /**
     * Turns off all three view-state flags so that the next setter leaves only one active.
     */
    private void clearState() {
        viewState.setNormal(false);
        viewState.setError(false);
        viewState.setLoading(false);
    }

}
