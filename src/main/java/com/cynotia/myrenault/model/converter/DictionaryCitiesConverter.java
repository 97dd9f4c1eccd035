/*
 * Maps dictionary city entries from the web service to UI City objects, keeping each id and name
 * in input order.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.City;
import com.cynotia.myrenault.model.webservice.domain.DictionaryCityWS;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class DictionaryCitiesConverter implements UiConverter<List<City>, List<DictionaryCityWS>> {

    @Override
    public List<City> convert(List<DictionaryCityWS> source) {
        // Both null and empty input return null rather than an empty list, so callers must check
        // for null.
        if (Collections.isEmpty(source)) {
            return null;
        }

        List<City> cities = new ArrayList<>();
        for (DictionaryCityWS cityWS : source) {
            City city = new City();
            city.setCityId(cityWS.getId());
            city.setCityName(cityWS.getName());
            cities.add(city);
        }

        return cities;
    }
}
