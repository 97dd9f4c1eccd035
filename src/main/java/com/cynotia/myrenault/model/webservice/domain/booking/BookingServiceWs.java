/*
 * Carries a service booking or contact request: the requester (title, names, email, phone, contact
 * language, best date and time), the car and dealer, mileage, scope of work, service category and
 * type, a consent flag, the origin and an optional service location with coordinates. Gson maps it
 * to and from JSON, mostly by field name, so renaming a field changes its JSON key unless a
 * SerializedName annotation pins it. The nested Fields constants and the string codes at the end
 * are static, so Gson leaves them out of the JSON.
 */
package com.cynotia.myrenault.model.webservice.domain.booking;

import com.google.gson.annotations.SerializedName;

public class BookingServiceWs
{
	/**
	 * Pinned to the capitalised key "ProposedServiceDateTime", while proposedServiceTime below has
	 * no annotation and goes out under its own field name.
	 */
	@SerializedName("ProposedServiceDateTime")
	private String proposedServiceDateTime;
	private String proposedServiceTime;

	/**
	 * String keys, most of them equal to field names in this class; keep them in step when a field
	 * is renamed.
	 */
	public static class Fields {
		public static final String EMAIL = "email";

		public static final String FIRST_NAME = "firstName";

		public static final String LAST_NAME = "lastName";

		public static final String MESSAGE = "message";

		public static final String PHONE = "phone";

		public static final String CONTACT_LANGUAGE = "contactLanguage";

		public static final String TIME_OF_CONTACT = "bestTimeToContact";

		public static final String DATE_OF_CONTACT = "bestDateToContactDateTime";

		public static final String TITLE_ID = "titleId";

		public static final String CAR_ID = "carId";

		public static final String MILEAGE = "mileage";

		public static final String DEALER = "dealer";
	}

    private Long titleId;
	/**
	 * These contact details start null and stay null until set, so Gson leaves them out of its
	 * output unless serializeNulls is enabled.
	 */
	private String firstName = null;	
	private String lastName = null;	
	private String email = null;	
	private String phone = null;

	private String dealer;
	private String bestDateToContactDateTime = null;
	private String bestTimeToContact;
	private String contactLanguage = null;
	private String serviceBookingLocation;
	/**
	 * Primitive doubles, so a location without coordinates reads as 0.0 for both latitude and
	 * longitude, not null.
	 */
	private double serviceBookingLocationLat;
	private double serviceBookingLocationLng;
	private String serviceBookingLocationHouseNumber;

    /**
     * Primitive long, so an unset car id reads as 0.
     */
    private long carID;
    private String mileage = null;
    private String scopeOfServiceRequest = null;

	/**
	 * Capitalised field name: with Gson's default naming the JSON key is "RegulationsConsent", and
	 * likewise "ServiceCategoryId" and "ServiceTypeId" below, even though the getters and setters
	 * use camel case.
	 */
	private boolean RegulationsConsent;

    private Long ServiceCategoryId;
    private Long ServiceTypeId;

    /**
     * Every new request starts with origin "MobileApp"; setOriginType overrides it.
     */
    private String originType = "MobileApp";
    
    public Long getTitleId() {
		return titleId;
	}
	public void setTitleId(Long titleId) {
		this.titleId = titleId;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDealer() {
		return dealer;
	}
	public void setDealer(String dealer) {
		this.dealer = dealer;
	}
	public long getCarID() {
		return carID;
	}
	public void setCarID(long carID) {
		this.carID = carID;
	}
	public String getBestDateToContactDateTime() {
		return bestDateToContactDateTime;
	}
	public void setBestDateToContactDateTime(String bestDateToContactDateTime) {
		this.bestDateToContactDateTime = bestDateToContactDateTime;
	}
	public String getScopeOfServiceRequest() {
		return scopeOfServiceRequest;
	}
	public void setScopeOfServiceRequest(String scopeOfServiceRequest) {
		this.scopeOfServiceRequest = scopeOfServiceRequest;
	}

	public String getProposedServiceDateTime() {
		return proposedServiceDateTime;
	}

	public void setProposedServiceDateTime(String proposedServiceDateTime) {
		this.proposedServiceDateTime = proposedServiceDateTime;
	}
	public void setProposedServiceTime(String proposedServiceTime) {
		this.proposedServiceTime = proposedServiceTime;
	}
	public String getBestTimeToContact() {
		return bestTimeToContact;
	}
	public void setBestTimeToContact(String bestTimeToContact) {
		this.bestTimeToContact = bestTimeToContact;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getContactLanguage() {
		return contactLanguage;
	}
	public void setContactLanguage(String contactLanguage) {
		this.contactLanguage = contactLanguage;
	}

	public String getOriginType() {
		return originType;
	}

	public void setOriginType(String originType) {
		this.originType = originType;
	}

    public Long getServiceCategoryId() {
        return ServiceCategoryId;
    }

    public void setServiceCategoryId(Long serviceCategoryId) {
        ServiceCategoryId = serviceCategoryId;
    }

    public Long getServiceTypeId() {
        return ServiceTypeId;
    }

    public void setServiceTypeId(Long serviceTypeId) {
        ServiceTypeId = serviceTypeId;
    }

	public boolean isRegulationsConsent() {
		return RegulationsConsent;
	}

	public void setRegulationsConsent(boolean regulationsConsent) {
		RegulationsConsent = regulationsConsent;
	}

	public String getServiceBookingLocation() {
		return serviceBookingLocation;
	}

	/**
	 * Unlike the other setters, the four location setters return this so they can be chained, for
	 * example setServiceBookingLocation(a).setServiceBookingLocationLat(b).
	 */
	public BookingServiceWs setServiceBookingLocation(String serviceBookingLocation) {
		this.serviceBookingLocation = serviceBookingLocation;
		return this;
	}

	public double getServiceBookingLocationLat() {
		return serviceBookingLocationLat;
	}

	public BookingServiceWs setServiceBookingLocationLat(double serviceBookingLocationLat) {
		this.serviceBookingLocationLat = serviceBookingLocationLat;
		return this;
	}

	public double getServiceBookingLocationLng() {
		return serviceBookingLocationLng;
	}

	public BookingServiceWs setServiceBookingLocationLng(double serviceBookingLocationLng) {
		this.serviceBookingLocationLng = serviceBookingLocationLng;
		return this;
	}

	public String getServiceBookingLocationHouseNumber() {
		return serviceBookingLocationHouseNumber;
	}

	public BookingServiceWs setServiceBookingLocationHouseNumber(String serviceBookingLocationHouseNumber) {
		this.serviceBookingLocationHouseNumber = serviceBookingLocationHouseNumber;
		return this;
	}

	/**
	 * Static string codes that Gson does not serialise; they are strings, not numbers, so compare
	 * them with equals.
	 */
	public static final String CUSTOMER_FEEDBACK = "5";
	public static final String GENERAL_ENQUIRY = "6";
	public static final String REQUEST_PARTS_OR_ACCESSORIES = "7";
	public static final String REQUEST_TECHNICAL_SUPPORT = "8";
	public static final String REQUEST_FOR_RADIO_CODE = "17";

}
