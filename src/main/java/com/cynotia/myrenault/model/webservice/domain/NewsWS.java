/*
 * A news item as Gson reads it from JSON. Each field is filled from the key in its @SerializedName
 * and read back through a getter. There are no setters, so the object only passes on what was
 * parsed.
 */
package com.cynotia.myrenault.model.webservice.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news item. It is cached together with the offers, so it is Serializable.
 */
public class NewsWS implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("shortContent")
    private String shortContent;

    /**
     * HTML content.
     */
    @SerializedName("content")
    private String content;

    /**
     * Kept as the raw string received, "yyyy-MM-dd'T'HH:mm:ss".
     */
    @SerializedName("dateFrom")
    private String dateFrom;

    /**
     * This is null when the key is absent, because Gson leaves unmatched fields at their default,
     * and getImages then returns null too.
     */
    @SerializedName("images")
    private String[] images;

    /**
     * News group ids, as listed in the "newsgroup" dictionary.
     */
    @SerializedName("groups")
    private int[] groups;

    /**
     * Primitive flags and counters read false or 0 when their key is missing, so a missing value
     * cannot be told apart from a real false or 0.
     */
    @SerializedName("isBookable")
    private boolean isBookable;

    @SerializedName("likes")
    private long likes;

    @SerializedName("isLiked")
    private boolean isLiked;

    @SerializedName("reads")
    private long reads;

    @SerializedName("isRead")
    private boolean isRead;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getContent() {
        return content;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this item.
     */
    public String[] getImages() {
        return images;
    }

    public int[] getGroups() {
        return groups;
    }

    public boolean isBookable() {
        return isBookable;
    }

    public long getLikes() {
        return likes;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public long getReads() {
        return reads;
    }

    public boolean isRead() {
        return isRead;
    }
}
