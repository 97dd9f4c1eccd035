/*
 * Supplies the two tabs of the service visits pager, current services at index 0 and historical
 * services at index 1, matching the FRAGMENT_ constants. init builds the fragments and titles only
 * while the fragment list is empty, so setInitialScrollId affects the current tab only when it is
 * called before init.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.service.current.CurrentServicesFragment;
import com.cynotia.myrenault.ui.screen.service.historical.HistoricalServicesFragment;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ServiceVisitsPagerAdapter extends FragmentPagerAdapter {
    public static final int FRAGMENT_CURRENT = 0;
    public static final int FRAGMENT_HISTORICAL = 1;

    private List<GenericFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private WeakReference<Context> contextWeakReference = null;

    /**
     * Defaults to 0 as a long field, so without setInitialScrollId the current tab is created with
     * id 0 rather than with the no-argument factory.
     */
    private long initialScrollId;

    public ServiceVisitsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        contextWeakReference = new WeakReference<>(context);
    }

    public void setInitialScrollId(long initialScrollId) {
        this.initialScrollId = initialScrollId;
    }

    public void init() {
        if (Collections.isEmpty(fragments)) {
            initTitles();
            initFragments();

            // Notifies only when the lists were just built; later calls to init change nothing.
            notifyDataSetChanged();
        }
    }

    private void initFragments() {
        fragments.clear();

        addConstantFragments();
    }

    private void addConstantFragments() {
        // -1 selects the plain factory; any other id is passed to the current-services fragment.
        if (this.initialScrollId == -1) {
            fragments.add(CurrentServicesFragment.newInstance());
        } else if (this.initialScrollId != -1) {
            fragments.add(CurrentServicesFragment.newInstance(initialScrollId));
        }
        fragments.add(HistoricalServicesFragment.newInstance());
    }

    private void initTitles() {
        // With the Context gone, titles stay empty and getPageTitle returns an empty string for
        // every tab.
        if (contextWeakReference.get() == null) {
            return;
        }

        titles.clear();
        titles.add(contextWeakReference.get().getString(R.string.title_fragment_service_visits_current));
        titles.add(contextWeakReference.get().getString(R.string.title_fragment_service_visits_historical));
    }

    @Override
    public Fragment getItem(int position) {
        // A position beyond the last fragment throws instead of returning null.
        if (fragments == null || position > (fragments.size() - 1)) {
            throw new IllegalArgumentException("Invalid fragment");
        } else {
            return fragments.get(position);
        }
    }

    @Override
    public int getCount() {
        if (Collections.isEmpty(fragments)) {
            return 0;
        }

        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (Collections.isEmpty(titles)) {
            return "";
        }

        return titles.get(position);
    }
}
