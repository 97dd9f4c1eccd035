/*
 * Wraps a list of Category objects; the setter stores the given reference and returns this for
 * chaining.
 */
package com.cynotia.myrenault.model.ui;

import java.util.List;

public class Categories {

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public Categories setCategories(List<Category> categories) {
        this.categories = categories;
        return this;
    }
}
