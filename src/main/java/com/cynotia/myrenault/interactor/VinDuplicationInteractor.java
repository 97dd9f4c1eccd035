/*
 * Contract for a VIN duplication service call taking AccountData, with its TaskStatus readable and
 * its outcome delivered to a registered listener as a VinDuplicationWs response or an Exception.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.VinDuplicationWs;
import com.cynotia.taskmanager.persistence.TaskStatus;

public interface VinDuplicationInteractor {
    void addParameters(AccountData data);

    void callVinDuplication();

    void registerListener(OnServiceListener serviceListener);

    void unregisterListener();

    TaskStatus getStatus();

    void clear();

    interface OnServiceListener {
        void onVinDuplicationSuccess(VinDuplicationWs response);
        void onVinDuplicationError(Exception exception);
    }
}
