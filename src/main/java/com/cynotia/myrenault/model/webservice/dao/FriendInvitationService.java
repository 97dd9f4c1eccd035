/*
 * Supports inviting a friend: posting the invitation, fetching its configuration and listing
 * recommended car models for the form.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.FriendInvitationWs;
import com.cynotia.myrenault.model.webservice.domain.friend_invitation.ReferAFriendConfigWs;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FriendInvitationService {

    @POST("api/{language}/{appVersion}/Contact/ReferFriend")
    Call<Void> send(@Path("language") String language, @Path("appVersion") String appVersion, @Body FriendInvitationWs body);

    /**
     * The Configuration endpoint is selected by the key query parameter, and the reply is always
     * parsed as ReferAFriendConfigWs whatever key is passed, so the response for that key must
     * match that shape.
     */
    @GET("api/{language}/{appVersion}/Configuration")
    Call<ReferAFriendConfigWs> getInvitationConfig(@Path("language") String language, @Path("appVersion") String appVersion, @Query("key") String key);

    @GET("api/{language}/{appVersion}/Dictionary/RecommendedModels")
    @Headers({"Content-Type: application/json"})
    Call<List<DictionaryWS>> getCarModel(@Path("language") String language, @Path("appVersion") String appVersion);
}
