package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.List;

/**
 * A car model of the car dictionary (id and name as any dictionary entry) with its handbook
 * files, image and versions. Kept in a dictionary node, hence a DictionaryWS, and cached with it.
 */
public class CarModel extends DictionaryWS {
    private List<String> files;
    private List<CarVersion> carVersions;
    private String image;

    public CarModel() {
    }

    public CarModel(String id, String name) {
        super(id, name);
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public List<CarVersion> getCarVersions() {
        return carVersions;
    }

    public void setCarVersions(List<CarVersion> carVersions) {
        this.carVersions = carVersions;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
