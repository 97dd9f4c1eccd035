/*
 * Serializable holder of one content item: its text, image address, a date held as a long,
 * counters, flags, competition data and PDF addresses, with its kinds given by the nested Type
 * enum. Most fields have a getter and a setter. printPdf, downloadPdf and used have setters only,
 * and competition and used are set through setIsCompetition and setIsUsed.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * One news item or offer as shown in the lists and on the detail screen.
 */
public class NewsOffersViewData implements Serializable {
    private long id;
    private String name;
    private String shortContent;
    private String content;
    private String imageUrl;
    /**
     * Kept as a long rather than a Date, so a copy of the object shares no mutable date.
     */
    private long date;
    private boolean newItem;
    private int[] groups;
    /**
     * An array, so one item can carry several kinds; each kind maps to a data type through
     * Type.getValue.
     */
    private Type[] type;
    /**
     * The count and the user's own liked flag are separate fields; setting liked does not change
     * likes.
     */
    private long likes;
    private boolean liked;
    private long reads;
    private boolean bookable;
    private boolean booked;
    private boolean competition;
    private boolean used;
    private CompetitionData competitionData;
    private String printPdf;
    private String downloadPdf;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public void setNewItem(boolean newItem) {
        this.newItem = newItem;
    }

    public int[] getGroups() {
        return groups;
    }

    public void setGroups(int[] groups) {
        this.groups = groups;
    }

    public Type[] getType() {
        return type;
    }

    public void setType(Type[] type) {
        this.type = type;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getReads() {
        return reads;
    }

    public void setReads(long reads) {
        this.reads = reads;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isCompetition() {
        return competition;
    }

    public CompetitionData getCompetitionData() {
        return competitionData;
    }

    public void setCompetitionData(CompetitionData competitionData) {
        this.competitionData = competitionData;
    }

    public void setPrintPdf(String printPdf) {
        this.printPdf = printPdf;
    }

    public void setDownloadPdf(String downloadPdf) {
        this.downloadPdf = downloadPdf;
    }

    /**
     * Named with Is, unlike setBookable, so bean-style introspection reads it as the setter of a
     * property isCompetition, not competition.
     */
    public void setIsCompetition(boolean competition) {
        this.competition = competition;
    }

    public void setIsUsed(boolean used) {
        this.used = used;
    }

    /**
     * The kind of content. The value is the notification data type the content is loaded as:
     * every news-like kind loads as news (1), an offer as a promotion (2).
     */
    public enum Type {
        /**
         * Several kinds share value 1: NEWS, SERVICE_TIPS and ORIGINS_BY_RENAULT all return 1 from
         * getValue, and only OFFER returns 2. A value therefore cannot be mapped back to a single
         * kind.
         */
        NEWS(1),
        OFFER(2),
        SERVICE_TIPS(1),
        ORIGINS_BY_RENAULT(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
