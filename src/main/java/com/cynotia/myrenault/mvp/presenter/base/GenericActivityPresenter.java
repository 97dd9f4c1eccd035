/*
 * Activity presenter base whose only addition is the abstract loadBasketSum, which every subclass
 * must implement.
 */
package com.cynotia.myrenault.mvp.presenter.base;

public abstract class GenericActivityPresenter extends BasePresenter {

    //region OPERATIONS
    public abstract void loadBasketSum();
    //endregion
}
