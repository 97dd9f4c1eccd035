/*
 * Maps the web-service dealer list to UI MyDealer objects. Each dealer goes through three steps:
 * copying scalar fields, copying its services, and converting open hours through the shared
 * DealerOpenHoursConverter. Unlike most converters here, a null or empty input returns an empty
 * list, never null.
 */
package com.cynotia.myrenault.model.converter;

import android.text.TextUtils;

import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.model.webservice.domain.DealerService;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class DealerConverter implements UiConverter<List<MyDealer>, List<Dealer>> {

    /**
     * One open-hours converter is shared by every dealer in the list.
     */
    private UiConverter<OpenHours, Dealer> openHoursConverter = new DealerOpenHoursConverter();

    @Override
    public List<MyDealer> convert(List<Dealer> dealersWs) {
        List<MyDealer> dealers = new ArrayList<>();

        if(Collections.isEmpty(dealersWs)) {
            return dealers;
        }

        for(Dealer dealerWs : dealersWs) {
            MyDealer dealer = new MyDealer();
            setFields(dealer, dealerWs);
            setSetServices(dealer, dealerWs);
            dealer.setDealerOpenHours(openHoursConverter.convert(dealerWs));
            dealers.add(dealer);
        }

        return dealers;
    }

    /**
     * id and uniqueId both take the dealer's unique id. Address lines pass through formatIfNull so
     * they are never null.
     */
    private void setFields(MyDealer dealer, Dealer dealerWs) {
        dealer.setId(dealerWs.getUniqueId()).setCity(dealerWs.getCity()).setName(dealerWs.getName())
                .setAddressLine1(formatIfNull(dealerWs.getAddressLine1()))
                .setAddressLine2(formatIfNull(dealerWs.getAddressLine2()))
                .setAddressLine3(formatIfNull(dealerWs.getAddressLine3()))
                .setEmail(dealerWs.getEmail()).setFax(dealerWs.getFax())
                .setLatitude(dealerWs.getLatitude()).setLongitude(dealerWs.getLongitude())
                .setPhone(dealerWs.getPhone()).setRegionID(dealerWs.getRegionID())
                .setShortName(dealerWs.getShortName()).setPostCode(dealerWs.getPostCode())
                .setUniqueId(dealerWs.getUniqueId()).setWww(dealerWs.getWww());
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either becomes "" and any other value
     * is returned as is.
     */
    private String formatIfNull(String line) {
        return TextUtils.isEmpty(line) ? "" : line;
    }

    /**
     * A null service list leaves the dealer's services unset, while an empty one sets an empty
     * list. Each service is copied into a new UI DealerService with id, name, description and url.
     */
    private void setSetServices(MyDealer dealer, Dealer dealerWs) {
        List<DealerService> dealerServices = dealerWs.getServices();
        if(dealerServices == null) {
            return;
        }
        // The UI DealerService is written with its full package name because the web-service
        // DealerService is the imported one.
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
