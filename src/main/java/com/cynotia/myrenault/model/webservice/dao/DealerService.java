/*
 * Declares Retrofit calls for dealers and their services, for setting a default dealer, and for
 * listing a car's services by ID and mileage. Several methods share a name and a path, and Java
 * picks the overload by the type of the last argument, an int offset or a String region.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.CategoryCarService;
import com.cynotia.myrenault.model.webservice.domain.Dealer;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DealerService {
    /**
     * The relative path already ends with a bare region query name, so Retrofit appends the offset
     * parameter after it; this overload differs from the next one only by int versus String.
     */
    @GET("api/{language}/{appVersion}/Dealers?region")
    Call<List<Dealer>> getDealersByRegionSync(@Path("language") String language, @Path("appVersion") String appVersion, @Query("offset") int offset);

    @GET("api/{language}/{appVersion}/Dealers")
    Call<List<Dealer>> getDealersByRegionSync(@Path("language") String language, @Path("appVersion") String appVersion, @Query("region") String regionId);

    @GET("api/{language}/{appVersion}/Dealers")
    Call<Dealer> getDealerDetailsSync(@Path("language") String language, @Path("appVersion") String appVersion);

    @GET("api/{language}/{appVersion}/Dealers")
    Call<Dealer> getDealerDetailsSync(@Path("language") String language, @Path("appVersion") String appVersion, @Query("offset") int offset);

    @GET("api/{language}/{appVersion}/Dealers/Services?region")
    Call<List<com.cynotia.myrenault.model.webservice.domain.DealerService>> getDealersServices(@Path("language") String language, @Path("appVersion") String appVersion);

    /**
     * The region query value comes from the parameter named dealerId.
     */
    @GET("api/{language}/{appVersion}/Dealers/Services")
    Call<List<com.cynotia.myrenault.model.webservice.domain.DealerService>> getDealersServicesByRegionSync(@Path("language") String language, @Path("appVersion") String appVersion, @Query("region") String dealerId);

    @PUT("api/{language}/{appVersion}/Dealers/{dealerId}")
    Call<Void> putDefaultDealerSync(@Path("language") String language, @Path("appVersion") String appVersion, @Path("dealerId") String dealerId);

    /**
     * Both carId and mileage go out as String query values, so any formatting is up to the caller.
     */
    @GET("api/{language}/{appVersion}/Cars/Services")
    Call<List<CategoryCarService>> getCarServices(@Path("language") String language, @Path("appVersion") String appVersion, @Query("id") String carId, @Query("mileage") String mileage);
}
