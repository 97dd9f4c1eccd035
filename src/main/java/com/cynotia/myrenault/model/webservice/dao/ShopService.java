/*
 * Declares the Retrofit calls for the accessory shop: browsing and searching accessories, reading
 * categories and car models, and managing a cart that is finally saved as an order. Each path
 * begins with the language and app version segments. getShopCart and the add, delete and
 * promo-code calls all yield a ShopCartResponseWs, while placeOrder yields no body.
 */
package com.cynotia.myrenault.model.webservice.dao;

import com.cynotia.myrenault.model.webservice.domain.CategoryWs;
import com.cynotia.myrenault.model.webservice.domain.OrderWS;
import com.cynotia.myrenault.model.webservice.domain.ShopCarModelWs;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoriesWs;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryDetailsWS;
import com.cynotia.myrenault.model.webservice.domain.shop.AddProductToShopCartParam;
import com.cynotia.myrenault.model.webservice.domain.shop.PromoCodeShopCartParam;
import com.cynotia.myrenault.model.webservice.domain.shop.SearchAccessoriesWs;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopCartResponseWs;
import com.cynotia.myrenault.model.webservice.domain.shop.ShopSizeWs;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface ShopService {
    /**
     * Declares a JSON Content-Type header; every method here except loadAccessoryDetails and
     * placeOrder declares the same one.
     */
    @GET("api/{language}/{appVersion}/myshop/main")
    @Headers("Content-Type: application/json")
    Call<AccessoriesWs> getAccessories(
            @Path("language") String language,
            @Path("appVersion") String version
    );

    /**
     * Shares the myshop path with searchAccessories; this call sends a single id query value and
     * expects an AccessoryDetailsWS.
     */
    @GET("api/{language}/{appVersion}/myshop")
    Call<AccessoryDetailsWS> loadAccessoryDetails(
            @Path("language") String lang,
            @Path("appVersion") String version,
            @Query("id") int id
    );

    /**
     * Each entry of the filters map becomes its own query parameter, the key as the name and the
     * value as the value.
     */
    @GET("api/{language}/{appVersion}/myshop")
    @Headers("Content-Type: application/json")
    Call<SearchAccessoriesWs> searchAccessories(
            @Path("language") String language,
            @Path("appVersion") String version,
            @QueryMap Map<String, String> filters
    );


    @GET("api/{language}/{appVersion}/myshop/categories")
    @Headers("Content-Type: application/json")
    Call<List<CategoryWs>> getCategories(
            @Path("language") String language,
            @Path("appVersion") String version
    );

    @GET("api/{language}/{appVersion}/myshop/models")
    @Headers("Content-Type: application/json")
    Call<List<ShopCarModelWs>> getCarModels(@Path("language") String language,
                                            @Path("appVersion") String version
    );


    /**
     * The cart calls use the MyShop path segment, while the browsing calls above use lowercase
     * myshop.
     */
    @GET("api/{language}/{appVersion}/MyShop/GetCart")
    @Headers("Content-Type: application/json")
    Call<ShopCartResponseWs> getShopCart(
            @Path("language") String language,
            @Path("appVersion") String version
    );

    @GET("api/{language}/{appVersion}/MyShop/QuantityProductsInCart")
    @Headers("Content-Type: application/json")
    Call<ShopSizeWs> getShopSize(
            @Path("language") String language,
            @Path("appVersion") String version
    );

    /**
     * The item goes out as the request body through the configured converter; the reply has the
     * same type getShopCart returns.
     */
    @POST("api/{language}/{appVersion}/MyShop/AddToCart")
    @Headers("Content-Type: application/json")
    Call<ShopCartResponseWs> addProduct(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Body AddProductToShopCartParam item
    );


    /**
     * Uses HTTP DELETE with the product id in the query string rather than in a body.
     */
    @DELETE("api/{language}/{appVersion}/MyShop/DeleteFromCart")
    @Headers("Content-Type: application/json")
    Call<ShopCartResponseWs> deleteProduct(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Query("productId") int productId
    );


    /**
     * The promo code travels in a PromoCodeShopCartParam body and the reply is parsed as a cart.
     */
    @POST("api/{language}/{appVersion}/MyShop/ApplyPromoCode")
    @Headers("Content-Type: application/json")
    Call<ShopCartResponseWs> applyPromoCode(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Body PromoCodeShopCartParam item
    );

    /**
     * Call<Void> discards any response body, so the outcome can be judged only from the HTTP
     * result.
     */
    @POST("api/{language}/{appVersion}/MyShop/SaveCart")
    Call<Void> placeOrder(
            @Path("language") String language,
            @Path("appVersion") String version,
            @Body OrderWS body
    );
}
