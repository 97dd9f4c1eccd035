package com.cynotia.myrenault.ui.screen.booking.check_maintenance.campaign;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.ui.base.GenericActivity;

/**
 * Describes the service campaign offered while booking, with a button that opens its regulations
 * in the browser.
 */
public class CampaignDescriptionActivity extends GenericActivity {

    private static final String BUNDLE_KEY_CAMPAIGN = "campaign_info";

    @BindView(R.id.campaignDescription)
    TextView campaignDescription;

    private CampaignInfo campaignInfo = null;
    private Unbinder unbinder = null;

    public static void start(Activity activity, CampaignInfo campaignInfo) {
        Intent intent = new Intent(activity, CampaignDescriptionActivity.class);
        intent.putExtra(BUNDLE_KEY_CAMPAIGN, campaignInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_description);
        unbinder = ButterKnife.bind(this);

        initToolbar();

        campaignInfo = (CampaignInfo) getIntent().getSerializableExtra(BUNDLE_KEY_CAMPAIGN);
        if (campaignInfo != null) {
            campaignDescription.setText(campaignInfo.getBtnInfoMessage());
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateToolbarTitle(getString(R.string.screens_campaign_title));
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
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.activity_campaign_regulation_btm)
    public void seeRegulations(View view) {
        if (campaignInfo == null || TextUtils.isEmpty(campaignInfo.getRegulationsUrl())) {
            Toast.makeText(this, R.string.screens_campaign_no_regulations, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaignInfo.getRegulationsUrl())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.screens_campaign_no_regulations, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screens_campaign_screen);
    }
}
