package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies an array of DictionaryWS entries into a list of new DictionaryWS objects that hold only
 * id and name. A null array gives null, and an empty array gives an empty list.
 */
@Deprecated
public class CitiesConverter implements UiConverter<List<DictionaryWS>, DictionaryWS[]> {

    @Override
    public List<DictionaryWS> convert(DictionaryWS[] dictionaryWS) {
        if (dictionaryWS == null) {
            return null;
        }
        List<DictionaryWS> cityList = new ArrayList<>();
        for (DictionaryWS city : dictionaryWS) {
            DictionaryWS item = new DictionaryWS();
            item.setId(city.getId());
            item.setName(city.getName());
            cityList.add(item);
        }

        return cityList;
    }
}
