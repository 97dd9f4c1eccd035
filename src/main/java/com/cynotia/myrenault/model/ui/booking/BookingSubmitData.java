/*
 * Holds the choices for submitting a service booking: date, time id, service item, a checkbox flag
 * and a scope string. The constructor fills in defaults, so only scope starts null.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.Calendar;

public class BookingSubmitData implements Serializable
{
        private Calendar    bestDateToService;
        private String      bestTimeToServiceId;
        private ServiceItem serviceItem;
        /**
         * Starts false, since the constructor does not set it.
         */
        private boolean     isCheckBoxSelected;
        private String scope;

        /**
         * Defaults are the time id "-1", a ServiceItem built from -1L and -1L, and the current
         * date and time moved one day ahead. Calendar.add rolls over the month, so on the last day
         * of a month the date becomes the first of the next.
         */
        public BookingSubmitData()
        {
                bestTimeToServiceId = "-1";
                serviceItem = new ServiceItem(-1L, -1L);
                bestDateToService = Calendar.getInstance();
                bestDateToService.add(Calendar.DAY_OF_MONTH, 1);
        }

        public String getScope()
        {
                return scope;
        }

        public void setScope(String scope)
        {
                this.scope = scope;
        }

        public Calendar getBestDateToService()
        {
                return bestDateToService;
        }

        public void setBestDateToService(Calendar bestDateToService)
        {
                this.bestDateToService = bestDateToService;
        }

        public String getBestTimeToServiceId()
        {
                return bestTimeToServiceId;
        }

        public void setBestTimeToServiceId(String bestTimeToServiceId)
        {
                this.bestTimeToServiceId = bestTimeToServiceId;
        }

        public ServiceItem getServiceItem()
        {
                return serviceItem;
        }

        public void setServiceItem(ServiceItem serviceItem)
        {
                this.serviceItem = serviceItem;
        }

        public boolean isCheckBoxSelected()
        {
                return isCheckBoxSelected;
        }

        public void setCheckBoxSelected(boolean checkBoxSelected)
        {
                isCheckBoxSelected = checkBoxSelected;
        }
}
