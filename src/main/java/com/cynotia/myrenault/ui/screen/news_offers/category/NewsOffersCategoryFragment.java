/*
 * Shows one tab of news and offer cards in a two-column grid, with pull-to-refresh, an empty state
 * and an error state that has a retry button. The arguments set the mode. A content type filters
 * the presenter's full list by group, while a car id asks the presenter for that car's offers and
 * shows them unfiltered. Loading runs on every resume, on pull-to-refresh and on retry, and the
 * presenter reports back through onSuccess or onError. The ViewHolder is bound in onCreateView and
 * unbound in onDestroyView, so its fields are usable only between those two calls.
 */
package com.cynotia.myrenault.ui.screen.news_offers.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.NewsOffersPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.NewsOffersView;
import com.cynotia.myrenault.mvp.presenter.NewsOffersPresenterImpl;
import com.cynotia.myrenault.ui.adapters.NewsListWithCardAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsOffersCategoryFragment extends GenericFragment implements SwipeRefreshLayout.OnRefreshListener,
                                                                   NewsOffersView, NewsListWithCardAdapter.OnItemClickListener<NewsOffersViewData> {

    /**
     * Argument key for the car id. If it is present, the fragment switches to car mode in
     * loadContent, onSuccess and getScreenName.
     */
    public static final String KEY_CAR_OFFERS = "CAR_OFFERS";

    public static final String CONTENT_TYPE = "CONTENT_TYPE";

    /**
     * These values are matched against each item's groups. CONTENT_OFFER (-1) is also the only
     * type that keeps items with no groups.
     */
    public static final int CONTENT_OFFER = -1;
    public static final int CONTENT_SERVICE_TIPS = 1;
    public static final int CONTENT_NEWS = 2;
    public static final int CONTENT_DISCOVER_CAR = 3;

    private ViewHolder viewHolder = null;
    private NewsListWithCardAdapter adapter = null;
    /**
     * The presenter gets this fragment as its view when the field initializes, before any
     * lifecycle callback runs.
     */
    private NewsOffersPresenter presenter = new NewsOffersPresenterImpl(this);
    private NewsOffersCardListFragmentListener listener = null;
    /**
     * Assigned only in onSuccess in content-type mode. In car mode it keeps its default 0, so
     * showEmptyView picks the general empty text.
     */
    private int contentType;

    @Override
    public void onItemClick(NewsOffersViewData item) {
        if(listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public void onGoToOnline() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both onAttach overloads use the host as the listener only if it implements the
        // interface. Otherwise item clicks are silently dropped in onItemClick.
        if(context instanceof NewsOffersCardListFragmentListener) {
            listener = (NewsOffersCardListFragmentListener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof NewsOffersCardListFragmentListener) {
            listener = (NewsOffersCardListFragmentListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter is built with each view, so cards from an earlier view are gone until the
        // next onSuccess.
        adapter = new NewsListWithCardAdapter();
        adapter.setOnItemClickListener(this);

        View view = inflater.inflate(R.layout.activity_news_list, container, false);
        viewHolder = new ViewHolder();
        // Binding must happen here because onViewCreated reads the holder's fields right after
        // this returns.
        viewHolder.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // INVISIBLE keeps the empty view's layout space while it stays hidden until the first
        // result decides its state.
        viewHolder.emptyView.setVisibility(View.INVISIBLE);
        viewHolder.list.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getViewContext(), 2);
        viewHolder.list.setLayoutManager(gridLayoutManager);
        viewHolder.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here repeats on every resume, not just the first.
        loadContent();
        presenter.onResume(getContext());

        sendGtmScreens();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. Presenter callbacks that arrive after this would reach cleared
        // holder fields.
        viewHolder.unbind();
    }

    /**
     * Example: groups {1,2} with required 2 returns true. Null or empty groups return true only
     * for required -1, so they pass for offers and are rejected for news (2). Groups {1} with
     * required -1 returns false.
     */
    private boolean validateGroup(int[] groups, int requiredType){
        boolean noGroups;
        if(groups == null || groups.length == 0){
            noGroups = true;
        } else {
            noGroups = false;
        }

        boolean anyTypeRequired = requiredType == -1;
        if(noGroups){
            return anyTypeRequired;
        }

        for(int i : groups){
            if(i == requiredType){
                return true;
            }
        }

        return false;
    }

    @Override
    public void onSuccess(List<NewsOffersViewData> dataList) {
        List<NewsOffersViewData> filterData = new ArrayList<>();

        // Same car-mode test as loadContent. With no stored car id the default -1 comes back, so
        // content-type filtering applies.
        if(getArguments().getLong(KEY_CAR_OFFERS, -1L) == -1) {
            contentType = getArguments().getInt(CONTENT_TYPE);

            for (int i = 0; i < dataList.size(); i++) {
                // Keeps the list order. For example, with contentType 2, items with groups {2},
                // {1}, null leave only the first.
                if (validateGroup(dataList.get(i).getGroups(), contentType)) {
                    filterData.add(dataList.get(i));
                }
            }
        } else {
            filterData.addAll(dataList);
        }

        // An empty result still passes the empty list to the adapter, so stale cards disappear,
        // but it leaves an earlier error view as it was. A non-empty result hides both the empty
        // and error views through hideEmptyView.
        if(filterData.size() == 0){
            adapter.setData(filterData);
            showEmptyView();
        } else {
            hideEmptyView();
            adapter.setData(filterData);
        }

        hideProgress();
    }

    @Override
    public void onSuccessNextPage(List<NewsOffersViewData> moreData) {
        // Not needed
    }

    @Override
    public void onError(int error) {
        // Only the error view is shown. The list and empty view keep their current state.
        showErrorView();
        hideProgress();
    }

    @Override
    public void showProgress() {
        viewHolder.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        viewHolder.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        viewHolder.emptyView.setVisibility(View.VISIBLE);
        // -1 is CONTENT_OFFER, so offer tabs get the offer wording and every other type, including
        // car mode's 0, gets the news wording.
        if(contentType == -1) {
            ((TextView) viewHolder.emptyView.findViewById(R.id.section_descreption)).setText(R.string.dashboard_new_offer_emptystate);
        } else {
            ((TextView) viewHolder.emptyView.findViewById(R.id.section_descreption)).setText(R.string.dashboard_new_emptystate);
        }
    }

    @Override
    public void showErrorView() {
        viewHolder.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        viewHolder.emptyView.setVisibility(View.GONE);
        viewHolder.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadContent();
    }

    /**
     * Both branches hand the work to the presenter, which answers later through onSuccess or
     * onError.
     */
    private void loadContent() {
        // -1L means "no car": newInstance never stores KEY_CAR_OFFERS, so getLong returns the
        // default.
        long carId = getArguments().getLong(KEY_CAR_OFFERS, -1L);
        if (carId != -1L) {
            presenter.loadOffersForCar(carId);
        } else {
            presenter.loadData();
        }
    }

    public static NewsOffersCategoryFragment newInstance(int type){
        NewsOffersCategoryFragment f = new NewsOffersCategoryFragment();
        Bundle b = new Bundle();
        b.putInt(CONTENT_TYPE, type);
        f.setArguments(b);
        return f;
    }

     public static NewsOffersCategoryFragment newInstanceForCar(long id) {
        NewsOffersCategoryFragment f = new NewsOffersCategoryFragment();
        Bundle b = new Bundle();
        // Only the car id is stored, so CONTENT_TYPE reads back as 0 for this instance.
        b.putLong(KEY_CAR_OFFERS, id);
        f.setArguments(b);
        return f;
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public String getScreenName() {
        // In car mode CONTENT_TYPE is absent and getInt returns 0. That value falls to the default
        // case and reports the news screen name.
        int typeOfContent = getArguments().getInt(CONTENT_TYPE);
        switch (typeOfContent){
            case CONTENT_DISCOVER_CAR:
                return getString(R.string.screen_discover_car);
            case CONTENT_NEWS:
                return getString(R.string.screen_news);
            case CONTENT_SERVICE_TIPS:
                return getString(R.string.screen_service_tips);
            case CONTENT_OFFER:
                return getString(R.string.screen_offers);
            default:
                return getString(R.string.screen_news);
        }
    }

    /**
     * Holds the bound views. bind and unbind pair with the fragment's view lifecycle, and the
     * generated binding sets these fields directly.
     */
    class ViewHolder {

        @BindView(R.id.list)
        RecyclerView list;

        @BindView(R.id.refresh_layout)
        SwipeRefreshLayout refreshLayout;

        @BindView(R.id.empty_view)
        View emptyView;

        @BindView(R.id.fragment_news_stub_error)
        View errorView;

        private Unbinder unbinder;

        public void bind(View target) {
            unbinder = ButterKnife.bind(this, target);
        }

        public void unbind() {
            unbinder.unbind();
        }

        /**
         * Retry reuses loadContent, so it reloads in whichever mode the arguments select.
         */
        @OnClick(R.id.fragment_my_dealer_stub_error_button)
        public void onRetryClicked(View v) {
            loadContent();
        }
    }

    public interface NewsOffersCardListFragmentListener{
        void onItemClick(NewsOffersViewData item);
    }
}
