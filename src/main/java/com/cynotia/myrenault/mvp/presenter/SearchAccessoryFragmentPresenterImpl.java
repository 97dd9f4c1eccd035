/*
 * Drives the accessory search fragment: it pairs a search model with a category, asks the search
 * interactor for matching accessories, and sends subcategories and results to the view. onStart
 * registers this presenter as listener on the search and shop-cart interactors and runs a search,
 * and onStop detaches it. Each search prefers the selected subcategory over the bundle category,
 * and the subcategory is re-read from the bundle category's selected flags after every successful
 * search. Adding to the basket disables the view until a cart callback re-enables it. onDestroy
 * nulls the interactors, view and context, so no search or basket call may follow it.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.impl.shop.SearchAccessoriesInteractorImpl;
import com.cynotia.myrenault.interactor.impl.shop.ShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.AddToShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.SearchAccessoriesInteractor;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.model.webservice.domain.SearchAccessoriesParam;
import com.cynotia.myrenault.mvp.cotract.shop.search.SearchAccessoryFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.search.SearchAccessoryFragmentView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ShopCartUtil;
import com.cynotia.myrenault.util.errors.accessories.AccessoriesException;
import com.cynotia.myrenault.util.errors.accessories.InvalidAccessoryQuantityException;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchAccessoryFragmentPresenterImpl extends SearchAccessoryFragmentPresenter implements SearchAccessoriesInteractor.OnServiceListener, AddToShopCartInteractor.OnAddToShopCartListener {
    private static final Class<?> LOG_TAG = SearchAccessoryFragmentPresenterImpl.class;

    private SearchAccessoryFragmentView view;
    /**
     * Held weakly, so get() can return null once the Context has been collected; calls that
     * dereference it directly depend on it still being alive.
     */
    private WeakReference<Context> contextWeak;

    private SearchAccessoryFragmentView.ViewState viewState;
    private SearchAccessoriesInteractor searchAccessoriesInteractor;
    private ShopCartInteractor shopCartInteractor;
    /**
     * Filters for the current search; replaced by each searchAccessories(model, category) call or
     * by setSearchModel, and may be null, in which case no filter fields are put into the request.
     */
    private SearchModel searchModel;
    /**
     * Category handed in by the caller; used when no subcategory is selected, and after each
     * successful search its subcategories (if any) are sent to the view.
     */
    private Category bundleCategory;
    /**
     * Takes precedence over bundleCategory in the no-argument search; set by a category click and
     * reset from the selected flags after each successful search.
     */
    private Category currentSubcategory;

    //CONSTRUCTORS
    public SearchAccessoryFragmentPresenterImpl(Context context, SearchAccessoryFragmentView view) {
        // Builds the default search interactor from the context and chains on, so the last
        // constructor does all field setup.
        this(context, view, new SearchAccessoriesInteractorImpl(context));
    }

    public SearchAccessoryFragmentPresenterImpl(Context context, SearchAccessoryFragmentView view, SearchAccessoriesInteractor searchAccessoriesInteractor) {
        this(context, view, searchAccessoriesInteractor, new ShopCartInteractorImpl(context));
    }

    /**
     * Only stores collaborators; listeners are not attached until onStart, so interactor callbacks
     * before then do not reach this presenter.
     */
    public SearchAccessoryFragmentPresenterImpl(Context context, SearchAccessoryFragmentView view, SearchAccessoriesInteractor searchAccessoriesInteractor, ShopCartInteractor shopCartInteractor) {
        this.contextWeak = new WeakReference<>(context);
        this.view = view;
        this.searchAccessoriesInteractor = searchAccessoriesInteractor;
        this.shopCartInteractor = shopCartInteractor;
    }

    //LIFECYCLE
    @Override
    public void onStart(Context context) {
        // Listeners are registered before the search starts so the interactor's result callbacks
        // can reach this presenter.
        super.onStart(context);
        Logger.d(LOG_TAG, "onStart");

        searchAccessoriesInteractor.registerListener(this);
        shopCartInteractor.registerListener(this);

        searchAccessories();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);

        // Detaches both interactors; the cart uses a separate unregister call matching the
        // add-to-cart listener it was given.
        searchAccessoriesInteractor.unregisterListener();
        shopCartInteractor.unregisterAddToShopCartListener();
    }

    @Override
    public void onDestroy(Context context) {
        Logger.d(LOG_TAG, "onDestroy");
        // Interactors are cleared then nulled, so any later search or addToBasket call would
        // dereference null.
        searchAccessoriesInteractor.clear();
        searchAccessoriesInteractor = null;

        shopCartInteractor.clear();
        shopCartInteractor = null;

        view = null;

        contextWeak.clear();
        contextWeak = null;

        viewState = null;
        bundleCategory = null;
    }

    //PROPERTIES

    public Category getBundleCategory() {
        return bundleCategory;
    }

    @Override
    public SearchAccessoryFragmentPresenter setBundleCategory(Category bundleCategory) {
        this.bundleCategory = bundleCategory;
        return this;
    }

    /**
     * Skips a null category or one with no subcategories, leaving currentSubcategory unchanged in
     * that case.
     */
    private void notifyOnSubcategoriesIfExists(Category category) {
        if (category != null && Collections.isNotEmpty(category.getSubcategories())) {
            onSubcategoriesSuccess(category.getSubcategories());
        }
    }

    /**
     * Overwrites currentSubcategory before notifying the view; if no subcategory is flagged
     * selected it becomes null, so the next no-argument search falls back to bundleCategory even
     * after a click.
     */
    private void onSubcategoriesSuccess(List<Category> subcategories) {
        this.currentSubcategory = findSelectedSubcategory(subcategories);
        if (view != null) {
            view.onSubcategoriesSuccess(subcategories);
        }
    }

    /**
     * Returns the first subcategory whose selected flag is set; null for a null or empty list or
     * when none is selected.
     */
    private Category findSelectedSubcategory(List<Category> subcategories) {
        if (Collections.isEmpty(subcategories)) {
            return null;
        }
        for (Category category : subcategories) {
            if (category.isSelected()) {
                return category;
            }
        }
        return null;
    }

    protected void showErrorAccessories(String msgError) {
        Logger.d(LOG_TAG, "showProgress");
        if (view != null) {
            view.onAccessoriesFailure(msgError);
        }
    }

    protected void showProgress() {
        Logger.d(LOG_TAG, "showProgress");
        if (view != null) {
            view.showProgress();
        }
    }

    protected void hideProgress() {
        Logger.d(LOG_TAG, "showNormal");
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onGoToOnline() {
        Logger.d(LOG_TAG, "onGoToOnline");
        searchAccessories();
    }

    /**
     * Re-enables the view that addToBasket disabled before showing the short toast.
     */
    protected void notifySuccess(String msg) {
        Logger.d(LOG_TAG, "notifyError: " + msg);
        if (view != null) {
            view.setViewEnabled(true);
            view.showToast(msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The view is disabled first so repeated taps cannot queue extra adds; either cart callback
     * turns it back on. Quantity is always 1 per tap.
     */
    @Override
    public void addToBasket(Accessory accessory) {
        Logger.d(LOG_TAG, "addToBasket: " + accessory);

        if (view != null) {
            view.setViewEnabled(false);
        }
        shopCartInteractor.addToShopCart(contextWeak.get(), new ShopCartParam()
                .setAccessory(accessory)
                .setQuantity(1)
        );
    }

    public WeakReference<Context> getContextWeak() {
        return contextWeak;
    }

    public SearchAccessoryFragmentView getView() {
        return view;
    }

    /**
     * Records the model, shows progress and echoes the model to the view, then sets parameters
     * before triggering the search, because the interactor's searchAccessories takes no arguments
     * and uses what addParameters stored.
     */
    public void searchAccessories(SearchModel searchModel, Category selectedCategory) {

        Logger.d(LOG_TAG, "searchAccessories");

        this.searchModel = searchModel;

        showProgress();
        notifyOnSearchModel(searchModel);
        searchAccessoriesInteractor.addParameters(contextWeak.get(), prepareSearchParameters(searchModel, selectedCategory));
        searchAccessoriesInteractor.searchAccessories();
    }

    /**
     * Used from onStart and onGoToOnline; view is dereferenced without a null check, so it needs
     * an attached view.
     */
    @Override
    public void searchAccessories() {
        view.setViewEnabled(true);
        if (currentSubcategory != null) {
            searchAccessories(searchModel, currentSubcategory);
        } else {
            searchAccessories(searchModel, bundleCategory);
        }
    }

    private void notifyOnSearchModel(SearchModel searchModel) {
        if (view != null) {
            view.onSearchModel(searchModel);
        }
    }

    /**
     * Starts from an empty parameter object and fills only the parts that are present. Example:
     * model with phrase "mat" and category id 5 gives search text "mat", category 5 and
     * recommended null; category id -2 gives recommended true.
     */
    private SearchAccessoriesParam prepareSearchParameters(SearchModel searchModel, Category selectedCategory) {
        Logger.d(LOG_TAG, "prepareSearchParameters: " + searchModel);

        SearchAccessoriesParam result = new SearchAccessoriesParam();
        if (searchModel != null) {
            result.setSearchText(searchModel.getPhrase())
                    .setFeatured(searchModel.isFeatured())
                    .setDiscount(searchModel.isPromotion())
                    .setFreeDelivery(searchModel.isFreeDelivery())
                    .setDeliveryAvailable(searchModel.isDeliveryAvailable())
                    .setModelId(searchModel.getCarId());
        }
        if (selectedCategory != null) {
            result.setCategoryId(selectedCategory.getId())
                    .setCategoryName(selectedCategory.getName())
                    .setRecommended(selectedCategory.getId() == -2 ? true : null);
        }
        return result;
    }

    private void notifyAccessoriesSuccess(SearchAccessories searchAccessories) {
        Logger.d(LOG_TAG, "notifyCategoriesSuccess: " + searchAccessories);
        if (view != null) {
            view.setViewEnabled(true);
            view.onAccessoriesSuccess(searchAccessories);
        }
    }

    //SEARCH ACCESSORIES CALLBACKS
    @Override
    public void onSearchAccessoriesSuccess(SearchAccessories searchAccessories) {
        // Subcategories are pushed before results so currentSubcategory is already updated when
        // the view handles the accessory list.
        Logger.d(LOG_TAG, "onSearchAccessoriesSuccess ");
        hideProgress();

        notifyOnSubcategoriesIfExists(bundleCategory);

        notifyAccessoriesSuccess(searchAccessories);
    }

    @Override
    public void onSearchAccessoriesError(Throwable throwable) {
        Logger.d(LOG_TAG, "onSearchAccessoriesError: " + throwable);
        hideProgress();

        // Uses the exception's own message when it is an AccessoriesException, else a generic
        // string read through the view's context, which requires the view to still be set.
        String msgError = (throwable instanceof AccessoriesException) ? ((AccessoriesException) throwable).getErrorMsg() : view.getViewContext().getString(R.string.error_loading_accessories_failure);
        showErrorAccessories(msgError);
    }

    @Override
    public SearchAccessoryFragmentView.ViewState getViewState() {
        return viewState;
    }

    @Override
    public SearchAccessoryFragmentPresenter setViewState(SearchAccessoryFragmentView.ViewState viewState) {
        this.viewState = viewState;
        return this;
    }

    @Override
    public void onCategoryClick(Context context, Category selectedCategory) {
        Logger.d(LOG_TAG, "onCategoryClick: " + selectedCategory);
        // The clicked category becomes the current subcategory and is searched with the stored
        // model; a null category searches without category fields.
        this.currentSubcategory = selectedCategory;
        searchAccessories(searchModel, currentSubcategory);
    }

    @Override
    public void onAddToShopCartSuccess(ShopCart shopCart) {
        Logger.d(LOG_TAG, "onAddToShopCartSuccess: " + shopCart);
        // Shows the success toast, then reports the cart change through ShopCartUtil using the
        // same weak context.
        notifySuccess(contextWeak.get().getString(R.string.lbl_add_to_shop_cart_success));
        ShopCartUtil.shopCartChanged(contextWeak.get());
    }

    /**
     * Only acts while a view is attached. An InvalidAccessoryQuantityException produces a message
     * formatted with its maximum value; any other error gets the generic failure text, shown as a
     * long toast.
     */
    @Override
    public void onAddToShopCartError(Throwable throwable) {
        Logger.d(LOG_TAG, "onAddToShopCartError: " + throwable);
        if (view != null) {
            view.setViewEnabled(true);

            String msg = contextWeak.get().getString(R.string.lbl_add_to_shop_cart_failure);

            if (throwable instanceof InvalidAccessoryQuantityException) {
                msg = contextWeak.get().getString(R.string.dialog_max_basket_value_exceeded, ((InvalidAccessoryQuantityException) throwable).getMaxValue());
            }

            view.showToast(msg, Toast.LENGTH_LONG);
        }
    }

    @Override
    public SearchModel getSearchModel() {
        return searchModel;
    }

    /**
     * Example: with a bundle category id other than -3 and a model having promotion true and
     * clickable false, the result has promotion false and clickable true; with promotion true and
     * clickable true, promotion stays true. A null model returns null.
     */
    @Override
    public SearchModel adjustSearchModelToCurrentView(SearchModel sm) {
        if (sm == null) {
            return null;
        }

        // When the bundle category id is -3, promotion is forced on and made non-clickable;
        // otherwise a promotion forced by that tab (not clickable) is dropped, and promotion is made
        // clickable.
        if (bundleCategory != null && bundleCategory.getId() == -3) {
            return sm.setPromotion(true).setPromotionClickable(false);
        }
        return sm.setPromotion(sm.isPromotion() && sm.isPromotionClickable()).setPromotionClickable(true);
    }

    @Override
    public void setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
    }
}
