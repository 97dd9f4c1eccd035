/*
 * Abstract checkout presenter that loads view data, applies or deletes a promo code, places the
 * order and reports whether the data loaded.
 */
package com.cynotia.myrenault.mvp.cotract.shop.chekout;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class CheckoutPresenter extends BasePresenter {
    public abstract void loadViewData();

    public abstract void onApplyPromoCode(String promoCode);

    public abstract void onDeletePromoCode();

    public abstract void startPlaceOrderProcedure();

    public abstract boolean isDataLoadedSuccess();
}
