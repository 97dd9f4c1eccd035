/*
 * Represents one region from a dictionary response: an int id, a name, and the cities it holds,
 * read from the JSON key "citiesList". Setters return this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DictionaryRegionWS implements Serializable {

    /**
     * A missing "id" key leaves this at 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("citiesList")
    private List<DictionaryCityWS> cities;

    public int getId() {
        return id;
    }

    public DictionaryRegionWS setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public DictionaryRegionWS setName(String name) {
        this.name = name;
        return this;
    }

    public List<DictionaryCityWS> getCities() {
        return cities;
    }

    public DictionaryRegionWS setCities(List<DictionaryCityWS> cities) {
        this.cities = cities;
        return this;
    }
}
