/*
 * Loads one car by id and fills in the display names that the server response lacks, using the
 * dictionary data. The dictionaries are loaded first and the "cars" node is located. If either
 * step fails, an exception reaches onError before any car request is made. The car is then
 * fetched, converted by the injected converter, and given its model name, a name copied from that
 * model name, and a version name. A failed status becomes UnauthorizedException for 401 and a
 * RuntimeException otherwise.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CarDetailsConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.CarModel;
import com.cynotia.myrenault.model.ui.CarVersion;
import com.cynotia.myrenault.model.webservice.dao.CarService;
import com.cynotia.myrenault.model.webservice.domain.CarWs;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class CarDetailsTask extends Task<CarDetails> {

    /**
     * A version id whose string form equals this value means the version is "other". In that case
     * getVersionName keeps the converted version name instead of looking one up.
     */
    public static final String VERSION_OTHER_ID = "0";
    private static final Class<?> TAG = CarDetailsTask.class;

    private CarDetailsConverter converter;
    private GetDictionariesTask dictionariesTask;

    private long carId;


    public CarDetailsTask(CarDetailsConverter converter) {
        this.converter = converter;
        // This GetDictionariesTask is used only as a loader through loadFromSource. It is not run
        // as a task of its own.
        this.dictionariesTask = new GetDictionariesTask();
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    @Override
    protected void doWork(Context context, ProgressManager<CarDetails> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            Logger.d(TAG, "Start loading car details");

            // The dictionaries are loaded before the car request, so a missing or empty dictionary
            // fails fast and no network call is made for the car.
            DictionaryNodeWS[] dictionaryNodes = loadDictionaries(context);

            DictionaryNodeWS carCarDictionary = findCarCarDictionary(dictionaryNodes);

            CarService service = RetrofitRepositoryFactory.createRetrofitService(
                    CarService.class, context.getString(R.string.services_url), GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            Response<CarWs> response = service.getCar(LanguageSelector.mapLanguage(),
                    AppVersion.getAppVersion(context), carId).execute();
            if (response.isSuccess()) {
                CarWs car = response.body();

                CarDetails carDetails = converter.convert(car);

                // Fills in the names after conversion, using the dictionary found above.
                prepareMissingCarDetails(carDetails, carCarDictionary);

                progressManager.onNext(carDetails);
                progressManager.onSuccess();
            } else {
                progressManager.onError(getException(response.code()));
            }
        } catch (Exception error) {
            progressManager.onError(error);
        }
    }

    private void prepareMissingCarDetails(CarDetails carDetails, DictionaryNodeWS carCarDictionary) {
        // Order matters: the name is copied from the model name, so the model name must be set
        // first.
        carDetails.setModelName(getModelName(carDetails.getModelId(), carCarDictionary));
        carDetails.setName(carDetails.getModelName());
        carDetails.setVersionName(getVersionName(carDetails, carCarDictionary));
    }

    private DictionaryNodeWS findCarCarDictionary(DictionaryNodeWS[] dictionaryNodes) throws Exception {
        for (DictionaryNodeWS node : dictionaryNodes) {
            // Names are matched ignoring case, and the first matching node wins. A node with a
            // null name throws, and doWork reports that exception.
            if (node.getName().equalsIgnoreCase("cars")) {
                return node;
            }
        }
        throw new Exception("Cannot find car in dictionaries");
    }

    private DictionaryNodeWS[] loadDictionaries(Context context) throws Exception {
        DictionaryNodeWS[] dictionaryNodes = dictionariesTask.loadFromSource(context);

        // A null or empty dictionary array is treated as a load failure.
        if (Collections.isEmpty(dictionaryNodes)) {
            throw new Exception("Cannot load dictionaries");
        }
        return dictionaryNodes;
    }


    private RuntimeException getException(int code) {
        if (code == 401) {
            return new UnauthorizedException();
        }

        return new RuntimeException();
    }

    /**
     * Returns "-" when the dictionary has no models, when no model matches, or when the matched
     * model has no versions. For the "other" version id, or an id not in the list, it returns the
     * name already set on the car. Example: modelId 12 and versionId 5 find model "12" and return
     * the name of its version "5".
     */
    public String getVersionName(CarDetails carDetails, DictionaryNodeWS carDictionary) {
        List<CarVersion> carVersionList = null;

        // Assumes the cars node holds CarModel[]. Any other array type throws ClassCastException,
        // which doWork reports.
        CarModel[] carModels = (CarModel[]) carDictionary.getDictionaries();

        if (Collections.isEmpty(carModels)) {
            return "-";
        }

        for (CarModel model : carModels) {
            // Dictionary ids are strings, so the numeric model id is formatted first. For example,
            // 12 becomes "12".
            if (model.getId().equals(String.valueOf(carDetails.getModelId()))) {
                carVersionList = model.getCarVersions();
                break;
            }
        }

        if (Collections.isEmpty(carVersionList)) {
            return "-";
        }

        if (!String.valueOf(carDetails.getVersionId()).equals(VERSION_OTHER_ID)) {
            for (CarVersion carVersion : carVersionList) {
                if (carVersion.getId().equals(String.valueOf(carDetails.getVersionId()))) {
                    return carVersion.getName();
                }
            }
        }

        return carDetails.getVersionName();
    }

    /**
     * Returns an empty string when there are no models or no match. Null entries are skipped, and
     * ids are compared ignoring case.
     */
    private String getModelName(long modelId, DictionaryNodeWS carDictionary) {
        CarModel[] carModels = (CarModel[]) carDictionary.getDictionaries();

        if (Collections.isEmpty(carModels)) {
            return "";
        }

        for (CarModel model : carModels) {
            if (model != null && String.valueOf(modelId).equalsIgnoreCase(model.getId())) {
                return model.getName();
            }
        }
        return "";
    }

}
