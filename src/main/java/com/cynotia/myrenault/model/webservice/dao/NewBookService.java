/*
 * Drives the service-booking flow through Retrofit: reading the calendar and a day's time slots,
 * listing bookings, and loading one. It then handles booking, editing, rating or cancelling.
 * Calendar and slot reads each come in two forms, and the ForEdit variants add an id query
 * parameter to otherwise identical requests. Booking IDs are Strings in the read paths but a long
 * in cancel.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingEditWs;
import com.cynotia.myrenault.model.webservice.domain.booking.DayTimeSlotsWs;
import com.cynotia.myrenault.model.webservice.domain.booking.NewBookingServiceWs;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceCalendarWs;
import com.cynotia.myrenault.model.webservice.domain.booking.ServiceRateWs;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface NewBookService {

    /**
     * The int offset is always sent, even when it is zero, because a primitive parameter cannot be
     * left out.
     */
    @GET("api/{language}/{appVersion}/ServiceBooking/Calendar")
    @Headers({"Content-Type: application/json"})
    Call<ServiceCalendarWs> getCalendar(@Path("language") String lang,@Path("appVersion") String appVersion, @Query("carId") String carId, @Query("offset") int offset);

    @GET("api/{language}/{appVersion}/ServiceBooking/Calendar")
    @Headers({"Content-Type: application/json"})
    Call<ServiceCalendarWs> getCalendarForEdition(@Path("language") String lang,@Path("appVersion") String appVersion, @Query("carId") String carId, @Query("offset") int offset, @Query("id") String id);

    @GET("api/{language}/{appVersion}/ServiceBooking/Slots")
    @Headers({"Content-Type: application/json"})
    Call<List<DayTimeSlotsWs>> getTimeSlots(@Path("language") String lang,@Path("appVersion") String appVersion, @Query("date") String date);

    @GET("api/{language}/{appVersion}/ServiceBooking/Slots")
    @Headers({"Content-Type: application/json"})
    Call<List<DayTimeSlotsWs>> getTimeSlotsForEdit(@Path("language") String lang,@Path("appVersion") String appVersion, @Query("date") String date, @Query("id") String id);

    /**
     * isActive is a primitive boolean, so every request carries it as true or false, and both
     * filtered lists come from this one path.
     */
    @GET("api/{language}/{appVersion}/ServiceBooking")
    @Headers({"Content-Type: application/json"})
    Call<List<HistoricalServiceVisitsWs>> loadServiceBookings(@Path("language") String lang, @Path("appVersion") String appVersion, @Query("isActive") boolean isActive);

    @GET("api/{language}/{appVersion}/ServiceBooking/{id}")
    @Headers({"Content-Type: application/json"})
    Call<HistoricalServiceVisitsWs> loadServiceBooking(@Path("language") String lang, @Path("appVersion") String appVersion, @Path("id") String id);

    @POST("api/{language}/{appVersion}/ServiceBooking")
    Call<Void> book(@Path("language") String lang, @Path("appVersion") String appVersion, @Body NewBookingServiceWs body);

    /**
     * Edits are sent by PUT to the collection path with a BookingEditWs body, so no booking id
     * appears in the path.
     */
    @PUT("api/{language}/{appVersion}/ServiceBooking")
    Call<Void> edit(@Path("language") String lang, @Path("appVersion") String appVersion, @Body BookingEditWs body);

    @POST("api/{language}/{appVersion}/ServiceBooking/Rate")
    Call<Void> rate(@Path("language") String lang, @Path("appVersion") String appVersion, @Body ServiceRateWs body);

    /**
     * The fixed JSON Content-Type header is declared here even though this DELETE sends no body.
     */
    @DELETE("api/{language}/{appVersion}/ServiceBooking/{id}")
    @Headers({"Content-Type: application/json"})
    Call<Void> cancel(@Path("language") String lang, @Path("appVersion") String appVersion, @Path("id") long id);
}
