/*
 * Pairs one car with a dealer, and optionally a service location, as a single Serializable object.
 * The two-argument constructor leaves serviceLocation null; setServiceLocation returns this so it
 * can be chained after that constructor. Java serialization of an instance succeeds only if its
 * MyDealer and ServiceLocation values are serializable too.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.ui.booking.ServiceLocation;

import java.io.Serializable;

public class CarDealerModel implements Serializable {

    private CarDetails carDetails;
    private MyDealer myDealer;
    private ServiceLocation serviceLocation;

    public CarDealerModel(CarDetails carDetails, MyDealer myDealer) {
        this.carDetails = carDetails;
        this.myDealer = myDealer;
    }

    public CarDealerModel(CarDetails carDetails, MyDealer myDealer, ServiceLocation serviceLocation) {
        this.carDetails = carDetails;
        this.myDealer = myDealer;
        this.serviceLocation = serviceLocation;
    }

    public CarDetails getCarDetails() {
        return carDetails;
    }

    public void setCarDetails(CarDetails carDetails) {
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

    public CarDealerModel setServiceLocation(ServiceLocation serviceLocation) {
        this.serviceLocation = serviceLocation;
        return this;
    }
}
