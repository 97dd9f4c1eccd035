/*
 * Abstract presenter for the accessory search dialog whose subclasses load the car models.
 */
package com.cynotia.myrenault.mvp.cotract.shop.search_accessory;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class SearchAccessoryDialogPresenter extends BasePresenter {

    public abstract void loadCarModels();
}
