/*
 * Loads agenda entries and cars, bundles them with car models into a holder, and caches the holder
 * per language. AgendaConverter, installed as the converter, turns a holder into agenda view data.
 * Fresh data is used only when both requests succeed. Otherwise, the cached holder is returned if
 * its agenda array is non-empty, and a generic exception is thrown if not. Car models come from
 * setModels when set, or else from their own per-language cache.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.AgendaConverter;
import com.cynotia.myrenault.model.converter.MappingTask;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.ui.CarModel;
import com.cynotia.myrenault.model.webservice.dao.AgendaService;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.AgendaWS;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class NotificationsTask extends MappingTask<NotificationsTask.AgendaWSAndCarHolder,List<AgendaViewData>> {

    /**
     * The requests and cache keys read the language again on every call.
     */
    private static final String CACHE_CARS = "CarsModels";
    private static final String TAG = "NotificationsTask";
    /**
     * Null until setModels; null makes provideCarModels read the cache.
     */
    private List<CarModel> carModels;



    /**
     * Filled field by field in loadFromSource; carModels may be null when neither setModels nor
     * the cache provides a list.
     */
    public static class AgendaWSAndCarHolder implements Serializable {
        public AgendaWS[] agendaModel;
        public ArrayList<CarWs> carModel;
        public ArrayList<CarModel> carModels;
    }

    public NotificationsTask() {
        super(false, "NotificationsTask", 0,0);
        this.converter = new AgendaConverter();
    }

    @Override
    public AgendaWSAndCarHolder loadFromSource(Context context) throws Exception {
        Response<AgendaWS[]> responseAgenda = null;
        Response<List<CarWs>> responseCar = null;
        // If the agenda call throws, the car call is skipped and its response stays null, which
        // sends the task to the cache.
        try {
            responseAgenda = loadAgendaFromWs(context);
            responseCar = loadCarFromWs(context);
        }catch (Exception e){
            Logger.d(TAG, "Loading from NotificationsTask with error");
        }

        if (isResponseOk(responseAgenda) && isResponseOk(responseCar))
        {

            // Car models come from setModels when given, otherwise from the cache, e.g.
            // "en_CarsModels" for language "en". Either source may give null.
            List<CarModel> carModels = provideCarModels(context);

            AgendaWSAndCarHolder holder = new AgendaWSAndCarHolder();
            holder.agendaModel = responseAgenda.body();
            // The casts need ArrayList at runtime. Gson builds List bodies as ArrayList, but a
            // non-null list given to setModels must be an ArrayList too. A ClassCastException here
            // propagates out of loadFromSource.
            holder.carModel = (ArrayList<CarWs>)responseCar.body();
            holder.carModels = (ArrayList<CarModel>) carModels;

            // Overwrites the holder under a key such as "en_agenda" with the fresh data.
            Cache.save(context, holder, agendaCacheDir());
            return holder;
        }

        AgendaWSAndCarHolder holder = loadFromCache(context);

        // Only the agenda array is checked, so a cached holder with null cars is still returned.
        if (holder != null && holder.agendaModel!= null && holder.agendaModel.length != 0)
            return holder;

        throw  new Exception("Unknown exception");
    }

    private Response<AgendaWS[]> loadAgendaFromWs(Context context) throws IOException {
        return RetrofitRepositoryFactory.createService(AgendaService.class, context.getString(R.string.services_url), InterceptorFactory.create(context)).getAgenda(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context)).execute();
    }

    private static String agendaCacheDir() {
        return LanguageSelector.mapLanguage() + "_agenda";
    }

    private Response<List<CarWs>> loadCarFromWs(Context context) throws IOException {
        return RetrofitRepositoryFactory.createRetrofitService(
                CarService.class,
                context.getString(R.string.services_url),
                GsonConverterFactory.create(),
                InterceptorFactory.create(context)).getCars(LanguageSelector.mapLanguage(),
                AppVersion.getAppVersion(context)).execute();
    }

    /**
     * Cache errors are logged and turned into null, which ends in the generic exception in
     * loadFromSource.
     */
    private AgendaWSAndCarHolder loadFromCache(final Context context){
        try {
            return Cache.load(context, agendaCacheDir());
        }catch (Exception e){
            Logger.d(TAG, "Invalid cache");
        }
        return null;
    }


    private boolean isResponseOk(Response response){
        return response != null && response.isSuccess();
    }


    /**
     * A non-null list from setModels wins even when empty; the cache is read only when the field
     * is null.
     */
    private List<CarModel> provideCarModels(Context context){
        List<CarModel> carModelList;
        if (this.carModels!=null){
            carModelList = this.carModels;
        }else{
            carModelList = Cache.load(context,LanguageSelector.mapLanguage() + "_" +  CACHE_CARS);
        }
        return carModelList;
    }


    /**
     * Stores the given list itself, with no copy, and it is used on every later run.
     */
    public void setModels(List<CarModel> models){
        this.carModels = models;
    }

}
