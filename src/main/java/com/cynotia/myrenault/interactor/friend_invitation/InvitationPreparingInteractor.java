/*
 * Contract for loading the friend invitation screen data; onResult receives the loaded data, and
 * the registered listener gets either the InvitationScreenData or a Throwable.
 */
package com.cynotia.myrenault.interactor.friend_invitation;

import com.cynotia.myrenault.model.ui.InvitationScreenData;

public interface InvitationPreparingInteractor {
    void loadScreenData();

    void onResult(InvitationScreenData data);

    void registerListener(InvitationPreparingInteractor.OnServiceListener serviceListener);

    void unregisterListener();

    interface OnServiceListener {
        void onScreenDataSuccess(InvitationScreenData data);

        void onScreenDataError(Throwable throwable);
    }
}
