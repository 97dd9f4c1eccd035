/*
 * Loads past service visits through an interactor and shows them, or an empty or error state, on
 * the view. The last successful response is kept, so choosing a car category filters in memory
 * instead of loading again. onStart registers the listener and starts a load, and onStop removes
 * the listener.
 */
package com.cynotia.myrenault.ui.screen.service.historical;

import android.content.Context;

import com.cynotia.myrenault.interactor.ServiceVisitsHistoricalInteractor;
import com.cynotia.myrenault.interactor.impl.ServiceVisitsHistoricalInteractorImpl;
import com.cynotia.myrenault.model.ui.CarCategory;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceVisitsUi;
import com.cynotia.myrenault.mvp.cotract.service.historical.ServiceVisitsHistoricalContract;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class ServiceVisitsHistoricalPresenter extends ServiceVisitsHistoricalContract.Presenter implements ServiceVisitsHistoricalInteractor.OnServiceListener{

    private ServiceVisitsHistoricalContract.View view;
    private ServiceVisitsHistoricalInteractor interactor;
    /**
     * The last successful load. filterCategory reads from it, so a load must have succeeded before
     * filtering.
     */
    private HistoricalServiceVisitsUi response = null;


    public ServiceVisitsHistoricalPresenter(ServiceVisitsHistoricalContract.View view) {
        this.view = view;
        interactor = new ServiceVisitsHistoricalInteractorImpl(view.getViewContext());
    }

    /**
     * Same as the other constructor, but the caller supplies the interactor.
     */
    public ServiceVisitsHistoricalPresenter(ServiceVisitsHistoricalContract.View view, ServiceVisitsHistoricalInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }


    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Registered before loading so the result reaches this presenter.
        interactor.registerListener(this);
        loadAllData();
    }

    @Override
    public void loadAllData() {
        view.showLoadingLayout();
        interactor.load();
    }

    /**
     * Keeps every visit for the all-cars category; otherwise it keeps only visits whose car name
     * matches the category name, ignoring case. For example, category "Clio" keeps visits named
     * "CLIO" and "clio". An empty result shows the empty layout.
     */
    @Override
    public void filterCategory(CarCategory item) {
        view.showLoadingLayout();
        List<HistoricalServiceUi> serviceUiList = new ArrayList<>();
        for (int i = 0; i < response.getServiceUiList().size(); i++) {
            HistoricalServiceUi element = response.getServiceUiList().get(i);
            if (item.isAll() || element.getCarName().equalsIgnoreCase(item.getName())) {
                serviceUiList.add(element);
            }
        }
        showEmptyOrNormal(serviceUiList);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        interactor.unregisterListener();
    }


    @Override
    public void onDestroy(Context context) {
        // Callbacks check the view for null after this runs.
        view = null;
        interactor = null;
    }

    @Override
    public void onLoadingHistoricalSuccess(HistoricalServiceVisitsUi response) {
        // A null response is ignored, which leaves the layout in its loading state.
        if (view != null && response !=null) {
            this.response = response;
            view.setCarModels(response.getCarDetails());
            showEmptyOrNormal(response.getServiceUiList());
        }
    }

    @Override
    public void onLoadingHistoricalError(Throwable e) {
        if (view != null) {
            view.showErrorLayout();
        }
    }

    /**
     * setAllData runs in both branches, so the adapter always gets the latest list, even an empty
     * one.
     */
    void showEmptyOrNormal(List<HistoricalServiceUi> modelsUi) {
        if (Collections.isNotEmpty(modelsUi)) {
        view.setAllData(modelsUi);
        view.showNormalLayout();
    } else {
        view.setAllData(modelsUi);
        view.showEmptyLayout();
    }

    }
}
