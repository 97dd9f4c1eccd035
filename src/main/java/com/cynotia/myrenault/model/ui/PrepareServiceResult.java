/*
 * Pairs an array of hour entries with campaign info, both set once in the constructor. getHours
 * returns the very array that was passed in, so changing its elements changes what every holder
 * sees.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

public class PrepareServiceResult {
    private DictionaryWS[] hours;
    private CampaignInfo campaignInfo;

    public PrepareServiceResult(DictionaryWS[] hours, CampaignInfo campaignInfo) {
        this.hours = hours;
        this.campaignInfo = campaignInfo;
    }

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public DictionaryWS[] getHours() {
        return hours;
    }
}
