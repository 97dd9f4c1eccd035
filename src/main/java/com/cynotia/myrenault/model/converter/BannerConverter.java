/*
 * Builds a dashboard banner UI item from its web-service form. The item wraps a news/offer view
 * model that carries the banner's id, its competition flag and a single type.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.DashboardBannerItemUI;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardBannerItemWs;

public class BannerConverter implements UiConverter<DashboardBannerItemUI, DashboardBannerItemWs> {

    private static final String PROMOTION_TYPE = "P";

    @Override
    public DashboardBannerItemUI convert(DashboardBannerItemWs element) {
        if (element == null) {
            return null;
        }

        DashboardBannerItemUI result = new DashboardBannerItemUI();
        NewsOffersViewData data = new NewsOffersViewData();
        data.setId(element.getId());
        data.setIsCompetition(element.isCompetition());

        // Type "P" in any letter case marks an offer; null or any other value falls back to news.
        if (element.getType() == null) {
            data.setType(new NewsOffersViewData.Type[] {NewsOffersViewData.Type.NEWS});
        } else if (element.getType().equalsIgnoreCase(PROMOTION_TYPE)) {
            data.setType(new NewsOffersViewData.Type[] {NewsOffersViewData.Type.OFFER});
        } else {
            data.setType(new NewsOffersViewData.Type[] {NewsOffersViewData.Type.NEWS});
        }
        result.setNewsOffersViewData(data);

        // The same id is stored on the banner and on the wrapped news/offer data.
        result.setNewsId(element.getId());
        result.setPhotoUrl(element.getPhotoUrl());
        result.setDisplayNumber(element.getDisplayNr());
        return result;
    }
}
