/*
 * Screen callbacks for the tabbed news/offers host. They switch between error, loading and normal
 * states and give access to the host's fragment manager.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.tabs.main;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.mvp.view.BaseView;

public interface NewsOffersMainView extends BaseView {

    void showErrorView();

    void showLoadingView();

    void showNormalView();

    FragmentManager getSupportFragmentManager();
}
