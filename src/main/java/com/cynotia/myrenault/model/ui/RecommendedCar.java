package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

/**
 * A car model the user can recommend to a friend; shown as a spinner entry.
 */
public class RecommendedCar extends SpinnerItem {

    public RecommendedCar(String name, String id) {
        super(name, id);
    }
}
