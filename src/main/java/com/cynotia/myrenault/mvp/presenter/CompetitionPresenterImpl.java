/*
 * Runs the screen that opens a competition. The offer details are downloaded through the news
 * interactor until the view reports that its first load has finished. Pressing go either opens
 * submission directly or first asks the completion interactor whether this competition is already
 * done. Both interactors are registered with the context in onStart and unregistered in onStop, so
 * their callbacks run only between those calls.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.CheckCompletionOfCompetitionInteractor;
import com.cynotia.myrenault.interactor.impl.NewsInteractorImpl;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.shake_and_win.main.CompetitionPresenter;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

public class CompetitionPresenterImpl extends CompetitionPresenter implements CheckCompletionOfCompetitionInteractor.Listener, NewsInteractorImpl.Callback {

    private CheckCompletionOfCompetitionInteractor checkCompetitionInteractor;
    private NewsInteractorImpl downloadOfferInfoInteractor;


    public CompetitionPresenterImpl() {
        checkCompetitionInteractor = new CheckCompletionOfCompetitionInteractor();
        downloadOfferInfoInteractor = new NewsInteractorImpl();
    }


    @Override
    public void loadCompetitionInfo() {
        // Nothing is downloaded once the view reports its first load finished, or while it has no
        // view model.
        if (!view.isInitialLoadFinished()) {
            NewsOffersViewData viewModel = view.getViewModel();
            if (viewModel != null) {
                view.showProgress();
                // The task uses the model's id and the value of the first element of getType(), so
                // that array must not be empty.
                downloadOfferInfoInteractor.setDataForTask(viewModel.getId(), viewModel.getType()[0].getValue());
                downloadOfferInfoInteractor.invoke();
            }
        }
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        checkCompetitionInteractor.register(context, this);
        downloadOfferInfoInteractor.register(context, this);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        checkCompetitionInteractor.unregister(context);
        downloadOfferInfoInteractor.unregister(context);
    }

    @Override
    public void startCompetitionIfNeeded() {
        // A view already marked finished goes straight to submission without a remote check.
        if (view.isFinished()) {
            view.goToSubmitCompetitionView();
        } else {
            // The go button stays locked until onCompetitionCheckComplete or onCheckError unlocks
            // it.
            view.lockGoButton();
            view.showCheckProgress();
            checkCompetitionComplitions();
        }
    }


    private void checkCompetitionComplitions() {
        // The check is keyed by the current view model's id.
        checkCompetitionInteractor.invokeData(view.getViewModel().getId());
    }

    @Override
    public void onCompetitionCheckComplete(boolean isDone) {
        view.hideCheckProgress();

        view.unlockGoButton();
        // A completed competition leads to submission. Otherwise the competition itself is opened.
        if (isDone) {
            view.goToSubmitCompetitionView();
        } else {
            view.goToCompetitionView();
        }
    }

    @Override
    public void onCheckError(Exception e) {
        view.hideCheckProgress();
        view.unlockGoButton();
        view.showError(ErrorMessageFactory.createMessageString(view.getViewContext(), e));
    }

    @Override
    public void onSuccessNewsDownload(NewsOffersViewData newsOffersViewData) {
        // The downloaded data replaces the view model. This is what lets the view report its
        // initial load as finished.
        view.setViewModel(newsOffersViewData);
        view.hideProgress();
    }

    @Override
    public void onErrorNewsDownload(Exception e) {
        view.hideProgress();
        view.showError(ErrorMessageFactory.createMessageString(view.getViewContext(), e));
    }
}
