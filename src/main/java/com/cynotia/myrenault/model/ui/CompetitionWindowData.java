/*
 * Serializable data for a competition window: large and small texts, a promotion link and id, and
 * the nested CompetitionData with the full details. Because CompetitionData also implements
 * Serializable, the whole object can go through Java serialization.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

public class CompetitionWindowData implements Serializable {

    private String textBig;
    private String textSmall;
    private String promotionUrl;
    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long promotionId;
    private CompetitionData competitionData;

    public String getTextBig() {
        return textBig;
    }

    public void setTextBig(String textBig) {
        this.textBig = textBig;
    }

    public String getTextSmall() {
        return textSmall;
    }

    public void setTextSmall(String textSmall) {
        this.textSmall = textSmall;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public CompetitionData getCompetitionData() {
        return competitionData;
    }

    public void setCompetitionData(CompetitionData competitionData) {
        this.competitionData = competitionData;
    }
}
