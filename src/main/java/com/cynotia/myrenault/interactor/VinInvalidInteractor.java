/*
 * Contract for a VIN-invalid service call taking CarDetails, reporting a VinInvalidWs response or
 * an Exception to a registered listener and exposing the call's TaskStatus.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.taskmanager.persistence.TaskStatus;

public interface VinInvalidInteractor {
    void addParameters(CarDetails details);

    void callVinInvalid();

    void registerListener(OnServiceListener serviceListener);

    void unregisterListener();

    TaskStatus getStatus();

    void clear();

    interface OnServiceListener {
        void onVinInvalidSuccess(VinInvalidWs response);
        void onVinInvalidError(Exception exception);
    }
}
