/*
 * Receives Firebase push messages and sends each to the processor registered for its messageType
 * data field. It also forwards rotated tokens to UpdateGcmTokenTask. Messages are dropped while a
 * logout is pending or when no account is signed in.
 */
package com.cynotia.myrenault.util.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cynotia.myrenault.interactor.request.UpdateGcmTokenTask;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import java.util.Map;

public class RenaultGcmService extends FirebaseMessagingService {

    public static final Class<?> TAG = RenaultGcmService.class;

    public static final String MESSAGE_TYPE = "messageType";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map<String, String> messageVal = message.getData();
        String messageType = message.getData().get(MESSAGE_TYPE);

        // Defaults to false when the IS_PENDING_LOGOUT flag was never stored.
        boolean stopRefresh = ((GenericApplication) getApplicationContext()).getSettingsRepository().loadBooleanValue("IS_PENDING_LOGOUT", false);

        // Checked before logging and dispatch, so messages that arrive during logout or with no
        // account leave no trace.
        if (stopRefresh || AccountManagerWrapper.getAccount(this) == null)
            return;

        Logger.d(TAG, "From: " + from);
        Logger.d(TAG, "Message: " + messageType);

        // A new factory is cheap because its processors live in the shared static map. A null
        // result for an unknown or missing type means the message is ignored.
        NotificationProcessor notificationProcessor = new GcmNotificationProcessorFactory().getProcessor(this, messageType);
        if (notificationProcessor != null) {
            notificationProcessor.process(this, messageVal);
        }
    }

    @Override
    public void onNewToken(String s) {
        Logger.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }


    /**
     * Shares the token path used by RefreshGcmTokenListenerService.
     */
    private void sendRegistrationToServer(String token) {
        Logger.d(TAG, "Token refreshed");
        new UpdateGcmTokenTask(token).run();
    }
}
