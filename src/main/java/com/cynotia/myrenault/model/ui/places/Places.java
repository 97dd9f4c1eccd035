/*
 * Wraps a list of addresses with a string naming the search source. The no-argument constructor
 * leaves both fields null. The list constructor and setAddresses store the given list without
 * copying it, and setAddresses returns the instance for chaining.
 */
package com.cynotia.myrenault.model.ui.places;

import java.util.List;

public class Places {
    private List<Address> addresses;
    private String searchPlaceSource;

    public Places() {

    }

    public Places(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public Places setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        return this;
    }

    public String getSearchPlaceSource() {
        return searchPlaceSource;
    }

    public Places setSearchPlaceSource(String searchPlaceSource) {
        this.searchPlaceSource = searchPlaceSource;
        return this;
    }
}
