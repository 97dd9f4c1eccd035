/*
 * Carries one page of news and offer items together with its page number; page is 0 and news is
 * null until they are set.
 */
package com.cynotia.myrenault.model.ui;

import java.util.List;

public class OffersForCarResult {
    private int page;
    private List<NewsOffersViewData> news;

    public int getPage() {
        return page;
    }

    public List<NewsOffersViewData> getNews() {
        return news;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNews(List<NewsOffersViewData> news) {
        this.news = news;
    }
}
