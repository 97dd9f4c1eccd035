/*
 * Loads the dictionary nodes for the current language, preferring a still-valid on-disk cache.
 * Otherwise it runs a chain of three actions (main, cars, regions/cities) and saves the list it
 * returns back to that cache. The cache name is the mapped language plus "_dictionaries".
 * setUpdateCache(true) skips the validity check so the chain always runs, and the flag is also
 * passed into the chain parameters. A chain failure or a null result falls back to whatever the
 * cache holds; DictionaryConverter, set as the base converter, turns the array into the map form.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.dictionary.DictionariesParameters;
import com.cynotia.myrenault.interactor.request.dictionary.impl.CarsDictionariesAction;
import com.cynotia.myrenault.interactor.request.dictionary.impl.MainDictionariesAction;
import com.cynotia.myrenault.interactor.request.dictionary.impl.RegionsCitiesDictionariesAction;
import com.cynotia.myrenault.model.converter.DictionaryConverter;
import com.cynotia.myrenault.model.converter.MappingTask;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.chain.ChainManager;
import com.cynotia.myrenault.util.chain.impl.ChainManagerImpl;

import java.util.List;
import java.util.Map;

public class GetDictionariesTask extends MappingTask<DictionaryNodeWS[], Map<String, DictionaryWS[]>> {

    private static final Class<GetDictionariesTask> TAG = GetDictionariesTask.class;
    private static final String DICTIONARIES_SUFFIX = "_dictionaries";

    private ChainManager<List<DictionaryNodeWS>> dictionariesChain;
    private boolean updateCache = false;

    public GetDictionariesTask() {
        super(false, "GetDictionariesTask", 0, 0);
        this.converter = new DictionaryConverter();
        // The chain is assembled in the order main, cars, regions/cities and reused on every load.
        this.dictionariesChain = new ChainManagerImpl.Builder<List<DictionaryNodeWS>>()
                .next(new MainDictionariesAction())
                .next(new CarsDictionariesAction())
                .next(new RegionsCitiesDictionariesAction())
                .build();
    }

    @Override
    public DictionaryNodeWS[] loadFromSource(Context context) {
        String lang = LanguageSelector.mapLanguage();
        // If mapLanguage returns "pl", the cache name becomes "pl_dictionaries", so each language
        // keeps its own entry.
        String cacheDirectory = getCacheDir(lang);

        if (!updateCache) {
            Logger.d(TAG, "Getting dictionaries from cache");
            // An invalid cache falls through to the chain even when no update was requested.
            if (Cache.checkCacheValidity(context, cacheDirectory)) {
                Logger.d(TAG, "Dictionaries valid");
                return loadDictionariesFromCache(context, cacheDirectory);
            }
        }

        DictionariesParameters parameters = new DictionariesParameters()
                .setCacheDir(cacheDirectory)
                .setLang(lang)
                .setUpdatedCache(updateCache);
        try {
            List<DictionaryNodeWS> result = this.dictionariesChain.process(context, parameters);

            // A null result is not saved, and whatever the cache currently holds is returned
            // instead, stale or not.
            if (result == null) {
                Logger.d(TAG, "Dictionaries null. Loading from cache");
                return loadDictionariesFromCache(context, cacheDirectory);
            }

            // The array is sized to the list so toArray fills it in place instead of allocating
            // another.
            DictionaryNodeWS[] dictionaries = new DictionaryNodeWS[result.size()];
            dictionaries = result.toArray(dictionaries);
            // The save happens only after a non-null result and replaces the earlier entry for
            // this language.
            Cache.save(context, dictionaries, cacheDirectory);

            return dictionaries;

        } catch (Exception e) {
            // Exceptions from the chain or from the save both fall back to the cache.
            Logger.e(TAG, "Exception during loading dictionaries. Loading from cache " + e.getMessage());
            return loadDictionariesFromCache(context, cacheDirectory);
        }
    }

    private DictionaryNodeWS[] loadDictionariesFromCache(Context context, String cacheDirectory) {
        // The cast relies on the entry under this name being a DictionaryNodeWS array, as
        // loadFromSource writes it.
        return (DictionaryNodeWS[]) Cache.load(context, cacheDirectory);
    }

    private String getCacheDir(String lang) {
        return lang + DICTIONARIES_SUFFIX;
    }

    public boolean isUpdateCache() {
        return updateCache;
    }

    /**
     * Set to true before running to force the chain to run instead of reading the cache.
     */
    public void setUpdateCache(boolean updateCache) {
        this.updateCache = updateCache;
    }
}
