/*
 * Wraps a list of ShopCarModel; setModels stores the given list reference and returns this for
 * chaining.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;
import java.util.List;

public class ShopCarModels implements Serializable
{
        private List<ShopCarModel> models;

        public List<ShopCarModel> getModels()
        {
                return models;
        }

        public ShopCarModels setModels(List<ShopCarModel> models)
        {
                this.models = models;
                return this;
        }
}
