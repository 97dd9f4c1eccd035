package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car model of the models dictionary, with its versions, files and image.
 */
public class CarModelWS {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * File URLs, like the "files" of a car.
     */
    @SerializedName("files")
    private List<String> files;

    @SerializedName("image")
    private String image;

    /**
     * Null when the key is absent.
     */
    @SerializedName("carVersions")
    private List<CarVersionWs> carVersions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getFiles() {
        return files;
    }

    public String getImage() {
        return image;
    }

    public List<CarVersionWs> getCarVersions() {
        return carVersions;
    }
}
