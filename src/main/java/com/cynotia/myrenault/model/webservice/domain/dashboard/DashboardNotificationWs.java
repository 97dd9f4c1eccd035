package com.cynotia.myrenault.model.webservice.domain.dashboard;

import com.google.gson.annotations.SerializedName;

/**
 * Agenda note shown on the dashboard. The date is a string, "yyyy-MM-dd'T'HH:mm:ss".
 */
public class DashboardNotificationWs
{
    private long id;
    private String title;
    private long carId;
    private String text;
    private String type;

    /**
     * The JSON key "isEditable" matches the field, as isCompetition does in DashboardBannerItemWs.
     */
    @SerializedName("isEditable")
    private boolean isEditable;

    private String date;

    public long getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public long getCarId()
    {
        return carId;
    }

    public String getText()
    {
        return text;
    }

    public String getType()
    {
        return type;
    }

    public boolean isEditable()
    {
        return isEditable;
    }

    public String getDate()
    {
        return date;
    }
}
