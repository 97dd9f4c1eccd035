/*
 * Chain step that downloads the car models for the requested language and converts them to UI
 * CarModel objects. It appends them to the list passed along the chain as one node named "cars".
 * Unusable parameters leave the incoming list untouched. A failed request, an empty model list or
 * a conversion error all end in StepException(1).
 */
package com.cynotia.myrenault.interactor.request.dictionary.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.interactor.request.dictionary.DictionariesParameters;
import com.cynotia.myrenault.interactor.request.dictionary.DictionaryAction;
import com.cynotia.myrenault.model.converter.CarsModelsConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.CarModel;
import com.cynotia.myrenault.model.webservice.dao.DictionaryService;
import com.cynotia.myrenault.model.webservice.domain.CarModelWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.chain.exception.StepException;

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CarsDictionariesAction extends DictionaryAction {

    private static final Class<CarsDictionariesAction> TAG = CarsDictionariesAction.class;
    /**
     * Maps web car models to UI models; created once in the constructor and reused on every call
     * to process.
     */
    private UiConverter<List<CarModel>,List<CarModelWS>> carModelConverter;

    public CarsDictionariesAction(){
        carModelConverter = new CarsModelsConverter();
    }

    @Override
    public List<DictionaryNodeWS> process(Context context, List<DictionaryNodeWS> data, Object o) throws StepException {

        DictionariesParameters parameters = getParameters(o);
        if(parameters == null) {
            // Without valid parameters, the step passes the input on unchanged, even if it is
            // null.
            return data;
        }

        // A missing list is replaced so that the node can be appended and returned.
        if(data == null){
            data = new ArrayList<>();
        }

        String language = parameters.getLang();

        Logger.d(TAG, "Getting dictionaries from web");


        try {
            DictionaryService dictionaryService = RetrofitRepositoryFactory.createRetrofitService(DictionaryService.class, context.getString(R.string.services_url),
                    GsonConverterFactory.create());

            Response<List<CarModelWS>> response = dictionaryService.getModels(language, AppVersion.getAppVersion(context)).execute();

            // This StepException is caught just below and replaced with a new StepException(1), so
            // the caller gets the same code for every failure.
            if(!response.isSuccess()){
                Logger.e(TAG, "Exception during loading main dictionaries.");
                throw new StepException(1);
            }
            // Exactly one node is added: for example, three models from the server become one
            // "cars" node holding three CarModel entries.
            data.add(convert(response.body()));
        } catch (Exception ex) {
            Logger.e(TAG, "Exception during loading main dictionaries. " + ex.getMessage());
            throw new StepException(1);
        }


        return data;
    }


    /**
     * Throws when Collections.isEmpty reports no models, so an empty reply counts as a failure
     * rather than adding an empty node.
     */
    private DictionaryNodeWS convert(List<CarModelWS> carModels) throws Exception{
        if(Collections.isEmpty(carModels)){
            throw new Exception("No cars!");
        }

        DictionaryNodeWS carsWS = new DictionaryNodeWS();

        carsWS.setName("cars");

        List<CarModel> cars = carModelConverter.convert(carModels);

        // The array is pre-sized to the list length, so toArray fills it directly.
        carsWS.setDictionaries(cars.toArray(new CarModel[cars.size()]));

        return carsWS;
    }


}
