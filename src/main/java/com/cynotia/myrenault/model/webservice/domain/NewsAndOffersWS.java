/*
 * Bundles a news response with an array of offers so both travel as one Serializable object. The
 * only constructor takes both, and neither is checked for null.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.io.Serializable;

public class NewsAndOffersWS implements Serializable {

    private NewsResponse news;

    private OfferWS[] offers;

    public NewsAndOffersWS(NewsResponse newsResponse, OfferWS[] offerWs) {
        this.news = newsResponse;
        this.offers = offerWs;
    }

    public NewsResponse getNews() {
        return news;
    }

    public void setNews(NewsResponse news) {
        this.news = news;
    }

    public OfferWS[] getOffers() {
        return offers;
    }

    public void setOffers(OfferWS[] offers) {
        this.offers = offers;
    }
}
