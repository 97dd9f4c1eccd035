/*
 * Shows the shop screen: two horizontal accessory lists (the first list and a featured list), a
 * search field, buttons that open the search screen in different modes, and an error panel with a
 * retry button. An AccessoriesPresenterImpl created in onCreate follows the lifecycle and drives
 * the screen through the ShopView callbacks. Those callbacks toggle the refresh indicator, the
 * error panel and the main scroll view, and showMainView fills each list through updateList. Item
 * clicks open the accessory details screen, and search actions open SearchAccessoryActivity, both
 * for a result; a RESULT_OK return calls onRefresh, which asks the presenter to reload.
 * Connectivity callbacks keep isConnected up to date, which stops the all-products and search
 * launches while offline, and enable or disable the all-products button.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSearchView;
import com.cynotia.myrenault.databinding.FragmentShopBinding;
import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.shop.AccessoriesPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.shop.ShopView;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryView;
import com.cynotia.myrenault.mvp.presenter.AccessoriesPresenterImpl;
import com.cynotia.myrenault.ui.adapters.AccessoryAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.cynotia.myrenault.ui.screen.shop.search.main.SearchAccessoryActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

public class ShopFragment extends GenericFragment implements ShopView,
        SwipeRefreshLayout.OnRefreshListener, RenaultSearchView.OnClickListener,
        AccessoryAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Request code passed to both the search and the details activities; onActivityResult
     * refreshes the lists when either returns RESULT_OK with it.
     */
    public static final int SHOP_SIZE_CHANGED_REQUEST_CODE = 100;

    /**
     * The class object itself is passed to Logger as the tag.
     */
    private static final Class<?> LOG_TAG = ShopFragment.class;
    private FragmentShopBinding binding;

    /**
     * Both adapters are created in initViews, so they exist only after onCreateView. initListeners
     * and unregisterListeners rely on that.
     */
    private AccessoryAdapter forRenaultAdapter;
    private AccessoryAdapter featuredAdapter;

    private AccessoriesPresenter presenter = null;
    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach.
     */
    private OnFragmentInteractionListener listener = null;

    /**
     * Starts as true, so actions work before any connectivity callback arrives; onConnected and
     * onDisconnected keep it current.
     */
    private boolean isConnected = true;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(LOG_TAG, "onCreate");
        // getViewContext returns getActivity(), which is available once onCreate runs.
        presenter = new AccessoriesPresenterImpl(getViewContext(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(LOG_TAG, "onStart");
        this.presenter.onStart(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(LOG_TAG, "onResume");
        this.presenter.onResume(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(LOG_TAG, "onStop");
        this.presenter.onStop(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isAdded()) {
            Logger.d(LOG_TAG, "Visible to user");
            sendGtmScreens();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(LOG_TAG, "onCreateView");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false);
        View view = binding.getRoot();

        // initViews must run first, because initListeners registers click listeners on the
        // adapters that initViews creates; in the reverse order the adapters would still be null.
        initViews();
        initListeners();

        return view;
    }

    public void showToastMessage(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }

    private void initListeners() {
        binding.fragmentAccessoriesSwipeView.setOnRefreshListener(this);
        binding.fragmentAccessoriesSearch.registerListener(this);
        binding.fragmentAccessoriesAllProducts.setOnClickListener(this);
        binding.fragmentAccessoriesStubErrorButton.setOnClickListener(this);
        binding.fragmentAccessoriesForRenaultBtn.setOnClickListener(this);

        forRenaultAdapter.setOnItemClickListener(this);
        featuredAdapter.setOnItemClickListener(this);
    }

    /**
     * Both lists get a horizontal LinearLayoutManager, a fixed size, so the RecyclerView does not
     * re-measure itself when adapter content changes, and nested scrolling turned off. The
     * adapters are then created and attached.
     */
    public void initViews() {
        ((RecyclerView) binding.fragmentAccessoriesForRenaultList).setLayoutManager(new LinearLayoutManager(getViewContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) binding.fragmentAccessoriesFeaturedList).setLayoutManager(new LinearLayoutManager(getViewContext(), LinearLayoutManager.HORIZONTAL, false));

        ((RecyclerView) binding.fragmentAccessoriesForRenaultList).setHasFixedSize(true);
        ((RecyclerView) binding.fragmentAccessoriesFeaturedList).setHasFixedSize(true);

        ((RecyclerView) binding.fragmentAccessoriesForRenaultList).setNestedScrollingEnabled(false);
        ((RecyclerView) binding.fragmentAccessoriesFeaturedList).setNestedScrollingEnabled(false);

        // New adapters are made each time the view is created, so the lists stay empty until the
        // next showMainView.
        forRenaultAdapter = new AccessoryAdapter(getViewContext());
        featuredAdapter = new AccessoryAdapter(getViewContext());
        ((RecyclerView) binding.fragmentAccessoriesForRenaultList).setAdapter(forRenaultAdapter);
        ((RecyclerView) binding.fragmentAccessoriesFeaturedList).setAdapter(featuredAdapter);
    }

    @Override
    public void onDestroyView() {
        Logger.d(LOG_TAG, "onDestroyView");

        // Listeners are detached while the binding's views are still in place, before the
        // superclass tears down the view. The binding field itself is not cleared.
        unregisterListeners();

        super.onDestroyView();
    }

    /**
     * Undoes exactly the registrations made in initListeners, one for one.
     */
    private void unregisterListeners() {
        binding.fragmentAccessoriesSwipeView.setOnRefreshListener(null);
        binding.fragmentAccessoriesSearch.unregisterOnClickListener();
        binding.fragmentAccessoriesAllProducts.setOnClickListener(null);
        binding.fragmentAccessoriesStubErrorButton.setOnClickListener(null);
        binding.fragmentAccessoriesForRenaultBtn.setOnClickListener(null);

        forRenaultAdapter.setOnItemClickListener(null);
        featuredAdapter.setOnItemClickListener(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    private void onSearchForRenaultClick() {
        Logger.d(LOG_TAG, "onSearchForRenaultClick");

        SearchAccessoryActivity.startActivityForResult(
                this.getActivity(),
                new SearchAccessoryView.ViewState().setSearchMode(SearchAccessoryView.ViewState.SearchMode.FOR_RENAULT),
                SHOP_SIZE_CHANGED_REQUEST_CODE
        );

    }

    private void onSearchAllProductsClick() {
        Logger.d(LOG_TAG, "onSearchAllProductsClick");

        // While offline, the click is ignored and nothing tells the user.
        if (!isConnected) {
            return;
        }

        SearchAccessoryActivity.startActivityForResult(
                this.getActivity(),
                new SearchAccessoryView.ViewState().setSearchMode(SearchAccessoryView.ViewState.SearchMode.ALL_PRODUCTS),
                SHOP_SIZE_CHANGED_REQUEST_CODE
        );
    }

    @Override
    public void onAccessoriesSuccess(Accessories accessories) {
        Logger.d(LOG_TAG, "onAccessoriesSuccess: " + accessories);
        showMainView(accessories);
    }

    @Override
    public void onAccessoriesFailure(String errorMessage) {
        Logger.d(LOG_TAG, "onAccessoriesFailure");
        // The error panel always shows the fixed error_update_failed string; the errorMessage
        // argument is only used for nothing beyond the method signature.
        showErrorView(getString(R.string.error_update_failed));
    }

    @Override
    public void showProgress() {
        // The swipe-to-refresh spinner serves as the screen's progress indicator, for both pull
        // and programmatic loads.
        binding.fragmentAccessoriesSwipeView.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        binding.fragmentAccessoriesSwipeView.setRefreshing(false);
    }

    @Override
    public void showErrorView(String errorMessage) {
        binding.fragmentAccessoriesStubError.setVisibility(View.VISIBLE);
        binding.fragmentAccessoriesStubErrorText.setText(errorMessage);
    }

    @Override
    public void hideErrorView() {
        binding.fragmentAccessoriesStubError.setVisibility(View.GONE);
    }

    @Override
    public void showMainView(Accessories accessories) {
        // The scroll container is shown, then each section is shown or hidden on its own by
        // updateList.
        binding.fragmentAccessoriesLayoutScroll.setVisibility(View.VISIBLE);
        updateList(
                accessories.getForRenaultAccessories(),
                binding.fragmentAccessoriesForRenaultView,
                binding.fragmentAccessoriesForRenaultList,
                forRenaultAdapter
        );
        updateList(
                accessories.getFeaturedAccessories(),
                binding.fragmentAccessoriesFeaturedView,
                binding.fragmentAccessoriesFeaturedList,
                featuredAdapter
        );
    }

    private void updateList(List<Accessory> accessories, View titleView, View listView, AccessoryAdapter adapter) {
        // An empty list hides both the section title and the list and leaves the adapter's items
        // untouched; otherwise both are shown and the adapter gets the new items. E.g. an empty
        // featured list with three items in the first list shows only the first section.
        if (Collections.isEmpty(accessories)) {
            titleView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            adapter.setViewModel(accessories);
        }
    }

    @Override
    public void hideMainView() {
        binding.fragmentAccessoriesLayoutScroll.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        Logger.d(LOG_TAG, "onDestroy");
        // The presenter is set to null after it is destroyed, so a later onRefresh does nothing.
        presenter.onDestroy(getActivity());
        presenter = null;

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRefresh() {
        Logger.d(LOG_TAG, "onRefresh");

        // The null check covers calls that arrive after onDestroy has cleared the presenter.
        if (presenter != null) {
            presenter.refreshAccessories(getViewContext());
        }
    }

    @Override
    public boolean onSearchClick(View v) {
        Logger.d(LOG_TAG, "onClick: " + v);

        // Returns true in both paths; while offline, the click is consumed without opening the
        // search screen.
        if (!isConnected) {
            return true;
        }

        SearchAccessoryActivity.startActivityForResult(
                this.getActivity(),
                new SearchAccessoryView.ViewState().setSearchMode(SearchAccessoryView.ViewState.SearchMode.SEARCH),
                SHOP_SIZE_CHANGED_REQUEST_CODE
        );
        return true;
    }

    @Override
    public void onItemClick(Object data) {
        Logger.d(LOG_TAG, "onItemClick: " + data);
        // The cast assumes the adapters deliver Accessory objects; the accessory's id is passed to
        // the details screen.
        Accessory accessory = (Accessory) data;
        MyShopAccessoryDetailsActivity.startActivityForResult(
                this.getActivity(),
                accessory.getId(),
                SHOP_SIZE_CHANGED_REQUEST_CODE
        );
    }

    @Override
    public Context getViewContext() {
        // getActivity() is null when the fragment is not attached, so callers may receive null.
        return getActivity();
    }

    @Override
    public void onGoToOnline() {
        // Going online reloads through the same path as a manual swipe refresh.
        onRefresh();
    }

    @Override
    public void onConnected() {
        this.isConnected = true;

        // Connectivity can change before the first view exists; the flag is still recorded, and
        // the button state is applied only when a binding is present.
        if(this.binding == null) {
            return;
        }

        this.binding.fragmentAccessoriesAllProducts.setEnabled(true);
    }

    @Override
    public void onDisconnected() {
        this.isConnected = false;

        if(this.binding == null) {
            return;
        }

        this.binding.fragmentAccessoriesAllProducts.setEnabled(false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_my_shop_main);
    }

    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG, "onClick: " + v);
        // Only these three ids are handled, and any other view id is ignored; the search field
        // reaches onSearchClick instead.
        switch (v.getId()) {
            case R.id.fragment_accessories_all_products:
                onSearchAllProductsClick();
                break;
            case R.id.fragment_accessories_stub_error_button:
                onRefresh();
                break;
            case R.id.fragment_accessories_for_renault_btn:
                onSearchForRenaultClick();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same refresh, and only on RESULT_OK; cancelled or other
        // results do nothing beyond the superclass call.
        if (requestCode == 124 &&
                resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if(
                requestCode == SHOP_SIZE_CHANGED_REQUEST_CODE &&
                        resultCode == Activity.RESULT_OK
        ) {
            onRefresh();
        }
    }
}
