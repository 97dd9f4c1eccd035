/*
 * Pairs a list of past service entries with a list of car categories held in carDetails. Both
 * start null, and the setters keep the lists passed in.
 */
package com.cynotia.myrenault.model.ui.booking;

import com.cynotia.myrenault.model.ui.CarCategory;

import java.util.List;

/**
 * Does not implement Serializable, unlike its neighbours in this package.
 */
public class HistoricalServiceVisitsUi
{
        private List<HistoricalServiceUi> serviceUiList;
        private List<CarCategory>         carDetails;

        public List<HistoricalServiceUi> getServiceUiList()
        {
                return serviceUiList;
        }

        public void setServiceUiList(List<HistoricalServiceUi> serviceUiList)
        {
                this.serviceUiList = serviceUiList;
        }

        public List<CarCategory> getCarDetails()
        {
                return carDetails;
        }

        public void setCarDetails(List<CarCategory> carDetails)
        {
                this.carDetails = carDetails;
        }
}
