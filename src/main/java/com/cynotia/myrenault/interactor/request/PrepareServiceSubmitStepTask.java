/*
 * Prepares the service submission step by loading the current campaign from the booking service
 * and the "callTimePeriods" dictionary from the shared dictionaries, then packs both into a
 * PrepareServiceResult. Both loads happen before the campaign status is checked. As a result, a
 * dictionary failure ends the task whether the campaign request succeeded or not. A successful
 * campaign gives onNext and then onSuccess. A non-success status is reported through onError
 * without throwing, while thrown exceptions are reported and then rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CampaignInfoConverter;
import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.ui.PrepareServiceResult;
import com.cynotia.myrenault.model.webservice.dao.BookingService;
import com.cynotia.myrenault.model.webservice.domain.CampaignInfoWs;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class PrepareServiceSubmitStepTask extends Task<PrepareServiceResult> {

    private GetDictionariesTask getDictionariesTask;
    private CampaignInfoConverter campaignInfoConverter;

    public PrepareServiceSubmitStepTask() {
        super(false, true, 0);
        // Resets the task status kept by the base class as soon as the task is built.
        clearStatus();
        // Each instance owns its own GetDictionariesTask and calls its loadFromSource directly
        // instead of scheduling it.
        getDictionariesTask = new GetDictionariesTask();
        campaignInfoConverter = new CampaignInfoConverter();
    }

    @Override
    protected void doWork(Context context, ProgressManager<PrepareServiceResult> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            // The campaign response is kept here and examined only after the dictionaries have
            // loaded.
            Response<CampaignInfoWs> response = loadCampaign(context);

            DictionaryNodeWS[] dictionaryNodeWS = loadDictionaries(context);


            if (response.isSuccess()) {
                CampaignInfo campaignInfo = campaignInfoConverter.convert(response.body());
                DictionaryWS[] dictionaries = this.findDictionary(dictionaryNodeWS, "callTimePeriods");
                PrepareServiceResult prepareServiceResult = new PrepareServiceResult(dictionaries, campaignInfo);

                progressManager.onNext(prepareServiceResult);
                progressManager.onSuccess();
            } else {
                // Only 401 gets a specific exception; the mapped exception is reported but not
                // thrown, so doWork returns normally on this path.
                progressManager.onError(getException(response.code()));
            }
        } catch (Exception ex) {
            progressManager.onError(ex);
            // Rethrown after reporting, unlike the status failure above.
            throw ex;
        }
    }

    private Response<CampaignInfoWs> loadCampaign(Context context) throws Exception {
        return RetrofitRepositoryFactory.createRetrofitService(BookingService.class,
                context.getString(R.string.services_url),
                GsonConverterFactory.create(),
                InterceptorFactory.create(context))
                .loadCampaigne(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context))
                .execute();
    }

    private DictionaryNodeWS[] loadDictionaries(Context context) throws Exception {
        DictionaryNodeWS[] dictionaries = getDictionariesTask.loadFromSource(context);

        // An array that Collections.isEmpty reports as empty counts as a load failure, so
        // findDictionary always has nodes to scan.
        if (Collections.isEmpty(dictionaries)) {
            throw new Exception("Cannot load dictionaries");
        }

        return dictionaries;
    }

    private DictionaryWS[] findDictionary(DictionaryNodeWS[] nodes, String name) throws Exception {
        for (int i = 0; i < nodes.length; i++) {
            DictionaryNodeWS node = nodes[i];
            // The match ignores case. The first matching node is converted and returned, and a
            // name that is not found throws below.
            if (node.getName().equalsIgnoreCase(name)) {
                return convert(node);
            }
        }

        throw new Exception("Cannot find car in dictionaries");
    }

    // Falls back to copying element by element when the deserialized array is not a DictionaryWS[]
    private DictionaryWS[] convert(DictionaryNodeWS ownResult) {
        DictionaryWS[] dictionaries;
        try {
            dictionaries = ownResult.getDictionaries();
        } catch (ClassCastException ex) {
            Object[] nodeDictionary = ownResult.getDictionaries();

            dictionaries = new DictionaryWS[nodeDictionary.length];

            for (int i = 0; i < nodeDictionary.length; i++) {
                Object o = nodeDictionary[i];
                // Each element is cast on its own; an element that is not a DictionaryWS throws
                // ClassCastException out of convert and reaches the catch in doWork.
                dictionaries[i] = (DictionaryWS) o;
            }

        }
        return dictionaries;
    }


    /**
     * A 401 maps to UnauthorizedException; any other code, such as 404 or 500, maps to a bare
     * RuntimeException.
     */
    private RuntimeException getException(int code) {
        if (code == 401) {
            return new UnauthorizedException();
        }
        else {
            return new RuntimeException();
        }
    }
}
