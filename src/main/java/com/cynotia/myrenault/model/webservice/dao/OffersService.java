/*
 * Declares the Retrofit calls for promotions: listing those for one car, reading one by id, and
 * booking one with or without a car list. All paths share the language and app version prefix.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.BookOfferForCarsWs;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OffersService {
    /**
     * carID is a primitive long, so it is always sent as a query value; the reply is parsed into a
     * plain array.
     */
    @GET("api/{language}/{appVersion}/Promotions")
    Call<OfferWS[]> getOffers(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Query("carID") long carID
    );

    @GET("api/{language}/{appVersion}/Promotions/{id}")
    Call<OfferWS> getOfferById(
            @Path("language") String lang,
            @Path("appVersion") String version,
            @Path("id") long offerID
    );

    /**
     * Sends no request body; bookOfferWithCars posts to this same URL with a BookOfferForCarsWs
     * body instead.
     */
    @POST("api/{language}/{appVersion}/Promotions/Booking/{id}")
    Call<String> bookOffer(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Path("id") long offerID
    );

    /**
     * @param offerID id of specific offer.
     * @param carList cars the offer is booked for.
     */
    @POST("api/{language}/{appVersion}/Promotions/Booking/{id}")
    Call<String> bookOfferWithCars(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Path("id") long offerID,
            @Body BookOfferForCarsWs carList
    );
}
