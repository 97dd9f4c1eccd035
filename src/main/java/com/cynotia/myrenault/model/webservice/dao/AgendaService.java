/*
 * Declares Retrofit calls for the user's agenda: listing events, optionally within a date range,
 * fetching, creating, editing and deleting a single event, and reading or updating a car reminder.
 * Event IDs are substituted into the path as long values.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.AddEditAgendaWS;
import com.cynotia.myrenault.model.webservice.domain.AgendaWS;
import com.cynotia.myrenault.model.webservice.domain.UpdateReminder;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AgendaService {

    @GET("api/{language}/{appVersion}/Agenda")
    Call<AgendaWS[]> getAgenda(@Path("language") String language, @Path("appVersion") String appVersion);

    /**
     * Same path as getAgenda; the dateFrom and dateTo strings are appended as query parameters
     * exactly as given, so their format is whatever the caller produced.
     */
    @GET("api/{language}/{appVersion}/Agenda")
    Call<AgendaWS[]> getAgendaBetween(@Path("language") String language, @Path("appVersion") String appVersion, @Query("dateFrom") String start, @Query("dateTo") String end);

    @GET("api/{language}/{appVersion}/Agenda/Event/{id}")
    Call<AgendaWS> getEventById(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id") long eventId);

    @POST("api/{language}/{appVersion}/Agenda")
    Call<Void> newAgendaEvent(@Path("language") String language, @Path("appVersion") String appVersion, @Body AddEditAgendaWS body);

    /**
     * Retrofit binds parameters by annotation, not position, so placing the body before the id
     * parameter does not change the request.
     */
    @PUT("api/{language}/{appVersion}/Agenda/{id}")
    Call<Void> editAgendaEvent(@Path("language") String language, @Path("appVersion") String appVersion, @Body AddEditAgendaWS body, @Path("id") long eventId);

    @DELETE("api/{language}/{appVersion}/Agenda/{id}")
    Call<Void> deleteAgendaEventById(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id") long eventId);

    @GET("api/{language}/{appVersion}/Agenda/Reminder")
    Call<AgendaWS> geReminderForCar(@Path("language") String language, @Path("appVersion") String appVersion, @Query("carID") long carId, @Query("reminderID") long reminderId);

    /**
     * The path takes the reminder ID before the car ID; the first String is bound to reminderId
     * even though the Java parameter is named notificationId.
     */
    @PUT("api/{language}/{appVersion}/Agenda/Reminder/{reminderId}/{carId}")
    Call<Void> updateReminder(@Path("language") String language, @Path("appVersion") String appVersion,
                              @Path("reminderId") String notificationId, @Path("carId") String carId, @Body UpdateReminder body);

}
