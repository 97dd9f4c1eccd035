package com.cynotia.myrenault.model.webservice.domain;

import com.cynotia.myrenault.model.ui.CompetitionData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One offer (promotion), possibly a competition. It is cached together with the news, so it and
 * everything it holds are Serializable.
 */
public class OfferWS implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("shortContent")
    private String shortContent;

    /**
     * HTML content.
     */
    @SerializedName("content")
    private String content;

    /**
     * Both dates are kept as the raw strings received, "yyyy-MM-dd'T'HH:mm:ss".
     */
    @SerializedName("dateFrom")
    private String dateFrom;

    @SerializedName("dateTo")
    private String dateTo;

    @SerializedName("images")
    private String[] images;

    @SerializedName("printUrl")
    private String printUrl;

    @SerializedName("pdfUrl")
    private String pdfUrl;

    @SerializedName("isCompetition")
    private boolean isCompetition;

    /**
     * Null for an offer that is not a competition.
     */
    @SerializedName("competitionData")
    private CompetitionData competitionData;

    @SerializedName("isBooked")
    private boolean isBooked;

    /**
     * True once the user has taken part in the competition.
     */
    @SerializedName("isUsed")
    private boolean isUsed;

    @SerializedName("likes")
    private long likes;

    @SerializedName("isLiked")
    private boolean isLiked;

    @SerializedName("reads")
    private long reads;

    @SerializedName("isRead")
    private boolean isRead;

    /**
     * The user's cars the offer can be booked for. Null when the key is absent.
     */
    @SerializedName("cars")
    private OfferCarWs[] cars;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getContent() {
        return content;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String[] getImages() {
        return images;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public boolean isCompetition() {
        return isCompetition;
    }

    public CompetitionData getCompetitionData() {
        return competitionData;
    }

    public boolean isBooked() {
        return isBooked;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public long getLikes() {
        return likes;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public long getReads() {
        return reads;
    }

    public boolean isRead() {
        return isRead;
    }

    public OfferCarWs[] getCars() {
        return cars;
    }

    /**
     * A car of the user that the offer can be booked for.
     */
    public static class OfferCarWs implements Serializable {

        @SerializedName("id")
        private long id;

        @SerializedName("vin")
        private String vin;

        @SerializedName("modelName")
        private String modelName;

        @SerializedName("regNumber")
        private String regNumber;

        public long getId() {
            return id;
        }

        public String getVin() {
            return vin;
        }

        public String getModelName() {
            return modelName;
        }

        public String getRegNumber() {
            return regNumber;
        }
    }
}
