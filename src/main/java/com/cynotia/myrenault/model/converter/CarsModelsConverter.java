/*
 * Turns the web-service list of car models into UI CarModel objects. Each model's id, name, files
 * and image are copied, and its nested versions are converted through getVersions. A null or empty
 * input list gives null rather than an empty list. The same holds for a model's version list, so
 * callers must check for null at both levels.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CarModel;
import com.cynotia.myrenault.model.ui.CarVersion;
import com.cynotia.myrenault.model.webservice.domain.CarModelWS;
import com.cynotia.myrenault.model.webservice.domain.CarVersionWs;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class CarsModelsConverter implements UiConverter<List<CarModel>, List<CarModelWS>> {
    @Override
    public List<CarModel> convert(List<CarModelWS> ws) {
        if (Collections.isEmpty(ws)) {
            return null;
        }
        // Output keeps the input order, one CarModel per CarModelWS.
        List<CarModel> carModels = new ArrayList<>();
        for (CarModelWS carModelWS : ws) {
            CarModel carModel = new CarModel();
            carModel.setId(carModelWS.getId());
            carModel.setName(carModelWS.getName());
            carModel.setFiles(carModelWS.getFiles());
            carModel.setCarVersions(getVersions(carModelWS));
            carModel.setImage(carModelWS.getImage());
            carModels.add(carModel);
        }
        return carModels;
    }

    /**
     * Builds new CarVersion objects that carry only each version's name and id, in input order.
     */
    private List<CarVersion> getVersions(CarModelWS carModelWS) {
        List<CarVersionWs> carVersionWsList = carModelWS.getCarVersions();
        if (Collections.isEmpty(carVersionWsList)) {
            return null;
        }
        List<CarVersion> carVersions = new ArrayList<>();
        for (CarVersionWs carVersionWs : carVersionWsList) {
            CarVersion version = new CarVersion();
            version.setName(carVersionWs.getName());
            version.setId(carVersionWs.getId());

            carVersions.add(version);
        }
        return carVersions;
    }
}
