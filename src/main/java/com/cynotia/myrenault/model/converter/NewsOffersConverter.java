/*
 * Maps a news item from the web service to the shared news-and-offers view model. It copies the
 * id, first image, read state, texts, groups and like counts. It parses the start date with the
 * formatter built in the constructor and derives the item's display types from its groups.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.domain.NewsWS;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.news.NewsTypeConverter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsOffersConverter implements UiConverter<NewsOffersViewData, NewsWS> {


    @SuppressWarnings("CheckStyle")
    private static final String TAG = "NewsOffersConverter";
    /**
     * Parsing drops the "T" first, so a value like yyyy-MM-ddTHH:mm:ss is read against this
     * pattern with no separator.
     */
    private static final String DATE_PATTERN = "yyyy-MM-ddHH:mm:ss";
    /**
     * Created once per converter; SimpleDateFormat keeps state while parsing, so one instance
     * should not be used by several threads at the same time.
     */
    private SimpleDateFormat formatter;

    public NewsOffersConverter() {
        // The time instance is only a starting point: its pattern is replaced right away, though
        // its default locale is kept.
        this.formatter = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM, Locale.getDefault());
        this.formatter.applyPattern(DATE_PATTERN);
    }

    @Override
    public NewsOffersViewData convert(NewsWS src) {
        if (src == null) {
            return null;
        }

        NewsOffersViewData target = new NewsOffersViewData();
        target.setId(src.getId());


        if (Collections.isNotEmpty(src.getImages())) {
            target.setImageUrl(src.getImages()[0]);
        }

        target.setNewItem(!src.isRead());
        try {
            // A null or unparseable start date is logged and leaves the date unset rather than
            // failing the whole conversion.
            Date date = formatter.parse(src.getDateFrom().replace("T", ""));
            target.setDate(date.getTime());
        } catch (Exception e) {
            Logger.d(TAG, "Invalid date");
        }

        target.setName(src.getTitle());
        target.setShortContent(src.getShortContent());
        target.setContent(src.getContent());

        target.setBookable(src.isBookable());
        target.setGroups(src.getGroups());
        target.setLikes(src.getLikes());
        target.setLiked(src.isLiked());
        target.setReads(src.getReads());

        // Items with no groups are news, so every item has at least one type.
        target.setType(new NewsOffersViewData.Type[]{NewsOffersViewData.Type.NEWS});
        if(src.getGroups()!=null && src.getGroups().length>0)
        {
            NewsOffersViewData.Type[] types = new NewsOffersViewData.Type[src.getGroups().length];
            // Each group maps to one type in the same position.
            for(int i=0; i<src.getGroups().length; i++) {
                types[i] = NewsTypeConverter.getType(src.getGroups()[i]);
            }

            target.setType(types);
        }

        return target;
    }
}
