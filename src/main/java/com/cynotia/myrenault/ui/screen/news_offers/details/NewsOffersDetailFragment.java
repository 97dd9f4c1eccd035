/*
 * Renders one news item or offer: a title, a type label, an optional banner image, read and like
 * counts, and HTML content in a `WebView`. `onCreateView` inflates and binds the views and creates
 * the presenter. `onViewCreated` measures the screen and then calls `prepareView`, which does
 * nothing until `setData` has supplied data. For offers, `prepareView` asks the presenter for
 * offer info, which comes back through `setOfferInfo` and is forwarded to the host activity. Like
 * clicks and booking are passed to the presenter, and the presenter's results come back through
 * the `NewsDetailView` callbacks below.
 */
package com.cynotia.myrenault.ui.screen.news_offers.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.interactor.DownloadOfferInfoInteractor;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.NewsDetailPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.NewsDetailView;
import com.cynotia.myrenault.mvp.presenter.NewsDetailPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.util.FacebookUtil;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.photo.PhotoUtil;
import com.cynotia.myrenault.util.uihelper.ResourcesUtil;
import com.cynotia.myrenault.util.web.PrepareHtml;

public class NewsOffersDetailFragment extends GenericFragment implements NewsDetailView, View.OnClickListener {

    private static final String TAG = "NewsOffersDetailFragmen";

    /**
     * Used as the base URL for the generated HTML, so relative references inside it resolve
     * against the app's bundled fonts asset folder.
     */
    private static final String FONT_PATH = "file:///android_asset/fonts/";

    /**
     * Snackbar duration in milliseconds, used by `showInfo`.
     */
    public static final int SNACK_BAR_6_SEC = 6000;
    /**
     * Total horizontal padding in dp, subtracted from the screen width before sizing the HTML
     * content.
     */
    public static final int WEBVIEW_HORIZONTAL_PADDINGS = 32;

    public static final String SELECT_DEALED_DIALOG_REQ = "SELECT_DEALED_DIALOG_REQ";
    public static final int DOWNLOAD_REQUEST_ID = 1;
    public static final int BOOK_OFFER_REQUEST_ID = 3;

    private NewsDetailPresenter presenter = null;
    private ViewHolder viewHolder = null;

    private NewsOffersViewData data;
    private PrepareHtml prepareHtml = new PrepareHtml();

    /**
     * Null until the presenter delivers offer info through `setOfferInfo`. It is never set for
     * non-offer items, because only offers trigger the download.
     */
    private DownloadOfferInfoInteractor.ResultOfferInfo infoForOffer;

    /**
     * Both values are set in `prepareViewBaseOnDevice`. `bannerPhotoHeight` is in dp, and
     * `loadImageWhenExists` multiplies it by `density` to get pixels.
     */
    private float density;
    private int bannerPhotoHeight;

    /**
     * Holds the bound views. `bind` must run before any field is read, and `unbind` runs in
     * `onDestroyView`.
     */
    class ViewHolder {

        @BindView(R.id.activity_news_details_main_photo) ImageView newsDetailsMainPhoto;

        @BindView(R.id.like_layout) View likeLayout;
        @BindView(R.id.like_btn) TextView likeBtn;
        @BindView(R.id.see_number_text) TextView seeNumberText;
        @BindView(R.id.likes_number_text) TextView likeNumberText;

        @BindView(R.id.news_title) TextView title;
        @BindView(R.id.news_type) RenaultTextView type;
        @BindView(R.id.activity_news_details_content) WebView contentWebView;
        @BindView(R.id.progress_bar) ProgressBar progress;

        private Unbinder unbinder;

        public void bind(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }

    /**
     * Converts the screen width to dp and makes the banner about 0.5137 of that width. For
     * example, a 1080px screen at density 3 is 360 dp, and 0.5136719 × 360 = 184.9, which
     * truncates to 184 dp.
     */
    public void prepareViewBaseOnDevice(Display win) {
        // get sizes in dp
        density  = getContext().getResources().getDisplayMetrics().density;
        Point displaySize = new Point();
        win.getSize(displaySize);
        // The int cast truncates the dp width before it is stored as a float.
        float displayWidth =(int) (displaySize.x /getContext().getResources().getDisplayMetrics().density);
        bannerPhotoHeight = (int) (0.5136719F * displayWidth);
        Logger.d(TAG, "density [dp]" + density);
        Logger.d(TAG, "width [dp]" + displayWidth);
        Logger.d(TAG, "height [dp]" + bannerPhotoHeight);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_offers_detail, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(view);

        presenter = new NewsDetailPresenterImpl(this);
        return view;
    }


        @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This must run before `prepareView`, because `loadImageWhenExists` reads `density` and
        // `bannerPhotoHeight`.
        prepareViewBaseOnDevice(getActivity().getWindowManager().getDefaultDisplay());
        prepareView(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getContext());
        viewHolder.contentWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getContext());
        viewHolder.contentWebView.onResume();
    }

    /**
     * Returns early when no data is set yet. Otherwise it fills every view, starts the offer-info
     * download for offers, and marks the item as read each time it runs.
     */
    private void prepareView(boolean firstTime){
        if(data == null)
            return;

        viewHolder.title.setText(data.getName());

        // A fake offer (id 0) hides the title.
        viewHolder.title.setVisibility(isFakeOffer() ? View.GONE : View.VISIBLE);

        String[] typesStrings = getResources().getStringArray(R.array.news_type);

        // 1 for Type.OFFER, 0 otherwise
        int typeIndex = data.getType()[0] == NewsOffersViewData.Type.OFFER ? 1 : 0;
        // Only the first entry of the type array decides whether the item is an offer.
        boolean isOffer = typeIndex != 0;

        if(isOffer){
            presenter.downloadOfferInfo(data.getId());
        }
        loadImageWhenExists();
        prepareLikeLayout(isOffer);

        // The label index is the reverse of `typeIndex`: an offer shows entry 0 of `news_type`,
        // and any other type shows entry 1.
        viewHolder.type.setText(typesStrings[isOffer ? 0 : 1]); //inverse 0->1 and 1->0

        prepareWebContent();

        showInitialState(firstTime);
        presenter.setReadNews(data.getId(), data.getType()[0]);
    }

    /**
     * Hides the image when the URL is not an image format. Otherwise it sets the height in pixels,
     * for example 184 dp × 3 = 552px. `FIT_XY` is set first and then the Glide request applies
     * `centerCrop`.
     */
    private void loadImageWhenExists() {
        if(!PhotoUtil.isImageFormat(data.getImageUrl())){
            viewHolder.newsDetailsMainPhoto.setVisibility(View.GONE);
        } else {
            viewHolder.newsDetailsMainPhoto.setVisibility(View.VISIBLE);
            viewHolder.newsDetailsMainPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            // The cast requires the photo's parent to be a `RelativeLayout`.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.newsDetailsMainPhoto.getLayoutParams();
            layoutParams.height = (int)(bannerPhotoHeight * density);
            viewHolder.newsDetailsMainPhoto.requestLayout();

            Glide.with(getContext()).load(data.getImageUrl()).centerCrop().dontAnimate().into(viewHolder.newsDetailsMainPhoto);
        }
    }

    /**
     * For a fake offer, the whole like area is hidden and no listener is attached. Otherwise it
     * shows the read count and a pluralised like count, worded for either an offer or an article.
     */
    private void prepareLikeLayout(boolean isOffer) {
        boolean isFakeOffer = isFakeOffer();

        if(isFakeOffer){
            //hide all components when it is fake offer
            viewHolder.likeLayout.setVisibility(View.GONE);
            return;
        } else {
            viewHolder.likeLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.seeNumberText.setText(String.format("%s", data.getReads()));

        int pluralId = 0;

        if (isOffer) {
            pluralId = R.plurals.people_likes_offer;
        } else {
            pluralId = R.plurals.people_likes_article;
        }
        // The like count is truncated to int and passed twice, together with a separate string id
        // for the zero case.
        String likeString = ResourcesUtil.getQuantityStringZero(getResources(), pluralId,
                (isOffer ? R.string.people_likes_offer_zero : R.string.people_likes_article_zero), (int) data.getLikes(), (int) data.getLikes());

        viewHolder.likeNumberText.setText(likeString);
        viewHolder.likeBtn.setOnClickListener(this);
        // The like button is hidden once the item is liked, so `onClick` cannot be reached from it
        // again.
        viewHolder.likeBtn.setVisibility(data.isLiked() ? View.GONE : View.VISIBLE);
    }

    private boolean isFakeOffer() {
        // Null data counts as not fake.
        return (data != null && data.getId() == 0);
    }

    /**
     * Prepare web setting for web view visible.
     */
    private void prepareWebContent(){
        // JavaScript is enabled, while all file-scheme access from the content is switched off.
        viewHolder.contentWebView.getSettings().setJavaScriptEnabled(true);
        viewHolder.contentWebView.getSettings().setAllowFileAccess(false);
        viewHolder.contentWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        viewHolder.contentWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }


    /**
     * Content debugging is enabled only in debuggable builds. The HTML is built and loaded only
     * when `firstTime` is true; any other call just hides the progress bar.
     */
    private void showInitialState(boolean firstTime) {

        WebView.setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        if (firstTime) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Converts the padding to pixels, subtracts it, and converts back to dp. For example,
            // at density 3, 32 dp is 96px, so (1080 − 96) / 3 = 328 dp. The height is then 328 ×
            // 2/3 = 218 dp after truncation.
            int width = (int) ((size.x - convertDpToPx(getContext(), WEBVIEW_HORIZONTAL_PADDINGS)) / getContext().getResources().getDisplayMetrics().density); //dp to px and back to dp. a little weird
            int height = (int) (width*0.6666666666666666);//ratio 2:3

            String html = prepareHtml.format(getViewContext(), data.getShortContent(), data.getContent(), new Point(width, height));

            try {
                viewHolder.contentWebView.loadDataWithBaseURL(FONT_PATH, html, "text/html; charset=utf-8", "utf-8", null);
                // Once the page finishes loading, the client makes the `WebView` visible. The null
                // checks cover a callback that arrives after the views are gone.
                viewHolder.contentWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        if (viewHolder != null && viewHolder.contentWebView != null) viewHolder.contentWebView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        performFacebookOpen(view.getContext(), request.getUrl().toString());

                        return true;
                    }
                });
            } catch (Exception e) {
                Logger.d(TAG, ""+e.toString());
            }
        }
        viewHolder.progress.setVisibility(firstTime ? View.VISIBLE:View.GONE);

    }

    /**
     * A null intent is turned into an exception so that both failure paths show the same
     * invalid-data snackbar, anchored on the title.
     */
    private void performFacebookOpen(Context context, String url) {
        try {
            Intent facebookIntent = FacebookUtil.getFacebookIntent(context, url);

            if (facebookIntent != null)
                context.startActivity(facebookIntent);
            else
                throw new Exception("Intent is null");
        } catch (Exception e) {
            new SnackbarFactory.Builder().createSnackbar(context, viewHolder.title,
                    getString(R.string.error_invalid_data), Snackbar.LENGTH_LONG).build().show();
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 32 dp at density 2.625 gives 84px.
     */
    public int convertDpToPx(Context context, float dp) {
       return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears all view fields. A second `unbind` on the same holder would throw
        // `IllegalStateException`.
        viewHolder.unbind();
    }

    @Override
    public void setData(NewsOffersViewData data, boolean firstTime) {
        this.data = data;

        prepareView(firstTime);
    }

    public DownloadOfferInfoInteractor.ResultOfferInfo getInfoForOffer() {
        return infoForOffer;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void setOfferInfo(DownloadOfferInfoInteractor.ResultOfferInfo result) {
        this.infoForOffer = result;

        ((NewsOffersDetailActivity)getActivity()).setOfferInfo(infoForOffer);
    }

    @Override
    public void showProgress() {
        viewHolder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public void selectYourDealer() {
        // The dialog is shown under `SELECT_DEALED_DIALOG_REQ`.
        new MessageDialog.Builder(getContext())
                .message(R.string.dialog_selectDealer)
                .negativeButton(R.string.dialog_info_cancel)
                .positiveButton(R.string.dialog_info_selectDealer)
                .build(1)
                .show(getFragmentManager(), SELECT_DEALED_DIALOG_REQ);
    }

    @Override
    public void showInfo(String message) {
        Snackbar.make(viewHolder.title, message, SNACK_BAR_6_SEC).show();
    }

    /**
     * Booking is delegated entirely to the presenter, using the chosen dealer.
     */
    public void performBookOffer(MyDealer dealer) {
        presenter.registerForOffer(dealer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.like_btn) {
            boolean isOffer = data.getType()[0] == NewsOffersViewData.Type.OFFER;
            if (isOffer) {
                presenter.onLikeOfferClicked(data.getId());
            } else {
                presenter.onLikeClicked(data.getId());
            }
        }
    }
}
