/*
 * Maps one web-service accessory to the UI Accessory. Prices, flags, id, image name, creation time
 * and currency are copied as given, while the three text fields are cleaned first. The web price
 * becomes the current price, and the base price is copied separately.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryWs;

import java.lang.ref.WeakReference;

public class AccessoryConverter implements UiConverter<Accessory, AccessoryWs> {


    private final WeakReference<Context> contextWeak;

    public AccessoryConverter(Context context) {
        this.contextWeak = new WeakReference<>(context);
    }

    @Override
    public Accessory convert(AccessoryWs element) {
        if (element == null) {
            return null;
        }

        // Each text field loses every newline, so "Roof\nbox" becomes "Roofbox". Null or empty
        // text stays null, which means an empty string from the service also arrives as null.
        String description = null;
        if (!TextUtils.isEmpty(element.getDescription())) {
            description = element.getDescription().replaceAll("\n", "");
        }

        String name = null;
        if (!TextUtils.isEmpty(element.getName())) {
            name = element.getName().replaceAll("\n", "");
        }


        String shortDescription = null;
        if (!TextUtils.isEmpty(element.getShortDescription())) {
            shortDescription = element.getShortDescription().replaceAll("\n", "");
        }

        // The setters can be chained because each one returns the Accessory.
        return new Accessory()
                .setDescription(description)
                .setDiscount(element.isDiscount())
                .setFeatured(element.isFeatured())
                .setId(element.getId())
                .setBasePrice(element.getBasePrice())
                .setImageName(element.getImageName())
                .setCreatedAt(element.getCreatedAt())
                .setName(name)
                .setCurrentPrice(element.getPrice())
                .setReferenceNumber(element.getReferenceNumber())
                .setShortDescription(shortDescription)
                .setCurrency(element.getCurrency());
    }
}
