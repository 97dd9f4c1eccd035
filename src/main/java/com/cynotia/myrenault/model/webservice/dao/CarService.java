/*
 * Declares Retrofit calls for the user's cars: listing, fetching, adding, updating and deleting a
 * car, uploading or deleting its photo, looking up VIN details and reporting a duplicate VIN. Car
 * IDs are primitive long path values, so they can never be null.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.AddCar;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsWs;
import com.squareup.okhttp.RequestBody;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;

public interface CarService {
    @GET("api/{language}/{appVersion}/Cars")
    Call<List<CarWs>> getCars(@Path("language") String language, @Path("appVersion") String appVersion);

    @GET("api/{language}/{appVersion}/Cars/{id}")
    Call<CarWs> getCar(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id") long id);

    /**
     * The Content-Type header value is supplied by the caller instead of being fixed by
     * annotation; updateCar takes the same approach.
     */
    @POST("api/{language}/{appVersion}/Cars")
    Call<CarWs> addCar(@Header("Content-Type") String header, @Path("language") String language, @Path("appVersion") String appVersion, @Body AddCar addCar);

    @PUT("api/{language}/{appVersion}/Cars")
    Call<CarWs> updateCar(@Header("Content-Type") String header, @Path("language") String language, @Path("appVersion") String appVersion, @Body AddCar car);

    @DELETE("api/{language}/{appVersion}/Cars/{id}")
    Call<CarWs> deleteCar(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id") long id);

    /**
     * Sent as a multipart request with two RequestBody parts named description and image; the
     * parameter description2 fills the image part, and the id path value selects the car.
     */
    @Multipart
    @POST("api/{language}/{appVersion}/Cars/UploadPhoto/{id}")
    Call<Void> uploadPhoto(@Part("description") RequestBody description, @Path("language") String language, @Path("appVersion") String appVersion, @Part("image") RequestBody description2, @Path("id") long carId);

    @POST("api/{language}/{appVersion}/Cars/VINDetails")
    Call<VinDetailsWs> vinDetails (@Path("language") String language, @Path("appVersion") String appVersion, @Body VinDetailsParam body);

    @DELETE("api/{language}/{appVersion}/Cars/DeletePhoto/{id}")
    Call<String> deletePhoto(@Path("language") String language, @Path("appVersion") String appVersion, @Path("id") long id);

    /**
     * Posts the same AddCar body type used by addCar to the SendDuplicate path and returns the
     * reply as a String.
     */
    @POST("api/{language}/{appVersion}/Cars/SendDuplicate")
    Call<String> vinInvalid (@Path("language") String language, @Path("appVersion") String appVersion, @Body AddCar body);
}
