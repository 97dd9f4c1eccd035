/*
 * Contract for joining an offer by its id. The id is set through addParameters and callParticipate
 * sends the request.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.taskmanager.persistence.TaskStatus;

public interface ParticipateInteractor {

    void addParameters(long offerId);

    void callParticipate();

    void clear();

    /**
     * The result type is Void, so success carries no data.
     */
    void onResult(Void response);

    void registerListener(OnParticipateListener listener);

    void unregisterListener();

    interface OnParticipateListener {

        void onParticipateSuccess();

        void onParticipateError(Throwable throwable);

    }

    /**
     * Exposes the underlying TaskStatus from the task manager library.
     */
    public TaskStatus getStatus();

}
