/*
 * Loads reference data through Retrofit: cities for a region, car models, the full dictionary tree
 * and the combined regions-and-cities list.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.CarModelWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryRegionWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DictionaryService {
    /**
     * Cities come back as an array rather than a List, unlike most list calls in this interface.
     */
    @GET("api/{language}/{appVersion}/Dictionary/Cities")
    Call<DictionaryWS[]> getCitiesForRegion(@Path("language") String language, @Path("appVersion") String appVersion, @Query("region") String region);

    /**
     * Overloaded with the next method: passing a long id returns one DictionaryWS from the
     * Models/{id} path, while omitting it returns a list of CarModelWS from the Models path.
     */
    @GET("api/{language}/{appVersion}/Dictionary/Models/{id}")
    Call<DictionaryWS> getModels(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id")long id);

    @GET("api/{language}/{appVersion}/Dictionary/Models")
    Call<List<CarModelWS>> getModels(@Path("language") String language, @Path("appVersion") String appVersion);

    @GET("api/{language}/{appVersion}/Dictionary")
    Call<List<DictionaryNodeWS>> getAllDictionaries(@Path("language") String language, @Path("appVersion") String appVersion);

    @GET("api/{language}/{appVersion}/Dictionary/GetCitiesList")
    Call<List<DictionaryRegionWS>> getRegionsAndCities(@Path("language") String language, @Path("appVersion") String appVersion);
}
