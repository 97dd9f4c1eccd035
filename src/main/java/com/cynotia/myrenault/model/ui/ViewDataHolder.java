/*
 * Keeps view data for each field, keyed by a fixed set of form and screen field names. Each entry
 * holds a value, optional extra data, and an error flag with its text. Screens store entries with
 * putField and read them with getField; a key that was never stored reads back as null. The holder
 * and its entries are Serializable, but serialization succeeds only while every stored value and
 * additionalData object is itself serializable.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ViewDataHolder implements Serializable
{
        public enum FieldKey
        {
                EMAIL,
                PASSWORD,
                REPEAT_PASSWORD,
                CHECK_EMAIL,
                LEGAL_TERMS,
                GENDER,
                FIRST_NAME,
                LAST_NAME,
                TITLE,
                REGION,
                CITY,
                MOBILE_PHONE,
                MODEL,
                VIN,
                NEW_USED,
                VERSION,
                REG_NUMBER,
                MILEAGE,
                ANNUAL_MILEAGE,
                DATE_OF_PURCHASE,
                LAST_INSPECTION_DATE,
                DATE_OF_REGISTRATION,
                BIRTH_DATE,
                NATIONALITY,
                STREET,
                STREET_NUMBER,
                HOUSE_NUMBER,
                POSTAL_CODE,
                PHONE,
                WORK_PHONE,
                PREFERRED_LANG,
                PREFERRED_METHOD,
                SUBJECT,
                MESSAGE,
                LANGUAGE,
                DATE,
                TIME,
                CAR,
                CAR_LIST,
                DEALER,
                USER,
                FACEBOOK_TOKEN,
                VERSION_INPUT,
                FACEBOOK_GENDER,
                RECOMMENDED_PERSON
        }

        /**
         * Public mutable fields are read and written directly. Every constructor delegates to the
         * three-argument one, and none sets additionalData, which stays null until assigned.
         */
        public static class Field implements Serializable
        {

                public Object value          = null;
                public Object additionalData = null;
                public boolean error         = false;
                public String  errorText     = null;

                public Field(Object value, boolean error, String errorText)
                {
                        this.value = value;
                        this.error = error;
                        this.errorText = errorText;
                }

                public Field()
                {
                        this(null, false, null);
                }

                public Field(Object value)
                {
                        this(value, false, null);
                }

                /**
                 * Error-only form with a null value; for example, new Field(true, text) marks a
                 * field as failed without holding a value.
                 */
                public Field(boolean error, String errorText)
                {
                        this(null, error, errorText);
                }

        }

        /**
         * HashMap keyed by the enum, so each key holds at most one Field, and a second putField
         * for the same key replaces the first.
         */
        private Map<FieldKey, Field> mFields = new HashMap<>();

        public Field getField(FieldKey fieldKey)
        {
                return mFields.get(fieldKey);
        }

        /**
         * Returns this so several fields can be put in one chained expression.
         */
        public ViewDataHolder putField(FieldKey key, Field field)
        {
                mFields.put(key, field);

                return this;
        }

}
