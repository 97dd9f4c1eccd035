/*
 * Orders accessories by creation date, oldest first. A null accessory sorts before any non-null
 * one, while an accessory with no creation date sorts after every dated one; two nulls of the same
 * kind compare equal.
 */
package com.cynotia.myrenault.util.accessory.comparator;

import com.cynotia.myrenault.model.ui.shop.Accessory;

import java.util.Comparator;
import java.util.Date;

/**
 * Compare model by date ascending
 *
 */
public class DateAscComparator implements Comparator<Accessory> {

    @Override
    public int compare(final Accessory o1, final Accessory o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        // Null accessories go first.
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }
        final Date date1 = o1.getCreatedAt();
        final Date date2 = o2.getCreatedAt();
        if (date1 == null && date2 == null) {
            return 0;
        }
        // Undated accessories go last, the opposite side from null accessories.
        if (date1 != null && date2 == null) {
            return -1;
        }
        if (date1 == null) {
            return 1;
        }
        return date1.compareTo(date2);
    }

}
