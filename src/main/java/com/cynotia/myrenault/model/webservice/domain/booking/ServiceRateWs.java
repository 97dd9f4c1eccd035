package com.cynotia.myrenault.model.webservice.domain.booking;

/**
 * Rating of one service visit. No field is renamed, so the JSON keys equal the field names.
 */
public class ServiceRateWs {

    private long id;

    private int rate;

    private String optionalComment;

    private boolean contracted;

    public ServiceRateWs(long id, int rate, String optionalComment, boolean contracted) {
        this.id = id;
        this.rate = rate;
        this.optionalComment = optionalComment;
        this.contracted = contracted;
    }
}
