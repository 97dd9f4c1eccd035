/*
 * Maps the dashboard notification to AgendaViewData, copying its fields directly, with the text
 * used as the description and the date parsed from its string form.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardNotificationWs;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.util.Date;

public class DashboardNotificationConverter implements UiConverter<AgendaViewData, DashboardNotificationWs> {
    @Override
    public AgendaViewData convert(DashboardNotificationWs ws) {
        if (ws == null) {
            return null;
        }

        AgendaViewData ui = new AgendaViewData();
        ui.setId(ws.getId());
        ui.setTitle(ws.getTitle());
        ui.setCarId(ws.getCarId());
        ui.setDescription(ws.getText());
        ui.setType(ws.getType());
        ui.setIsEditable(ws.isEditable());
        // The first pattern holds the time as literal text, so it reads only midnight timestamps.
        // If it yields null, the second pattern, which reads hours, minutes and seconds, is tried.
        // If both yield null, the date stays null.
        Date date = DateConvertHelper.toDate(ws.getDate(), "yyyy-MM-dd'T'00:00:00");
        if (date == null)
            date = DateConvertHelper.toDate(ws.getDate(), "yyyy-MM-dd'T'HH:mm:ss");
        ui.setDate(date);

        return ui;
    }
}
