/*
 * Mutable node of a category tree whose setters return the same instance, so calls chain, e.g. new
 * Category().setId(3).setName("Oils").
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop category with its subcategories (a two-level tree).
 */
public class Category implements Serializable {
    private Integer id;
    private String name;
    /**
     * Boxed, so a category can have a null parent id.
     */
    private Integer parentId;
    /**
     * Starts as an empty list and has no setter. getSubcategories returns this very list, not a
     * copy, so children are added by changing it directly.
     */
    private List<Category> subcategories = new ArrayList<>();
    private boolean selected;

    public Category() {
    }

    public Category(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Same as the two-argument constructor, with the selection flag set at once.
     */
    public Category(Integer id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public Integer getId() {
        return id;
    }

    public Category setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Category setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Category setParentId(Integer parentId) {
        this.parentId = parentId;
        return this;
    }

    public List<Category> getSubcategories() {
        return subcategories;
    }

    public boolean isSelected() {
        return selected;
    }

    public Category setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
