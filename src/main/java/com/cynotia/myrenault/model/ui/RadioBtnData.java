/*
 * Describes one radio button option by its id and display name, plus whether it starts selected.
 */
package com.cynotia.myrenault.model.ui;

public class RadioBtnData {

    private String id = null;

    private String name = null;

    private boolean mIsDefaultSelected = false;

    /**
     * Leaves mIsDefaultSelected false; use the three-argument constructor or setIsDefaultSelected
     * to mark the option as preselected.
     */
    public RadioBtnData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public RadioBtnData(String id, String name, boolean isDefaultSelected) {
        this.id = id;
        this.name = name;
        this.mIsDefaultSelected = isDefaultSelected;
    }

    public void setIsDefaultSelected(boolean isDefaultSelected) {
        this.mIsDefaultSelected = isDefaultSelected;
    }

    /**
     * Reads back the flag stored by the constructor or by setIsDefaultSelected.
     */
    public boolean ismIsDefaultSelected() {
        return mIsDefaultSelected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
