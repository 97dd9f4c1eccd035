/*
 * Loads the dictionary data that the news and offers tabs need and hands it to the pager adapter.
 * The parsed Dictionary is cached in a field, so only a load with no cached dictionary downloads
 * it, and later loads reuse the cached one. setNewsOffersPagerAdapter has to be called before the
 * first resume, because setDictionary fills that adapter.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.model.ui.Dictionary;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.main.NewsOffersMainPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.tabs.main.NewsOffersMainView;
import com.cynotia.myrenault.ui.adapters.NewsOffersPagerAdapter;
import com.cynotia.myrenault.util.Logger;

import java.util.Map;

public class NewsOffersMainPresenterImpl extends NewsOffersMainPresenter implements DictionariesInteractor.GetDictionaryCallback{

    private static final Class<?> TAG = NewsOffersMainPresenterImpl.class;

    private DictionariesInteractor dictionaryInteractor = new DictionariesInteractor();
    private NewsOffersMainView view;
    private NewsOffersPagerAdapter newsOffersPagerAdapter = null;
    private Dictionary dictionary = null;

    public NewsOffersMainPresenterImpl(NewsOffersMainView view) {
        this.view = view;
    }

    @Override
    public void setNewsOffersPagerAdapter(NewsOffersPagerAdapter adapter) {
        newsOffersPagerAdapter = adapter;
    }

    @Override
    public void loadData() {
        Logger.d(TAG, "loadNewsOffers");
        view.showLoadingView();
        // With a cached dictionary the adapter is filled at once; otherwise the download result
        // arrives in onDictionaryDownloadComplete.
        if (dictionary == null)
            dictionaryInteractor.invoke();
        else
            setDictionary(dictionary);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // The listener is attached before loadData starts any download.
        dictionaryInteractor.register(context, this);
        loadData();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        dictionaryInteractor.unregister(context);
    }

    @Override
    public void onDestroy(Context context) {
        view = null;
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> result) {
        // The raw map of dictionary arrays is wrapped once here and kept, so later loadData calls
        // skip the download.
        dictionary = new Dictionary(result);
        setDictionary(dictionary);
    }

    @Override
    public void onDictionaryDownloadError(Exception e) {
        view.showErrorView();
    }

    public void setDictionary(Dictionary dictionary) {
        view.showNormalView();
        // Because the method is public, a dictionary passed in from outside is cached the same
        // way.
        this.dictionary = dictionary;
        newsOffersPagerAdapter.setDictionary(dictionary);
        newsOffersPagerAdapter.init();
    }
}
