/*
 * Pairs a category with a list of accessories. Both setters store the references as given, without
 * copying the list, and return the instance for chaining.
 */
package com.cynotia.myrenault.model.ui.shop;

import com.cynotia.myrenault.model.ui.Category;

import java.util.List;

public class SearchAccessories {
    private Category category;
    private List<Accessory> acccessories;

    public Category getCategory() {
        return category;
    }

    public SearchAccessories setCategory(Category category) {
        this.category = category;
        return this;
    }

    public List<Accessory> getAcccessories() {
        return acccessories;
    }

    public SearchAccessories setAcccessories(List<Accessory> acccessories) {
        this.acccessories = acccessories;
        return this;
    }
}
