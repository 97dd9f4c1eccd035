/*
 * Shows the user's dealers as a swipe-to-refresh list. A DealersPresenterImpl built around this
 * fragment does the loading and calls back onLoadingSuccess, onLoadingFailure, showProgress and
 * hideProgress. The dealer passed to newInstance travels in the arguments and reaches the
 * presenter in onCreate, and onResume asks for a load each time the fragment resumes. A swipe, the
 * snackbar's retry action and filterDealers all trigger a refresh. A tap on any dealer that is not
 * the current one goes to the host activity.
 */
package com.cynotia.myrenault.ui.screen.dealers.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentDealerSearchBinding;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersPresenter;
import com.cynotia.myrenault.mvp.cotract.dealers.map_info.DealerSearchFragmentView;
import com.cynotia.myrenault.mvp.cotract.dealers.search.DealerSearchView;
import com.cynotia.myrenault.mvp.presenter.DealersPresenterImpl;
import com.cynotia.myrenault.ui.adapters.DealerListAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;

import java.util.List;

public class DealersFragment extends GenericFragment implements DealerSearchFragmentView, SwipeRefreshLayout.OnRefreshListener, DealerListAdapter.OnItemClickListener<MyDealer>, View.OnClickListener {

    private static final Class<?> TAG = DealersFragment.class;

    /**
     * Created together with the fragment and kept across view recreations, so the same adapter is
     * attached each time onCreateView runs; onDestroy drops it.
     */
    private DealerListAdapter adapter = new DealerListAdapter();
    private DealersPresenter presenter = null;

    private FragmentDealerSearchBinding binding;

    /**
     * Set by onDisconnected and cleared by onConnected, so a reconnect message appears only after
     * an offline snackbar has been shown.
     */
    private boolean isSnackbarVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the arguments are read, because setCurrentDealer is
        // called on it just below.
        presenter = new DealersPresenterImpl(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one written in newInstance; without arguments, no current
            // dealer is set.
            MyDealer dealer = (MyDealer) bundle.getSerializable("dealer_key");
            Logger.d(TAG, "Passed dealer " + dealer);
            presenter.setCurrentDealer(dealer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getViewContext());
        // presenter.onResume runs first, and then a load is requested on every resume, so coming
        // back to this screen reloads the list.
        presenter.loadDealers();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getViewContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false for attach leaves adding the root view to the fragment manager; both init
        // methods below need binding to be assigned first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dealer_search, container, false);

        initView();
        initListeners();

        return binding.getRoot();
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        binding.fragmentSearchDealerSwipe.setOnRefreshListener(this);
    }

    private void initView() {
        binding.fragmentSearchDealerRecyclerView.setAdapter(adapter);
        binding.fragmentSearchDealerRecyclerView.setHasFixedSize(true);
        binding.fragmentSearchDealerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onLoadingSuccess(List<MyDealer> myDealers) {
        Logger.d(TAG, "onLoadingSuccess");
        binding.fragmentSearchDealerRecyclerView.setVisibility(View.VISIBLE);
        binding.fragmentSearchDealerErrorLayout.setVisibility(View.GONE);
        // The list is shown and the error layout is hidden before the adapter gets the data,
        // undoing any earlier failure state.
        adapter.setViewModel(myDealers);
    }

    @Override
    public void onLoadingFailure(@NonNull String errorInfo) {
        Logger.d(TAG, "onLoadingFailure");
        binding.fragmentSearchDealerRecyclerView.setVisibility(View.GONE);
        binding.fragmentSearchDealerErrorLayout.setVisibility(View.VISIBLE);
        // The snackbar's retry action is this fragment, so tapping it goes through onClick to
        // onRefresh.
        showSnackbar(errorInfo, Snackbar.LENGTH_LONG);
    }

    private void showSnackbar(@NonNull String errorInfo, int len) {
        new SnackbarFactory.Builder()
                .createSnackbar(getContext(), binding.fragmentSearchDealerRecyclerView, errorInfo, len)
                .addAction(R.string.common_retry, this)
                .setDismissible()
                .build()
                .show();
    }

    /**
     * Same as the two-argument form, except that the caller chooses the retry listener.
     */
    private void showSnackbar(@NonNull String errorInfo, int len, View.OnClickListener onClick) {
        new SnackbarFactory.Builder()
                .createSnackbar(getContext(), binding.fragmentSearchDealerRecyclerView, errorInfo, len)
                .addAction(R.string.common_retry, onClick)
                .setDismissible()
                .build()
                .show();
    }

    @Override
    public void onDestroy() {
        // The presenter is released while the context is still available; after this filterDealers
        // sees a null presenter and does nothing.
        presenter.onDestroy(getContext());
        presenter = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh");
        presenter.refreshDealers();
    }

    @Override
    public void onItemClick(MyDealer dealer) {
        Logger.d(TAG, "onItemClick: " + dealer);
        // Taps on the dealer already marked current are ignored.
        if (dealer.isCurrentDealer()) return;
        // The host activity must implement DealerSearchView, otherwise this cast throws
        // ClassCastException.
        DealerSearchView view = (DealerSearchView) getActivity();
        if (view != null) {
            view.onDealerClick(dealer);
        }
    }

    @Override
    public void filterDealers(List<String> selectedServiceIds) {
        if (presenter == null) return;
        presenter.setServicesId(selectedServiceIds);
        // The new service ids are stored before the refresh, so the reload uses them.
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The screen is reported only when it becomes visible while attached to an activity.
        if (isVisibleToUser && isAdded()) {
            sendGtmScreens();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_dealers_list);
    }

    @Override
    public void onClick(View v) {
        onRefresh();
    }

    @Override
    public void onConnected() {
        if (isSnackbarVisible) {
            // If the dealers are already loaded, a long "back online" message is enough; otherwise
            // an indefinite prompt offers a retry to load them.
            if (isDealersLoaded()) {
                showSnackbar(getString(R.string.error_internet_on), Snackbar.LENGTH_LONG);
            } else {
                showSnackbar(getString(R.string.snackbar_go_to_online), Snackbar.LENGTH_INDEFINITE, this);
            }
            isSnackbarVisible = false;
        }
    }

    @Override
    public void onDisconnected() {
        // An indefinite snackbar stays until it is dismissed or replaced, for example by the one
        // onConnected shows.
        showSnackbar(getString(R.string.error_internet_off), Snackbar.LENGTH_INDEFINITE);
        isSnackbarVisible = true;
    }

    @Override
    public void showProgress() {
        // The swipe layout's spinner serves as the progress indicator for both swipe and
        // programmatic refreshes.
        binding.fragmentSearchDealerSwipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        binding.fragmentSearchDealerSwipe.setRefreshing(false);
    }

    public boolean isDealersLoaded() {
        return presenter.isDealersLoaded();
    }

    /**
     * @param dealer - dealer marked as the current one
     * @return new instance of Fragment
     */
    public static DealersFragment newInstance(MyDealer dealer) {
        DealersFragment fragment = new DealersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dealer_key", dealer);
        fragment.setArguments(bundle);
        return fragment;
    }
}
