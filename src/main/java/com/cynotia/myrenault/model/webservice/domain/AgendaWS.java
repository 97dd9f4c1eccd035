package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One agenda item (a note, a reminder, a booking, a profile or car alert). It is cached, so it is
 * Serializable.
 */
public class AgendaWS implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    /**
     * May hold numbered placeholders ({0}, {1}, ...) that the links replace.
     */
    @SerializedName("notes")
    private String notes;

    @SerializedName("links")
    private List<AgendaLinkWs> links;

    /**
     * Kept as the raw string received, "yyyy-MM-dd'T'00:00:00".
     */
    @SerializedName("dateFromDateTime")
    private String dateFromDateTime;

    @SerializedName("alertID")
    private int alertID;

    @SerializedName("carID")
    private long carID;

    @SerializedName("isEditable")
    private boolean isEditable;

    @SerializedName("isRead")
    private boolean isRead;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public List<AgendaLinkWs> getLinks() {
        return links;
    }

    public String getDateFromDateTime() {
        return dateFromDateTime;
    }

    public int getAlertID() {
        return alertID;
    }

    public long getCarID() {
        return carID;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isRead() {
        return isRead;
    }
}
