/*
 * Supplies the tabs of a news and offers pager: two fixed tabs, all items and offers, followed by
 * one category tab per entry in the dictionary's newsgroup array. Titles and fragments are kept in
 * two parallel lists built by init, so a fragment and its title share an index. setDictionary must
 * be called before init, because init builds the lists only while the fragment list is empty.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.Dictionary;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.news_offers.category.NewsOffersCategoryFragment;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.NewsOffersAllFragment;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewsOffersPagerAdapter extends FragmentPagerAdapter {

    private WeakReference<Context> contextWeakReference = null;
    private List<GenericFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Dictionary dictionary = null;

    public NewsOffersPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.contextWeakReference = new WeakReference<>(context);
    }

    public void init() {
        if (Collections.isEmpty(fragments)) {
            initTitles();
            initFragments();
            notifyDataSetChanged();
        }
    }

    private void initFragments() {
        fragments.clear();
        addConstantFragments();

        if (isDictionaryDisabled())
            return;

        // Each newsgroup id is parsed as an int for its category fragment; a non-numeric id throws
        // NumberFormatException.
        DictionaryWS[] dictionaries = (DictionaryWS[]) dictionary.getCurrentDictionaries().get("newsgroup");

        for (int i = 0; i < dictionaries.length; i++) {
            fragments.add(NewsOffersCategoryFragment.newInstance(Integer.parseInt(dictionaries[i].getId())));
        }
    }

    private void addConstantFragments() {
        fragments.add(new NewsOffersAllFragment());
        // Paired by index with the offers title that initTitles adds second.
        fragments.add(NewsOffersCategoryFragment.newInstance(-1));
    }

    private void initTitles() {
        // Without a live context no titles are built, and getPageTitle then returns empty strings.
        if (contextWeakReference.get() == null)
            return;

        titles.clear();
        titles.add(contextWeakReference.get().getString(R.string.title_activity_news_offers_all));
        titles.add(contextWeakReference.get().getString(R.string.title_activity_news_offers_offers));

        if (isDictionaryDisabled())
            return;

        DictionaryWS[] dictionaries = (DictionaryWS[]) dictionary.getCurrentDictionaries().get("newsgroup");

        for (int i = 0; i < dictionaries.length; i++) {
            titles.add(dictionaries[i].getName());
        }
    }

    private boolean isDictionaryDisabled() {
        return dictionary == null || dictionary.getCurrentDictionaries() == null;
    }

    public void setDictionary(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the last fragment are rejected with IllegalArgumentException.
        if (fragments == null || position > (fragments.size() - 1)) {
            throw new IllegalArgumentException("Invalid fragment");
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return Collections.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase without arguments uses the default locale.
        return Collections.isEmpty(titles) ? "" : titles.get(position).toUpperCase();
    }
}
