/*
 * Orders accessories by current price, highest first, by negating the price comparison. Null
 * accessories go last here, the mirror of the ascending comparator; prices are not null-checked.
 */
package com.cynotia.myrenault.util.accessory.comparator;

import com.cynotia.myrenault.model.ui.shop.Accessory;

import java.util.Comparator;

/**
 * Compare models by price descending
 *
 */
public class PriceDescComparator implements Comparator<Accessory> {

    @Override
    public int compare(final Accessory o1, final Accessory o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        }

        return o1.getCurrentPrice().compareTo(o2.getCurrentPrice()) * -1;
    }

}
