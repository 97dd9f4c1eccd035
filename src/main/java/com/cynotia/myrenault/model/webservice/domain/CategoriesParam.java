/*
 * Holds one optional active category id that is null until set; the explicit null initializer
 * matches the default.
 */
package com.cynotia.myrenault.model.webservice.domain;

public class CategoriesParam {

    private Integer activeCategoryId = null;

    public Integer getActiveCategoryId() {
        return activeCategoryId;
    }

    public void setActiveCategoryId(Integer activeCategoryId) {
        this.activeCategoryId = activeCategoryId;
    }
}
