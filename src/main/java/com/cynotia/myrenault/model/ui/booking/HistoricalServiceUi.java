/*
 * Plain serializable holder of one past visit's display values. Every field has a getter and a
 * setter, and there is no other logic. Mileage, date and state colour are held as strings, so any
 * formatting happens before they are set.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;

/**
 * Display model of one past service visit.
 */
public class HistoricalServiceUi implements Serializable {
    /**
     * Primitive long, so an unset id reads as 0. bookingId below is a separate text value.
     */
    private long id;
    private String carName;
    private String dealer;
    private String typeOfJob;
    /**
     * Its getter is isCanBeRated, which is the bean name for a boolean field canBeRated; rename
     * the field and its accessors together.
     */
    private boolean canBeRated;
    /**
     * Plain int with no range enforced here; a visit whose rate is never set reads as 0.
     */
    private int rate;
    private String state;
    /**
     * Colour kept as text with no check here, so any code that parses it must handle a null or
     * malformed value.
     */
    private String stateColor;
    private String carUrl;
    /**
     * Text rather than a number, unlike the Long mileage in AgendaViewData; it is shown as given.
     */
    private String mileage;
    private String date;
    private String subCategoryName;
    /**
     * Text booking reference, kept apart from the numeric id above.
     */
    private String bookingId;
    private String regNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getTypeOfJob() {
        return typeOfJob;
    }

    public void setTypeOfJob(String typeOfJob) {
        this.typeOfJob = typeOfJob;
    }

    public boolean isCanBeRated() {
        return canBeRated;
    }

    public void setCanBeRated(boolean canBeRated) {
        this.canBeRated = canBeRated;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateColor() {
        return stateColor;
    }

    public void setStateColor(String stateColor) {
        this.stateColor = stateColor;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }
}
