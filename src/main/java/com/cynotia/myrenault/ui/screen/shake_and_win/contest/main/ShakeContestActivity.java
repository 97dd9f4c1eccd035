package com.cynotia.myrenault.ui.screen.shake_and_win.contest.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.main.ShakeContestView;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.contest.ShakeContestFragment;

/**
 * Hosts the shake stage of a competition. The competition comes in the intent and goes on to
 * ShakeContestFragment, which leads to the agreement screen.
 */
public class ShakeContestActivity extends GenericActivity implements ShakeContestView {

    public static final String SHAKE_CONTEST_ACTIVITY = "ShakeContestActivity";

    public static void start(Activity caller, NewsOffersViewData competitionData) {
        Intent intent = new Intent(caller, ShakeContestActivity.class);
        intent.putExtra(BUNDLE_KEY_COMPETITION_DATA, competitionData);
        if (competitionData != null) {
            intent.putExtra(BUNDLE_KEY_PROMOTION_ID, competitionData.getId());
        }
        caller.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);

        // After recreation the fragment manager restores the fragment under this tag.
        if (getSupportFragmentManager().findFragmentByTag(SHAKE_CONTEST_ACTIVITY) == null) {
            NewsOffersViewData competitionData = (NewsOffersViewData) getIntent().getSerializableExtra(BUNDLE_KEY_COMPETITION_DATA);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, ShakeContestFragment.newInstance(competitionData), SHAKE_CONTEST_ACTIVITY)
                    .commit();
        }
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
    public String getScreenName() {
        return getString(R.string.screens_competition_shake);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
