/*
 * Declares loading of a single accessory by its int id, with cancel to stop a pending load, and a
 * listener that receives either the AccessoryDetailsModel or the error.
 */
package com.cynotia.myrenault.interactor.shop;

import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;

public interface LoadAccessoryDetailsInteractor {

    void load(int accessoryId);

    void cancel();

    void registerListener(OnServiceListener listener);

    void unregisterListener();

    void clear();

    interface OnServiceListener {
        void onAccessoryLoadedSuccess(AccessoryDetailsModel accessoryDetails);
        void onAccessoryLoadedError(Throwable error);
    }
}
