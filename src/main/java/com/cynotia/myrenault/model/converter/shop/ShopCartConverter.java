/*
 * Builds the local ShopCart from the cart web-service response. convert hands each product to
 * AccessoryDetailsConverter, then derives the item count and available-item count from the
 * converted list. It also copies the promo code, currency and the order, discount, final and
 * saving amounts.
 */
package com.cynotia.myrenault.model.converter.shop;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryDetailsWS;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopCartResponseWs;
import com.cynotia.myrenault.util.Collections;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCartConverter implements UiConverter<ShopCart, ShopCartResponseWs> {

    /**
     * Reused for every product of every cart converted by this instance.
     */
    private UiConverter<AccessoryDetailsModel, AccessoryDetailsWS> converter = new AccessoryDetailsConverter();

    @Override
    public ShopCart convert(ShopCartResponseWs input) {
        ShopCart shopCart = new ShopCart();
        // A null response or one without products gives a new, unfilled ShopCart instead of null,
        // so callers always get an object.
        if (input == null) {
            return shopCart;
        }
        if (Collections.isEmpty(input.getProducts())) {
            return shopCart;
        }

        shopCart.setAccessories(convertList(input.getProducts()));
        // Count is the number of converted products, including any that are not available.
        shopCart.setCount(shopCart.getAccessories().size());
        shopCart.setPromoCode(input.getPromoCode());
        shopCart.setPromoCodeName(input.getPromoCodeName());
        shopCart.setCurrency(input.getCurrency());
        shopCart.setOrderValue(input.getOrderValue());
        shopCart.setDiscountValue(input.getDiscountValue());
        shopCart.setFinalValue(input.getFinalValue());
        // Must run after setAccessories, since it reads the list back from the cart; with three
        // products of which two are available, countActive gives 2.
        shopCart.setCountActive(countActive(shopCart.getAccessories()));
        shopCart.setSaving(input.getSavingAmount());

        return shopCart;
    }

    /**
     * Keeps one model per input item in the same order, with the list sized up front to the input
     * size.
     */
    private List<AccessoryDetailsModel> convertList(List<AccessoryDetailsWS> accessoryDetailsWSList) {
        if (accessoryDetailsWSList == null) return null;

        List<AccessoryDetailsModel> accessoryDetailsModels = new ArrayList<>(accessoryDetailsWSList.size());
        for (AccessoryDetailsWS accessoryDetailsWS : accessoryDetailsWSList) {
            accessoryDetailsModels.add(converter.convert(accessoryDetailsWS));
        }
        return accessoryDetailsModels;
    }

    private BigDecimal countTotalPrice(List<AccessoryDetailsModel> list) {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < list.size(); i++) {
            AccessoryDetailsModel accessoryDetailsModel = list.get(i);
            if (accessoryDetailsModel != null) {
                total = total.add(accessoryDetailsModel.getCurrentPrice().multiply(BigDecimal.valueOf(accessoryDetailsModel.getQuantity())));
            }
        }
        return total;
    }

    private int countActive(List<AccessoryDetailsModel> list) {
        int active = 0;
        for (int i = 0; i < list.size(); i++) {
            AccessoryDetailsModel accessoryDetailsModel = list.get(i);
            if (accessoryDetailsModel.isAvailable()) {
                active++;
            }
        }
        return active;
    }
}
