/*
 * Basket screen callbacks for receiving a loaded ShopCart, showing its total, toggling progress
 * and showing text messages.
 */
package com.cynotia.myrenault.mvp.cotract.shop.basket;

import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MyShopBasketView extends BaseView {

    void onShopCartSuccess(ShopCart shopCart);

    void showProgress();

    void hideProgress();

    void updateTotalPrice(ShopCart shopCart);

    void showToastMessage(String message);
}
