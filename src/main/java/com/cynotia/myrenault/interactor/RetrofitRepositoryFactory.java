/*
 * Builds Retrofit service proxies for a given interface and base URL. The variants differ in their
 * converter, in an added OkHttp interceptor, and in one-minute timeouts. Each call builds a new
 * Retrofit instance, and the interceptor variants also build a new OkHttpClient, so the returned
 * services share no client. Of the methods here, only the two-argument createService registers
 * TimestampDeserializer itself; the others use a default Gson or a caller-supplied converter
 * factory.
 */
package com.cynotia.myrenault.interactor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryPhonePrefixWs;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RetrofitRepositoryFactory {

    /**
     * No client is set, so Retrofit supplies its own. The Gson built here sends every
     * DictionaryNodeWS in a response through TimestampDeserializer.
     */
    public static <T> T createService(Class<T> service, String url) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DictionaryNodeWS.class, new TimestampDeserializer())
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(service);
    }

    public static <T> T createService(Class<T> service, String url, Interceptor interceptor) {
        // A new client per call. The interceptor goes into its application interceptors, so it
        // sees every request made through the returned service.
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.interceptors().add(interceptor);

        // GsonConverterFactory.create() uses a default Gson, so DictionaryNodeWS is mapped here by
        // Gson's reflection, not by TimestampDeserializer.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        return retrofit.create(service);
    }

    /**
     * The converter is left wholly to the caller, and no client or interceptor is configured.
     */
    public static <T> T createRetrofitService(Class<T> service, String url, Converter.Factory factory) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(factory)
                .build();
        return retrofit.create(service);
    }

    public static <T> T createRetrofitServiceWithTimeout(Class<T> cls, String baseUrl, final Converter.Factory converterFactory, Interceptor interceptor) {

        OkHttpClient httpClient = new OkHttpClient();
        // Read, write and connect timeouts are each one minute; for example, a server that sends
        // nothing for 61 seconds during a read fails the call.
        httpClient.setReadTimeout(1, TimeUnit.MINUTES);
        httpClient.setWriteTimeout(1, TimeUnit.MINUTES);
        httpClient.setConnectTimeout(1, TimeUnit.MINUTES);
        httpClient.interceptors().add(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(httpClient)
                .build();
        return retrofit.create(cls);
    }

    /**
     * Like the interceptor variant of createService, but the converter factory is supplied by the
     * caller and no timeouts are set.
     */
    public static <T> T createRetrofitService(Class<T> service, String url, Converter.Factory factory, Interceptor interceptor) {
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.interceptors().add(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(factory)
                .client(httpClient)
                .build();
        return retrofit.create(service);
    }

    /**
     * Deserializes a dictionary node; entries of the "phoneCodes" node are read as phone prefixes.
     */
    static class TimestampDeserializer implements JsonDeserializer<DictionaryNodeWS> {
        /**
         * Requires a string "name" and a "dictionaries" array. A missing member makes get return
         * null, and the chained call then throws. Elements are deserialized through the context,
         * so adapters registered on the same Gson still apply to them.
         */
        @Override
        public DictionaryNodeWS deserialize(JsonElement json, Type type,
                                            JsonDeserializationContext context) throws JsonParseException {
            JsonObject dictionaryJsonObject = json.getAsJsonObject();
            String name = dictionaryJsonObject.get("name").getAsString();
            DictionaryNodeWS dictionaryNode = new DictionaryNodeWS();
            dictionaryNode.setName(name);
            DictionaryWS[] dictionaries;
            // Case-sensitive match. For example, {"name":"phoneCodes","dictionaries":[a,b]} yields
            // two DictionaryPhonePrefixWs, while "phonecodes" or any other name yields plain
            // DictionaryWS entries.
            if (dictionaryNode.getName().equals("phoneCodes")) {
                JsonArray jsonArray = dictionaryJsonObject.get("dictionaries").getAsJsonArray();
                int size = jsonArray.size();
                // The result array matches the JSON array in length, so an empty JSON array gives
                // an empty, non-null array.
                dictionaries = new DictionaryWS[size];
                for (int i = 0; i < size; i++) {
                    DictionaryPhonePrefixWs dict = context.deserialize(jsonArray.get(i), DictionaryPhonePrefixWs.class);
                    dictionaries[i] = dict;
                }
            } else {
                JsonArray jsonArray = dictionaryJsonObject.get("dictionaries").getAsJsonArray();
                int size = jsonArray.size();
                dictionaries = new DictionaryWS[size];
                for (int i = 0; i < size; i++) {
                    DictionaryWS dict = context.deserialize(jsonArray.get(i), DictionaryWS.class);
                    dictionaries[i] = dict;
                }
            }
            // Both branches store entries under the DictionaryWS array type, so phone-prefix
            // entries keep their subtype only at runtime.
            dictionaryNode.setDictionaries(dictionaries);
            return dictionaryNode;
        }
    }
}
