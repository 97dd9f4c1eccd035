/*
 * Contract for cancelling a booked service by id. Success echoes that id back to the listener.
 */
package com.cynotia.myrenault.interactor;

public interface ServiceCancelInteractor {

    void cancel(long serviceId);

    void registerListener(OnServiceListener onServiceListener);

    void unregisterListener();

    interface OnServiceListener {

        void onCancelSuccess(long serviceId);

        void onCancelError(Throwable throwable);

    }

}
