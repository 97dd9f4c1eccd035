/*
 * Base for chain steps that build a list of dictionary nodes. getParameters turns the untyped step
 * argument into DictionariesParameters, or returns null when it is missing, of another type, or
 * fails validate.
 */
package com.cynotia.myrenault.interactor.request.dictionary;

import android.text.TextUtils;

import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.util.chain.Step;

import java.util.List;

public abstract class DictionaryAction implements Step<List<DictionaryNodeWS>> {

    public DictionariesParameters getParameters(Object o){
        if(o == null || !(o instanceof DictionariesParameters)){
            return null;
        }

        DictionariesParameters parameters = (DictionariesParameters) o;
        if(!validate(parameters)){
            return null;
        }
        return parameters;
    }

    /**
     * Subclasses can override this to add checks; TextUtils.isEmpty treats both null and "" as
     * empty.
     */
    protected boolean validate(DictionariesParameters parameters){
        return !TextUtils.isEmpty(parameters.getLang());
    }
}
