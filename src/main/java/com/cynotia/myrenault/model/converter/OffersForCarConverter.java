/*
 * Turns a web-service offers response into a result holding one view item per offer, sorted by end
 * date with the earliest first. Each offer is copied field by field into a NewsOffersViewData
 * tagged as an offer, taking only its first image and a parsed end date. A date that fails to
 * parse is logged, and that offer is still kept, without a parsed date. The source and its offers
 * array are read with no null checks.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.ui.OffersForCarResult;
import com.cynotia.myrenault.model.webservice.domain.NewsAndOffersWS;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class OffersForCarConverter implements UiConverter<OffersForCarResult, NewsAndOffersWS> {
	@Override
	public OffersForCarResult convert(NewsAndOffersWS source) {
		OffersForCarResult result = new OffersForCarResult();
		List<NewsOffersViewData> allOffers = new ArrayList<>();
		// The time-style formatter is only a starting object; applyPattern on the next line
		// replaces its whole pattern.
		SimpleDateFormat sf = (SimpleDateFormat)SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
		sf.applyPattern("yyyy-MM-ddHH:mm:ss");
		OfferWS ws;
		for (int i = 0; i < source.getOffers().length; i++) {
			ws = source.getOffers()[i];
			NewsOffersViewData d = new NewsOffersViewData();
			d.setId(ws.getId());
			d.setNewItem(!ws.isRead());
			// Only the first image is shown; a missing or empty image array leaves the image URL unset.
			if(ws.getImages() != null && ws.getImages().length > 0){
				d.setImageUrl(ws.getImages()[0]);
			}
			try {
				// the 'T' separator is dropped to match the pattern above
				String dateStr = ws.getDateTo().replace("T", "");
				d.setDate(sf.parse(dateStr).getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
			d.setPrintPdf(ws.getPrintUrl());
			d.setDownloadPdf(ws.getPdfUrl());
			d.setName(ws.getTitle());
			d.setContent(ws.getShortContent());
			d.setNewItem(!ws.isRead());
			d.setType(new NewsOffersViewData.Type[]{NewsOffersViewData.Type.OFFER});
			allOffers.add(d);
		}
		Collections.sort(allOffers, new Comparator<NewsOffersViewData>() {
			@Override
			public int compare(NewsOffersViewData lhs, NewsOffersViewData rhs) {
				// Only the sign of the difference is returned, so a gap of 5,000,000,000 still
				// yields 1 instead of a value that does not fit in an int.
				return (int) Math.signum(lhs.getDate() - rhs.getDate());
			}
		});
		result.setNews(allOffers);
		return result;
	}
}
