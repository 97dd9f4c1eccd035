package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Body for creating or editing an agenda note. Dates are sent as formatted by the caller.
 */
public class AddEditAgendaWS {

    @SerializedName("title")
    private String title;

    @SerializedName("notes")
    private String notes;

    @SerializedName("dateFromDateTime")
    private String dateFromDateTime;

    /**
     * The end date. The key keeps the spelling of the setter, "dataTo".
     */
    @SerializedName("dataToDateTime")
    private String dataToDateTime;

    @SerializedName("alertID")
    private int alertID;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setDateFromDateTime(String dateFromDateTime) {
        this.dateFromDateTime = dateFromDateTime;
    }

    public void setDataToDateTime(String dataToDateTime) {
        this.dataToDateTime = dataToDateTime;
    }

    public void setAlertID(int alertID) {
        this.alertID = alertID;
    }
}
