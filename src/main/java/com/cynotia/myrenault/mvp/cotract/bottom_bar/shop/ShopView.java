/*
 * Callbacks a shop screen implements so a presenter can switch between progress, error and main
 * views and hand over loaded Accessories or a failure message.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.shop;

import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface ShopView extends BaseView {

    void showProgress();

    void hideProgress();

    void showErrorView(String error);

    void hideErrorView();

    void hideMainView();

    /**
     * Redeclares BaseView's method with the same signature, so implementations of this interface
     * must provide it.
     */
    @Override
    void onGoToOnline();

    void onAccessoriesSuccess(Accessories accessories);

    void onAccessoriesFailure(String message);

    void showMainView(Accessories accessories);

}
