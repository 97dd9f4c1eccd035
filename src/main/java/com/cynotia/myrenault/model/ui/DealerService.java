/*
 * Describes one service a dealer offers: id, name, description, URL and an optional icon resource
 * id. Most setters return this so calls can be chained, but setResIconId returns nothing. Identity
 * rests on the id alone, compared without regard to case.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

public class DealerService implements Serializable {

    private String mId = null;

    private String mName = null;

    private String mDescription = null;

    private String mUrl = null;

    private Integer mResIconId;


    public DealerService () { } // default constructor

    public DealerService (String id) {
        this.mId = id;
    }



    public String getId() {
        return mId;
    }

    public DealerService setId(String mId) {
        this.mId = mId;
        return this;
    }

    public String getName() {
        return mName;
    }

    public DealerService setName(String mName) {
        this.mName = mName;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public DealerService setDescription(String mDescription) {
        this.mDescription = mDescription;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public DealerService setUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    public Integer getResIconId() {
        return mResIconId;
    }

    public void setResIconId(Integer resIconId) {
        this.mResIconId = resIconId;
    }

    @Override
    public boolean equals(Object o) {

        if (o == null)
            return false;
        if (!(o instanceof DealerService))
            return false;

        // A null id on this side gives false. Name, URL and the other fields play no part in
        // equality.
        return this.mId != null && this.mId.equalsIgnoreCase(((DealerService)o).mId);
    }

    @Override
    public int hashCode() {
        if (mId == null)
            return 0;
        int h = 0;
        for (int i = 0; i < mId.length(); i++) {
            // Passing each char through upper case and then lower case mirrors equalsIgnoreCase,
            // so ids it treats as equal hash alike; for example, "Ab" and "AB" both give 97, then
            // 31 * 97 + 98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(mId.charAt(i)));
        }
        return h;
    }
}
