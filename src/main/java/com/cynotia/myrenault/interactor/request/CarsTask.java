/*
 * Loads the user's car list and names each car from the model dictionary. The dictionaries are
 * loaded first and the CarModel[] of the "cars" node is taken out before the cars are requested.
 * If either step fails, the request is never made. A failed status becomes UnauthorizedException
 * for 401 and a RuntimeException otherwise. A null or empty body gives an empty list. Otherwise
 * each car is converted in order and given a name matched by its model id. The list is emitted,
 * followed by success.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.CarModel;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CarsTask extends Task<List<CarDetails>> {
    private static final Class<?> TAG = CarsTask.class;

    private CarDetailsConverter converter;

    /**
     * Used only through loadFromSource to fetch the dictionaries. It is not run as a separate
     * task.
     */
    private GetDictionariesTask dictionariesTask;

    public CarsTask(CarDetailsConverter converter) {
        super(false,"CarsTask",0,0);
        this.converter = converter;
        this.dictionariesTask = new GetDictionariesTask();
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<CarDetails>> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            DictionaryNodeWS[] dictionaryNodes = loadDictionaries(context);

            // The model lookup happens before the network call, so a missing "cars" node stops the
            // task before the request is sent.
            CarModel[] carModels = findCarModelDictionary(dictionaryNodes);

            CarService service = RetrofitRepositoryFactory.createRetrofitService(
                    CarService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            Response<List<CarWs>> response = service.getCars(LanguageSelector.mapLanguage(),
                    AppVersion.getAppVersion(context)).execute();
            if (!response.isSuccess()) {
                progressManager.onError(getException(response.code()));
                return;
            }

            List<CarWs> carWsList = response.body();
            // A null body and an empty body both produce an empty list, and the naming step is
            // skipped.
            if (Collections.isEmpty(carWsList)) {
                progressManager.onNext(new ArrayList<>());
                progressManager.onSuccess();
                return;
            }

            List<CarDetails> carDetailsList = new ArrayList<>();

            for (CarWs carWs : carWsList) {
                // Each CarWs yields one CarDetails, in the same order as the response.
                carDetailsList.add(converter.convert(carWs));
            }

            prepareCarName(carModels, carDetailsList);

            progressManager.onNext(carDetailsList);
            progressManager.onSuccess();
        }
        catch (Exception error) {
            progressManager.onError(error);
        }
    }

    private void prepareCarName(CarModel[] carModels, List<CarDetails> carDetailsList) {
        for (int index = 0; index < carDetailsList.size(); index++) {
            CarDetails carDetails = carDetailsList.get(index);
            // Only the name is set here. Unlike CarDetailsTask, the model name and version name
            // are not filled in.
            carDetails.setName(mapIdToName(carModels, carDetails.getModelId()));
        }
    }

    private DictionaryNodeWS[] loadDictionaries(Context context) throws Exception {
        DictionaryNodeWS[] dictionaryNodes = dictionariesTask.loadFromSource(context);

        if (Collections.isEmpty(dictionaryNodes)) {
            throw new Exception("Cannot load dictionaries");
        }
        return dictionaryNodes;
    }

    private CarModel[] findCarModelDictionary(DictionaryNodeWS[] dictionaryNodes) throws Exception {
        for (DictionaryNodeWS node : dictionaryNodes) {
            if (node.getName().equalsIgnoreCase("cars")) {
                // The cast assumes the node holds CarModel[]. A different array type throws
                // ClassCastException, which doWork reports.
                return (CarModel[]) node.getDictionaries();
            }
        }
        throw new Exception("Cannot find car in dictionaries");
    }

    /**
     * Returns "" for a null model array or when no id matches. The first exact string match wins,
     * for example id 7 matches "7". A null entry in the array throws.
     */
    private String mapIdToName(CarModel[] carModels, long id) {
        if (carModels == null) {
            return "";
        }
        for (CarModel carModel : carModels) {
            if (carModel.getId().equals(String.valueOf(id))) {
                return carModel.getName();
            }
        }
        return "";
    }

    /**
     * 401 maps to UnauthorizedException. Every other failing code becomes an empty
     * RuntimeException.
     */
    private RuntimeException getException(int code) {
        if (code == 401) {
            return new UnauthorizedException();
        }

        return new RuntimeException();
    }
}
