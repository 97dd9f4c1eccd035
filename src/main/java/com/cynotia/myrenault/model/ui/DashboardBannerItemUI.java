/*
 * Describes one dashboard banner entry: a news id, a display number, a photo URL and, optionally,
 * the full news view data.
 */
package com.cynotia.myrenault.model.ui;

public class DashboardBannerItemUI {

    private long newsId;
    private int displayNumber;
    private String photoUrl;
    /**
     * Stays null until set, so a banner can exist with only its id and photo, and readers must
     * check before using it.
     */
    private NewsOffersViewData newsOffersViewData = null;

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public NewsOffersViewData getNewsOffersViewData() {
        return newsOffersViewData;
    }

    public void setNewsOffersViewData(NewsOffersViewData newsOffersViewData) {
        this.newsOffersViewData = newsOffersViewData;
    }

    public int getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }
}
