/*
 * Shows a single-column, pull-to-refresh list of news and offers items, loaded by a presenter that
 * reports back through the NewsOffersView callbacks. The fragment arguments decide the query: a
 * KEY_CAR_OFFERS long other than -1 loads offers for that car, and otherwise the presenter's
 * general loadData runs. That choice is made again on each resume, each pull and each retry.
 * Results switch the screen between the list, an empty state and an error view, and the refresh
 * spinner is stopped after either outcome. Item taps go to the host activity when it implements
 * NewsOffersCardListFragmentListener.
 */
package com.cynotia.myrenault.ui.screen.news_offers.related_offers;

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
import com.cynotia.myrenault.ui.adapters.RelatedOffersAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;

import java.util.List;

public class RelatedOffersCategoryFragment extends GenericFragment implements SwipeRefreshLayout.OnRefreshListener, NewsOffersView, RelatedOffersAdapter.OnItemClickListener<NewsOffersViewData> {

    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    public static final int CONTENT_OFFER = -1;
    public static final String KEY_CAR_OFFERS = "CAR_OFFERS";

    private ViewHolder viewHolder = null;

    private RelatedOffersAdapter adapter = null;
    /**
     * Created with this fragment as its view before any view exists; callbacks such as
     * showProgress dereference viewHolder, which is only set in onCreateView.
     */
    private NewsOffersPresenter presenter = new NewsOffersPresenterImpl(this);
    /**
     * Stays null unless the host implements the listener interface, in which case taps are dropped
     * in onItemClick.
     */
    private NewsOffersCardListFragmentListener listener = null;


    @Override
    public void onItemClick(NewsOffersViewData model) {

        if (listener != null) listener.onItemClick(model);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if ((context instanceof NewsOffersCardListFragmentListener)) {
            listener = (NewsOffersCardListFragmentListener) context;
        }
    }

    /**
     * Same check as the Context overload; if both run, they assign the same host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((activity instanceof NewsOffersCardListFragmentListener)) {
            listener = (NewsOffersCardListFragmentListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new adapter is made for each view creation, so the list stays empty after recreation
        // until the next load delivers data.
        adapter = new RelatedOffersAdapter();
        adapter.setOnItemClickListener(this);

        final View view = inflater.inflate(R.layout.activity_news_list, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(view);

        return view;
    }

    /**
     * Only the empty view is hidden at start; the error view keeps its layout visibility until
     * showErrorView or hideEmptyView changes it.
     */
    public void onViewCreated(View root, Bundle savedInstanceState) {

        viewHolder.emptyView.setVisibility(View.INVISIBLE);


        viewHolder.list.setAdapter(adapter);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getViewContext(), 1);
        viewHolder.list.setLayoutManager(layoutManager);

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

        // Example: newInstanceForCar(42) leads to loadOffersForCar(42). newInstance(type) stores
        // no KEY_CAR_OFFERS, so the lookup returns the default -1 and loadData runs. This reload
        // happens on every resume, including a return from a detail screen.
        if (getArguments().getLong(KEY_CAR_OFFERS, CONTENT_OFFER) != CONTENT_OFFER) {
            presenter.loadOffersForCar(getArguments().getLong(KEY_CAR_OFFERS, CONTENT_OFFER));
        } else {
            presenter.loadData();
        }

        // Paired with presenter.onPause in onPause, both passing the current context.
        presenter.onResume(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the bind done in onCreateView; unbinding again without a new bind throws.
        viewHolder.unbind();
    }

    @Override
    public void onSuccess(List<NewsOffersViewData> data) {
        // An empty result shows the empty state but leaves the adapter's previous items in place.
        if (data.size() == 0) {
            showEmptyView();
        } else {
            // hideEmptyView also hides the error view, so a successful reload after a failure
            // clears it.
            hideEmptyView();
            adapter.setData(data);
        }
        hideProgress();
    }

    @Override
    public void onGoToOnline() {
        // not used
    }

    @Override
    public void onSuccessNextPage(List<NewsOffersViewData> data) {

    }

    @Override
    public void onError(int error) {
        // The error code is not inspected; every failure shows the same error view, and the
        // adapter keeps its previous items.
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
        // The description text inside the empty view is looked up and set again on each call.
        TextView emptyViewTextView = viewHolder.emptyView.findViewById(R.id.section_descreption);
        emptyViewTextView.setText(R.string.dashboard_new_offer_emptystate);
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
        // Same branch as onResume; the retry button also runs this path through the ViewHolder.
        if (getArguments().getLong(KEY_CAR_OFFERS, CONTENT_OFFER) != CONTENT_OFFER) {
            presenter.loadOffersForCar(getArguments().getLong(KEY_CAR_OFFERS, CONTENT_OFFER));
        } else {
            presenter.loadData();
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Only CONTENT_TYPE is stored, so this instance always takes the loadData path; this class
     * never reads the type.
     */
    public static RelatedOffersCategoryFragment newInstance(int type) {
        RelatedOffersCategoryFragment f = new RelatedOffersCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(CONTENT_TYPE, type);
        f.setArguments(args);
        return f;
    }

    /**
     * The car id is stored as a long to match the getLong reads; passing -1 would behave like
     * newInstance.
     */
    public static RelatedOffersCategoryFragment newInstanceForCar(long carId) {
        RelatedOffersCategoryFragment f = new RelatedOffersCategoryFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_CAR_OFFERS, carId);
        f.setArguments(args);
        return f;
    }

    /**
     * Holds the views bound for the current view lifetime, from bind in onCreateView to unbind in
     * onDestroyView.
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


        public void bind(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.fragment_my_dealer_stub_error_button)
        public void onRetryClicked(View view) {
            onRefresh();
        }
    }

    public interface NewsOffersCardListFragmentListener {
        void onItemClick(NewsOffersViewData model);
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }
}
