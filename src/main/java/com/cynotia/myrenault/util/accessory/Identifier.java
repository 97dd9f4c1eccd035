/*
 * Negative constants marking the all, recommended and promotion accessory category filters.
 */
package com.cynotia.myrenault.util.accessory;

public class Identifier {

    public static class Category {
        public static final int ALL = -1;
        public static final int RECOMMENDED = -2;
        public static final int PROMOTION = -3;
    }

}
