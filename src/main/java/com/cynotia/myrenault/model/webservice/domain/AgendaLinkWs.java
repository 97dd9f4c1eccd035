package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A link shown inside an agenda note, in place of its placeholder.
 */
public class AgendaLinkWs implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("text")
    private String text;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
