/*
 * Derives a numeric id for an agenda item from its type, id and car id, next to string constants
 * that name the kinds of agenda item.
 */
package com.cynotia.myrenault.util.agenda;

import com.cynotia.myrenault.model.ui.AgendaViewData;

import java.util.Locale;

public class AgendaUtilConverter {
    public static final String AGENDA_EVENT = "EVENT";
    public static final String AGENDA_REMINDER = "REMINDER";
    public static final String AGENDA_BOOKING = "BOOKING";
    public static final String AGENDA_UPDATE_PROFILE = "PROFILE";
    public static final String AGENDA_UPDATE_CAR = "CAR";

    public static long provideIdForType(AgendaViewData data) {
        // For example, type "EVENT", id 5 and car id 7 format to "EVENT_5_7". The result is that
        // string's hash widened to long, so two different triples can still give the same id.
        String tmp = String.format(Locale.getDefault(), "%s_%d_%d", data.getType(), data.getId(), data.getCarId());
        return tmp.hashCode();
    }
}
