/*
 * Handles the dealer search and change screen: it loads the list of dealer service filters, maps
 * chosen filters to ids and list positions, and changes the default dealer. Filters are requested
 * once with the account's region id and then served from the cached list. Changing the dealer
 * takes two steps, setNewDealer to record the choice and setNewDealerConfirmed to send it and log
 * an analytics event. Interactor listeners are attached in onResume and removed in onPause, so
 * results are delivered only while the screen is resumed.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter;
import com.cynotia.myrenault.interactor.DealersServicesInteractor;
import com.cynotia.myrenault.interactor.DefaultDealerInteractor;
import com.cynotia.myrenault.interactor.impl.DealersServicesInteractorImpl;
import com.cynotia.myrenault.interactor.impl.DefaultDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.dealers.change.SearchDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.dealers.search.DealerSearchView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchDealerPresenterImpl extends SearchDealerPresenter implements DealersServicesInteractor.OnServiceListener, DefaultDealerInteractor.OnServiceListener {

    private static final Class<?> TAG = SearchDealerPresenterImpl.class;

    private DealerSearchView view;
    /**
     * Full filter list from the last successful load; null until then, and its order defines the
     * positions returned by getItemsToSelect.
     */
    private List<RenaultDealerListAdapter.RenaultDealerListViewModel> dealersServices = null;
    /**
     * Filters chosen by the user, kept as supplied.
     */
    private List<RenaultDealerListAdapter.RenaultDealerListViewModel> selectedServices = null;
    /**
     * Dealer picked but not yet applied; it stays set after a successful change, so confirming
     * again resends it.
     */
    private MyDealer newDefaultDealer = null;
    private MyDealer currentDealer = null;

    private DealersServicesInteractor servicesInteractor;
    private DefaultDealerInteractor defaultDealerInteractor;

    /**
     * Both interactors are built from the view's context, so the view must be non-null at
     * construction.
     */
    public SearchDealerPresenterImpl(DealerSearchView view) {
        this.view = view;
        defaultDealerInteractor = new DefaultDealerInteractorImpl(view.getViewContext());
        servicesInteractor = new DealersServicesInteractorImpl(view.getViewContext());
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        // Removing listeners on pause means a request finishing while paused does not call back
        // into this presenter.
        servicesInteractor.unregisterListener();
        defaultDealerInteractor.unregisterListener();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        servicesInteractor.registerListener(this);
        defaultDealerInteractor.registerListener(this);
    }

    @Override
    public void onDestroy(Context context) {
        // Nulls the view, interactors and all cached state; later filter or confirm calls would
        // dereference null.
        view = null;
        servicesInteractor.clear();
        servicesInteractor = null;
        defaultDealerInteractor.clear();
        defaultDealerInteractor = null;
        dealersServices = null;
        selectedServices = null;
        currentDealer = null;
        newDefaultDealer = null;
    }

    /**
     * The first call reads region_id from the account and requests services; later calls replay
     * the cached list straight into onDealerServicesSuccess without a request.
     */
    @Override
    public void loadFilters() {
        if (dealersServices == null) {
            servicesInteractor.addParameters(view.getViewContext(), AccountManagerWrapper.getValue(view.getViewContext(), "region_id"));
            servicesInteractor.callDealersServices();
        } else {
            onDealerServicesSuccess(dealersServices);
        }
    }

    /**
     * Returns ids in the same order as the input, null for null and an empty list for an empty
     * one.
     */
    @Override
    public List<String> getFiltersIds(List<RenaultDealerListAdapter.RenaultDealerListViewModel> items) {
        if (items == null) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (RenaultDealerListAdapter.RenaultDealerListViewModel item : items) {
            result.add(item.id);
        }

        return result;
    }

    @Override
    public void setSelectedServices(List<RenaultDealerListAdapter.RenaultDealerListViewModel> selectedServices) {
        this.selectedServices = selectedServices;
    }

    /**
     * For each selected service finds its position in the full list by case-insensitive id.
     * Example: full ids [A, B, C] and selected [c, X] give [2, 0], because a selected id that is
     * null or not found leaves its slot at the int default 0. Returns null if either list is null
     * or empty.
     */
    @Override
    public int[] getItemsToSelect() {
        if (Collections.isEmpty(selectedServices)) {
            return null;
        }

        if (Collections.isEmpty(dealersServices)) {
            return null;
        }
        int[] result = new int[selectedServices.size()];
        int counter = 0;
        for (RenaultDealerListAdapter.RenaultDealerListViewModel service : selectedServices) {
            int value = 0;
            for (RenaultDealerListAdapter.RenaultDealerListViewModel draftItem : dealersServices) {
                if (service.id != null && service.id.equalsIgnoreCase(draftItem.id)) {
                    result[counter] = value;
                    break;
                }
                value++;
            }
            counter++;
        }
        return result;
    }

    @Override
    public MyDealer getCurrentDealer() {
        return currentDealer;
    }

    @Override
    public void setNewDealer(MyDealer dealer) {
        Logger.d(TAG, "setNewDealer " + dealer);
        newDefaultDealer = dealer;
    }

    /**
     * Does nothing without a pending dealer. Otherwise shows progress, passes the dealer's unique
     * id before triggering the call, and pushes a dealer-change event with its name and id through
     * the view's context.
     */
    @Override
    public void setNewDealerConfirmed() {
        Logger.d(TAG, "setNewDealerConfirmed " + newDefaultDealer);
        if (newDefaultDealer != null) {
            showProgress();
            defaultDealerInteractor.addDealerId(newDefaultDealer.getUniqueId());
            defaultDealerInteractor.callDefaultDealer();
            GtmUtil.pushFA(view.getViewContext(), GtmUtil.GtmEvent.DEALER_CHANGE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_NAME_KEY, newDefaultDealer.getName()),
                    GtmUtil.createPair(GtmUtil.GtmKey.DEALER_ID_KEY, newDefaultDealer.getUniqueId()));
        }
    }

    /**
     * Caches the list before handing it to the view, which also serves replays from loadFilters.
     */
    @Override
    public void onDealerServicesSuccess(List<RenaultDealerListAdapter.RenaultDealerListViewModel> items) {
        Logger.d(TAG, "onDealerServicesSuccess");
        dealersServices = items;
        view.onFilterLoadingSuccess(dealersServices);
    }

    @Override
    public void onDealerServicesError(Throwable throwable) {
        Logger.d(TAG, "onDealerServicesSuccess");
    }

    @Override
    public void setCurrentDealer(MyDealer dealer) {
        Logger.d(TAG, "setCurrentDealer: " + dealer);
        this.currentDealer = dealer;
    }

    /**
     * Sends the pending dealer to the view as the new default.
     */
    @Override
    public void onChangeDealerSuccess() {
        Logger.d(TAG, "onChangeDealerSuccess");
        hideProgress();
        if (view != null) {
            view.onNewDealerSuccess(newDefaultDealer);
        }
    }

    /**
     * The view gets a message built from the throwable by ErrorMessageFactory.
     */
    @Override
    public void onChangeDealerError(Throwable throwable) {
        Logger.d(TAG, "onChangeDealerError");
        hideProgress();
        if (view != null) {
            view.onNewDealerFailure(ErrorMessageFactory.createMessage(throwable));
        }
    }

    private void showProgress() {
        if (view != null) {
            view.showProgress();
        }
    }

    private void hideProgress() {
        if (view != null) {
            view.hideProgress();
        }
    }

}
