/*
 * Orders accessories by current price, lowest first, with null accessories placed first. Prices
 * are compared with their own compareTo and are not null-checked here.
 */
package com.cynotia.myrenault.util.accessory.comparator;

import com.cynotia.myrenault.model.ui.shop.Accessory;

import java.util.Comparator;

/**
 * Compare models by price ascending
 *
 */
public class PriceAscComparator implements Comparator<Accessory> {

    @Override
    public int compare(final Accessory o1, final Accessory o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }

        return o1.getCurrentPrice().compareTo(o2.getCurrentPrice());
    }

}
