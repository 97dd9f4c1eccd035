/*
 * Plain serializable holder of one agenda entry's values, read through getters. The fields are
 * filled one by one rather than through a constructor, so a new instance starts with zero ids,
 * false flags and null text, date and mileage until set. Most fields have a setter, but carModel,
 * millage and reminder have only getters in this class, so they keep their defaults (null, null,
 * false) unless written without a setter.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;
import java.util.Date;

/**
 * One agenda entry (event, reminder, booking, profile or car note) as shown in the list. Also sent
 * as the JSON body of the "mark as read" request, so the field names are the wire names.
 */
public class AgendaViewData implements Serializable {
    private long id;
    private String type;
    private String title;
    private String description;
    private Date date;
    private int alertId;
    private long carId;
    private String carModel;
    /**
     * Boxed, so a missing mileage can stay null rather than 0; unboxing a null value into a long
     * throws.
     */
    private Long millage;
    private boolean read;
    /**
     * UI state kept on the entry beside its data; it is not transient, so it is serialized with
     * the rest.
     */
    private boolean expanded;
    private boolean reminder;
    private boolean editable;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarModel() {
        return carModel;
    }

    public Long getMillage() {
        return millage;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isReminder() {
        return reminder;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Named setIsEditable, not setEditable, so bean-style naming does not pair it with isEditable
     * as the setter of an editable property.
     */
    public void setIsEditable(boolean editable) {
        this.editable = editable;
    }
}
