/*
 * Contract for loading the refer-a-friend configuration; onResult receives it, and the registered
 * listener gets the ReferAFriendConfig or a Throwable.
 */
package com.cynotia.myrenault.interactor.friend_invitation;

import com.cynotia.myrenault.model.ui.ReferAFriendConfig;

public interface ReferFriendConfigurationInteractor {
    void loadConfiguration();

    void onResult(ReferAFriendConfig response);

    void registerListener(OnServiceListener serviceListener);

    void unregisterListener();

    interface OnServiceListener {
        void onReferFriendDataSuccess(ReferAFriendConfig config);

        void onReferFriendError(Throwable throwable);
    }
}
