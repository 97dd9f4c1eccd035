/*
 * Sends dealer-contact forms through Retrofit: service booking, accessories, radio code, customer
 * feedback, technical support and a general contact form. Each call posts the same ContactDealer
 * body type to a different Contact path, so one filled object can be sent to any of them. Every
 * call except getServiceBooking declares a String response; getServiceBooking returns Void and
 * shares its path with BookingService, which posts a different body type.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.ContactDealer;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ContactDealerService {
    @POST("api/{language}/{appVersion}/Contact/ServiceBooking")
    Call<Void> getServiceBooking(@Path("language") String language, @Path("appVersion") String appVersion, @Body ContactDealer body);

    @POST("api/{language}/{appVersion}/Contact/Accesories")
    Call<String> getAccessories(@Path("language") String language, @Path("appVersion") String appVersion, @Body ContactDealer body);

    @POST("api/{language}/{appVersion}/Contact/RadioCode")
    Call<String> getRadioCode(@Path("language") String language, @Path("appVersion") String appVersion, @Body ContactDealer body);

    @POST("api/{language}/{appVersion}/Contact/CustomerFeedback")
    Call<String> getCustomerFeedback(@Path("language") String language, @Path("appVersion") String appVersion, @Body ContactDealer body);

    @POST("api/{language}/{appVersion}/Contact/TechnicalSupport")
    Call<String> getTechnicalSupport(@Path("language") String language, @Path("appVersion") String appVersion, @Body ContactDealer body);

    @POST("api/{language}/{appVersion}/Contact/ContactForm")
    Call<String> getContactForm(@Path("language") String language, @Path("appVersion") String appVersion, @Body ContactDealer body);

}
