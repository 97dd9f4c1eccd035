/*
 * Holds the values sent to change an existing service booking: the booking id, service type and
 * category ids, dealer, proposed date-time and time strings, scope text, origin and a wait flag.
 * It has no logic; callers fill it through setters and read it back through getters. It is
 * Serializable, so an instance can be stored or passed as a whole.
 */
package com.cynotia.myrenault.model.webservice.domain.booking;

import java.io.Serializable;

public class BookingEditWs implements Serializable{
    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private long id;

    /**
     * Boxed Long, unlike id, so an unset type or category id stays null.
     */
    private Long serviceTypeId;

    private Long serviceCategoryId;

    private String dealer;

    private String proposedServiceDateTime;

    private String proposedServiceTime;

    private String scopeOfServiceRequest = null;

    /**
     * Defaults to "MobileApp" on every new instance; only setOriginType changes it.
     */
    private String originType = "MobileApp";

    private boolean waitInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProposedServiceDateTime() {
        return proposedServiceDateTime;
    }

    public void setProposedServiceDateTime(String proposedServiceDateTime) {
        this.proposedServiceDateTime = proposedServiceDateTime;
    }

    public String getProposedServiceTime() {
        return proposedServiceTime;
    }

    public void setProposedServiceTime(String proposedServiceTime) {
        this.proposedServiceTime = proposedServiceTime;
    }

    public String getScopeOfServiceRequest() {
        return scopeOfServiceRequest;
    }

    public void setScopeOfServiceRequest(String scopeOfServiceRequest) {
        this.scopeOfServiceRequest = scopeOfServiceRequest;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public Long getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(Long serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public Long getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(Long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public boolean isWaitInfo() {
        return waitInfo;
    }

    public void setWaitInfo(boolean waitInfo) {
        this.waitInfo = waitInfo;
    }
}
