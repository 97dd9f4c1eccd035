/*
 * Turns a web-service accessories response into the UI Accessories model, converting its featured
 * list and its for-Renault list separately. Each list item goes through the injected
 * single-accessory converter, so the result depends on whichever UiConverter was passed in. A null
 * item converter makes every conversion fail with IllegalStateException.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoriesItemsWs;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoriesWs;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryWs;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AccessoriesConverter implements UiConverter<Accessories, AccessoriesWs> {

    private WeakReference<Context> contextWeak;
    private UiConverter<Accessory, AccessoryWs> accessoryConverter;

    public AccessoriesConverter(Context contextWeak, UiConverter<Accessory, AccessoryWs> accessoryConverter) {
        this.contextWeak = new WeakReference<Context>(contextWeak);
        this.accessoryConverter = accessoryConverter;
    }

    @Override
    public Accessories convert(AccessoriesWs element) {
        // The missing-converter check runs before the null-element check, so even a null element
        // throws when no item converter was given.
        if (accessoryConverter == null) {
            throw new IllegalStateException();
        }
        if (element == null) {
            return null;
        }

        Accessories result = new Accessories();

        AccessoriesItemsWs featuredWs = element.getAccessoryFeatured();
        // A missing section leaves the matching field unset rather than set to an empty list.
        if (featuredWs != null) {
            result.setFeaturedAccessories(convert(featuredWs.getList()));
        }

        AccessoriesItemsWs forRenaultWs = element.getAccessoryForRenault();
        if (forRenaultWs != null) {
            result.setForRenaultAccessories(convert(forRenaultWs.getList()));
        }

        return result;
    }

    private List<Accessory> convert(List<AccessoryWs> elementList) {

        // Null or empty input yields null, not an empty list, so callers must handle null for a
        // section with no items.
        if (Collections.isEmpty(elementList)) {
            return null;
        }

        List<Accessory> resultList = new ArrayList<>();
        for (AccessoryWs accessoryWs : elementList) {
            resultList.add(accessoryConverter.convert(accessoryWs));
        }
        return resultList;
    }
}
