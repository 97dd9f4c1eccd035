/*
 * Fetches the dashboard and marks agenda notifications as read, both with a fixed JSON
 * Content-Type header.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardWS;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface DashboardService {

    @GET("api/{language}/{appVersion}/Dashboard")
    @Headers({"Content-Type: application/json"})
    Call<DashboardWS> getDashboard(@Path("language") String language, @Path("appVersion") String appVersion);

    /**
     * The body is the UI-layer AgendaViewData itself, so its fields are serialized directly by the
     * configured converter and changing that class changes this request.
     */
    @PUT("api/{language}/{appVersion}/Agenda/Read")
    @Headers({"Content-Type: application/json"})
    Call<Void> sendNotificationClicked(@Path("language") String language, @Path("appVersion") String appVersion, @Body AgendaViewData agendaViewData);
}
