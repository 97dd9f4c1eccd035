package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.RecommendedCar;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the car model dictionary into the models a friend can be recommended. The name is the
 * label and the id is the value, kept in list order. A null list gives null.
 */
public class RecommendedCarConverter implements UiConverter<List<RecommendedCar>, List<DictionaryWS>> {

    @Override
    public List<RecommendedCar> convert(List<DictionaryWS> source) {
        if (source == null) {
            return null;
        }

        List<RecommendedCar> result = new ArrayList<>(source.size());
        for (DictionaryWS model : source) {
            result.add(new RecommendedCar(model.getName(), model.getId()));
        }
        return result;
    }
}
