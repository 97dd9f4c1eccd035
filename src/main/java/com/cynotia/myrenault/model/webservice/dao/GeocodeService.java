/*
 * Loads the places configuration and reverse-geocodes coordinates into addresses.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.places.PlacesConfigurationWs;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesWS;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GeocodeService {

    @GET("api/{language}/{appVersion}/configuration")
    Call<PlacesConfigurationWs> fetchPlacesConfiguration(@Path("language") String language, @Path("appVersion") String appVersion);

    /**
     * Unlike the other paths, this one has no language or app-version prefix; coordinates, API key
     * and language are all query parameters, in the shape of the Google Geocoding JSON endpoint.
     */
    @GET("maps/api/geocode/json")
    Call<PlacesWS> findAddresses(@Query("latlng")String coordinates, @Query("key")String apiKey, @Query("language") String language);

}
