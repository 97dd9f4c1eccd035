/*
 * Declares the Retrofit endpoints for the signed-in user's account. They cover reading, updating
 * and deleting the profile, validation, registration, contact data, external-token login, client
 * ID updates, password change, duplicate reports and photo removal. Every path starts with the
 * language and app-version segments, so callers must supply both on each call. Each method only
 * returns an unsent Call, and nothing reaches the server until the caller runs execute or enqueue
 * on it.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.ChangePassword;
import com.cynotia.myrenault.model.webservice.domain.SaveAccountWs;
import com.cynotia.myrenault.model.webservice.domain.SaveContactDataWs;
import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.model.webservice.domain.UpdateClientIdServiceModel;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AccountService {
    @GET("api/{language}/{appVersion}/Account")
    Call<AccountWS> getCurrentUser(@Path("language") String language, @Path("appVersion") String appVersion);

    /**
     * Same path as getCurrentUser; the HTTP verb alone selects reading versus replacing the
     * profile, and the SaveAccountWs body is serialized by the converter the Retrofit instance was
     * built with.
     */
    @PUT("api/{language}/{appVersion}/Account")
    Call<AccountWS> updateCurrentUser(@Path("language") String language, @Path("appVersion") String appVersion, @Body SaveAccountWs account);

    @DELETE("api/{language}/{appVersion}/Account")
    Call<Void> deleteAccount(@Path("language") String language, @Path("appVersion") String appVersion);

    @POST("api/{language}/{appVersion}/Account/Validate")
    Call<AccountData> getValidation(@Path("language") String language, @Path("appVersion") String appVersion, @Body AccountData data);

    @GET("api/{language}/{appVersion}/Account/LogOff")
    Call<Void> logoutUser(@Path("language") String language, @Path("appVersion") String appVersion);

    @POST("api/{language}/{appVersion}/Contact/EditUserContactData")
    Call<AccountWS> updateContactData(@Path("language") String language, @Path("appVersion") String appVersion, @Body SaveContactDataWs body);

    /**
     * The external token and client ID go out as query parameters on a GET, so they end up in the
     * request URL rather than in a body.
     */
    @GET("api/{language}/{appVersion}/Account/ExternalLogin")
    Call<Token> loginFbToken(@Path("language") String language, @Path("appVersion") String appVersion, @Query("token") String token, @Query("client_id") String clientId);

    @POST("api/{language}/{appVersion}/Account/UpdateClientID")
    Call<Void> updateClientID(@Path("language") String language, @Path("appVersion") String appVersion, @Body UpdateClientIdServiceModel model);

    @POST("api/{language}/{appVersion}/Account/Register")
    Call<Void> registerUser(@Path("language") String language, @Path("appVersion") String appVersion, @Body AccountData accountData);

    /**
     * Hits the same LogOff path as logoutUser, but the caller passes the Authorization header
     * value explicitly, so a logout can be sent for a specific token the caller holds.
     */
    @GET("api/{language}/{appVersion}/Account/LogOff")
    Call<Void> pendingLogout(@Header("Authorization") String authorization, @Path("language") String language, @Path("appVersion") String appVersion);

    @POST("api/{language}/{appVersion}/Account/ChangePassword")
    Call<String> changePassword(@Path("language") String language, @Path("appVersion") String appVersion, @Body ChangePassword body);

    /**
     * The int type goes out as a query parameter while the AccountData travels in the body; this
     * path spells account in lowercase.
     */
    @POST("api/{language}/{appVersion}/account/SendDuplicate")
    Call<String> vinDuplicateInfo(@Path("language") String language, @Path("appVersion") String appVersion, @Query("type") int type, @Body AccountData accountData);

    @DELETE("api/{language}/{appVersion}/Account/DeletePhoto")
    Call<String> deletePhoto(@Path("language") String language, @Path("appVersion") String appVersion);
}
