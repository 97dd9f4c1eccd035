/*
 * Holds one maintenance service as plain mutable fields that callers fill through setters after
 * construction. It also serves as its own Comparator by mileage. The comparison reads only its two
 * arguments and never this, so any instance, even one from the no-argument constructor, can be
 * handed to a sort to order a list of items. Primitive fields start at 0 or false; type is boxed
 * and stays null until set.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A maintenance service of a car (or the service picked for a booking). As a comparator it orders
 * services by mileage, lowest first.
 */
public class ServiceItem implements Serializable, Comparator<ServiceItem> {
    private long id;
    private long categoryId;
    private long subcategoryId;
    private Long type;
    private String name;
    private String subCategoryName;
    private String description;
    private String currency;
    private double price;
    private long mileage;
    private boolean old;
    private boolean first;

    public ServiceItem() {
    }

    /**
     * Sets only the two category ids; id, mileage and price stay 0, the flags stay false, and type
     * and the texts stay null.
     */
    public ServiceItem(long categoryId, long subcategoryId) {
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(long subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getMileage() {
        return mileage;
    }

    public void setMileage(long mileage) {
        this.mileage = mileage;
    }

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Uses Long.compare rather than subtraction, so large mileages cannot overflow an int result:
     * 15000 against 30000 gives a negative value and puts the first item ahead. Items with equal
     * mileage return 0 and keep their input order under a stable sort such as List.sort. A null
     * argument throws NullPointerException.
     */
    @Override
    public int compare(ServiceItem first, ServiceItem second) {
        return Long.compare(first.getMileage(), second.getMileage());
    }
}
