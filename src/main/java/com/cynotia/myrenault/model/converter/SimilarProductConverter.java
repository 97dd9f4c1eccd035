/*
 * Turns a similar-product list item into an Accessory by copying its id, name, image name and
 * discount flag, returning null for null input. No other Accessory field is set here.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.webservice.domain.SimilarProductListItemWS;

public class SimilarProductConverter implements UiConverter<Accessory, SimilarProductListItemWS> {
    @Override
    public Accessory convert(SimilarProductListItemWS similarProductItemWS) {
        if (similarProductItemWS == null) return null;
        Accessory accessory = new Accessory();
        accessory.setId(similarProductItemWS.getId());
        accessory.setName(similarProductItemWS.getName());
        accessory.setImageName(similarProductItemWS.getImageName());
        accessory.setDiscount(similarProductItemWS.isDiscount());
        return accessory;
    }
}
