/*
 * Handles token issue and refresh, password reset, activation-email resend and account activation.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.myrenault.model.webservice.domain.ResetPasswordParameters;
import com.cynotia.myrenault.model.webservice.domain.Token;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface LoginService {
    /**
     * Form-encoded, so the four fields are sent as an application/x-www-form-urlencoded body to
     * api/token, which has no language or app-version prefix.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<Token> getToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("username") String username, @Field("password") String password);

    @POST("api/{language}/{appVersion}/Account/NewPassword")
    Call<String> resetPassword(@Path("language") String language, @Path("appVersion") String appVersion, @Body ResetPasswordParameters body);

    /**
     * Uses the same token path as getToken; the grant type and a refresh_token field replace the
     * username and password.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<Token> refreshToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("refresh_token") String refreshToken);

    /**
     * The email is sent as a query parameter on a POST that has no body.
     */
    @POST("api/{language}/{appVersion}/Account/SendActivationLink")
    Call<String> resendActivationEmail(@Path("language") String language, @Path("appVersion") String appVersion, @Query("email") String email);

    @POST("api/{language}/{appVersion}/Account/Activation")
    Call<Void> activate(@Path("language") String language, @Path("appVersion") String appVersion, @Body AccountActivationWS body);
}
