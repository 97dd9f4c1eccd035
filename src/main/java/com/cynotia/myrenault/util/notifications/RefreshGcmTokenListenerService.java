/*
 * A Firebase messaging service that only reacts to token rotation, forwarding each new token to
 * UpdateGcmTokenTask.
 */
package com.cynotia.myrenault.util.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.cynotia.myrenault.interactor.request.UpdateGcmTokenTask;
import com.cynotia.myrenault.util.Logger;

public class RefreshGcmTokenListenerService extends FirebaseMessagingService {

    public static final Class<?> TAG=RefreshGcmTokenListenerService.class;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Logger.d(TAG, "Token refreshed");
        // Hands over the new token itself, and run() is invoked directly inside the callback.
        new UpdateGcmTokenTask(s).run();
    }
}
