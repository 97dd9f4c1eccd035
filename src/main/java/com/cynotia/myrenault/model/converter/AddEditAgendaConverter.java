/*
 * Converts an agenda entry edited in the UI into the web-service add/edit request, formatting its
 * date with a US-locale "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.AddEditAgendaWS;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AddEditAgendaConverter implements UiConverter<AddEditAgendaWS, AgendaViewData> {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN, Locale.US);

    @Override
    public AddEditAgendaWS convert(AgendaViewData agendaViewData) {
        if (agendaViewData == null) {
            return null;
        }

        AddEditAgendaWS result = new AddEditAgendaWS();
        result.setTitle(agendaViewData.getTitle());
        result.setNotes(agendaViewData.getDescription());
        // Start and end receive the same formatted value, so the entry is sent as a single moment
        // rather than a span.
        result.setDateFromDateTime(formatter.format(agendaViewData.getDate()));
        result.setDataToDateTime(formatter.format(agendaViewData.getDate()));
        result.setAlertID(agendaViewData.getAlertId());
        return result;
    }

}
