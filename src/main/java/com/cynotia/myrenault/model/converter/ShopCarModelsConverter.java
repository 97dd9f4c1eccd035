/*
 * Converts a web-service collection of shop car models into ShopCarModels by running each entry
 * through the injected single-model converter. The public convert first checks that a converter
 * was supplied, then handles null input, and the private list overload does the per-item mapping.
 * The context is held weakly and is not read.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ShopCarModel;
import com.cynotia.myrenault.model.ui.ShopCarModels;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelWs;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelsWs;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopCarModelsConverter implements UiConverter<ShopCarModels, ShopCarModelsWs> {

    private WeakReference<Context> contextWeak;

    private UiConverter<ShopCarModel, ShopCarModelWs> shopCarModelConverter;

    public ShopCarModelsConverter(Context context, UiConverter<ShopCarModel, ShopCarModelWs> shopCarModelConverter) {
        this.contextWeak = new WeakReference<Context>(context);
        this.shopCarModelConverter = shopCarModelConverter;
    }

    @Override
    public ShopCarModels convert(ShopCarModelsWs carModelsWs) {

        // Because this check comes before the null-input check, a missing item converter throws
        // even when the input is null.
        if (shopCarModelConverter == null)
            throw new IllegalStateException();

        if (carModelsWs == null)
            return null;

        List<ShopCarModelWs> shopCarModelWsList = carModelsWs.getModels();

        ShopCarModels shopCarModels = new ShopCarModels()
                .setModels(convert(shopCarModelWsList));

        return shopCarModels;
    }

    /**
     * When Collections.isEmpty reports the list empty, null is returned instead of an empty list,
     * so the resulting ShopCarModels then holds null models.
     */
    private List<ShopCarModel> convert(List<ShopCarModelWs> list) {

        if (Collections.isEmpty(list))
            return null;

        List<ShopCarModel> returnList = new ArrayList<>();

        for (ShopCarModelWs shopCarModelWs : list) {
            // Items keep their order and are added as returned, so a null result from the item
            // converter stays in the list.
            returnList.add(shopCarModelConverter.convert(shopCarModelWs));
        }

        return returnList;
    }

}
