package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page of news with the count of items in it. It is cached, so it is Serializable.
 */
public class NewsResponse implements Serializable {

    @SerializedName("news")
    private NewsWS[] news;

    @SerializedName("count")
    private int count;

    public NewsWS[] getNews() {
        return news;
    }

    public int getCount() {
        return count;
    }
}
