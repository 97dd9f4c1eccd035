/*
 * Builds the opening-hours UI model from a dealer returned by the web service. Status fields and
 * the time offset are copied first. Each entry in the dealer's day list then becomes one
 * OpenDayHours item with its formatted hour ranges, and the first entry also fills the header
 * hours and description. A null dealer gives null, and an empty or null day list gives a model
 * with no items set.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.booking.OpenDayHours;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.model.webservice.domain.DealerOpenDayHours;
import com.cynotia.myrenault.model.webservice.domain.DealerOpenHours;
import com.cynotia.myrenault.model.webservice.domain.DealerStatus;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class DealerOpenHoursConverter implements UiConverter<OpenHours, Dealer> {

    @Override
    public OpenHours convert(Dealer source) {
        if (source == null) {
            return null;
        }

        OpenHours openHours = new OpenHours();
        DealerStatus dealerStatus = source.getDealerStatus();
        if (dealerStatus != null) {
            openHours.setHeaderText(dealerStatus.getName());
            openHours.setOpened(dealerStatus.isOpened());
            openHours.setNextOpenHour(dealerStatus.getNextOpenHour());
        }

        openHours.setTimeOffset(source.getTimeOffset());
        List<DealerOpenHours> daysOpenHoursList = source.getDays();
        // Returns early, so items, header hours and description stay unset when there are no days.
        if (Collections.isEmpty(daysOpenHoursList)) {
            return openHours;
        }

        List<OpenDayHours> openDayHoursArray = new ArrayList<>();
        for (int index = 0; index < daysOpenHoursList.size(); index++) {
            DealerOpenHours openHoursWs = daysOpenHoursList.get(index);
            // A day with no hour entries still gets an empty list, never null.
            List<String> hoursList = new ArrayList<>();
            List<DealerOpenDayHours> hours = openHoursWs.getOpenHours();
            if (Collections.isNotEmpty(hours)) {
                for (DealerOpenDayHours day : hours) {
                    hoursList.add(day.getFormatted());
                }
            }

            // The first entry in the list supplies the header, not any particular weekday, and
            // that day's item shares the same hours list object.
            if (index == 0) {
                openHours.setHeaderHours(hoursList);
                openHours.setDescription(openHoursWs.getDescription());
            }

            OpenDayHours openHoursUi = new OpenDayHours();
            openHoursUi.setOpened(openHoursWs.isOpened());
            openHoursUi.setStatus(openHoursWs.getStatus());
            openHoursUi.setDay(openHoursWs.getName());
            openHoursUi.setDescription(openHoursWs.getDescription());
            openHoursUi.setDayIndex(openHoursWs.getDayOfWeek());
            openHoursUi.setHours(hoursList);
            openDayHoursArray.add(openHoursUi);
        }

        openHours.setItems(openDayHoursArray);

        return openHours;
    }
}
