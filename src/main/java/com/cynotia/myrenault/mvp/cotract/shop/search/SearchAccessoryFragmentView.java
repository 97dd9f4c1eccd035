/*
 * Accessory search fragment contract. The fragment supplies its SearchModel and Category, receives
 * search results, subcategories and errors, and switches between progress, error and main views.
 * It opens a search dialog identified by a tag and an int code. The nested ViewState records which
 * of four search modes is active.
 */
package com.cynotia.myrenault.mvp.cotract.shop.search;

import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.io.Serializable;
import java.util.List;

public interface SearchAccessoryFragmentView extends BaseView {
    String DIALOG_SEARCH_ACCESSORY_TAG = "dialog_search_accessory_tag";
    int DIALOG_SEARCH_ACCESSORY = 1;

    SearchModel getSearchModel();

    void onSearchModel(SearchModel searchModel);

    void onAccessoriesSuccess(SearchAccessories accessories);

    void onAccessoriesFailure(String msg);

    void showProgress();

    void showErrorView(String error);

    void showMainView();

    void setViewEnabled(boolean enabled);

    void onSubcategoriesSuccess(List<Category> subCategories);

    Category getCategory();

    void showSearchDialog();

    void setSearchModelAndRefresh(SearchModel searchModel);

    void notifyAboutCustomSearchModel();

    void hideProgress();

    void showToast(String toastMsg, int duration);

    /**
     * Serializable, so an instance can be written with Java serialization and restored later.
     */
    class ViewState implements Serializable {

        private SearchMode searchMode;

        /**
         * A new state starts in ALL_PRODUCTS mode.
         */
        public ViewState() {
            searchMode = SearchMode.ALL_PRODUCTS;;
        }

        public SearchMode getSearchMode() {
            return searchMode;
        }

        /**
         * Returns this so a mode change can be chained onto construction.
         */
        public ViewState setSearchMode(SearchMode searchMode) {
            this.searchMode = searchMode;
            return this;
        }

        public enum SearchMode {
            FOR_RENAULT,
            ALL_PRODUCTS,
            SEARCH,
            CATEGORY
        }
    }
}
