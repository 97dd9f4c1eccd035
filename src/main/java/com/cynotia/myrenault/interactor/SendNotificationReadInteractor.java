/*
 * Contract for reporting that an agenda message was read. The AgendaViewData is passed with the
 * send call, and a Boolean result reaches the listener.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.AgendaViewData;

/**
 * Sending notification that the message was read.
 */
public interface SendNotificationReadInteractor {

    void sendNotificationReadService(AgendaViewData agendaViewData);

    void clear();

    void cancel();

    void registerListener(OnServiceListener listener);

    void unregisterListener();

    /**
     * A Boolean, not a boolean, so an implementation may pass null through to onSendReadSuccess.
     */
    void onResult(Boolean result);

    interface OnServiceListener {

        void onSendReadSuccess(Boolean result);

        void onSendReadError(Throwable throwable);

    }

}
