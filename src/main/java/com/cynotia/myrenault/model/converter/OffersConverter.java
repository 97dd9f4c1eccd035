/*
 * Maps an offer from the web service to the shared news-and-offers view model. It copies the id,
 * read state, competition data, first image, texts, print and PDF links, booking and usage flags
 * and like counts. It also parses the start date and marks the item with the single type OFFER.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OffersConverter implements UiConverter<NewsOffersViewData, OfferWS> {


    @SuppressWarnings("CheckStyle")
    private static final String TAG = "NewsOffersConverter";
    /**
     * Parsing drops the "T" first, so a value like yyyy-MM-ddTHH:mm:ss is read against this
     * pattern with no separator.
     */
    private static final String DATE_PATTERN = "yyyy-MM-ddHH:mm:ss";
    private SimpleDateFormat formatter;

    public OffersConverter() {
        // The pattern replaces the time instance's own while the default locale stays; the
        // formatter is kept per instance, so it should not be used by several threads at once.
        this.formatter = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM, Locale.getDefault());
        this.formatter.applyPattern(DATE_PATTERN);
    }

    @Override
    public NewsOffersViewData convert(OfferWS src) {
        if (src == null) {
            return null;
        }

        NewsOffersViewData target = new NewsOffersViewData();
        target.setId(src.getId());
        target.setNewItem(!src.isRead());

        target.setCompetitionData(src.getCompetitionData());


        if (Collections.isNotEmpty(src.getImages())) {
            target.setImageUrl(src.getImages()[0]);
        }

        try {
            // A null or unparseable start date is logged and leaves the date unset.
            Date date = formatter.parse(src.getDateFrom().replace("T", ""));
            target.setDate(date.getTime());
        } catch (Exception e) {
            Logger.d(TAG, "Invalid date");
        }

        // Groups are always cleared for offers, so group-based types never apply to them.
        target.setGroups(null);
        target.setPrintPdf(src.getPrintUrl());
        target.setDownloadPdf(src.getPdfUrl());

        target.setName(src.getTitle());
        target.setShortContent(src.getShortContent());
        target.setContent(src.getContent());
        target.setNewItem(!src.isRead());
        target.setIsCompetition(src.isCompetition());
        target.setBooked(src.isBooked());
        target.setIsUsed(src.isUsed());

        target.setLikes(src.getLikes());
        target.setLiked(src.isLiked());
        target.setReads(src.getReads());


        NewsOffersViewData.Type type = NewsOffersViewData.Type.OFFER;

        target.setType(new NewsOffersViewData.Type[]{type});


        return target;
    }

}
