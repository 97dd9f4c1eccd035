/*
 * Shows the terms-agreement screen for a competition entry and sends the entry through a
 * ParticipatePresenter. Either static starter packs the display texts, promotion id, image URL and
 * competition data into one serializable CompetitionWindowData extra. onCreate reads that extra
 * back, builds the presenter with the promotion id and fills the views. Submitting needs the
 * agreement switch to be on, otherwise an info dialog appears; the presenter then reports
 * progress, success or errors through the view callbacks below. Connectivity callbacks toggle the
 * submit button and a snackbar, while cancel, back and toolbar home all end in MainActivity after
 * an analytics event.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CompetitionWindowData;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.agreement.CompetitionAgreementView;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.agreement.ParticipatePresenter;
import com.cynotia.myrenault.mvp.presenter.ParticipatePresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.thank_you.CompetitionEndActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.analytics.GtmUtil;

public class CompetitionAgreementActivity extends GenericActivity implements CompetitionAgreementView
                                                    , View.OnClickListener
                                                    , SwitchCompat.OnCheckedChangeListener
                                                    , BaseDialogFragment.OnFragmentInteractionListener {
    /**
     * Log tag used by the default branches of the switch statements.
     */
    public static final String TAG                      = "CompetitionAgreementAct";
    /**
     * Extras key under which both starters store the CompetitionWindowData and from which onCreate
     * reads it.
     */
    private static final String BUNDLE_KEY_COMPETITION_ALL_DATA  = "competition_data_all";
    private static final String DIALOG_ACCEPT_TAG               = "DIALOG_ACCEPT_TAG";
    /**
     * Fragment tag of the cancel dialog; onFragmentInteraction recognises cancel feedback by this
     * tag, not by the numeric id.
     */
    private static final String DIALOG_CANCEL_TAG               = "DIALOG_CANCEL_TAG";
    /**
     * Ids handed to the dialog builders' build call; the feedback handler in this class does not
     * look at them.
     */
    private static final int DIALOG_ACCEPT                      = 1;
    private static final int DIALOG_CANCEL                      = 2;
    /**
     * The views below are filled by ButterKnife.bind in onCreate, and every id is looked up as
     * required.
     */
    @BindView(R.id.competition_agreement_lbl_small)
    protected TextView textViewSmall;
    @BindView(R.id.competitionImage)
    protected ImageView imageView;
    @BindView(R.id.competition_agreement_therms_cbx)
    protected SwitchCompat agreementCheckBox;
    @BindView(R.id.competition_agreement_cancel_btn)
    protected Button cancelButton;
    @BindView(R.id.competition_agreement_submit_btn)
    protected Button submitButton;
    @BindView(R.id.competition_agreement_submit_prb)
    protected ProgressBar progressBar;
    /**
     * Anchor view for the submit error snackbars.
     */
    @BindView(R.id.competition_agreement_bottom_layout)
    protected View bottomSheetLayout;
    @BindView(R.id.competition_agreement_therms_switch_text)
    protected TextView switchText;
    /**
     * Competition data passed in the intent extras.
     */
    private CompetitionWindowData competitionWindowData;
    /**
     * Presenter instance for this view.
     */
    private ParticipatePresenter presenter;
    /**
     * Disconnection flag.
     */
    private boolean mIsDisconnected = false;

    /**
     * Builds the after-shake variant: the big text gets one extra character appended from code
     * point 128521, and the other fields match startWithoutShake. The whole object travels as a
     * single Serializable extra, so CompetitionWindowData and what it holds must stay
     * serializable.
     */
    public static void startAfterShake(@NonNull Context context, NewsOffersViewData newsOffersViewData) {
        Intent i = new Intent(context, CompetitionAgreementActivity.class);
        Bundle b = new Bundle();
        CompetitionWindowData competitionData = new CompetitionWindowData();
        competitionData.setTextBig (context.getString(R.string.competition_send_agreement_after_shake_content) + getEmojiByUnicode(128521));
        competitionData.setTextSmall (context.getString(R.string.competition_small_content));
        competitionData.setPromotionId(newsOffersViewData.getId());
        competitionData.setPromotionUrl(newsOffersViewData.getImageUrl());
        competitionData.setCompetitionData(newsOffersViewData.getCompetitionData());

        b.putSerializable(BUNDLE_KEY_COMPETITION_ALL_DATA, competitionData);
        i.putExtras(b);

        context.startActivity(i);
    }

    /**
     * Same as startAfterShake, but with the no-shake text and nothing appended to it.
     */
    public static void startWithoutShake(@NonNull Context context, NewsOffersViewData newsOffersViewData) {
        Intent i = new Intent(context, CompetitionAgreementActivity.class);
        Bundle b = new Bundle();

        CompetitionWindowData competitionData = new CompetitionWindowData();
        competitionData.setTextBig (context.getString(R.string.competition_send_agreement_no_shake_content));
        competitionData.setTextSmall (context.getString(R.string.competition_small_content));
        competitionData.setPromotionId(newsOffersViewData.getId());
        competitionData.setPromotionUrl(newsOffersViewData.getImageUrl());
        competitionData.setCompetitionData(newsOffersViewData.getCompetitionData());

        b.putSerializable(BUNDLE_KEY_COMPETITION_ALL_DATA, competitionData);
        i.putExtras(b);

        context.startActivity(i);
    }

    /**
     * Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair above
     * it, so 128521 yields a String of two chars.
     */
    public static String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_agreement);
        ButterKnife.bind(this);

        // Without extras the activity finishes and shows a toast instead of building the screen.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            competitionWindowData = (CompetitionWindowData) b.getSerializable(BUNDLE_KEY_COMPETITION_ALL_DATA);

            // The presenter is built with this activity as its view, so its callbacks arrive at
            // the view methods below.
            presenter = new ParticipatePresenterImpl(this);
            presenter.setPromotionId(competitionWindowData.getPromotionId());
            initViews();
        }else{
            finish();
            Toast.makeText(getViewContext(), R.string.no_competition_data_from_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_competition_agreement);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter's start and stop follow the activity's onStart and onStop, and each gets
        // this activity as context.
        presenter.onStop(getViewContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
    }

    /**
     * Performing initialization operations for UI.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title, up arrow and close icon are set only when setSupportActionBar produced an action
        // bar.
        if (getSupportActionBar() != null) {
            updateToolbarTitle(competitionWindowData.getTextBig());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
        textViewSmall.setText(competitionWindowData.getTextSmall());
        agreementCheckBox.setOnCheckedChangeListener(this);
        Spanned spanContent;
        // API 24 and above use the flags overload of Html.fromHtml, while older releases use the
        // legacy overload. In both branches the rules value is formatted into the agreement string
        // before parsing, so any markup in the rules is parsed as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanContent = Html.fromHtml(getResources().getString(R.string.competition_send_agreement,competitionWindowData.getCompetitionData().getRules()),Html.FROM_HTML_MODE_LEGACY,null,null);
        }else {
            spanContent = Html.fromHtml(getResources().getString(R.string.competition_send_agreement, competitionWindowData.getCompetitionData().getRules()), null, null);
        }
        // Removing any transformation shows the spans as parsed, and LinkMovementMethod makes the
        // links in them clickable.
        switchText.setTransformationMethod(null);
        switchText.setText(spanContent);
        switchText.setMovementMethod(LinkMovementMethod.getInstance());
        // Glide loads the promotion image asynchronously and ties the request to this activity.
        Glide.with(this).load(competitionWindowData.getPromotionUrl()).into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so it logs the close event and opens
                // MainActivity; super is still called afterwards and its result returned.
                this.onBackPressed();
                break;
            default:
                Logger.d(TAG, "onOptionsItemSelected switch default");
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick ({R.id.competition_agreement_cancel_btn, R.id.competition_agreement_submit_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.competition_agreement_cancel_btn:
                onCancelPerformed();
                break;
            case R.id.competition_agreement_submit_btn:
                onSubmitPerformed();
                break;
            default:
                Logger.d(TAG, "onClick switch default");
        }
    }

    /**
     * Handling check box change status.
     * @param buttonView
     * @param isChecked flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This only ever disables: while offline any toggle keeps submit off, and online toggles
        // change nothing, because onSubmitPerformed reads the switch itself.
        if (mIsDisconnected) {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onCancelPerformed() {
        // Cancel does not leave the screen directly; it asks for confirmation, and
        // onFragmentInteraction performs the exit.
        showDialogCancel();
    }

    @Override
    public void onSubmitPerformed() {
        // With the switch on, the submit event is logged with the promotion id before the
        // presenter starts the request. With it off, only the info dialog appears and nothing is
        // sent.
        if (agreementCheckBox.isChecked()) {
            GtmUtil.pushFA(getApplicationContext(), GtmUtil.GtmEvent.BUTTON_ACTION_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, getViewContext().getString(R.string.operation_competition_shake_submit)),
                    GtmUtil.createPair(GtmUtil.GtmKey.COMPETITION_ID, competitionWindowData.getPromotionId()));
            presenter.onSubmitClick();
        } else {
            showDialogAcceptTherms();
        }
    }

    /**
     * Handling a dialog feedback.
     * @param baseDialogFragment dialog instance.
     * @param i                  dialog feedback.
     * @param o                  object (Can be used for specific feature, if needed).
     */
    @Override
    public void onFragmentInteraction(BaseDialogFragment baseDialogFragment, int i, Object o) {
        // if cancel submit dialog and user confirm
        if (isCancelDialogFeedback(baseDialogFragment) && isOkClicked(i)) {
            // Feedback from the terms dialog, or any non-zero button value, falls through with no
            // action. Here the confirmed cancel is logged with the promotion id and the user is
            // sent to MainActivity.
            GtmUtil.pushFA(this, GtmUtil.GtmEvent.BUTTON_ACTION_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, "Cancel") ,
                    GtmUtil.createPair(GtmUtil.GtmKey.COMPETITION_ID, competitionWindowData.getPromotionId()));
            goToMain();
        }
    }

    @Override
    public void onSubmitError(int errorMessageId) {
        // The message id is turned into text here, and the snackbar stays until it is dismissed.
        Snackbar snackbarFactory = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), bottomSheetLayout, getString(errorMessageId), Snackbar.LENGTH_INDEFINITE).build();
        snackbarFactory.show();
    }

    @Override
    public void onSubmitErrorFromWeb(String errorMessage) {
        // Same snackbar as onSubmitError, but the text arrives ready-made.
        Snackbar snackbarFactory = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), bottomSheetLayout, errorMessage, Snackbar.LENGTH_INDEFINITE).build();
        snackbarFactory.show();
    }

    @Override
    public void onSubmitSuccess(int successMessageId) {
        // Submit is disabled before finishing so a second tap cannot go through; the end screen
        // starts with the same promotion id and competition data.
        submitButton.setEnabled(false);
        finish();

        CompetitionEndActivity.start (this, competitionWindowData.getPromotionId(), competitionWindowData.getCompetitionData());
    }

    @Override
    public void onStartProcessSubmit() {
        // The progress bar's visibility also acts as the in-flight flag that onConnected reads.
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
    }

    @Override
    public void onEndProcessSubmit() {
        // Hiding the bar here tells onConnected that no request is running.
        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
    }

    @Override
    public void onConnected() {
        // A visible progress bar means a submit was in flight, so the presenter is asked to try
        // again instead of the button being enabled. Otherwise submit is simply enabled.
        if (progressBar.getVisibility() != View.VISIBLE) {
            submitButton.setEnabled(true);
        }

        if (progressBar.getVisibility() == View.VISIBLE) {
            presenter.onCancelTaskTryAgain();
        }
        // The internet-on snackbar appears only after a disconnect was seen; a connected callback
        // without a prior loss shows nothing.
        if (mIsDisconnected) {
            Snackbar snackbarFactory = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), submitButton, R.string.error_internet_on, Snackbar.LENGTH_INDEFINITE).build();
            snackbarFactory.show();
        }
        mIsDisconnected = false;
    }

    @Override
    public void onDisconnected() {
        // Submit stays disabled until onConnected, and the flag lets onConnected and
        // onCheckedChanged see the offline state.
        submitButton.setEnabled(false);
        Snackbar snackbarFactory = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), submitButton, R.string.error_internet_off, Snackbar.LENGTH_INDEFINITE).build();
        snackbarFactory.show();
        this.mIsDisconnected = true;
    }

    @Override
    public void onBackPressed() {
        // Does not call super: back is logged and replaced by a fresh MainActivity launch followed
        // by finish.
        GtmUtil.pushFA(getViewContext().getApplicationContext(), GtmUtil.GtmEvent.BUTTON_ACTION_EVENT,
                GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, "Closing the screen: Agreeing to terms and conditions") ,
                GtmUtil.createPair(GtmUtil.GtmKey.COMPETITION_ID, competitionWindowData.getPromotionId()));
        goToMain();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Info dialog with a single OK button that back or an outside touch can dismiss; its feedback
     * is ignored, because only the cancel tag is handled.
     */
    private void showDialogAcceptTherms () {
        MessageDialog
                .Builder builder = (MessageDialog.Builder) ((MessageDialog.Builder) ((MessageDialog.Builder) new MessageDialog
                .Builder(getApplicationContext())
                .message(getString(R.string.competition_therms_no_accepted))
                .submitMode(1L)
                .positiveButton(getString(R.string.dialog_info_ok))
                .buttonStyleType(1L)
                .cancelable(true))
                .cancelableOnTouchOutside(true))
                .style(R.style.AppThemeDialog);

        BaseDialogFragment dialog = builder
                .build(DIALOG_ACCEPT);
        dialog.show(getSupportFragmentManager(), DIALOG_ACCEPT_TAG);
    }

    /**
     * Confirmation dialog with OK and Cancel; the tag passed to show is what onFragmentInteraction
     * matches, and button feedback 0 counts as OK.
     */
    private void showDialogCancel () {
        MessageDialog
                .Builder builder = (MessageDialog.Builder) ((MessageDialog.Builder) ((MessageDialog.Builder) ((MessageDialog.Builder) new MessageDialog
                .Builder(getApplicationContext())
                .message(getString(R.string.competition_therms_cancel))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_ok))
                .negativeButton(getString(R.string.dialog_info_cancel))
                .buttonStyleType(1L))
                .cancelable(true))
                .cancelableOnTouchOutside(true))
                .style(R.style.AppThemeDialog);

        BaseDialogFragment dialog = builder
                .build(DIALOG_CANCEL);
        dialog.show(getSupportFragmentManager(), DIALOG_CANCEL_TAG);
    }
    /**
     * Starts MainActivity with a plain intent and then finishes this screen, so it is not left
     * behind MainActivity.
     */
    private void goToMain () {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private boolean isCancelDialogFeedback (BaseDialogFragment baseDialogFragment) {
        // Matches by fragment tag rather than by the id given to build.
        return DIALOG_CANCEL_TAG.equals(baseDialogFragment.getTag());
    }
    private boolean isOkClicked (int i) {
        // Feedback value 0 counts as the OK button, and every other value counts as not OK.
        return (i == 0) ;
    }
}
