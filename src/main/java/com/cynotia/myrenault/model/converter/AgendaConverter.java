/*
 * Turns the agenda records in the notifications task result into UI agenda items sorted newest
 * first. In each record's notes, numbered link placeholders are replaced with HTML anchor markup.
 * Each start date is parsed from the "yyyy-MM-dd'T'HH:mm:ss" form.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.interactor.request.NotificationsTask;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.AgendaLinkWs;
import com.cynotia.myrenault.model.webservice.domain.AgendaWS;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AgendaConverter implements UiConverter<List<AgendaViewData>, NotificationsTask.AgendaWSAndCarHolder> {

    @Override
    public List<AgendaViewData> convert(NotificationsTask.AgendaWSAndCarHolder element) {
        AgendaWS[] agendaModel = element.agendaModel;
        List<AgendaViewData> result = new ArrayList<>(agendaModel.length);
        for (int i = 0; i < agendaModel.length; i++) {

            result.add(convertAgenda(agendaModel[i]));
        }

        // Comparing rhs to lhs reverses the natural order, so later dates come first.
        Collections.sort(result, new Comparator<AgendaViewData>() {
            @Override
            public int compare(AgendaViewData lhs, AgendaViewData rhs) {
                return rhs.getDate().compareTo(lhs.getDate());
            }
        });

        return result;
    }

    private AgendaViewData convertAgenda(AgendaWS agenda) {
        Date date = DateConvertHelper.toDate(agenda.getDateFromDateTime(), "yyyy-MM-dd'T'HH:mm:ss");
        AgendaViewData result = new AgendaViewData();

        result.setId(agenda.getId());
        result.setType(agenda.getType());
        result.setTitle(agenda.getTitle());
        result.setDescription(convertLinks(agenda.getNotes(), agenda.getLinks()));
        result.setDate(date);
        result.setAlertId(agenda.getAlertID());
        result.setCarId(agenda.getCarID());
        result.setIsEditable(agenda.isEditable());
        result.setRead(agenda.isRead());
        return result;
    }


    /**
     * Placeholder {i} is replaced by the i-th link in bold black, e.g. "See {0}" with one link
     * becomes "See <a href=...>text</a>". When links is null the notes come back untouched,
     * including any "\r\n" breaks, because the <br/> replacement happens only on the other path.
     */
    private String convertLinks(String rawNotes, List<AgendaLinkWs> links) {
        if (links == null) {
            return rawNotes;
        }

        for (int i = 0; i < links.size(); i++) {
            rawNotes = rawNotes.replace(linkPosition(i), buildTextLink(links.get(i)));
        }

        // Fixes line breaks
        rawNotes = rawNotes.replace("\r\n", "<br/>");

        return rawNotes;
    }

    private String linkPosition(int index) {
        // String.format with %s on an int yields "{0}", "{1}" and so on.
        return String.format("{%s}", index);
    }

    private String buildTextLink(AgendaLinkWs agendaLinkWs) {
        return String.format("<a href=\"%s\"><font color='black'><b>%s</b></font></a>", agendaLinkWs.getUrl(), agendaLinkWs.getText());
    }

}
