/*
 * Declares what a competition screen offers its presenter. It holds a NewsOffersViewData model,
 * shows and hides two separate progress indicators, reports its load state, moves to the submit or
 * competition screen, shows errors and locks or unlocks the go button.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.info;

import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface CompetitionView extends BaseView {
    void setViewModel(NewsOffersViewData viewModel);
    NewsOffersViewData getViewModel();

    void showProgress();

    void hideProgress();

    void showCheckProgress();

    void hideCheckProgress();

    boolean isInitialLoadFinished();

    boolean isFinished();

    void goToSubmitCompetitionView();

    void goToCompetitionView();

    void showError(String errorMessage);

    /**
     * This overload takes an int resource id instead of a message that has already been resolved.
     */
    void showError(int errorMessageResource);

    void lockGoButton();

    void unlockGoButton();
}
