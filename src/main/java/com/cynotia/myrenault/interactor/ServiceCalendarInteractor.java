/*
 * Contract for loading the service booking calendar for one car and a city. A ServiceCalendarUi is
 * delivered to the listener.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceCalendarUi;

public interface ServiceCalendarInteractor {

    /**
     * Both inputs come in the one call, with no separate parameter step, unlike the interactors
     * that use addParameters.
     */
    void loadCalendar(CarDetails carDetails, String city);

    void clear();

    void cancel();

    void registerListener(OnServiceListener listener);

    void unregisterListener();

    void onResult(ServiceCalendarUi calendarUi);

    interface OnServiceListener {

        void onLoadSuccess(ServiceCalendarUi result);

        void onLoadError(Throwable throwable);

    }

}
