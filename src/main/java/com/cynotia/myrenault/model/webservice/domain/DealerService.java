package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A service a dealer offers, as listed in a dealer's "services" and by the services filter.
 */
public class DealerService {

    @SerializedName("id")
    private String mId = null;

    @SerializedName("name")
    private String mName = null;

    @SerializedName("description")
    private String mDescription = null;

    /**
     * The URL of the service's icon.
     */
    @SerializedName("url")
    private String mUrl = null;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }
}
