/*
 * Maps one web-service Dealer to a UI MyDealer for the detail view, with the same three steps as
 * the list converter. Null input gives null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.model.webservice.domain.DealerService;

import java.util.ArrayList;
import java.util.List;

public class DealerDetailsConverter implements UiConverter<MyDealer, Dealer> {

    /**
     * Supplies the dealer's open hours, converted from the same Dealer object.
     */
    private UiConverter<OpenHours, Dealer> converter = new DealerOpenHoursConverter();

    @Override
    public MyDealer convert(Dealer dealerWs) {
        if(dealerWs == null) {
            return null;
        }

        MyDealer dealer = new MyDealer();
        setFields(dealer, dealerWs);
        setSetServices(dealer, dealerWs);
        dealer.setDealerOpenHours(converter.convert(dealerWs));

        return dealer;
    }

    /**
     * Address lines are copied as received, so a null line stays null here, unlike in
     * DealerConverter. id and uniqueId both take the unique id.
     */
    private void setFields(MyDealer dealer, Dealer dealerWs) {
        dealer.setId(dealerWs.getUniqueId()).setCity(dealerWs.getCity()).setName(dealerWs.getName())
                .setAddressLine1(dealerWs.getAddressLine1()).setAddressLine2(dealerWs.getAddressLine2())
                .setAddressLine3(dealerWs.getAddressLine3()).setEmail(dealerWs.getEmail()).setFax(dealerWs.getFax())
                .setLatitude(dealerWs.getLatitude()).setLongitude(dealerWs.getLongitude()).setPhone(dealerWs.getPhone())
                .setRegionID(dealerWs.getRegionID()).setShortName(dealerWs.getShortName())
                .setPostCode(dealerWs.getPostCode()).setUniqueId(dealerWs.getUniqueId()).setWww(dealerWs.getWww());
    }

    /**
     * A null service list leaves services unset, and an empty one sets an empty list. The UI
     * DealerService is fully qualified to avoid a clash with the imported web-service class.
     */
    private void setSetServices(MyDealer dealer, Dealer dealerWs) {
        List<DealerService> dealerServices = dealerWs.getServices();
        if(dealerServices == null) {
            return;
        }
        List<com.cynotia.myrenault.model.ui.DealerService> ui_dealerServices = new ArrayList<>();

        for(DealerService service : dealerServices) {
            com.cynotia.myrenault.model.ui.DealerService dealerService = new com.cynotia.myrenault.model.ui.DealerService();

            dealerService.setId(service.getId()).setName(service.getName())
                    .setDescription(service.getDescription())
                    .setUrl(service.getUrl());

            ui_dealerServices.add(dealerService);
        }

        dealer.setServices(ui_dealerServices);
    }
}
