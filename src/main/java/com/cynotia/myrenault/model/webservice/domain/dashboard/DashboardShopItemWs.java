package com.cynotia.myrenault.model.webservice.domain.dashboard;

/**
 * Shop product shown on the dashboard. No field is renamed, so the JSON keys are id, name and url;
 * url carries the product's image name.
 */
public class DashboardShopItemWs
{
    private long id;
    private String name;
    private String url;

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }
}
