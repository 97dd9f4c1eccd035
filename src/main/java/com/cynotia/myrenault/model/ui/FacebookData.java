/*
 * Holds a user's email, names and gender, with Gson mapping JSON keys such as first_name onto
 * these fields. The constructor takes firstName, lastName, email, gender, an order that differs
 * from the field order.
 */
package com.cynotia.myrenault.model.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookData implements Serializable {

    @SerializedName("email") public String email;
    @SerializedName("first_name") public String firstName;
    @SerializedName("gender") public String gender;
    @SerializedName("last_name") public String lastName;

    public FacebookData(String firstName, String lastName, String email, String gender) {
        this.email = email;
        this.firstName = firstName;
        this.gender = gender;
        this.lastName = lastName;
    }
}
