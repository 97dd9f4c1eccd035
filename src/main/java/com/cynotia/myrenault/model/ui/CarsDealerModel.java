/*
 * Same shape as CarDealerModel, but holds a list of cars with one dealer and an optional service
 * location. The two-argument constructor leaves serviceLocation null, and setServiceLocation
 * returns this so the value can be chained on afterwards. For Java serialization to succeed, the
 * list, every car in it, the dealer and the location must all be serializable; CarDetails already
 * is.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.ui.booking.ServiceLocation;

import java.io.Serializable;
import java.util.List;

public class CarsDealerModel implements Serializable {

    private List<CarDetails> carDetails;
    private MyDealer myDealer;
    private ServiceLocation serviceLocation;

    public CarsDealerModel(List<CarDetails> carDetails, MyDealer myDealer) {
        this.carDetails = carDetails;
        this.myDealer = myDealer;
    }

    public CarsDealerModel(List<CarDetails> carDetails, MyDealer myDealer, ServiceLocation serviceLocation) {
        this.carDetails = carDetails;
        this.myDealer = myDealer;
        this.serviceLocation = serviceLocation;
    }

    public List<CarDetails> getCarDetails() {
        return carDetails;
    }

    public void setCarDetails(List<CarDetails> carDetails) {
        this.carDetails = carDetails;
    }

    public MyDealer getMyDealer() {
        return myDealer;
    }

    public void setMyDealer(MyDealer myDealer) {
        this.myDealer = myDealer;
    }

    public ServiceLocation getServiceLocation() {
        return serviceLocation;
    }

    public CarsDealerModel setServiceLocation(ServiceLocation serviceLocation) {
        this.serviceLocation = serviceLocation;
        return this;
    }
}
