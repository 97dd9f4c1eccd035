/*
 * Describes one day of a dealer's schedule as Gson reads it: a day number, a name, a description,
 * a status text, an opened flag and a list of DealerOpenDayHours intervals. Setters return this
 * for chaining. The class is Serializable, and so is DealerOpenDayHours, so the interval list can
 * be serialized with it.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DealerOpenHours implements Serializable {

    @SerializedName("description")
    private String mDescription;

    @SerializedName("name")
    private String mName;

    /**
     * Primitive int, so a missing "dayOfWeek" key leaves 0 and an absent day cannot be told apart
     * from a day sent as 0.
     */
    @SerializedName("dayOfWeek")
    private int mDayOfWeek;

    /**
     * Stays null when the JSON has no "openHours" key, so check it before iterating.
     */
    @SerializedName("openHours")
    private List<DealerOpenDayHours> mOpenHours;

    /**
     * A missing "opened" key leaves false, the same value as a closed day.
     */
    @SerializedName("opened")
    private boolean mOpened;

    @SerializedName("status")
    private String mStatus;

    public String getName() {
        return mName;
    }

    public DealerOpenHours setName(String name) {
        this.mName = name;
        return this;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public DealerOpenHours setOpened(boolean opened) {
        this.mOpened = opened;
        return this;
    }

    public String getStatus() {
        return mStatus;
    }

    public DealerOpenHours setStatus(String status) {
        this.mStatus = status;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public DealerOpenHours setDescription(String description) {
        this.mDescription = description;
        return this;
    }

    public int getDayOfWeek() {
        return mDayOfWeek;
    }

    public DealerOpenHours setDayOfWeek(int dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
        return this;
    }

    public List<DealerOpenDayHours> getOpenHours() {
        return mOpenHours;
    }

    public DealerOpenHours setOpenHours(List<DealerOpenDayHours> openHours) {
        this.mOpenHours = openHours;
        return this;
    }
}
