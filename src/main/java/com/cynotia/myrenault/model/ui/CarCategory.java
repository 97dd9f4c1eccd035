package com.cynotia.myrenault.model.ui;

import java.io.Serializable;

/**
 * A car model chip that filters the service history; the "all" chip stands for every car.
 */
public class CarCategory implements Serializable {
    private String name;
    private boolean all;
    private boolean selected;

    public CarCategory() {
    }

    public CarCategory(String name, boolean all) {
        this.name = name;
        this.all = all;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAll() {
        return all;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
