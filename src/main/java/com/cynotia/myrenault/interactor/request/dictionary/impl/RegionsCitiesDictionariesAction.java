/*
 * Chain step that downloads the regions and their cities for the requested language and converts
 * them to UI Region objects. It appends them to the list passed along the chain as one node named
 * "regions_cities". Unusable parameters return the incoming list unchanged. A failed request, an
 * empty region list or a converter error all end in StepException(1) after being logged. It
 * follows the same flow as the car models step, with a different endpoint and converter.
 */
package com.cynotia.myrenault.interactor.request.dictionary.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.interactor.request.dictionary.DictionariesParameters;
import com.cynotia.myrenault.interactor.request.dictionary.DictionaryAction;
import com.cynotia.myrenault.model.converter.RegionsCitiesConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.Region;
import com.cynotia.myrenault.model.webservice.dao.DictionaryService;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryRegionWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.chain.exception.StepException;

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class RegionsCitiesDictionariesAction extends DictionaryAction {

    private static final Class<RegionsCitiesDictionariesAction> TAG = RegionsCitiesDictionariesAction.class;
    /**
     * Maps web regions, with their cities, to UI Region objects; created once in the constructor
     * and reused on every call.
     */
    private UiConverter<List<Region>,List<DictionaryRegionWS>> regionsCitiesConverter;

    public RegionsCitiesDictionariesAction(){
        regionsCitiesConverter = new RegionsCitiesConverter();
    }

    @Override
    public List<DictionaryNodeWS> process(Context context, List<DictionaryNodeWS> data, Object o) throws StepException {

        DictionariesParameters parameters = getParameters(o);
        // Without valid parameters, the input is passed on unchanged, even if it is null.
        if(parameters == null) {
            return data;
        }

        // A missing list is replaced so the single regions node can be appended.
        if(data == null){
            data = new ArrayList<>();
        }

        String language = parameters.getLang();

        Logger.d(TAG, "Getting dictionaries from web");

        try {
            DictionaryService dictionaryService = RetrofitRepositoryFactory.createRetrofitService(DictionaryService.class, context.getString(R.string.services_url),
                    GsonConverterFactory.create());

            // execute blocks the calling thread until the reply has been parsed into region
            // objects.
            Response<List<DictionaryRegionWS>> response = dictionaryService.getRegionsAndCities(language, AppVersion.getAppVersion(context)).execute();

            // This StepException is caught just below and replaced with a new StepException(1), so
            // every failure reaches the chain with the same code.
            if(!response.isSuccess()){
                Logger.e(TAG, "Exception during loading main dictionaries.");
                throw new StepException(1);
            }
            // Adds exactly one node whatever the number of regions: for example, ten regions
            // become one "regions_cities" node holding ten Region entries.
            data.add(convert(response.body()));
        } catch (Exception ex) {
            Logger.e(TAG, "Exception during loading main dictionaries. " + ex.getMessage());
            throw new StepException(1);
        }
        return data;
    }


    /**
     * Throws when Collections.isEmpty reports no regions, so an empty reply fails the step instead
     * of adding an empty node.
     */
    private DictionaryNodeWS convert(List<DictionaryRegionWS> regionWSes) throws Exception{
        if(Collections.isEmpty(regionWSes)){
            throw new Exception("No regions!");
        }

        DictionaryNodeWS regionsCitiesWS = new DictionaryNodeWS();

        regionsCitiesWS.setName("regions_cities");

        List<Region> regions = regionsCitiesConverter.convert(regionWSes);

        // The array is pre-sized to the converted list, so toArray fills it directly.
        regionsCitiesWS.setDictionaries(regions.toArray(new Region[regions.size()]));

        return regionsCitiesWS;
    }


}
