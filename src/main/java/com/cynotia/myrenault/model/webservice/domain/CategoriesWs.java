/*
 * Wraps a list of CategoryWs under the key categories; the list is null until set, and the setter
 * returns this for chaining.
 */
package com.cynotia.myrenault.model.webservice.domain;

import java.util.List;

public class CategoriesWs {

    private List<CategoryWs> categories;

    public List<CategoryWs> getCategories() {
        return categories;
    }

    public CategoriesWs setCategories(List<CategoryWs> categories) {
        this.categories = categories;
        return this;
    }
}
