/*
 * Gathers everything the invite-a-friend screen needs into one InvitationScreenData, in a fixed
 * order: the refer-a-friend configuration, then the recommended cars, then the phone prefixes. The
 * configuration must exist and report the feature as available before any network call is made.
 * The car models come from the friend invitation service and are converted by the injected
 * converter. The prefixes come from the "phoneCodes" node of the dictionaries loaded by the
 * injected GetDictionariesTask and are mapped to spinner items. The filled object is delivered
 * through onNext followed by onSuccess; any exception goes to onError and is not rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.InvitationScreenData;
import com.cynotia.myrenault.model.ui.RecommendedCar;
import com.cynotia.myrenault.model.ui.ReferAFriendConfig;
import com.cynotia.myrenault.model.webservice.dao.FriendInvitationService;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactory;
import com.cynotia.myrenault.util.dictionary.converter.PrefixConverter;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.ReferFriendNotAvailableException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class PrepareInvitationScreenDataTask extends Task<InvitationScreenData>
{
    private static final Class<?> TAG = PrepareInvitationScreenDataTask.class;

    /**
     * Maps the car model dictionaries from the web service to the recommended cars shown on
     * screen.
     */
    private UiConverter<List<RecommendedCar>, List<DictionaryWS>> converter = null;
    private DictionaryConverterFactory dictionaryConverterFactory;
    /**
     * Used only for its loadFromSource method, which is called directly instead of being run as a
     * separate task.
     */
    private GetDictionariesTask dictionariesTask;

    public PrepareInvitationScreenDataTask(UiConverter<List<RecommendedCar>, List<DictionaryWS>> converter, DictionaryConverterFactory dictionaryConverterFactory, GetDictionariesTask dictionariesTask)
    {
        this.converter = converter;
        this.dictionaryConverterFactory = dictionaryConverterFactory;
        this.dictionariesTask = dictionariesTask;
    }

    @Override
    protected void doWork(Context context, ProgressManager<InvitationScreenData> progressManager, CancelationToken cancelationToken) throws Exception
    {
        InvitationScreenData invitationScreenData = new InvitationScreenData();
        try
        {
        ReferAFriendConfig referAFriendConfig = ReferAFriendConfigTask.loadConfiguration(context);
        // A missing configuration is treated the same as a disabled feature, so either one stops
        // the task before any request.
        if (referAFriendConfig == null || !referAFriendConfig.isReferAFriendAvailable())
        {
            throw new ReferFriendNotAvailableException();
        }

        invitationScreenData.setReferFriendConfig(referAFriendConfig);

        // Car models load before the dictionaries, so a failed car request ends the task without
        // loading dictionaries.
        List<DictionaryWS> carModelsList = loadCarModels(context);
        List<RecommendedCar> carList = converter.convert(carModelsList);
        invitationScreenData.setCars(carList);

        DictionaryNodeWS[] dictionaryNodeWS = loadDictionaries(context);

        DictionaryWS[] dictionaries = findPhonePrefixesDictionary(dictionaryNodeWS);

        // The factory supplies the list converter for spinner items, and PrefixConverter turns
        // each phone code entry into one item.
        List<PrefixSpinnerAdapter.SpinnerItem> prefixList = dictionaryConverterFactory.get(PrefixSpinnerAdapter.SpinnerItem.class).provideList(dictionaries, new PrefixConverter());

        invitationScreenData.setPrefixes(prefixList);

        // onNext is sent only after all three parts are set, so observers never receive a partly
        // filled object.
        progressManager.onNext(invitationScreenData);
        progressManager.onSuccess();
        } catch (Exception e)
        {
            progressManager.onError(e);
        }
    }

    private List<DictionaryWS> loadCarModels(Context context) throws Exception
    {
        // Synchronous call on the calling thread, sending the mapped language and the app version.
        Response<List<DictionaryWS>> response =
                RetrofitRepositoryFactory.createRetrofitService(FriendInvitationService.class,
                                context.getString(R.string.services_url),
                                GsonConverterFactory.create(),
                                InterceptorFactory.create(context))
                        .getCarModel(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context)).execute();

        if (response.isSuccess())
        {
            return response.body();
        }
        else
        {
            // Non-success statuses are turned into typed exceptions by getException and caught in
            // doWork.
            throw getException(response.code());
        }
    }

    private DictionaryNodeWS[] loadDictionaries(Context context) throws Exception
    {
        DictionaryNodeWS[] dictionaries = dictionariesTask.loadFromSource(context);

        // An array that Collections.isEmpty reports as empty is treated as a load failure, so the
        // prefix lookup below always has nodes to search.
        if (Collections.isEmpty(dictionaries))
        {
            throw new Exception("Cannot load dictionaries");
        }

        return dictionaries;
    }

    private DictionaryWS[] findPhonePrefixesDictionary(DictionaryNodeWS[] nodes) throws Exception
    {
        for(DictionaryNodeWS node : nodes)
        {
            // The name match ignores case, so "PhoneCodes" also matches; the first matching node
            // wins.
            if(node.getName().equalsIgnoreCase("phoneCodes"))
            {
                return node.getDictionaries();
            }
        }

        // Reached when no node has that name; this message is what doWork passes to onError.
        throw new Exception("Cannot find car in dictionaries");
    }

    /**
     * A 401 maps to UnauthorizedException and a 400 to NoDataException; any other code, for
     * example 500, gives a plain Exception.
     */
    private Exception getException(int code)
    {
        if (code == 401)
            return new UnauthorizedException();
        if (code == 400)
            return new NoDataException();
        else
            return new Exception();
    }
}
