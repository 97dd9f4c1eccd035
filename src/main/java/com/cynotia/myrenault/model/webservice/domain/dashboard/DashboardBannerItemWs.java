/*
 * Describes one dashboard banner (image URL, id, competition flag, display number and type) as
 * read from JSON by Gson.
 */
package com.cynotia.myrenault.model.webservice.domain.dashboard;

import com.google.gson.annotations.SerializedName;

public class DashboardBannerItemWs
{
    /**
     * The JSON key "url" maps onto photoUrl and "displayNumber" onto displayNr, so renaming these
     * fields does not change the wire format.
     */
    @SerializedName("url")
    private String photoUrl;
    private long id;

    @SerializedName("isCompetition")
    private  boolean isCompetition;

    @SerializedName("displayNumber")
    private int displayNr;

    @SerializedName("type")
    private String type;


    /**
     * Sets only id, URL and display number; isCompetition stays false and type stays null until
     * their setters run.
     */
    public DashboardBannerItemWs(long id, String photoUrl, int displayNr)
    {
        this.id = id;
        this.photoUrl = photoUrl;
        this.displayNr = displayNr;
    }


    public int getDisplayNr() {
        return displayNr;
    }

    public void setDisplayNr(int displayNr) {
        this.displayNr = displayNr;
    }

    public String getPhotoUrl()
    {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl)
    {
        this.photoUrl = photoUrl;
    }
    
    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public boolean isCompetition() {
        return isCompetition;
    }

    public void setCompetition(boolean competition) {
        isCompetition = competition;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
