/*
 * Contract for sending a friend invitation built from a FriendInvitationVM; onResult receives the
 * service response, and the registered listener learns only whether sending succeeded or failed
 * with a Throwable.
 */
package com.cynotia.myrenault.interactor.friend_invitation;

import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.FriendInvitationResponseWs;

public interface InvitationSendInteractor {
    void invite(FriendInvitationVM friendInvitationVM);

    void onResult(FriendInvitationResponseWs response);

    void registerListener(OnServiceListener serviceListener);

    void unregisterListener();

    interface OnServiceListener {
        void onInvitationSuccess();

        void onInvitationError(Throwable throwable);
    }
}
