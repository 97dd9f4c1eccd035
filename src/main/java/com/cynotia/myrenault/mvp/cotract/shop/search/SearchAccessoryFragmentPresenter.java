/*
 * Abstract presenter for an accessory search fragment. It holds the current SearchModel, a bundle
 * Category and a ViewState, and offers searching, category navigation and adding an accessory to
 * the basket. The setters for the bundle category and the view state return the presenter, so
 * these calls can be chained.
 */
package com.cynotia.myrenault.mvp.cotract.shop.search;

import android.content.Context;

import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.lang.ref.WeakReference;

public abstract class SearchAccessoryFragmentPresenter extends BasePresenter {
    public abstract void searchAccessories();

    /**
     * This overload searches with the model and category given as arguments instead of the ones
     * held as state.
     */
    public abstract void searchAccessories(SearchModel searchModel, Category category);

    public abstract void addToBasket(Accessory accessory);

    public abstract SearchAccessoryFragmentPresenter setBundleCategory(Category category);

    public abstract void onCategoryClick(Context context, Category category);

    public abstract void setSearchModel(SearchModel searchModel);

    public abstract SearchModel getSearchModel();

    public abstract SearchAccessoryFragmentPresenter setViewState(SearchAccessoryFragmentView.ViewState viewState);

    public abstract SearchAccessoryFragmentView.ViewState getViewState();

    public abstract Category getBundleCategory();

    public abstract SearchAccessoryFragmentView getView();

    /**
     * Exposes the context only through a weak reference.
     */
    public abstract WeakReference<Context> getContextWeak();

    public abstract void onGoToOnline();

    /**
     * Returns a SearchModel adjusted to the current view, starting from the model passed in.
     */
    public abstract SearchModel adjustSearchModelToCurrentView(final SearchModel currentModel);
}
