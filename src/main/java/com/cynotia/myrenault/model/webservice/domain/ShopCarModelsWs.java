/*
 * Wraps a list of ShopCarModelWs under the property name models, and the setter returns this for
 * chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.util.List;

public class ShopCarModelsWs {

    private List<ShopCarModelWs> models;

    public List<ShopCarModelWs> getModels() {
        return models;
    }

    public ShopCarModelsWs setModels(List<ShopCarModelWs> models) {
        this.models = models;
        return this;
    }
}
