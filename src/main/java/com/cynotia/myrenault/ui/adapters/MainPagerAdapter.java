/*
 * Provides the five bottom-bar pages of the main screen to a ViewPager, in the order given by the
 * INDEX constants, with titles taken from matching string resources. The fragment list is built
 * once in the constructor. A DashboardFragment already held by the FragmentManager is reused
 * instead of creating a new one, while the other four pages are always new instances. Titles are
 * resolved through a weakly held Context.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.bottom_bar.cars.CarsFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.dashboard.DashboardFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.dealer.MyDealerFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.menu.MenuFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.shop.ShopFragment;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * These indices must match both the add order in getFragments and the order of PAGE_TITLES.
     */
    public static final int INDEX_DASHBOARD = 0;
    public static final int INDEX_CARS = 1;
    public static final int INDEX_SHOP = 2;
    public static final int INDEX_DEALER = 3;
    public static final int INDEX_MORE = 4;
    private static final int[] PAGE_TITLES = new int[]{
            R.string.toolbar_main_activity_dashboard_title,
            R.string.toolbar_main_activity_cars_title,
            R.string.toolbar_main_activity_accessories_title,
            R.string.toolbar_main_activity_my_dealer_title,
            R.string.toolbar_main_activity_menu_title
    };
    /**
     * Held weakly so the adapter alone does not keep the Context alive.
     */
    private WeakReference<Context> weakReference = null;


    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {

        super(fragmentManager);
        this.weakReference = new WeakReference<>(context);

        fragments = getFragments(fragmentManager);
    }

    private List<Fragment> getFragments(FragmentManager fragmentManager) {

        List<Fragment> fragments = new ArrayList<>();
        List<Fragment> currentFragments = fragmentManager.getFragments();

        // Reuse an already attached dashboard fragment if there is one
        DashboardFragment dashboardFragment = null;
        // Scans the manager's current fragments and stops at the first DashboardFragment found.
        if (Collections.isNotEmpty(currentFragments)) {

            for (Fragment fragment : currentFragments) {

                if (fragment instanceof DashboardFragment) {

                    dashboardFragment = (DashboardFragment) fragment;
                    break;
                }
            }
        }

        fragments.add(dashboardFragment == null ? DashboardFragment.newInstance() : dashboardFragment);
        fragments.add(CarsFragment.newInstance());
        fragments.add(ShopFragment.newInstance());
        fragments.add(MyDealerFragment.newInstance());
        fragments.add(MenuFragment.newInstance());
        return fragments;
    }


    @Override
    public Fragment getItem(int position) {

        if (Collections.isEmpty(fragments)) return null;
        // Position indexes the list directly, so it must lie between 0 and getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        if (Collections.isEmpty(fragments)) return 0;
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (weakReference == null) return "";
        // Position also indexes PAGE_TITLES, e.g. INDEX_SHOP (2) gives the accessories title
        // resource.
        return weakReference.get().getString(PAGE_TITLES[position]);
    }
}
