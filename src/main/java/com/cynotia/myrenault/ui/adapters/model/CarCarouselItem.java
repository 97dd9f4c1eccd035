package com.cynotia.myrenault.ui.adapters.model;

import com.cynotia.myrenault.model.ui.CarDetails;

/**
 * A car shown in the car carousel, with whether the user has it selected.
 */
public class CarCarouselItem {
    private CarDetails carDetails;
    private boolean selected;

    public CarCarouselItem(CarDetails carDetails, boolean selected) {
        this.carDetails = carDetails;
        this.selected = selected;
    }

    public CarDetails getCarDetails() {
        return carDetails;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
