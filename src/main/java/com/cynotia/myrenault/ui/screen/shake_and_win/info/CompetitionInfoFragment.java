/*
 * Shows one competition's details: a header image, its name, HTML content in a WebView, and a go
 * button that asks the presenter to start the competition. The starting data comes from the
 * arguments, either a full NewsOffersViewData or a notification entry reduced to an id; the
 * presenter then loads the full record in onStart and hands it back through setViewModel. The
 * presenter is attached in onCreate, started and stopped with onStart and onStop, and detached in
 * onDestroy, while views are bound in onCreateView and released in onDestroyView. The toolbar and
 * submit area stay hidden until the image load either succeeds or fails, then animate in.
 */
package com.cynotia.myrenault.ui.screen.shake_and_win.info;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.info.CompetitionView;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.main.CompetitionPresenter;
import com.cynotia.myrenault.mvp.presenter.CompetitionPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.shake_and_win.contest.main.ShakeContestActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.thank_you.CompetitionEndActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.MetricConverter;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.notifications.NotificationData;
import com.cynotia.myrenault.util.uihelper.ViewAnimatorHelper;
import com.cynotia.myrenault.util.web.PrepareHtml;

public class CompetitionInfoFragment extends GenericFragment implements CompetitionView {

    /**
     * Argument key holding a serialized NewsOffersViewData.
     */
    public static final String VIEW_DATA_KEY = "VIEW_DATA_KEY";

    private ViewHolder viewHolder;
    private ViewAnimatorHelper animationHelper = new ViewAnimatorHelper();
    /**
     * May hold only an id and type until the presenter supplies the full record through
     * setViewModel.
     */
    private NewsOffersViewData competitionInfo = null;
    /**
     * Becomes true on the first setViewModel call and is reported through isInitialLoadFinished.
     */
    private boolean loaded;
    private CompetitionPresenter presenter = new CompetitionPresenterImpl();
    private PrepareHtml prepareHtml = new PrepareHtml();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; newInstance sets them.
        competitionInfo = (NewsOffersViewData) getArguments().getSerializable(VIEW_DATA_KEY);

        // Run before attaching the presenter so the presenter sees whatever data the arguments
        // provided.
        loadCompetitionData();
        presenter.attach(this);
    }

    private void loadCompetitionData() {
        // Data passed under VIEW_DATA_KEY takes priority; the notification entry is read only when
        // it is absent.
        if (competitionInfo != null) {
            return;
        }
        competitionInfo = loadNotificationData();
        if (competitionInfo == null) {
            // If neither source gives data, the host activity is finished and an error toast
            // shown; the rest of onCreate still runs.
            getActivity().finish();
            Toast.makeText(getViewContext(), R.string.lbl_error_while_loading, Toast.LENGTH_SHORT).show();
        }


    }

    private NewsOffersViewData loadNotificationData(){

        NotificationData notificationData =  (NotificationData)  getArguments().getSerializable("Notification_DATA");
        if (notificationData == null){
            return null;
        }

        // Only the id and an OFFER type are copied; every other field keeps its default until
        // setViewModel replaces this object.
        NewsOffersViewData newsOffersViewData = new NewsOffersViewData();
        newsOffersViewData.setId(notificationData.id);

        newsOffersViewData.setType(new NewsOffersViewData.Type[]{NewsOffersViewData.Type.OFFER});
        return newsOffersViewData;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_competition_info, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both stay hidden until onGlideException or onGlideResultReady makes them visible and
        // slides them in.
        viewHolder.submitButtonArea.setVisibility(View.GONE);
        viewHolder.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Done once the activity exists; making the toolbar the action bar routes its home/up
        // press to onOptionsItemSelected.
        activity.setSupportActionBar(viewHolder.toolbar);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.lbl_title_shake_and_win);
        activity.getSupportActionBar().setElevation(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Navigates up and still lets the superclass handle the item.
            NavUtils.navigateUpFromSameTask(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.onStart(getViewContext());
        // Runs on every start, so returning to the fragment reloads the competition.
        presenter.loadCompetitionInfo();

        sendGtmScreens();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop(getViewContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the go button listener.
        viewHolder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_news_offer_details);
    }

    private void sendPushButtonClicked() {
        // Needs competitionInfo to be non-null for the competition id.
        GtmUtil.pushFA(getActivity(), GtmUtil.GtmEvent.BUTTON_ACTION_EVENT,
                GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, getString(R.string.operation_competition_shake_it_now)),
                GtmUtil.createPair(GtmUtil.GtmKey.COMPETITION_ID, competitionInfo.getId()));
    }

    @Override
    public void showProgress() {
        animationHelper.animateShow(viewHolder.loadProgress);
    }

    @Override
    public void hideProgress() {
        animationHelper.animateHide(viewHolder.loadProgress);
    }

    @Override
    public void showCheckProgress() {
        animationHelper.animateShow(viewHolder.checkProgress);
    }

    @Override
    public void hideCheckProgress() {
        animationHelper.animateHide(viewHolder.checkProgress);
    }

    @Override
    public void showError(String message) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed.
        new SnackbarFactory.Builder()
                .createSnackbar(getViewContext(), getView(), message, Snackbar.LENGTH_INDEFINITE)
                .build()
                .show();
    }

    @Override
    public void showError(int messageResId) {
        new SnackbarFactory.Builder()
                .createSnackbar(getViewContext(), getView(), messageResId, Snackbar.LENGTH_INDEFINITE)
                .build()
                .show();
    }

    @Override
    public boolean isInitialLoadFinished() {
        return loaded;
    }

    @Override
    public void setViewModel(NewsOffersViewData newsOfferViewModel) {
        // Replaces the argument-derived object with the presenter's full record.
        competitionInfo = newsOfferViewModel;

        loaded = true;
        // The listener returns false in both callbacks, so Glide still sets the loaded image or
        // the ic_gallery error drawable itself; the callbacks only add the entry animations.
        Glide.with(getViewContext()).load(competitionInfo.getImageUrl()).crossFade(1000)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        onGlideException();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        onGlideResultReady();
                        return false;
                    }
                })
                .error(VectorDrawableCompat.create(getResources(), R.drawable.ic_gallery, null))
                .into(viewHolder.ivCompetition);
        viewHolder.tvCompetitionName.setText(competitionInfo.getName());



        // JavaScript is enabled so scripts in the prepared competition HTML can run.
        viewHolder.wvCempetitionInfo.getSettings().setJavaScriptEnabled(true);
        viewHolder.wvCempetitionInfo.setWebChromeClient(new WebChromeClient());

        // Messages from the page's console are logged with their line and source.
        viewHolder.wvCempetitionInfo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Logger.d("MyApplication", message + " -- From line "
                        + lineNumber + " of "
                        + sourceID);
            }
        });

        // PrepareHtml combines the short and full content into a single page, given the context
        // and a 420 by 240 point.
        final String html = prepareHtml.format(getViewContext(), competitionInfo.getShortContent(), competitionInfo.getContent(), new Point(420, 240));
        // The asset base URL lets relative references in the HTML resolve to files under the app's
        // assets folder.
        viewHolder.wvCempetitionInfo.
                loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "utf-8", null);

    }

    /**
     * Failure path: the image slides down from 250 dp above, the toolbar from 58 dp above after a
     * 155 ms delay, and the submit area up from 150 px below.
     */
    private void onGlideException() {
        viewHolder.ivCompetition.setVisibility(View.VISIBLE);
        viewHolder.ivCompetition.setTranslationY(-MetricConverter.convertDpToPx(getViewContext(), 250));
        viewHolder.ivCompetition.animate().translationY(0).setDuration(300);

        viewHolder.toolbar.setVisibility(View.VISIBLE);
        viewHolder.toolbar.setTranslationY(-MetricConverter.convertDpToPx(getViewContext(), 58));
        viewHolder.toolbar.animate().translationY(0).setDuration(250).setStartDelay(155);

        viewHolder.submitButtonArea.setVisibility(View.VISIBLE);
        viewHolder.submitButtonArea.setTranslationY(150);
        viewHolder.submitButtonArea.animate().translationY(0).setDuration(500);
    }

    private void onGlideResultReady() {
        // The reveal starts at the image's top-left corner (0, 0). For example, a 400x300 px image
        // gives hypot(400, 300) = 500 px.
        float finalRadius = (float) Math.hypot(viewHolder.ivCompetition.getWidth(), viewHolder.ivCompetition.getHeight());
        // Circular reveal needs API 21 or higher; older versions use the same 250 dp slide as the
        // failure path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(viewHolder.ivCompetition, 0, 0, 0, finalRadius);
            anim.setDuration(400);
            anim.start();
        } else {
            viewHolder.ivCompetition.setTranslationY(-MetricConverter.convertDpToPx(getViewContext(), 250));
            viewHolder.ivCompetition.animate().translationY(0).setDuration(300);
        }
        viewHolder.ivCompetition.setVisibility(View.VISIBLE);

        viewHolder.submitButtonArea.setVisibility(View.VISIBLE);
        // Unlike the failure path, this offset is 90 dp converted to pixels, not a raw pixel
        // count.
        viewHolder.submitButtonArea.setTranslationY(MetricConverter.convertDpToPx(getViewContext(), 90));
        viewHolder.submitButtonArea.animate().translationY(0).setDuration(500);

        viewHolder.toolbar.setVisibility(View.VISIBLE);
        viewHolder.toolbar.setTranslationY(-MetricConverter.convertDpToPx(getViewContext(), 58));
        viewHolder.toolbar.animate().translationY(0).setDuration(250).setStartDelay(155);
    }

    @Override
    public NewsOffersViewData getViewModel() {
        return competitionInfo;
    }

    @Override
    public void goToSubmitCompetitionView() {
        // Without competition data the user sees a toast and stays on this screen.
        if (competitionInfo.getCompetitionData() == null){
            Toast.makeText(getContext(), getContext().getString(R.string.no_competition_data_from_server), Toast.LENGTH_LONG).show();
            return;
        }
        // Opens the end screen with the competition id and its competition data.
        CompetitionEndActivity.start(getActivity(), competitionInfo.getId(), competitionInfo.getCompetitionData());
    }

    @Override
    public void goToCompetitionView() {
        if (competitionInfo.getCompetitionData() == null){
            Toast.makeText(getContext(), getContext().getString(R.string.no_competition_data_from_server), Toast.LENGTH_LONG).show();
            return;
        }
        // Passes the whole view data, not just the id, to the contest screen.
        ShakeContestActivity.start(getActivity(), competitionInfo);
    }

    @Override
    public void lockGoButton() {
        viewHolder.goButton.setEnabled(false);
    }

    @Override
    public void unlockGoButton() {
        viewHolder.goButton.setEnabled(true);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Inner, not static, so goButtonClicked can call the fragment's methods and reach its
     * presenter.
     */
    class ViewHolder {

        private Unbinder unbinder;

        @BindView(R.id.toolbar)
        Toolbar toolbar;

        @BindView(R.id.iv_competition)
        ImageView ivCompetition;

        @BindView(R.id.tv_competitionName)
        TextView tvCompetitionName;

        @BindView(R.id.wv_cempetition_info)
        WebView wvCempetitionInfo;

        @BindView(R.id.load_progress)
        FrameLayout loadProgress;

        @BindView(R.id.check_progress)
        FrameLayout checkProgress;

        @BindView(R.id.submit_button_area)
        FrameLayout submitButtonArea;

        @BindView(R.id.go_button)
        RenaultButton goButton;


        public void bind(View root) {
            // The returned Unbinder must be kept so unbind can release exactly these bindings.
            unbinder = ButterKnife.bind(this, root);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.go_button)
        public void goButtonClicked() {
            // Progress is shown before the presenter decides; that path is expected to hide it
            // again via hideCheckProgress.
            showCheckProgress();
            sendPushButtonClicked();
            presenter.startCompetitionIfNeeded();
        }
    }

    /**
     * Creates the fragment with its arguments, which onCreate reads for VIEW_DATA_KEY or the
     * notification entry.
     */
    public static CompetitionInfoFragment newInstance(Bundle arguments) {

        CompetitionInfoFragment fragment = new CompetitionInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean isFinished() {
        // Always returns false for this screen.
        return false;
    }
}
