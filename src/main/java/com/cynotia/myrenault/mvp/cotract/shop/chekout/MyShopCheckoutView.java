/*
 * Checkout screen contract. The presenter reads the CheckoutModel from this view and reports cart
 * loading, promo code and order outcomes back through paired success and error callbacks.
 */
package com.cynotia.myrenault.mvp.cotract.shop.chekout;

import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.ui.CheckoutModel;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MyShopCheckoutView extends BaseView {
    CheckoutModel getCheckoutData();

    void onLoadShopCartSuccess(ShopCart cart);

    void onLoadShopCartError(String message);

    void onPromoCodeError(String message);

    void onPlaceOrderSuccess();

    void onPlaceOrderError(String message);

    void showProgress();
    void hideProgress();

    void showPromoCodeProgress();
    /**
     * The flag tells the view whether the promo code request succeeded at the moment its progress
     * is hidden.
     */
    void hidePromoCodeProgress(boolean success);

    /**
     * Receives the total as a ready-made string.
     */
    void updateTotalPrice(String priceValue);
}
