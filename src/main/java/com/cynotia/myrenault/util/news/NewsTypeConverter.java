/*
 * Maps integer content-type codes to NewsOffersViewData.Type values through a static table filled
 * once at class load, and classifies types as news or offers. Unknown codes fall back to NEWS in
 * getType, but isNews does not count them as news.
 */
package com.cynotia.myrenault.util.news;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;

import java.util.HashMap;
import java.util.Map;

public class NewsTypeConverter {

    final static int CONTENT_OFFER = -1;
    final static int CONTENT_SERVICE_TIPS = 1;
    final static int CONTENT_NEWS = 2;

    /**
     * Keyed by the three CONTENT_ codes and shared by every caller, since it is static.
     */
    static Map<Integer, NewsOffersViewData.Type> maps = new HashMap<>();

    static {
        maps.put(CONTENT_OFFER, NewsOffersViewData.Type.OFFER);
        maps.put(CONTENT_SERVICE_TIPS, NewsOffersViewData.Type.SERVICE_TIPS);
        maps.put(CONTENT_NEWS, NewsOffersViewData.Type.NEWS);
    }

    /**
     * Example: -1 gives OFFER, 1 gives SERVICE_TIPS, and an unmapped code such as 7 falls through
     * to NEWS.
     */
    public static NewsOffersViewData.Type getType(int type) {
        if (maps.containsKey(type)) {
            return maps.get(type);
        } else {
            return NewsOffersViewData.Type.NEWS;
        }
    }

    /**
     * Only codes in the table and above zero pass, so 1 and 2 give true, while -1 (offer) and an
     * unmapped 7 give false.
     */
    public static boolean isNews(int type) {
        return maps.containsKey(type) && type > 0;
    }

    /**
     * ORIGINS_BY_RENAULT counts as news here even though getType never returns it.
     */
    public static boolean isNewsType(NewsOffersViewData.Type type) {
        return (type == NewsOffersViewData.Type.NEWS ||  type == NewsOffersViewData.Type.SERVICE_TIPS || type == NewsOffersViewData.Type.ORIGINS_BY_RENAULT);
    }

    public static boolean isOfferType(NewsOffersViewData.Type type) {
        return (type == NewsOffersViewData.Type.OFFER);
    }


}
