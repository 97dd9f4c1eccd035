package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One dictionary entry. The id is kept as a string, even where the server sends a number.
 */
public class DictionaryWS implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Filled only for dictionaries that carry a code, such as "language" and "phoneCodes"; null
     * otherwise.
     */
    @SerializedName("code")
    private String code;

    public DictionaryWS() {
    }

    public DictionaryWS(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
