/*
 * Maps service status codes to color strings through a static table filled once at class load;
 * getDecoration looks a code up and falls back to DEFAULT_COLOR.
 */
package com.cynotia.myrenault.util.uihelper;

import java.util.HashMap;
import java.util.Map;

public class ServiceStatusDecorator {

    private static final String BOOKED_COLOR = "#FF155CAF";
    private static final String CANCELLED_COLOR = "#FFD50000";
    private static final String VEHICLE_RECEIVED_COLOR = "#5c000000";
    private static final String IN_PROGRESS_COLOR = "#FFD19800";
    private static final String READY_FOR_PICKUP_COLOR = "#FF417505";
    private static final String DONE_COLOR = "#FF000000";
    private static final String DEFAULT_COLOR = "#FF000000";

    public static final Integer BOOKED = 1;
    public static final Integer CANCELLED = 2;
    public static final Integer VEHICLE_RECEIVED = 3;
    public static final Integer IN_PROGRESS = 4;
    public static final Integer READY_FOR_PICKUP = 5;
    /**
     * DONE is the same Integer value 5 as READY_FOR_PICKUP, so both share one table key.
     */
    public static final Integer DONE = READY_FOR_PICKUP;

    private static final Map<Integer, String> STATE_COLORS;

    static {
        STATE_COLORS = new HashMap<>();
        STATE_COLORS.put(DONE, DONE_COLOR);
        STATE_COLORS.put(IN_PROGRESS, IN_PROGRESS_COLOR);
        // This put replaces the DONE_COLOR entry made above, so key 5 ends up mapped to
        // READY_FOR_PICKUP_COLOR.
        STATE_COLORS.put(DONE, READY_FOR_PICKUP_COLOR);
        STATE_COLORS.put(BOOKED, BOOKED_COLOR);
        STATE_COLORS.put(CANCELLED, CANCELLED_COLOR);
        STATE_COLORS.put(VEHICLE_RECEIVED, VEHICLE_RECEIVED_COLOR);
    }

    public static String getDecoration(Integer status_id) {
        try {
            String color = STATE_COLORS.get(status_id);
            // A null id or an unmapped one such as 9 gets DEFAULT_COLOR, since HashMap.get returns
            // null for both.
            return (color == null) ? DEFAULT_COLOR : color;
        } catch (Exception e) {
            return DEFAULT_COLOR;
        }
    }


}
