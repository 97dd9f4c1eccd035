/*
 * Maps a shop accessory's details model to the Accessory UI model, returning null for null input.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;

public class MyShopAccessoryDetailsModelConverter implements UiConverter<Accessory, AccessoryDetailsModel> {

    @Override
    public Accessory convert(AccessoryDetailsModel source) {
        if(source == null){
            return null;
        }
        Accessory vm = new Accessory();
        vm.setId(source.getId());
        // The title becomes the name and the photo URL is stored as the image name; the other
        // fields keep their names.
        vm.setName(source.getTitle());
        vm.setImageName(source.getPhotoUrl());
        vm.setDescription(source.getDescription());
        vm.setShortDescription(source.getShortDescription());
        vm.setCurrentPrice(source.getCurrentPrice());
        vm.setCurrency(source.getCurrency());
        vm.setQuantity(source.getQuantity());
        vm.setReferenceNumber(source.getReferenceNumber());

        return vm;
    }
}
