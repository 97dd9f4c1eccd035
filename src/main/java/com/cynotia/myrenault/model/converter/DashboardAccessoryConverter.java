/*
 * Maps one dashboard shop item to a UI Accessory. The id is narrowed with an int cast and the item
 * URL goes into imageName; null input gives null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardShopItemWs;

public class DashboardAccessoryConverter implements UiConverter<Accessory, DashboardShopItemWs> {

    @Override
    public Accessory convert(DashboardShopItemWs dashboardShopItemWs) {
        if (dashboardShopItemWs == null) {
            return null;
        }

        Accessory ui = new Accessory();
        ui.setId((int) dashboardShopItemWs.getId());
        ui.setName(dashboardShopItemWs.getName());
        ui.setImageName(dashboardShopItemWs.getUrl());

        return ui;
    }
}
