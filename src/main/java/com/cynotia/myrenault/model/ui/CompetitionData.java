/*
 * Serializable competition details read from JSON by Gson: a rules link, Facebook links, a summary
 * label and texts, and a promotion link. The @SerializedName annotations separate field names from
 * JSON keys, so renaming an annotated field keeps its JSON key.
 */
package com.cynotia.myrenault.model.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompetitionData implements Serializable {

    /**
     * JSON key rulesUrl fills the field rules, which getRules returns.
     */
    @SerializedName("rulesUrl")
    private String rules;

    @SerializedName("facebookAppUrl")
    private String facebookAppUrl;

    @SerializedName("facebookUrl")
    private String facebookUrl;

    @SerializedName("summaryLabel")
    private String summaryLabel;

    /**
     * The JSON keys sumEndContent and sumStartContent are shorter than the summary-prefixed field
     * names they fill.
     */
    @SerializedName("sumEndContent")
    private String summaryEndContent;

    @SerializedName("sumStartContent")
    private String summaryStartContent;

    /**
     * Unannotated, so Gson maps it by field name; renaming it changes the expected JSON key
     * promotionUrl.
     */
    private String promotionUrl;

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getFacebookAppUrl() {
        return facebookAppUrl;
    }

    public void setFacebookAppUrl(String facebookAppUrl) {
        this.facebookAppUrl = facebookAppUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getSummaryLabel() {
        return summaryLabel;
    }

    public void setSummaryLabel(String summaryLabel) {
        this.summaryLabel = summaryLabel;
    }

    public String getSummaryEndContent() {
        return summaryEndContent;
    }

    public void setSummaryEndContent(String summaryEndContent) {
        this.summaryEndContent = summaryEndContent;
    }

    public String getSummaryStartContent() {
        return summaryStartContent;
    }

    public void setSummaryStartContent(String summaryStartContent) {
        this.summaryStartContent = summaryStartContent;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }
}
