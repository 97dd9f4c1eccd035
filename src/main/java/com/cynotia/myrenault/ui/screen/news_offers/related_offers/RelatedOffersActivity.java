/*
 * Hosts one offers list fragment under a toolbar with an up button, and opens the detail screen
 * for a tapped item. onCreate takes a car id from the launch extras, or from the saved state after
 * recreation, and that id picks the fragment: -1 gives the general news and offers category list,
 * and any other value gives the offers for that car. The fragment reports taps through
 * onItemClick, which sends competition items to a different screen than ordinary ones.
 * onSaveInstanceState writes type and car id so that a recreated activity rebuilds the same
 * choice.
 */
package com.cynotia.myrenault.ui.screen.news_offers.related_offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.news_offers.category.NewsOffersCategoryFragment;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;

public class RelatedOffersActivity extends GenericActivity implements RelatedOffersCategoryFragment.NewsOffersCardListFragmentListener {

    /**
     * Sentinel meaning "no car chosen". It is also the starting value of type and carId, and
     * provideFragment compares against it.
     */
    public static final int CONTENT_OFFER = -1;
    int type = CONTENT_OFFER;
    int carId = CONTENT_OFFER;
    boolean isRelatedOffer = false;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_fragmentview);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // The car id arrives as a serialized Integer because startWithCarId stores it with
            // putSerializable; unboxing it into the int field needs the extra to be present.
            carId = (Integer) extras.getSerializable(RelatedOffersCategoryFragment.KEY_CAR_OFFERS);
            // The type is read as a long and narrowed to int. startWithCarId puts no such extra,
            // so starts made through it keep the default of -1.
            type = (int) extras.getLong(RelatedOffersCategoryFragment.CONTENT_TYPE, CONTENT_OFFER);
            isRelatedOffer = carId != CONTENT_OFFER;
        } else {
            type = savedInstanceState.getInt(RelatedOffersCategoryFragment.CONTENT_TYPE);
            carId = savedInstanceState.getInt(RelatedOffersCategoryFragment.KEY_CAR_OFFERS);
            isRelatedOffer = carId != CONTENT_OFFER;

        }
        // Binding has to come before initToolbar, which passes the bound toolbar field to
        // setSupportActionBar.
        ButterKnife.bind(this);
        initToolbar();
        // Replaces whatever fragment sits in the content container, so on recreation a fresh
        // fragment is built from the restored values.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, provideFragment(carId)).commit();

    }

    /**
     * Example: carOffer -1 returns the category fragment for the current type; carOffer 42 (the
     * int carId widened to long) returns newInstanceForCar(42), which keeps 42 as a long argument.
     */
    private Fragment provideFragment(long carOffer) {

        if (carOffer == CONTENT_OFFER) {
            return NewsOffersCategoryFragment.newInstance(type);
        } else {
            return RelatedOffersCategoryFragment.newInstanceForCar(carOffer);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);

        // The up arrow and the related-offers title are applied only when an action bar was
        // actually installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateToolbarTitle(getString(R.string.fragment_cars_related_offers));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RelatedOffersCategoryFragment.CONTENT_TYPE, type);
        // stored as int so that onCreate can read it back with getInt
        outState.putInt(RelatedOffersCategoryFragment.KEY_CAR_OFFERS, carId);
    }

    @Override
    public void sendGtmScreens() {
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_offer_related);
    }

    /**
     * Launch helper that stores the car id with putSerializable, which is why onCreate reads it
     * back with getSerializable rather than getInt.
     */
    public static void startWithCarId(Activity activity, int carId) {
        Intent starter = new Intent(activity, RelatedOffersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RelatedOffersCategoryFragment.KEY_CAR_OFFERS, carId);
        starter.putExtras(bundle);
        activity.startActivity(starter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow simply finishes this activity instead of navigating to a declared parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(NewsOffersViewData model) {
        showNewsOfferDetail(model);
    }


    /**
     * Competition entries open the competition screen and every other entry opens the generic
     * detail screen; both receive the same view data.
     */
    private void showNewsOfferDetail(NewsOffersViewData newsOffersViewData) {
        if (newsOffersViewData.isCompetition()) {
            CompetitionActivity.start(this, newsOffersViewData);
        } else {
            NewsOffersDetailActivity.start(this, newsOffersViewData);
        }

    }

    @Override
    public Context getViewContext() {
        // The activity itself serves as the context for the view contract.
        return this;
    }
}
