/*
 * Abstract basket presenter. Its subclasses load the ShopCart, recompute its total, and change or
 * remove AccessoryDetailsModel items.
 */
package com.cynotia.myrenault.mvp.cotract.shop.basket;

import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MyShopBasketPresenter extends BasePresenter {

    public abstract void refreshBasket();

    public abstract void loadShopCart();

    /**
     * Takes the cart as an argument, so the total is worked out for whichever cart the caller
     * passes.
     */
    public abstract void updateTotalPrice(ShopCart shopCart);

    public abstract void removeItem(AccessoryDetailsModel item);

    public abstract void updateItemQuantity(AccessoryDetailsModel item, int quantity);
}
