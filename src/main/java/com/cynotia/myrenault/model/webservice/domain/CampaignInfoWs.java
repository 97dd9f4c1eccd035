/*
 * Holds campaign details as plain fields: a campaign flag, a regulations link, a thank-you photo
 * link and text, and a button message.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.io.Serializable;

public class CampaignInfoWs implements Serializable{
    /**
     * With no SerializedName, Gson reads and writes this under the field name isCampaigne,
     * whatever the accessor names; a missing key leaves it false.
     */
    private boolean isCampaigne;
    private String regulationsUrl;
    private String thankYouPhotoUrl;
    private String thankYouText;
    private String btnInfoMessage;

    public boolean isCampaigne() {
        return isCampaigne;
    }

    public void setCampaigne(boolean campaigne) {
        isCampaigne = campaigne;
    }

    public String getRegulationsUrl() {
        return regulationsUrl;
    }

    public void setRegulationsUrl(String regulationsUrl) {
        this.regulationsUrl = regulationsUrl;
    }

    public String getThankYouPhotoUrl() {
        return thankYouPhotoUrl;
    }

    public void setThankYouPhotoUrl(String thankYouPhotoUrl) {
        this.thankYouPhotoUrl = thankYouPhotoUrl;
    }

    public String getThankYouText() {
        return thankYouText;
    }

    public void setThankYouText(String thankYouText) {
        this.thankYouText = thankYouText;
    }

    public String getBtnInfoMessage() {
        return btnInfoMessage;
    }

    public void setBtnInfoMessage(String btnInfoMessage) {
        this.btnInfoMessage = btnInfoMessage;
    }
}
