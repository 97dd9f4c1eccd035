/*
 * Shows the competition thank-you screen. start() bundles a promotion id and a CompetitionData
 * object, and onCreate reads them back and binds the views with ButterKnife. initToolbar and
 * initViews then fill the title and texts from competitionData. Tapping the link text or the
 * Facebook illustration calls performFacebookOpen, which tries the intent built by FacebookUtil,
 * falls back to a plain VIEW intent for the web URL, and otherwise shows an error snackbar. The
 * close icon, the back key and the submit button all call goToMain, which opens MainActivity and
 * finishes this screen.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.thank_you;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CompetitionData;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.util.FacebookUtil;
import com.cynotia.myrenault.util.SnackbarFactory;

public class CompetitionEndActivity extends GenericActivity implements View.OnClickListener {
    private static final String TAG = CompetitionEndActivity.class.getSimpleName();

    private static final String BUNDLE_KEY_PROMOTION_ID = "promotioniD";
    private static final String BUNDLE_KEY_COMPETITION_DATA = "competition_data";

    @BindView(R.id.competition_end_btn)
    Button submitButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.competition_end_lbl_big)
    TextView bigTextView;
    @BindView(R.id.competition_end_lbl_link)
    TextView textView;
    @BindView(R.id.competition_end_fb_ill)
    RelativeLayout facebookImV;
    @BindView(R.id.competition_end_lbl_small)
    TextView firstText;
    @BindView(R.id.competition_end_lbl_2_small)
    TextView secondText;

    /**
     * Stays 0 when the activity is launched without extras.
     */
    long promotionId;
    /**
     * Must be supplied through start(), because initViews and performFacebookOpen read it without
     * a null check.
     */
    private CompetitionData competitionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_end);
        ButterKnife.bind(this);
        // This replaces the debounced listener set by ButterKnife.bind with the activity itself,
        // and both listeners end up in onClick.
        submitButton.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            promotionId = bundle.getLong(BUNDLE_KEY_PROMOTION_ID);
            competitionData = (CompetitionData) bundle.getSerializable(BUNDLE_KEY_COMPETITION_DATA);
        }

        bigTextView.setText(bigTextView.getText());

        facebookImV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performFacebookOpen(CompetitionEndActivity.this);
            }
        });

        // Must run after the extras are read, because initViews formats strings from
        // competitionData.
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The null check covers a theme that provides no action bar after setSupportActionBar.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setTitle(R.string.lbl_title_competition_thank_you);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Tapping this close icon arrives in onOptionsItemSelected as android.R.id.home, which
            // leads to goToMain.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    private void initViews() {
        // The summary label is formatted into the string resource before parsing, so any markup it
        // contains is parsed too. From API 24 (N) the overload with Html.FROM_HTML_MODE_LEGACY is
        // used, and older versions use the overload without flags.
        Spanned myHTML = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(getResources().getString(R.string.competition_facebook_renault_textview_link_text, competitionData.getSummaryLabel()), Html.FROM_HTML_MODE_LEGACY, null, null)
                : Html.fromHtml(getResources().getString(R.string.competition_facebook_renault_textview_link_text, competitionData.getSummaryLabel()), null, null);

        // Clears any transformation method on the view, such as an all-caps one, so the parsed
        // spans are displayed unchanged.
        textView.setTransformationMethod(null);
        textView.setText(myHTML);

        // No link movement method is set, so tapping anywhere on the label is handled by this
        // listener rather than by the spans.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performFacebookOpen(CompetitionEndActivity.this);
            }
        });

        firstText.setText(competitionData.getSummaryStartContent());
        secondText.setText(competitionData.getSummaryEndContent());
    }

    private void performFacebookOpen(Context context) {
        try {
            Intent facebookIntent = FacebookUtil.getFacebookIntent(this, competitionData.getFacebookUrl(), competitionData.getFacebookAppUrl());
            if (facebookIntent != null) {
                context.startActivity(facebookIntent);
            } else {
                // Throwing here sends a null intent to the generic catch below, so the user sees
                // the invalid-data snackbar instead of a crash.
                throw new Exception("Intent is null");
            }
        } catch (ActivityNotFoundException anfe) {
            // Raised when no installed app handles the Facebook intent; the fallback opens the web
            // URL with whatever app handles VIEW.
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(competitionData.getFacebookUrl())));
        } catch (Exception e) {
            new SnackbarFactory.Builder()
                    .createSnackbar(this, submitButton, getString(R.string.error_invalid_data), 0)
                    .build().show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike a normal up action, home goes to MainActivity rather than back to the previous
        // screen.
        if (item.getItemId() == android.R.id.home) {
            goToMain();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity context, long id, CompetitionData competitionData) {
        Intent starter = new Intent(context, CompetitionEndActivity.class);
        Bundle bundle = new Bundle();
        // The long is boxed to a Long by putSerializable, and onCreate reads it back with getLong
        // under the same key, so both sides agree on the type.
        bundle.putSerializable(BUNDLE_KEY_PROMOTION_ID, id);
        bundle.putSerializable(BUNDLE_KEY_COMPETITION_DATA, competitionData);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_competition_summary);
    }

    @OnClick(R.id.competition_end_btn)
    @Override
    public void onClick(View view) {
        goToMain();
    }

    private void goToMain() {
        // A plain intent with no flags is used, and finish() removes this screen so it cannot be
        // returned to.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous competition screen; it always leads to MainActivity.
        goToMain();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

}
