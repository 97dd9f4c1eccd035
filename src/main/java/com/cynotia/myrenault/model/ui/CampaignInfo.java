/*
 * Serializable holder of campaign display data: an on/off flag plus a regulations link, a
 * thank-you image link and text, and a button info message, each read and written through plain
 * getters and setters.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

public class CampaignInfo implements Serializable {

    /**
     * Defaults to false, so a freshly built instance reports no campaign until setCampaigne(true)
     * is called.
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
