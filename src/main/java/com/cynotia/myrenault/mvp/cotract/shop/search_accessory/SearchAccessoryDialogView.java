/*
 * Dialog callbacks for car model results and progress. Unlike the other views here, it does not
 * extend BaseView and supplies its own Context.
 */
package com.cynotia.myrenault.mvp.cotract.shop.search_accessory;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ShopCarModels;

public interface SearchAccessoryDialogView {
    Context getViewContext();

    void onCarModelsSuccess(ShopCarModels shopCarModels);

    void onCarModelsFailure(String msg);

    void showProgress();

    void hideProgress();
}
