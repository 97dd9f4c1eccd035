/*
 * Mutable holder for the language, cache directory and cache-updated flag passed to dictionary
 * steps; each setter returns this, so calls chain, e.g. new
 * DictionariesParameters().setLang(l).setCacheDir(d).
 */
package com.cynotia.myrenault.interactor.request.dictionary;

public class DictionariesParameters {

    /**
     * Must be non-empty, or DictionaryAction rejects the whole object.
     */
    private String lang;
    private String cacheDir;
    private boolean updatedCache;

    public String getLang() {
        return lang;
    }

    public DictionariesParameters setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public boolean isUpdatedCache() {
        return updatedCache;
    }

    public DictionariesParameters setUpdatedCache(boolean updatedCache) {
        this.updatedCache = updatedCache;
        return this;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public DictionariesParameters setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }
}
