/*
 * Chain step that downloads every dictionary for the requested language and appends all returned
 * nodes to the list passed along the chain. Unusable parameters return the incoming list
 * unchanged. The service and the call are created with createService, outside the try, so any
 * exception from that setup propagates as it is. A failed request or any error during execution
 * becomes StepException(1).
 */
package com.cynotia.myrenault.interactor.request.dictionary.impl;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.interactor.request.dictionary.DictionariesParameters;
import com.cynotia.myrenault.interactor.request.dictionary.DictionaryAction;
import com.cynotia.myrenault.model.webservice.dao.DictionaryService;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.chain.exception.StepException;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;

public class MainDictionariesAction extends DictionaryAction {

    private static final Class<MainDictionariesAction> TAG = MainDictionariesAction.class;

    @Override
    public List<DictionaryNodeWS> process(Context context, List<DictionaryNodeWS> data, Object o) throws StepException {

        DictionariesParameters parameters = getParameters(o);
        if(parameters == null) {
            // Without valid parameters, the input is returned unchanged, even if it is null.
            return data;
        }

        // A missing list is replaced so the server nodes can be appended to it.
        if(data == null){
            data = new ArrayList<>();
        }

        String language = parameters.getLang();

        Logger.d(TAG, "Getting dictionaries from web");

        DictionaryService dictionaryService = RetrofitRepositoryFactory.createService(DictionaryService.class, context.getString(R.string.services_url));

        Call<List<DictionaryNodeWS>> getDictionariesCall = dictionaryService.getAllDictionaries(language, AppVersion.getAppVersion(context));


        try {

            Response<List<DictionaryNodeWS>> response = getDictionariesCall.execute();

            if(!response.isSuccess()){
                Logger.w(TAG, "Couldn't load new dictionaries from server");
                // Caught just below and replaced with a new StepException(1), along with any I/O
                // or parsing error from execute.
                throw new StepException(1);
            }

            // Server nodes go after whatever earlier steps added, in response order; for example,
            // two existing nodes plus five fetched give seven.
            data.addAll(response.body());

        } catch (Exception ex) {
            Logger.e(TAG, "Exception during loading main dictionaries. " + ex.getMessage());
            throw new StepException(1);
        }

        return data;
    }
}
