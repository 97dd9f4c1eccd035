/*
 * Shows news and offers as a two-column grid inside a NestedScrollView, with pull-to-refresh, an
 * empty view and an error view with a retry button. onCreate makes the presenter, onCreateView
 * binds the views through ViewHolder and sets up the adapter, and each onResume asks the presenter
 * for the first page. The presenter answers through the NewsOffersView callbacks: onSuccess
 * replaces the list, onSuccessNextPage appends to it, and onError shows the error view. Scrolling
 * near the end requests more pages. Item taps go to the host activity. The views are usable only
 * between onCreateView and onDestroyView.
 */
package com.cynotia.myrenault.ui.screen.news_offers.tabs;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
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
import com.cynotia.myrenault.ui.adapters.NewsOffersAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsOffersAllFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsOffersAllFragment extends GenericFragment implements
        NewsOffersView, NewsOffersAdapter.OnItemClickListener<NewsOffersViewData>,
        SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Log tag used by onError.
     */
    private static final Class<?> TAG = NewsOffersAllFragment.class;
    /**
     * Created in onCreate and nulled in onDestroy, which is why onGoToOnline checks it for null.
     */
    private NewsOffersPresenter presenter = null;
    private NewsOffersAdapter dataAdapter = null;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener = null;
    /**
     * Receives item taps from onItemClick, so the host activity must implement
     * NewsFragmentClickListener for taps to work.
     */
    private NewsFragmentClickListener newsFragmentClickListener = null;
    private ViewHolder viewHolder = null;

    public NewsOffersAllFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments.
     */
    public static NewsOffersAllFragment newInstance() {
        NewsOffersAllFragment fragment = new NewsOffersAllFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view exists, so it outlives view recreation
        // and lasts until onDestroy.
        presenter = new NewsOffersPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_news_offers, container, false);
        viewHolder = new ViewHolder();
        // Fills the holder's view fields, so every viewHolder access below must come after this
        // call.
        viewHolder.bind(view);

        // With nested scrolling off, the outer NestedScrollView scrolls the whole grid, and paging
        // is driven by its onScrollChange instead of the RecyclerView's own scrolling.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.nestedScrollView.setOnScrollChangeListener(this);
        dataAdapter = new NewsOffersAdapter();
        viewHolder.recyclerView.setAdapter(dataAdapter);
        viewHolder.recyclerView.setHasFixedSize(true);
        // Two columns, which matches the (itemCount + 1) / 2 row estimate in onScrollChange.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getViewContext(), 2);
        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
        viewHolder.recyclerView.setFocusable(false);
        dataAdapter.setOnItemClickListener(this);
        viewHolder.swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getContext());
        // Runs on every resume, so coming back to the tab reloads the first page.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
        if (context instanceof NewsFragmentClickListener) {
            newsFragmentClickListener = (NewsFragmentClickListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the holder's view references; the binding throws if this runs twice.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy(getContext());
        presenter = null;
        dataAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        newsFragmentClickListener = null;
    }

    @Override
    public void onItemClick(NewsOffersViewData data) {
        newsFragmentClickListener.onItemClick(data);
    }

    @Override
    public void onSuccess(List<NewsOffersViewData> dataList) {
        viewHolder.errorView.setVisibility(View.GONE);
        hideProgress();
        viewHolder.swipeRefreshLayout.setRefreshing(false);
        dataAdapter.setDataSet(dataList);
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessNextPage(List<NewsOffersViewData> dataList) {
        dataAdapter.addDataSet(dataList);
    }

    @Override
    public void onError(int errorCode) {
        Logger.d(TAG, "onError");
        viewHolder.swipeRefreshLayout.setRefreshing(false);
        hideProgress();
        viewHolder.errorView.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        presenter.loadData();
    }

    @Override
    public void showProgress() {
        viewHolder.recyclerView.setVisibility(View.GONE);
        viewHolder.swipeRefreshLayout.setRefreshing(true);
        viewHolder.errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        viewHolder.recyclerView.setVisibility(View.VISIBLE);
        viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        // The row estimate needs a laid-out child for its height. An empty grid has none, so the
        // method returns without paging.
        int itemCount = dataAdapter.getItemCount();
        View firstChild = viewHolder.recyclerView.getChildAt(0);
        if (firstChild == null) {
            return;
        }
        float itemHeight = firstChild.getHeight();
        // Requests the next page once the scroll is within three item heights of the estimated
        // end. Example: 20 items in two columns, so 10 rows of 200 px, in an 800 px viewport gives
        // 2000 - 800 = 1200, so y >= 600 triggers it. This holds on every later scroll event too,
        // so loadNextData can be called repeatedly.
        if ((y + (itemHeight * 3)) >= (((itemCount + 1) / 2) * (int) itemHeight - nestedScrollView.getHeight())) {
            presenter.loadNextData();
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onGoToOnline() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void showEmptyView() {
        viewHolder.emptyView.setVisibility(View.VISIBLE);
        hideProgress();
    }

    @Override
    public void showErrorView() {
        viewHolder.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        viewHolder.emptyView.setVisibility(View.GONE);
    }

    /**
     * An inner class so that onRetryClicked can reach the fragment's loadData. bind must run
     * before any field is read, and unbind only after bind.
     */
    class ViewHolder {
        private Unbinder unbinder = null;
        @BindView(R.id.fragment_news_offers_recycle_view)
        protected RecyclerView recyclerView = null;
        @BindView(R.id.fragment_news_offers_nested_scroll_view)
        protected NestedScrollView nestedScrollView = null;
        @BindView(R.id.fragment_news_offers_swipe_refresh)
        protected SwipeRefreshLayout swipeRefreshLayout = null;
        @BindView(R.id.empty_view)
        View emptyView = null;
        @BindView(R.id.fragment_news_stub_error)
        View errorView = null;

        public void bind(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.fragment_my_dealer_stub_error_button)
        public void onRetryClicked(View v) {
            loadData();
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Optional host callback, picked up in onAttach when the context implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Host callback that receives the tapped item from onItemClick.
     */
    public interface NewsFragmentClickListener{
        void onItemClick(NewsOffersViewData selectedOffersViewData);
    }
}
