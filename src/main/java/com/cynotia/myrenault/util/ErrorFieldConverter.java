/*
 * Converts field names from server error responses into local int field codes through a static
 * lookup table filled once when the class loads. Callers pass a server name to getField and use
 * the code to choose the form field that shows the error.
 */
package com.cynotia.myrenault.util;

import java.util.HashMap;
import java.util.Map;

public class ErrorFieldConverter {
    public static final String SERVER_MODEL_ID = "ModelID";
    public static final String SERVER_VERSION_ID = "VersionID";
    public static final String SERVER_VIN = "VIN";
    public static final String SERVER_REGISTRATION_NUMBER = "RegistrationNumber";
    public static final String SERVER_MILEAGE = "Mileage";
    public static final String SERVER_DATE_OF_PURCHASE_DATE_TIME = "DateOfPurchaseDateTime";
    public static final String SERVER_DATE_OF_REGISTRATION_DATE_TIME = "DateOfRegistrationDateTime";
    public static final String SERVER_ANNUAL_MILEAGE = "AnnualMileage";
    /**
     * The server sends both the spelling "AnnualMileage" and the spelling "AnnualMilage", so both
     * are registered and map to the same ANNUAL_MILEAGE_FIELD.
     */
    public static final String SERVER_ANNUAL_MILEAGE_V2 = "AnnualMilage";
    public static final String SERVER_TECHNICAL_CONTROL_DATE_TIME = "TechnicalControlDateDateTime";
    /**
     * Filled only by the static block below and only read after that, so lookups need no further
     * setup.
     */
    private static Map<String, Integer> model = new HashMap<>();

    public static final int MODEL_FIELD = 1;
    public static final int VERSION_FIELD = 2;
    public static final int VIN_FIELD = 3;
    /**
     * No server name maps to NEW_FIELD, so getField never returns 4.
     */
    public static final int NEW_FIELD = 4;
    public static final int REG_NUMBER_FIELD = 5;
    public static final int MILEAGE_FIELD = 6;
    public static final int ANNUAL_MILEAGE_FIELD = 7;
    public static final int DATE_OF_PURCHASE_FIELD = 8;
    public static final int DATE_OF_REGISTRATION_FIELD = 9;
    public static final int DATE_LAST_INSPECTION_FIELD = 10;

    static {
        model.put(SERVER_MODEL_ID, MODEL_FIELD);
        model.put(SERVER_VERSION_ID, VERSION_FIELD);
        model.put(SERVER_VIN, VIN_FIELD);
        model.put(SERVER_REGISTRATION_NUMBER, REG_NUMBER_FIELD);
        model.put(SERVER_MILEAGE, MILEAGE_FIELD);
        model.put(SERVER_ANNUAL_MILEAGE, ANNUAL_MILEAGE_FIELD);
        model.put(SERVER_ANNUAL_MILEAGE_V2, ANNUAL_MILEAGE_FIELD);
        model.put(SERVER_DATE_OF_PURCHASE_DATE_TIME, DATE_OF_PURCHASE_FIELD);
        model.put(SERVER_DATE_OF_REGISTRATION_DATE_TIME, DATE_OF_REGISTRATION_FIELD);
        model.put(SERVER_TECHNICAL_CONTROL_DATE_TIME, DATE_LAST_INSPECTION_FIELD);
    }

    /**
     * Example: "VIN" gives 3 and "AnnualMilage" gives 7. A name that is not in the table, or null,
     * gives null from HashMap.get, so callers must check for null before unboxing.
     */
    public static Integer getField(String errorField) {

        try {
            return model.get(errorField);

        } catch (Exception e) {
            return -1;
        }
    }

}
