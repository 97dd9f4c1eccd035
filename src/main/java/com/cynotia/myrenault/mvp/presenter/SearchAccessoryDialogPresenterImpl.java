/*
 * Loads the car model list for the accessory search dialog and reports it to the dialog view.
 * onStart registers this presenter as the interactor's listener and starts a load with the
 * progress indicator shown, and onStop unregisters it. Either result hides the progress and
 * forwards to the view, which is null-checked so callbacks after onDestroy change nothing.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.ShopCarModelsInteractor;
import com.cynotia.myrenault.interactor.impl.ShopCarModelsInteractorImpl;
import com.cynotia.myrenault.model.ui.ShopCarModels;
import com.cynotia.myrenault.mvp.cotract.shop.search_accessory.SearchAccessoryDialogPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.search_accessory.SearchAccessoryDialogView;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;

public class SearchAccessoryDialogPresenterImpl extends SearchAccessoryDialogPresenter implements ShopCarModelsInteractor.OnServiceListener {

    private static final Class<?> LOG_TAG = SearchAccessoryDialogPresenterImpl.class;
    private ShopCarModelsInteractor carModelsInteractor;
    private SearchAccessoryDialogView view;
    private WeakReference<Context> contextWeak;

    public SearchAccessoryDialogPresenterImpl(SearchAccessoryDialogView view) {
        // Only a weak reference to the context is kept here; the interactor receives the context
        // directly.
        this.contextWeak = new WeakReference<>(view.getViewContext());
        this.view = view;
        carModelsInteractor = new ShopCarModelsInteractorImpl(view.getViewContext());
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        Logger.d(LOG_TAG, "onStart");
        carModelsInteractor.registerListener(this);
        // Every start reloads the models, so each time the dialog starts it fetches the list
        // again.
        loadCarModels();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        carModelsInteractor.unregisterListener();
    }

    @Override
    public void loadCarModels() {
        Logger.d(LOG_TAG, "loadCarModels");
        showProgress();
        carModelsInteractor.loadCarModels();
    }

    protected void showProgress() {
        Logger.d(LOG_TAG, "showProgress");
        if (view != null) {
            view.showProgress();
        }
    }

    protected void hideProgress() {
        Logger.d(LOG_TAG, "showNormal");
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onDestroy(Context context) {
        Logger.d(LOG_TAG, "onDestroy");
        // After this the interactor is null, so onStart, onStop and loadCarModels must not be
        // called again.
        carModelsInteractor.clear();
        carModelsInteractor = null;
        view = null;
        contextWeak.clear();
        contextWeak = null;
    }

    @Override
    public void onCarModelsSuccess(ShopCarModels carModels) {
        Logger.d(LOG_TAG, "onCarModelsSuccess: " + carModels);
        hideProgress();
        if (view != null) {
            view.onCarModelsSuccess(carModels);
        }
    }

    @Override
    public void onCarModelsError(Throwable error) {
        Logger.d(LOG_TAG, "onCarsModelsError: " + error);
        hideProgress();
        if (view != null) {
            // No error detail is passed on; the view receives null for the failure.
            view.onCarModelsFailure(null);
        }
    }

}
