package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import java.util.List;

/**
 * A region with its cities. It is stored in a dictionary node, hence a DictionaryWS: its id and
 * name are the entry's.
 */
public class Region extends DictionaryWS {
    private List<City> cities;

    /**
     * The region's id is its dictionary id, as text.
     */
    public void setRegionId(int regionId) {
        setId(String.valueOf(regionId));
    }

    public void setRegionName(String regionName) {
        setName(regionName);
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
