/*
 * Contract for the main accessory search screen, which receives categories or an error, a custom
 * search model for a category, and progress toggles. Its nested ViewState has the same shape as
 * the fragment's but is a separate type, so one cannot be assigned to the other.
 */
package com.cynotia.myrenault.mvp.cotract.shop.search.main;

import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.io.Serializable;

public interface SearchAccessoryView extends BaseView {
    void onCustomSearchModel(Category category, SearchModel searchModel);

    void onCategoriesSuccess(Categories categories);

    void onCategoriesFailure(String error);

    void showProgress();

    void hideProgress();

    class ViewState implements Serializable {
        private SearchMode searchMode;

        /**
         * Defaults to ALL_PRODUCTS until a mode is set.
         */
        public ViewState() {
            searchMode = SearchMode.ALL_PRODUCTS;
        }

        public SearchMode getSearchMode() {
            return searchMode;
        }

        public SearchAccessoryView.ViewState setSearchMode(SearchMode searchMode) {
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
