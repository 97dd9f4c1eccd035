/*
 * Callbacks an accessory details screen offers its presenter. They cover drawing loaded details,
 * switching among the loading, error and normal layouts, reporting basket outcomes and warning
 * about a quantity outside a range.
 */
package com.cynotia.myrenault.mvp.cotract.shop.accessory;

import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MyShopAccessoryDetailsView extends BaseView {
    void updateView(AccessoryDetailsModel accessoryDetails);

    void clearQuantityEditor();

    void onAddedToBasketError();

    void onAddedToBasketSuccess();

    void onLoadAccessoryError();

    void showLoadingLayout();

    void showErrorLayout();

    void showNormalLayout();

    /**
     * Receives both bounds so the dialog can show the allowed range.
     */
    void shoDialogInvalidQuantity(int minQuantity, int maxQuantity);

    void setViewEnabled(boolean enabled);
}
