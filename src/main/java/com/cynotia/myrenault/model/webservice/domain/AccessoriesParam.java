/*
 * Holds two optional sizes for an accessories request; the Integer fields stay null until set, and
 * each setter returns this so calls can be chained.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class AccessoriesParam {

    private Integer featuredSize;
    private Integer pageSize;

    public Integer getFeaturedSize() {
        return featuredSize;
    }

    public AccessoriesParam setFeaturedSize(Integer featuredSize) {
        this.featuredSize = featuredSize;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public AccessoriesParam setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
