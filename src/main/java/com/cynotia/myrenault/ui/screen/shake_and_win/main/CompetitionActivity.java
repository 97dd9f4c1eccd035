/*
 * Hosts the competition info screen. start() puts a NewsOffersViewData into the launching intent
 * under the literal key "VIEW_DATA_KEY". onCreate passes the whole extras bundle to
 * CompetitionInfoFragment.newInstance and adds that fragment into fragment_content under the
 * COMPETITION_ACTIVITY tag. The toolbar home button is treated like a back press.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.info.CompetitionInfoFragment;

public class CompetitionActivity extends GenericActivity {

        /**
         * Serves both as the fragment tag checked in onCreate and as the screen name returned by
         * getScreenName.
         */
        public static final String COMPETITION_ACTIVITY = "CompetitionActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);

        // When the activity is recreated, for example after rotation, the fragment manager
        // restores the tagged fragment itself, so adding only when the tag is absent keeps a
        // single copy in the container.
        if (getSupportFragmentManager().findFragmentByTag(COMPETITION_ACTIVITY) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, CompetitionInfoFragment.newInstance(getIntent().getExtras()), COMPETITION_ACTIVITY)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up is routed through onBackPressed so it acts like the system back, and the event
        // is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context caller, NewsOffersViewData dataAlt) {
        Intent intent = new Intent(caller, CompetitionActivity.class);
        intent.putExtra("VIEW_DATA_KEY", dataAlt);
        caller.startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return COMPETITION_ACTIVITY;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

}
