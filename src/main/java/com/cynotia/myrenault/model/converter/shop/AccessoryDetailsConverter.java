/*
 * Builds the UI model of one shop accessory from its web-service form. Most fields are copied
 * directly, text fields are stripped of line breaks and quantity-scaled prices are derived. Three
 * lists are folded into a category name, a comma-separated model string and a list of related
 * accessories built with SimilarProductConverter.
 */
package com.cynotia.myrenault.model.converter.shop;

import android.text.TextUtils;

import com.cynotia.myrenault.model.converter.SimilarProductConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryDetailsWS;
import com.cynotia.myrenault.util.Collections;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccessoryDetailsConverter implements UiConverter<AccessoryDetailsModel, AccessoryDetailsWS> {

    @Override
    public AccessoryDetailsModel convert(AccessoryDetailsWS input) {
        // A null input yields null rather than an empty model.
        if (input == null) return null;
        AccessoryDetailsModel accessoryDetailsModel = new AccessoryDetailsModel();
        accessoryDetailsModel.setId(input.getId());
        // Empty or null descriptions become null, while an empty name becomes an empty title;
        // replaceAll removes every newline, so "Roof\nbox" turns into "Roofbox".
        accessoryDetailsModel.setDescription(!TextUtils.isEmpty(input.getDescription()) ? input.getDescription().replaceAll("\n", "") : null);
        accessoryDetailsModel.setBasePrice(input.getBasePrice());
        accessoryDetailsModel.setCurrentPrice(input.getPrice());
        // Base price is optional: without it the quantity base price stays unset. With base price
        // 12.50 and quantity 3 it becomes 37.50.
        if (input.getBasePrice() != null) {
            accessoryDetailsModel.setQuantityBasePrice(input.getBasePrice().multiply(BigDecimal.valueOf(input.getQuantity())));
        }
        // The current price is multiplied without a null check, so the input must always carry a
        // price.
        accessoryDetailsModel.setQuantityCurrentPrice(input.getPrice().multiply(BigDecimal.valueOf(input.getQuantity())));
        accessoryDetailsModel.setSavingAmount(input.getSavingAmount());
        accessoryDetailsModel.setPhotoUrl(input.getImageName());
        accessoryDetailsModel.setTitle(!TextUtils.isEmpty(input.getName()) ? input.getName().replaceAll("\n", "") : "");
        accessoryDetailsModel.setReferenceNumber(input.getReferenceNumber());
        accessoryDetailsModel.setShortDescription(!TextUtils.isEmpty(input.getShortDescription()) ? input.getShortDescription().replaceAll("\n", "") : null);
        accessoryDetailsModel.setCurrency(input.getCurrency());
        accessoryDetailsModel.setQuantity(input.getQuantity());
        accessoryDetailsModel.setAvailable(input.isAvailable());
        accessoryDetailsModel.setDeliveryFree(input.isDeliveryFree());
        accessoryDetailsModel.setDeliveryAvailable(input.isDeliveryAvailable());
        accessoryDetailsModel.setDiscount(input.isDiscount());

        // the first top-level category (no parent) names the accessory's category
        if (Collections.isNotEmpty(input.getCategories())) {
            for (int i = 0; i < input.getCategories().size(); i++) {
                if (input.getCategories().get(i).getParentId() == 0) {
                    accessoryDetailsModel.setCategory(input.getCategories().get(i).getName());
                    break;
                }
            }
        }

        // Model names are joined with a comma and space and no trailing separator: names A, B, C
        // give "A, B, C", because the lastIndex check skips the separator after the final name.
        if (Collections.isNotEmpty(input.getModelsListItemWSes())) {
            StringBuilder modelListBuilder = new StringBuilder();
            int size = input.getModelsListItemWSes().size(), lastIndex = size - 1;
            for (int i = 0; i < size; i++) {
                modelListBuilder.append(input.getModelsListItemWSes().get(i).getName());
                if (i != lastIndex) {
                    modelListBuilder.append(", ");
                }
            }

            accessoryDetailsModel.setModels(modelListBuilder.toString());
        }

        // Similar products are converted in list order; the list is set only when
        // Collections.isNotEmpty accepts it, otherwise it stays unset.
        if (Collections.isNotEmpty(input.getSimilarProductListItemWSes())) {
            SimilarProductConverter similarProductConverter = new SimilarProductConverter();
            List<Accessory> list = new ArrayList<>();
            for (int i = 0; i < input.getSimilarProductListItemWSes().size(); i++) {
                list.add(similarProductConverter.convert(input.getSimilarProductListItemWSes().get(i)));
            }
            accessoryDetailsModel.setConnectedAccessoryList(list);
        }

        return accessoryDetailsModel;
    }
}
