/*
 * Serializable, cloneable description of one user car. It covers identity and model/version data,
 * registration and mileage figures, inspection, registration, purchase and booking dates, attached
 * PDF references, service items and booking flags. Accessors only store and return values; nothing
 * here validates a field or derives one from another. Several dates appear twice, as a String and
 * as a Date, and the two forms are set independently. A few setters return this for chaining,
 * while the rest return void.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.ui.booking.ServiceItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serializing needs every ServiceItem in serviceItem to be serializable; Date, String and
 * ArrayList already are.
 */
public class CarDetails implements Serializable, Cloneable {

    /**
     * Primitive ids such as id, modelId and versionId read as 0 when never set.
     */
    private long id;
    private String name;
    private String photo;
    private long modelId;
    private long versionId;
    private String modelName;
    private String versionName;
    private boolean used;
    private boolean isUserPhoto;

    private String regNumber;
    /**
     * Boxed Long, so mileage and annualMileage can be null when unknown; unboxing a null one into
     * long throws NullPointerException.
     */
    private Long mileage;
    /**
     * String form of the date; dateOfFirstRegistrationDate holds a Date form that is set
     * separately and may disagree with it or be null.
     */
    private String dateOfFirstRegistration;
    /**
     * Primitive, so an unset year reads as 0.
     */
    private long yearOfProduction;
    private String dateOfLastInspection;
    private String vin;
    private Long annualMileage;
    private boolean mileageUpdateAlert;
    private boolean vinRegisteredByUser;

    private Date dateOfLastInspectionDate;
    /**
     * Date objects are mutable and are stored and returned by reference, so changing a returned
     * Date alters this object.
     */
    private Date dateOfFirstRegistrationDate;
    private Date dateOfPurchaseDate;
    private Date bookingDate;

    /**
     * Starts as an empty list, but setPdfList can store null.
     */
    private List<String> pdfList = new ArrayList<>();

    /**
     * Has no initializer, so getServiceItem returns null until setServiceItem is called.
     */
    private List<ServiceItem> serviceItem;

    private boolean isBookable;
    private boolean isBookingAvailable;

    public boolean isUserPhoto() {
        return isUserPhoto;
    }

    public void setIsUserPhoto(boolean userPhoto) {
        isUserPhoto = userPhoto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list appear
     * here.
     */
    public void setPdfList(List<String> pdfList) {
        this.pdfList = pdfList;
    }

    public List<String> getPdfList() {
        return pdfList;
    }

    public Date getDateOfLastInspectionDate() {
        return dateOfLastInspectionDate;
    }

    public void setDateOfLastInspectionDate(Date dateOfLastInspectionDate) {
        this.dateOfLastInspectionDate = dateOfLastInspectionDate;
    }

    public Date getDateOfFirstRegistrationDate() {
        return dateOfFirstRegistrationDate;
    }

    public void setDateOfFirstRegistrationDate(Date dateOfFirstRegistrationDate) {
        this.dateOfFirstRegistrationDate = dateOfFirstRegistrationDate;
    }

    public Date getDateOfPurchaseDate() {
        return dateOfPurchaseDate;
    }

    public void setDateOfPurchaseDate(Date dateOfPurchaseDate) {
        this.dateOfPurchaseDate = dateOfPurchaseDate;
    }

    public void setYearOfProduction(long yearOfProduction) {
        this.yearOfProduction = yearOfProduction;
    }

    public long getYearOfProduction() {
        return yearOfProduction;
    }


    public String getModelName() {
        return modelName;
    }

    public CarDetails setModelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public Long getAnnualMileage() {
        return annualMileage;
    }

    public void setAnnualMileage(Long annualMileage) {
        this.annualMileage = annualMileage;
    }

    public String getDateOfFirstRegistration() {
        return dateOfFirstRegistration;
    }

    public void setDateOfFirstRegistration(String dateOfFirstRegistration) {
        this.dateOfFirstRegistration = dateOfFirstRegistration;
    }

    public String getDateOfLastInspection() {
        return dateOfLastInspection;
    }

    public void setDateOfLastInspection(String dateOfLastInspection) {
        this.dateOfLastInspection = dateOfLastInspection;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public boolean isVinRegisteredByUser() {
        return vinRegisteredByUser;
    }

    public CarDetails setVinRegisteredByUser(boolean vinRegisteredByUser) {
        this.vinRegisteredByUser = vinRegisteredByUser;
        return this;
    }

    public boolean isMileageUpdateAlert() {
        return mileageUpdateAlert;
    }

    public void setMileageUpdateAlert(boolean mileageUpdateAlert) {
        this.mileageUpdateAlert = mileageUpdateAlert;
    }

    public List<ServiceItem> getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(List<ServiceItem> serviceItem) {
        this.serviceItem = serviceItem;
    }

    /**
     * Object.clone makes a shallow copy. Primitives and references are copied, but pdfList,
     * serviceItem and the Date objects are shared with the original, so mutating one of them
     * affects both. Implementing Cloneable is what lets super.clone succeed instead of throwing
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isBookable() {
        return isBookable;
    }

    public void setBookable(boolean bookable) {
        isBookable = bookable;
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Date bookingDate) {
        this.bookingDate = bookingDate;
    }

    public boolean isBookingAvailable() {
        return isBookingAvailable;
    }

    public CarDetails setBookingAvailable(boolean bookingAvailable) {
        isBookingAvailable = bookingAvailable;
        return this;
    }
}
