/*
 * Declares the Retrofit calls for news: the current list, a paged archive, one item by id, and
 * likes for a news item or a promotion. Each path starts with the language and app version
 * segments, and each method returns a Call that sends nothing until it is executed or enqueued.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.NewsResponse;
import com.cynotia.myrenault.model.webservice.domain.NewsWS;
import com.cynotia.myrenault.model.webservice.domain.OfferWS;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface NewsService {

    @GET("api/{language}/{appVersion}/News")
    Call<NewsResponse> getNews(
            @Path("language") String language,
            @Path("appVersion") String version
    );

    /**
     * pageSize and pageNumber are primitive ints, so they are always sent; groupId is a String,
     * and Retrofit leaves a null query value out of the URL.
     */
    @GET("api/{language}/{appVersion}/News/Archive")
    Call<NewsResponse> getNewsArchive(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Query("pageSize") int pageSize,
            @Query("pageNumber") int pageNumber,
            @Query("groupID") String groupId

    );

    @GET("api/{language}/{appVersion}/News/{id}")
    Call<NewsWS> getNewsById(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Path("id") long provId
    );

    @POST("api/{language}/{appVersion}/News/Like/{id}")
    Call<NewsWS> likeNews(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Path("id") long provId
    );

    /**
     * Sits with the news calls but posts to the Promotions path and is parsed as an OfferWS.
     */
    @POST("api/{language}/{appVersion}/Promotions/Like/{id}")
    Call<OfferWS> likeOffer(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Path("id") long provId
    );
}
