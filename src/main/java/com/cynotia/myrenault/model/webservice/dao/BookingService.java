/*
 * Groups three unrelated Retrofit calls under the language and app-version prefix: submitting a
 * service-booking request, posting a mileage update that returns the updated CarWs, and fetching
 * campaign info. The service-booking path is also declared in ContactDealerService with a
 * different body type.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.CampaignInfoWs;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.UpdateMileage;
import com.cynotia.myrenault.model.webservice.domain.booking.BookingServiceWs;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BookingService {
    @POST("api/{language}/{appVersion}/Contact/ServiceBooking")
    Call<Void> getServiceBooking(@Path("language") String language, @Path("appVersion") String appVersion, @Body BookingServiceWs body);

    @POST("api/{language}/{appVersion}/Cars/MileageUpdate")
    Call<CarWs> updateMileage(@Path("language") String language, @Path("appVersion") String appVersion, @Body UpdateMileage body);

    @GET("api/{language}/{appVersion}/contact/IsCampaigne")
    Call<CampaignInfoWs> loadCampaigne(@Path("language") String language, @Path("appVersion") String appVersion);
}
