/*
 * Shows one category's accessory search results: a horizontal strip of subcategories, a list of
 * accessories, a sort menu and a search bar. onCreate builds the presenter and hands it the
 * category from the arguments. onCreateView builds the views and gives the presenter a search
 * model, with the promotion flag forced on for the promotion category. Listeners are attached in
 * onStart and removed in onStop. While the fragment is started, the presenter answers through the
 * view callbacks, such as progress, results, errors and subcategories. New criteria arrive from
 * the search dialog through onFragmentInteraction, or from outside through
 * setSearchModelAndRefresh.
 */
package com.cynotia.myrenault.ui.screen.shop.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSearchView;
import com.cynotia.myrenault.databinding.FragmentSearchAccessoryBinding;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.mvp.cotract.shop.search.SearchAccessoryFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.search.SearchAccessoryFragmentView;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryView;
import com.cynotia.myrenault.mvp.presenter.SearchAccessoryFragmentPresenterImpl;
import com.cynotia.myrenault.ui.adapters.CategoryAdapter;
import com.cynotia.myrenault.ui.adapters.SearchAccessoryAdapter;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.dialog.SearchAccessoryDialogModel;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

/**
 * The fragment is the listener for each of these interfaces, so it registers itself in
 * registerListeners and tells sources apart by view id in onClick.
 */
public class SearchAccessoriesFragment extends GenericFragment implements SearchAccessoryFragmentView, SwipeRefreshLayout.OnRefreshListener, RenaultSearchView.OnClickListener, SearchAccessoryAdapter.OnItemClickListener<Accessory>, CategoryAdapter.OnItemClickListener<Category>, View.OnClickListener {
    /**
     * Bundle key that newInstance writes the category under and onCreate reads it back from.
     */
    private static final String CATEGORY_KEY = "category_key";
    private static final Class<?> LOG_TAG = SearchAccessoriesFragment.class;
    /**
     * Null until onCreate and again after onDestroy, which is why setSearchModelAndRefresh checks
     * it before use.
     */
    public SearchAccessoryFragmentPresenter presenter = null;
    private FragmentSearchAccessoryBinding binding;
    private PopupMenu sortPopup;
    private CategoryAdapter categoryAdapter;
    private SearchAccessoryAdapter accessoryAdapter;
    /**
     * Current search criteria; it may be set before the views exist and is then fitted to this tab
     * in onCreateView.
     */
    private SearchModel searchModel;
    /**
     * True only between onStart and onStop; it decides whether a new search model starts a search
     * at once.
     */
    private boolean isActiveView = false;
    /**
     * Set in onCreateView when the promotion flag was forced; notifyAboutCustomSearchModel reads
     * it.
     */
    private boolean isSearchModelModified;
    /**
     * Reused across showToast calls so a new message replaces the text of the toast already shown.
     */
    private Toast toast;

    /**
     * The category goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static SearchAccessoriesFragment newInstance(Category category) {
        SearchAccessoriesFragment fragment = new SearchAccessoriesFragment();

        Bundle args = new Bundle();
        args.putSerializable(CATEGORY_KEY, category);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(LOG_TAG, "onCreate");

        // The presenter must exist before the category is read, because the category is stored on
        // the presenter, not on the fragment.
        presenter = new SearchAccessoryFragmentPresenterImpl(getViewContext(), this);

        Bundle args = getArguments();

        // Without arguments, no category is passed to the presenter.
        if(args != null) {
            Category category = (Category) args.getSerializable(CATEGORY_KEY);

            presenter.setBundleCategory(category);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive before the fragment is attached, so the screen is
        // reported only once isAdded is true.
        if (isVisibleToUser && isAdded()) {
            Logger.d(LOG_TAG, "Visible to user");
            sendGtmScreens();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(LOG_TAG, "onCreateView");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_accessory, container, false);

        initViews();

        // This must run before adjustSearchModelToCurrentView so that a promotion flag set here is
        // part of the model the presenter receives.
        isSearchModelModified = adjustSearchComponents(this.presenter.getBundleCategory());
        // A model that reached this tab before it had a presenter is fitted to the tab here.
        searchModel = presenter.adjustSearchModelToCurrentView(searchModel);
        presenter.setSearchModel(searchModel);

        return binding.getRoot();
    }

    @Override
    public void notifyAboutCustomSearchModel() {
        if (isSearchModelModified) {
            ((SearchAccessoryView) getActivity()).onCustomSearchModel(getCategory(), searchModel);
        }
    }

    /**
     * Returns true only for category id -3, creating a model if none exists. For example, id 7
     * returns false and leaves searchModel unchanged.
     */
    private boolean adjustSearchComponents(Category category) {
        if (category != null) {
            // category id -3 is the promotion category
            if (category.getId().intValue() == -3) {

                if (searchModel == null) {
                    searchModel = new SearchModel();
                }

                searchModel.setPromotion(true);

                return true;
            }
        }

        return false;
    }

    /**
     * Needs the binding, so it runs after inflation. Both adapters start empty and are filled
     * later by the presenter callbacks.
     */
    public void initViews() {
        sortPopup = new PopupMenu(getViewContext(), binding.fragmentSearchAccessorySortImg);
        sortPopup.getMenuInflater().inflate(R.menu.accessory_sort, sortPopup.getMenu());

        binding.fragmentSearchAccessoryCategories.setLayoutManager(new LinearLayoutManager(getViewContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fragmentSearchAccessoryCategories.setHasFixedSize(true);

        binding.fragmentSearchAccessoryList.setLayoutManager(new LinearLayoutManager(getViewContext()));
        binding.fragmentSearchAccessoryList.setItemAnimator(new DefaultItemAnimator());

        categoryAdapter = new CategoryAdapter(getViewContext());
        accessoryAdapter = new SearchAccessoryAdapter(getViewContext());

        binding.fragmentSearchAccessoryCategories.setAdapter(categoryAdapter);
        binding.fragmentSearchAccessoryList.setAdapter(accessoryAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before presenter.onStart, so a model that arrives during the start triggers a
        // search.
        isActiveView = true;
        // Listeners are attached here and removed in onStop, so adapter, swipe and search-bar
        // callbacks only arrive between the two.
        registerListeners();
        presenter.onStart(getViewContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        isActiveView = false;
        unregisterListeners();
        presenter.onStop(getViewContext());
    }

    private void registerListeners() {
        binding.fragmentSearchAccessorySwipe.setOnRefreshListener(this);
        accessoryAdapter.setOnItemClickListener(this);
        categoryAdapter.setOnItemClickListener(this);
        binding.fragmentSearchAccessorySortImg.setOnClickListener(this);
        binding.fragmentSearchAccessorySearchView.registerListener(this);
        sortPopup.setOnMenuItemClickListener(new SortPopupListener());
        binding.activitySearchAccessoriesStubErrorButton.setOnClickListener(this);
    }

    private void unregisterListeners() {
        binding.fragmentSearchAccessorySwipe.setOnRefreshListener(null);
        accessoryAdapter.setOnItemClickListener(null);
        categoryAdapter.setOnItemClickListener(null);
        binding.fragmentSearchAccessorySearchView.unregisterOnSearchListener();
        sortPopup.setOnMenuItemClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is shut down before the reference is dropped; getCategory and
        // showSearchDialog need it again and can't be used afterwards.
        presenter.onDestroy(getViewContext());
        presenter = null;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showProgress() {
        // The swipe-to-refresh spinner also serves as the progress indicator for searches the
        // presenter starts.
        binding.fragmentSearchAccessorySwipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        binding.fragmentSearchAccessorySwipe.setRefreshing(false);
    }

    @Override
    public void showErrorView(String msg) {
        // The error stub and the main content are shown one at a time; showMainView reverses this.
        binding.activitySearchAccessoriesStubError.setVisibility(View.VISIBLE);
        binding.activitySearchAccessoriesStubErrorText.setText(msg);
        binding.fragmentSearchAccessoryMainContent.setVisibility(View.GONE);
    }

    @Override
    public void showMainView() {
        binding.fragmentSearchAccessoryMainContent.setVisibility(View.VISIBLE);
        binding.activitySearchAccessoriesStubError.setVisibility(View.GONE);
    }

    @Override
    public void onAccessoriesSuccess(SearchAccessories result) {
        Logger.d(LOG_TAG, "onAccessoriesSuccess: " + result);

        showMainView();

        accessoryAdapter.setViewModel(result.getAcccessories());
        accessoryAdapter.notifyDataSetChanged();

        List<Accessory> accessories = result.getAcccessories();
        int accessoriesCount = 0;

        // Without results the sort button is hidden and the count is 0. With 3 accessories the
        // button shows and the plural text is built for 3.
        if (Collections.isEmpty(accessories)) {
            binding.fragmentSearchAccessorySortImg.setVisibility(View.GONE);
        } else {
            accessoriesCount = accessories.size();
            binding.fragmentSearchAccessorySortImg.setVisibility(View.VISIBLE);
        }

        // The count is both the plural selector and the format argument.
        String results = getResources().getQuantityString(R.plurals.number_of_accessories, accessoriesCount, accessoriesCount);
        binding.fragmentSearchAccessoryCategoryResultsCount.setText(results);
        // The label uses the category that came back with the result.
        binding.fragmentSearchAccessoryCategoryLbl.setText(result.getCategory().getName());
    }

    @Override
    public void onAccessoriesFailure(String msg) {
        Logger.d(LOG_TAG, "onAccessoriesFailure: " + msg);

        showErrorView(msg);
    }

    @Override
    public void showToast(String msg, int time) {
        Logger.d(LOG_TAG, "showToast: " + msg);


        try {
            toast.getView().isShown(); // throws while no usable toast exists
            toast.setText(msg);
        } catch (Exception e) {         // create a new toast instead
            // The time argument is passed straight through as the Toast duration.
            toast = Toast.makeText(getViewContext(), msg, time);
        }

        // On the first call the field is still null, so the dereference above throws and the catch
        // creates the toast before it is shown.
        toast.show();
    }

    @Override
    public void onRefresh() {
        Logger.d(LOG_TAG, "onRefresh");

        // The error view's retry button also comes here through onClick.
        presenter.searchAccessories();
    }

    @Override
    public void onItemClick(Accessory viewModel) {
        Logger.d(LOG_TAG, "onItemClick: " + viewModel);

        // Item clicks and detail clicks both open the details screen by accessory id.
        MyShopAccessoryDetailsActivity.startActivity(getViewContext(), viewModel.getId());
    }

    @Override
    public void onCategoryItemClick(Category category) {
        Logger.d(LOG_TAG, "onCategoryItemClick: " + category);

        presenter.onCategoryClick(getViewContext(), category);
    }

    @Override
    public void onDetailsClick(Accessory viewModel) {
        Logger.d(LOG_TAG, "onDetailsClick: " + viewModel);

        MyShopAccessoryDetailsActivity.startActivity(getViewContext(), viewModel.getId());
    }

    @Override
    public void onAddToBasketClick(Accessory viewModel) {
        Logger.d(LOG_TAG, "onAddToBasketClick: " + viewModel);

        presenter.addToBasket(viewModel);
    }

    @Override
    public SearchModel getSearchModel() {
        return searchModel;
    }

    /**
     * Stores the result of SearchModel.from. Before onCreate or after onDestroy the model is only
     * stored; otherwise it is fitted to this tab, passed to the presenter, and searched only while
     * started.
     */
    @Override
    public void setSearchModelAndRefresh(SearchModel searchModel) {
        this.searchModel = SearchModel.from(searchModel);

        if (presenter != null) {
            this.searchModel = presenter.adjustSearchModelToCurrentView(this.searchModel);
            presenter.setSearchModel(this.searchModel);
            if (isActiveView) {
                presenter.searchAccessories();
            }
        }
    }

    @Override
    public Category getCategory() {
        // Reads the category from the presenter, so it depends on the presenter not having been
        // released.
        return presenter.getBundleCategory();
    }

    @Override
    public void onSubcategoriesSuccess(List<Category> categories) {
        Logger.d(LOG_TAG, "onSubcategoriesSuccess");

        // Subcategories fill the horizontal strip above the result list.
        categoryAdapter.setViewModel(categories);
    }

    @Override
    public void onSearchModel(SearchModel searchModel) {
        Logger.d(LOG_TAG, "onSearchModel");
        // Does nothing while the binding or the model is null, for example if the presenter
        // reports a model before onCreateView.
        fillSearchView(searchModel);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_my_shop_accessory_list);
    }

    @Override
    public boolean onSearchClick(View v) {
        showSearchDialog();
        return true;
    }

    @Override
    public void showSearchDialog() {
        // The cast restores the dialog's own builder type after the shared settings calls, so the
        // search-specific setters can be chained.
        SearchAccessoryDialogModel.Builder builder = (SearchAccessoryDialogModel.Builder) new SearchAccessoryDialogModel.Builder(getViewContext())
                .cancelable(false)
                .title(null)
                .cancelableOnTouchOutside(false)
                .style(R.style.AppThemeDialog);

        // With no model yet, the dialog opens with its default field values.
        if (searchModel != null) {
            builder
                    .searchText(searchModel.getPhrase())
                    .carModelId(searchModel.getCarId())
                    .featured(searchModel.isFeatured())
                    .promotion(searchModel.isPromotion())
                    .deliveryAvailable(searchModel.isDeliveryAvailable())
                    .freeDelivery(searchModel.isFreeDelivery());
        }

        // For the promotion category the promotion option is fixed, since onCreateView has already
        // forced it on.
        builder.promotionClickable(isPromotionClickable(this.presenter.getBundleCategory()));
        // The value 1 given to build is the tag case onFragmentInteraction handles when the dialog
        // reports back.
        builder.build(1).show(getFragmentManager(), "dialog_search_accessory_tag");
    }

    /**
     * For example, id -3 gives false and any other id gives true.
     */
    private boolean isPromotionClickable(Category category) {
        return category.getId().intValue() != -3;
    }

    @Override
    public void setViewEnabled(boolean isEnabled) {
        // The adapter is null before onCreateView, and then the call is skipped.
        if (accessoryAdapter != null) {
            accessoryAdapter.setAllEnabled(isEnabled);
        }
    }

    /**
     * Checks the menu entry for the adapter's current sort order before showing the popup. For
     * example, PRICE_DESC checks lbl_price_desc.
     */
    private void onSortMethodClick() {
        SearchAccessoryAdapter.SortMethod sortMethod = accessoryAdapter.getSortMethod();

        switch (sortMethod) {
            case PRICE_ASC:
                sortPopup.getMenu().findItem(R.id.lbl_price_asc).setChecked(true);
                break;
            case PRICE_DESC:
                sortPopup.getMenu().findItem(R.id.lbl_price_desc).setChecked(true);
                break;
            case DATE_ASC:
                sortPopup.getMenu().findItem(R.id.lbl_date_asc).setChecked(true);
                break;
            case DATE_DESC:
                sortPopup.getMenu().findItem(R.id.lbl_date_desc).setChecked(true);
                break;
        }

        sortPopup.show();
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the retry button and the sort button, so the clicked view is
        // identified by its id.
        if (v.getId() == binding.activitySearchAccessoriesStubErrorButton.getId()) {
            onRefresh();
        } else if (v.getId() == binding.fragmentSearchAccessorySortImg.getId()) {
            onSortMethodClick();
        }
    }

    /**
     * Only tag 1 with action 0 is handled; its object is the SearchModel picked in the dialog.
     * Other tags and actions are ignored.
     */
    public void onFragmentInteraction(BaseDialogFragment fragment, int action, Object object) {
        switch (fragment.currentTag) {
            case 1:
                if (action == 0) {
                    SearchModel model = (SearchModel) object;

                    setSearchModelAndRefresh(model);
                }
                break;
        }
    }

    private void fillSearchView(SearchModel searchModel) {
        if (binding != null && searchModel != null) {
            binding.fragmentSearchAccessorySearchView.setSearchPhrase(searchModel);
        }
    }

    /**
     * Turns the chosen menu entry into an adapter sort order and redraws the list. Any other entry
     * still redraws and is reported as handled.
     */
    private class SortPopupListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.lbl_date_asc:
                    accessoryAdapter.sort(SearchAccessoryAdapter.SortMethod.DATE_ASC);
                    break;

                case R.id.lbl_date_desc:
                    accessoryAdapter.sort(SearchAccessoryAdapter.SortMethod.DATE_DESC);
                    break;

                case R.id.lbl_price_asc:
                    accessoryAdapter.sort(SearchAccessoryAdapter.SortMethod.PRICE_ASC);
                    break;

                case R.id.lbl_price_desc:
                    accessoryAdapter.sort(SearchAccessoryAdapter.SortMethod.PRICE_DESC);
                    break;
            }

            accessoryAdapter.notifyDataSetChanged();
            return true;
        }
    }
}
