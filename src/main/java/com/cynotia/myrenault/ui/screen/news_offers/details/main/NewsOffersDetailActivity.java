/*
 * Shows the detail screen for one news item or offer. The item comes from the launching intent or
 * from saved state; when neither holds one, the id and type in a notification payload are handed
 * to the presenter to fetch it. The presenter loads once, on the first onResume, and answers
 * through onSuccessNewsDownload or onErrorNewsDownload, which fill the hosted
 * NewsOffersDetailFragment and the toolbar title. Offer details arriving through setOfferInfo
 * decide which action buttons show. The buttons start the booking flows or a PDF download through
 * the system DownloadManager, and dealer-selection and booking results return through
 * onActivityResult.
 */
package com.cynotia.myrenault.ui.screen.news_offers.details.main;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.DownloadOfferInfoInteractor;
import com.cynotia.myrenault.interactor.impl.NewsInteractorImpl;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.main.NewsDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.main.SingleNewsDetailView;
import com.cynotia.myrenault.mvp.presenter.NewsDetailsPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.booking.book_offer.BookOfferFlowActivity;
import com.cynotia.myrenault.ui.screen.booking.service.BookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.dealers.change.ChangeDealerActivity;
import com.cynotia.myrenault.ui.screen.news_offers.details.NewsOffersDetailFragment;
import com.cynotia.myrenault.ui.screen.splash.SplashActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.notifications.NotificationData;

import java.net.URLEncoder;

/**
 * Activity for News/Offer details screen.
 * Depending on provided {@link NewsOffersViewData} object provides UI for
 * News or Offer details screen.
 */
public class NewsOffersDetailActivity extends GenericActivity implements SingleNewsDetailView, NewsInteractorImpl.Callback, BaseDialogFragment.OnFragmentInteractionListener {

    public static final String TAG = "NewsOffersDetailActivit";
    public static final String DATA = "DATA";
    public static final int DOWNLOAD_REQUEST_ID = 1;
    /**
     * These index into the R.array.news_type string array: the first entry titles offers, the
     * second titles every other type.
     */
    public static final int INDEX_OFFER = 0;
    public static final int INDEX_OTHER = 1;
    private NewsOffersViewData data = null;
    private NewsDetailsPresenter presenter = new NewsDetailsPresenterImpl(this);
    /**
     * This shares the value 1 with DOWNLOAD_REQUEST_ID. They don't collide, because one arrives as
     * an activity result and the other as a permission callback.
     */
    public static final int SELECT_DEALER_REQUEST = 1;
    public static final int BOOK_OFFER_REQUEST_ID = 3;
    public static final int BOOK_SERVICE_REQUEST_ID = 4;
    private ViewHolder viewHolder = null;
    /**
     * Makes presenter.load run only on the first onResume, not each time the screen comes back to
     * the foreground.
     */
    private boolean inited;
    /**
     * Set when the content was requested from a notification, so that a load error sends the user
     * to the splash screen instead of just closing.
     */
    private boolean notificationView;
    /**
     * Stays null until setOfferInfo runs, and while it is null a tap on the book-offer button does
     * nothing.
     */
    private DownloadOfferInfoInteractor.ResultOfferInfo offerInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_offers_detail);
        // The holder must be bound before initToolbar, which reads its toolbar field.
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        initToolbar();
        loadData(savedInstanceState);
        if (data != null) {
            // Only the first entry of the type array is used to tell the presenter what to fetch.
            presenter.setDataForTask(data.getId(), data.getType()[0].getValue());
            // An item that already carries content is shown at once; otherwise the screen stays
            // empty until the presenter answers.
            if (!TextUtils.isEmpty(data.getContent())) {
                fillData(true);
            }
        } else {
            navigateFromNotification();
        }

    }

    private void initToolbar(){
        setSupportActionBar(viewHolder.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title starts empty and is set by fillData once the item's type is known.
            updateToolbarTitle("");
        }
    }


    private void fillData(boolean animate) {
        NewsOffersDetailFragment fragment = (NewsOffersDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setData(data, animate);
        // The book-service button follows the item's bookable flag, independent of whether it is
        // an offer.
        viewHolder.buttonPanelCampaignBookService.setVisibility(data.isBookable() ? View.VISIBLE : View.GONE);
        String[] titles = getResources().getStringArray(R.array.news_type);
        boolean isOffer = (data.getType()[0] == NewsOffersViewData.Type.OFFER);
        String title = isOffer ? titles[INDEX_OFFER] : titles[INDEX_OTHER];
        updateToolbarTitle(title);
        // The button panel shows only for offers with a non-zero id. For example, an offer with id
        // 0 counts as fake and the panel is hidden.
        viewHolder.buttonPanel.setVisibility(isOffer && !isFakeOffer(data.getId()) ? View.VISIBLE : View.GONE);
        viewHolder.scrollView.setNestedScrollingEnabled(false);
    }

    private void navigateFromNotification() {
        // The notification payload is read from the "Notification_DATA" extra and supplies the id
        // and type used for loading.
        NotificationData notification = (NotificationData) getIntent().getSerializableExtra("Notification_DATA");
        if (notification != null) {
            presenter.setDataForTask(notification.id, notification.type);
            notificationView = true;
        } else {
            // no data to show - report an error
            onErrorNewsDownload(new Exception());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter field is null after this, so no lifecycle call may reach the presenter
        // later.
        viewHolder.unbind();
        presenter.onDestroy(this);
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onRuntimePermissionGranted(int id, String[] permissions) {
        super.onRuntimePermissionGranted(id, permissions);
        // Only the first granted permission is checked. A granted storage write permission resumes
        // the download that onDownloadPdfClicked could not start.
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            actionDownload();
        }
    }

    @Override
    public boolean onRuntimePermissionDenied(int id, String[] permissions) {
        super.onRuntimePermissionDenied(id, permissions);
        // Only the download request shows a message on denial, and the method always returns
        // false.
        switch (id){
            case DOWNLOAD_REQUEST_ID:
                showInfo(getString(R.string.other_actionNotAllowed));
                break;
        }
        return false;
    }

    public void showInfo(String info) {
        // The book-offer button only serves as the anchor from which the Snackbar finds its parent
        // layout.
        Snackbar.make(viewHolder.buttonBookOffer, info, Snackbar.LENGTH_LONG)
                .show();
    }

    public void showLongInfo(String info) {
        // setDuration replaces LENGTH_LONG with a fixed 6000 ms, so booking results stay on screen
        // longer.
        Snackbar.make(viewHolder.buttonBookOffer, info, Snackbar.LENGTH_LONG)
                .setDuration(6000)
                .show();
    }

    private void loadData(Bundle savedState) {
        // Saved state is preferred over the intent, so a recreated activity gets back the item
        // stored by onSaveInstanceState, including one downloaded after launch.
        if (savedState != null) {
            data = (NewsOffersViewData) savedState.getSerializable(DATA);
        } else {
            data = (NewsOffersViewData) getIntent().getSerializableExtra(DATA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!inited) {
            presenter.load();
            inited = true;
        }
        presenter.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(this);
    }

    @Override
    protected void onStop() {
        presenter.onStop(this);
        super.onStop();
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
        return getString(R.string.screen_news_offer_details);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(DATA, data);
    }

    public static void start(Activity source, NewsOffersViewData data) {
        Intent i = new Intent(source, NewsOffersDetailActivity.class);
        i.putExtra(DATA, data);
        source.startActivity(i);
    }

    @Override
    public void onSuccessNewsDownload(NewsOffersViewData data) {
        // Whichever branch runs, the downloaded item replaces the current one, fills the fragment
        // and hides its progress indicator.
        if(this.data!=null) {
            this.data = data;
            fillData(true);
            getFragment().hideProgress();
        }else{
            this.data = data;
            fillData(true);
            getFragment().hideProgress();
        }
    }

    private NewsOffersDetailFragment getFragment() {
        return (NewsOffersDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public void onErrorNewsDownload(Exception e) {
        Toast.makeText(getViewContext(), R.string.lbl_error_while_loading, Toast.LENGTH_SHORT).show();
        ((NewsOffersDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).hideProgress();
        // A failed load opened from a notification starts the splash screen, since there is no
        // earlier screen to return to.
        if (notificationView) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        // The activity closes only when nothing can be shown. For example, an item passed with
        // content stays visible even if the refresh fails.
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            finish();
        }
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment source, int requestId, Object data) {
        // Only a result with request id 0 from the dialog tagged "SELECT_DEALED_DIALOG_REQ" opens
        // the dealer picker.
        if (source.getTag().equals("SELECT_DEALED_DIALOG_REQ") && requestId == 0) {
            /* Start activity to select dealer. */
            ChangeDealerActivity.startView(this, null, SELECT_DEALER_REQUEST);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen dealer is read from the "DefaultDealerKey" extra and passed to the fragment to
        // carry on the offer booking. A null result intent is ignored.
        if (requestCode == SELECT_DEALER_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                MyDealer dealer = (MyDealer) data.getSerializableExtra("DefaultDealerKey");
                NewsOffersDetailFragment fragment = (NewsOffersDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
                fragment.performBookOffer(dealer);
            }
        } else if (requestCode == BOOK_OFFER_REQUEST_ID && resultCode == RESULT_OK) {
            // The booking flow's "result" text is shown in the longer Snackbar.
            showLongInfo(data.getStringExtra("result"));
        }
    }

    private void actionDownload() {
        // The name is URL-encoded and each '+' turned back into a space. For example, "Spring
        // deal" stays "Spring deal", while "a/b" becomes "a%2Fb", which keeps path separators out
        // of the file name.
        String fileName = URLEncoder.encode(data.getName()).replace("+"," ");

        // Initialize download manager.
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Any failure, including a missing or bad PDF link, is logged and an error message is
        // shown.
        try {

            // The PDF link comes from the fragment's offer info. The notification title uses the
            // raw name and the file in the public Downloads folder uses the encoded one. The
            // download runs over Wi-Fi or mobile data but not while roaming.
            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(getFragment().getInfoForOffer().getLinkToPdf()))
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                                    | DownloadManager.Request.NETWORK_MOBILE)
                            .setAllowedOverRoaming(false)
                            .setTitle(data.getName() + ".pdf")
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".pdf")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            manager.enqueue(request);

            Toast.makeText(getViewContext(), getString(R.string.offer_details_download_start), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.d(TAG, "INVALID DOWNLOADING");
            Toast.makeText(getViewContext(), R.string.lbl_error_while_loading, Toast.LENGTH_SHORT).show();
        }
    }

    public void setOfferInfo(DownloadOfferInfoInteractor.ResultOfferInfo info) {
        // The info is stored for onBookOfferClicked, which needs its booking info to start the
        // booking flow.
        offerInfo = info;
        if(data.getType()[0] == NewsOffersViewData.Type.OFFER && !isFakeOffer(data.getId())){
            viewHolder.buttonPanel.setVisibility(View.VISIBLE);
            // The book-offer button shows only when the booking info lists at least one car. For
            // example, an empty cars array hides it while the PDF button stays visible.
            viewHolder.buttonBookOffer.setVisibility(info.getBookingInfo().getCarsArray().length>0?View.VISIBLE:View.GONE);
            viewHolder.buttonDownloadPdf.setVisibility(View.VISIBLE);
        }else{
            viewHolder.buttonPanel.setVisibility(View.GONE);
        }
    }

    private boolean isFakeOffer(long id) {
        // A zero id marks an offer as fake; fillData and setOfferInfo both hide the button panel
        // for it.
        return 0l == id;
    }

    /**
     * Holds the screen's views and click handlers. Its fields are filled by bind and cleared by
     * unbind, and the handlers reach the outer activity directly.
     */
    class ViewHolder{

        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.nested_scroll)
        NestedScrollView scrollView;
        @BindView(R.id.fragment_action_bookOffer)
        View buttonBookOffer;
        @BindView(R.id.buttonPanel)
        View buttonPanel;
        @BindView(R.id.fragment_action_bookService)
        View buttonPanelCampaignBookService;

        @BindView(R.id.activity_news_details_downloadpdf)
        View buttonDownloadPdf;
        private Unbinder unbinder;

        public void bind(GenericActivity context) {
           // The returned unbinder is kept for unbind, so unbind must only be called after bind.
           unbinder = ButterKnife.bind(this, context);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.fragment_action_bookService)
        public void onBookServiceClicked() {
            BookServiceFlowActivity.startForResult(NewsOffersDetailActivity.this, BOOK_SERVICE_REQUEST_ID);
        }

        @OnClick(R.id.fragment_action_bookOffer)
        public void onBookOfferClicked() {
            // Taps made before setOfferInfo has delivered the booking info are ignored.
            if (offerInfo != null) {
                BookOfferFlowActivity.startForResult(NewsOffersDetailActivity.this, offerInfo.getBookingInfo(), BOOK_OFFER_REQUEST_ID);
            }
        }

        @OnClick(R.id.activity_news_details_downloadpdf)
        public void onDownloadPdfClicked() {
            // When the storage permission is already held, the download starts and an analytics
            // event is pushed. Otherwise the download starts later from
            // onRuntimePermissionGranted, and no event is pushed on that path.
            if (checkPermissions(DOWNLOAD_REQUEST_ID, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                actionDownload();
                GtmUtil.pushFA(NewsOffersDetailActivity.this, GtmUtil.GtmEvent.FILE_EVENT, GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY,
                        getString(R.string.operation_download_offer)));
            }
        }
    }
}
