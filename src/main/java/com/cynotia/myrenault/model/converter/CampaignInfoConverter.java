/*
 * Copies a web-service campaign description field by field into the UI CampaignInfo: button
 * message, campaign flag, regulations link, thank-you photo and thank-you text. Returns null for
 * null input.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.webservice.domain.CampaignInfoWs;

public class CampaignInfoConverter implements UiConverter<CampaignInfo, CampaignInfoWs> {

    @Override
    public CampaignInfo convert(CampaignInfoWs element) {
        if (element == null) {
            return null;
        }

        CampaignInfo result = new CampaignInfo();
        result.setBtnInfoMessage(element.getBtnInfoMessage());
        result.setCampaigne(element.isCampaigne());
        result.setRegulationsUrl(element.getRegulationsUrl());
        result.setThankYouPhotoUrl(element.getThankYouPhotoUrl());
        result.setThankYouText(element.getThankYouText());
        return result;
    }
}
