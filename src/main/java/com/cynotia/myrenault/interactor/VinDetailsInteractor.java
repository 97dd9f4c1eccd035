/*
 * Contract for a VIN details service call: parameters are added, the call is started, and the
 * outcome goes to a registered listener as VinDetails or an Exception.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.taskmanager.persistence.TaskStatus;

public interface VinDetailsInteractor {
    void addParameters(VinDetailsParam details);

    void vinDetails();

    void registerListener(OnServiceListener serviceListener);

    void unregisterListener();

    TaskStatus getStatus();

    void clear();

    interface OnServiceListener {
        void onVinDetailsSuccess(VinDetails response);
        void onVinDetailsError(Exception exception);
    }
}
