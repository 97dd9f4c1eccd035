/*
 * Maps a web-service shop car model to the UI model by copying its id and name through chained
 * setters, returning null for null input. The context is held only through a WeakReference, so it
 * does not keep the Context alive, and convert never reads it.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ShopCarModel;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelWs;

import java.lang.ref.WeakReference;

public class ShopCarModelConverter implements UiConverter<ShopCarModel, ShopCarModelWs> {

    private WeakReference<Context> contextWeak;

    public ShopCarModelConverter(Context context) {
        this.contextWeak = new WeakReference<>(context);
    }

    @Override
    public ShopCarModel convert(ShopCarModelWs carModelWs) {
        if (carModelWs == null)
            return null;
        ShopCarModel shopCarModel = new ShopCarModel()
                .setId(carModelWs.getId())
                .setName(carModelWs.getName());
        return shopCarModel;
    }
}
