/*
 * Loads the category list for the accessory search screen and reports it to the view. onStart
 * registers the presenter with the categories interactor and requests categories, and the first
 * successful result is cached so later load calls (retry, back online) do nothing. The request
 * parameters depend on the search mode in the view state, which therefore has to be set before
 * onStart. A separate shop-cart interactor is used only to ask for the cart size.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.CategoriesInteractor;
import com.cynotia.myrenault.interactor.impl.CategoriesInteractorImpl;
import com.cynotia.myrenault.interactor.impl.shop.ShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.webservice.domain.CategoriesParam;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryView;
import com.cynotia.myrenault.util.CategoriesException;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;

public class SearchAccessoryPresenterImpl extends SearchAccessoryPresenter implements CategoriesInteractor.OnServiceListener {
    private static final Class<?> LOG_TAG = SearchAccessoryPresenterImpl.class;

    private SearchAccessoryView view;
    private WeakReference<Context> contextWeak;

    private SearchAccessoryView.ViewState viewState;
    private CategoriesInteractor categoriesInteractor;
    private ShopCartInteractor shopCartInteractor;
    /**
     * Cache of the first successful category result; once set, loadCategories issues no further
     * request.
     */
    private Categories categories;

    public SearchAccessoryPresenterImpl(Context context, SearchAccessoryView view) {
        // Chains with a default categories interactor, then a default cart interactor, so the last
        // constructor does all field setup.
        this(context, view, new CategoriesInteractorImpl(context));
    }

    public SearchAccessoryPresenterImpl(Context context, SearchAccessoryView view,
                                        CategoriesInteractor categoriesInteractor) {
        this(context, view, categoriesInteractor, new ShopCartInteractorImpl(context));
    }

    public SearchAccessoryPresenterImpl(Context context, SearchAccessoryView view, CategoriesInteractor categoriesInteractor,
                                        ShopCartInteractor shopCartInteractor) {

        this.contextWeak = new WeakReference<>(context);
        this.view = view;
        this.categoriesInteractor = categoriesInteractor;
        this.shopCartInteractor = shopCartInteractor;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        Logger.d(LOG_TAG, "onStart");

        // Registered before loading so the result callback reaches this presenter.
        categoriesInteractor.registerListener(this);

        loadCategories(context);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);

        categoriesInteractor.unregisterListener();
        shopCartInteractor.unregisterAddToShopCartListener();
    }

    /**
     * Clears and nulls both interactors and the view; lifecycle and load calls after this would
     * dereference null.
     */
    @Override
    public void onDestroy(Context context) {
        Logger.d(LOG_TAG, "onDestroy");
        categoriesInteractor.clear();
        categoriesInteractor = null;

        shopCartInteractor.clear();
        shopCartInteractor = null;

        view = null;

        contextWeak.clear();
        contextWeak = null;

        viewState = null;
    }

    /**
     * Uses the passed context for the request rather than the weak one, and sets parameters before
     * starting the load because loadCategories takes no arguments.
     */
    public void loadCategories(Context context) {
        Logger.d(LOG_TAG, "loadCategories");

        if (categories == null) {
            showProgress();
            categoriesInteractor.addParameters(context, prepareParameters());
            categoriesInteractor.loadCategories();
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

    /**
     * FOR_RENAULT mode sets active category -2; CATEGORY mode with a view attached sets it
     * explicitly to null; with no view state or any other mode the object is returned as
     * constructed.
     */
    protected CategoriesParam prepareParameters() {
        CategoriesParam res = new CategoriesParam();
        if (viewState != null) {
            if (viewState.getSearchMode() == SearchAccessoryView.ViewState.SearchMode.FOR_RENAULT) {
                res.setActiveCategoryId(-2);
            } else if (view != null && viewState.getSearchMode() == SearchAccessoryView.ViewState.SearchMode.CATEGORY) {
                res.setActiveCategoryId(null);
            }
        }
        return res;
    }

    /**
     * Both retry and the online callback read the context from the view, so a view must be
     * attached; once categories are cached neither triggers a request.
     */
    @Override
    public void onRetryClick() {
        Logger.d(LOG_TAG, "onRetryClick");
        loadCategories(view.getViewContext());
    }

    @Override
    public void onGoToOnline() {
        Logger.d(LOG_TAG, "onGoToOnline");
        loadCategories(view.getViewContext());
    }

    protected void notifyCategoriesSuccess(Categories categories) {
        Logger.d(LOG_TAG, "notifyCategoriesSuccess: " + categories);
        if (view != null) {
            view.onCategoriesSuccess(categories);
        }
    }

    protected void notifyError(String msg) {
        Logger.d(LOG_TAG, "notifyError: " + msg);
        if (view != null) {
            view.onCategoriesFailure(msg);
        }
    }

    public WeakReference<Context> getContextWeak() {
        return contextWeak;
    }

    public SearchAccessoryView getView() {
        return view;
    }

    //CATEGORIES CALLBACKS
    @Override
    public void onCategoriesSuccess(Categories categories) {
        // Caches before hiding progress and notifying, so a reload triggered by the view does not
        // request again.
        Logger.d(LOG_TAG, "onCategoriesSuccess: " + categories);
        this.categories = categories;
        hideProgress();
        notifyCategoriesSuccess(categories);
    }

    @Override
    public void onCategoriesError(Throwable throwable) {
        Logger.d(LOG_TAG, "onCategoriesError: " + throwable);
        hideProgress();

        // Prefers the CategoriesException message; otherwise a generic string read through the
        // view's context.
        String msgError = (throwable instanceof CategoriesException) ? ((CategoriesException) throwable).getErrorMsg() : view.getViewContext().getString(R.string.error_loading_categories_failure);
        notifyError(msgError);
    }

    @Override
    public SearchAccessoryView.ViewState getViewState() {
        return viewState;
    }

    /**
     * Returns this for chaining; must run before onStart for prepareParameters to see the mode.
     */
    @Override
    public SearchAccessoryPresenterImpl setViewState(SearchAccessoryView.ViewState viewState) {
        this.viewState = viewState;
        return this;
    }

    @Override
    public void loadBasketSum() {
        Logger.d(LOG_TAG, "loadBasketSum");
        shopCartInteractor.loadShopCartSize(contextWeak.get(), new ShopCartParam());
    }
}
