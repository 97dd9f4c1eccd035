/*
 * Registers participation in a promotion with a body-less PUT whose campaign ID is a long path
 * segment.
 */
package com.cynotia.myrenault.model.webservice.dao;

import retrofit.Call;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface CompetitionService {

    @PUT("api/{language}/{appVersion}/Promotions/{id}")
    Call<Void> participate(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id") long campaignId);
}
