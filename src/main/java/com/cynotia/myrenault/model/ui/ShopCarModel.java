/*
 * Car model with a boxed id and a name. Its setters return this so they can be chained, and
 * identity rests on the id alone.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * A car model that shop accessories can be filtered by. Equal by id.
 */
public class ShopCarModel implements Serializable {
    private Integer id;
    private String name;

    public ShopCarModel() {
    }

    public ShopCarModel(Integer id) {
        this.id = id;
    }

    public ShopCarModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public ShopCarModel setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ShopCarModel setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopCarModel)) return false;
        ShopCarModel that = (ShopCarModel) o;
        // Names are ignored, so (3, "A") equals (3, "B"), and two models with null ids are also
        // equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals, with 0 for a null id. Changing the id of a model
        // already held in a HashSet or used as a map key leaves it under its old hash.
        return id != null ? id.hashCode() : 0;
    }
}
