/*
 * Hosts a CompetitionInfoFragment built from the launching intent's extras, with the toolbar home
 * button acting like back. start packs the item into those extras under a fixed key. onCreate then
 * hands the whole extras bundle to the fragment, which must read the item under that same key.
 */
package com.cynotia.myrenault.ui.screen.news_offers.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.info.CompetitionInfoFragment;

/**
 * Shows Competition info
 */
@Deprecated
public class CompetitionActivity extends GenericActivity{

    public static final String COMPETITION_ACTIVITY = "CompetitionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);

        // After recreation the fragment manager restores the tagged fragment itself, so adding
        // only when none is found avoids stacking a duplicate.
        if(getSupportFragmentManager().findFragmentByTag(COMPETITION_ACTIVITY) == null) {
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.fragment_content, CompetitionInfoFragment.newInstance(getIntent().getExtras()), COMPETITION_ACTIVITY)
                                       .commit();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    
        int id = item.getItemId();
    
        if (id == android.R.id.home) {
            // Handling home does not return early; the result is always whatever super returns.
            onBackPressed();
        }
    
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context,
                             NewsOffersViewData data) {
        Intent i = new Intent(context, CompetitionActivity.class);
        // The fragment side must read the item under this key. putExtra only accepts
        // NewsOffersViewData if it is Parcelable or Serializable.
        i.putExtra("VIEW_DATA_KEY", data);
        context.startActivity(i);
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
