/*
 * Turns the web service's dealer services into view models for the dealer list dialog adapter, one
 * per service in the same order, carrying the id, the name as text and the URL as the image URI.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.myrenault.model.webservice.domain.DealerService;

import java.util.ArrayList;
import java.util.List;

public class DealerServicesConverter implements UiConverter<List<RenaultDealerListAdapter.RenaultDealerListViewModel>, List<DealerService>> {


    @Override
    public List<RenaultDealerListAdapter.RenaultDealerListViewModel> convert(List<DealerService> source) {
        // Null input gives null, while an empty list gives an empty result.
        if (source == null) return null;
        List<RenaultDealerListAdapter.RenaultDealerListViewModel> dealerItems = new ArrayList<>();
        for (DealerService dealerService : source) {
            RenaultDealerListAdapter.RenaultDealerListViewModel item = new RenaultDealerListAdapter.RenaultDealerListViewModel();
            item.id = dealerService.getId();
            item.text = dealerService.getName();
            item.uriToImage = dealerService.getUrl();
            dealerItems.add(item);
        }
        return dealerItems;
    }
}
