/*
 * Loads accessories through an interactor, caches the last successful result and relays the
 * outcome to a shop view. onStart registers this presenter as the interactor's listener and then
 * loads. The interactor answers through onAccessoriesSuccess or onAccessoriesError; both hide
 * progress before notifying the view. View calls are skipped once the view is null. onStop
 * unregisters the listener, and onDestroy drops the interactor, view, context and cache, so
 * nothing that touches the interactor may run after it.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.impl.shop.AccessoriesInteractorImpl;
import com.cynotia.myrenault.interactor.shop.AccessoriesInteractor;
import com.cynotia.myrenault.model.ui.shop.Accessories;
import com.cynotia.myrenault.model.webservice.domain.AccessoriesParam;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.shop.AccessoriesPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.shop.ShopView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.accessories.AccessoriesException;

import java.lang.ref.WeakReference;

public class AccessoriesPresenterImpl extends AccessoriesPresenter implements AccessoriesInteractor.OnServiceListener {
    private static final Class<?> LOG_TAG = AccessoriesPresenterImpl.class;
    private AccessoriesInteractor accessoriesInteractor;

    /**
     * Held weakly and only handed out through getContextWeak; the loading path uses the context
     * passed to each call instead.
     */
    private WeakReference<Context> contextWeak;
    private ShopView view;

    /**
     * Null means nothing has loaded yet or the presenter was destroyed, and that is what makes
     * loadAccessories issue a request.
     */
    private Accessories accessories;

    public AccessoriesPresenterImpl(Context context, ShopView view) {
        this(context, view, new AccessoriesInteractorImpl(context));
    }

    /**
     * Lets a caller supply any interactor; the two-argument constructor builds an
     * AccessoriesInteractorImpl from the same context.
     */
    public AccessoriesPresenterImpl(Context context, ShopView view, AccessoriesInteractor accessoriesInteractor) {
        contextWeak = new WeakReference<>(context);
        this.view = view;
        this.accessoriesInteractor = accessoriesInteractor;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        Logger.d(LOG_TAG, "onStart");
        // The listener is registered before the load starts so the load's callback reaches this
        // presenter.
        accessoriesInteractor.registerListener(this);
        loadAccessories(context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        accessoriesInteractor.unregisterListener();
    }

    @Override
    public void loadAccessories(Context context) {
        Logger.d(LOG_TAG, "loadAccessories");
        // Once a result is cached, a later onStart sends no request and does not re-send the
        // cached value to the view; refreshAccessories always fetches.
        if (this.accessories == null) {
            refreshAccessories(context);
        }
    }

    @Override
    public void refreshAccessories(Context context) {
        Logger.d(LOG_TAG, "refreshAccessories");
        showProgress();
        hideErrorView();
        // Parameters must be set before loadAccessories so the request is made with them.
        accessoriesInteractor.addParameters(context, prepareParameters());
        accessoriesInteractor.loadAccessories();
    }

    protected void hideMainContent() {
        Logger.d(LOG_TAG, "hideMainContent");
        if (view != null) {
            view.hideMainView();
        }
    }

    protected void hideErrorView() {
        Logger.d(LOG_TAG, "hideErrorView");
        if (view != null) {
            view.hideErrorView();
        }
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

    /**
     * A new parameter object is built for each refresh, with featured size and page size both
     * null.
     */
    protected AccessoriesParam prepareParameters() {
        AccessoriesParam params = new AccessoriesParam();
        params.setFeaturedSize(null);
        params.setPageSize(null);
        return params;
    }

    @Override
    public void onDestroy(Context context) {
        Logger.d(LOG_TAG, "onDestroy");
        accessoriesInteractor.clear();
        accessoriesInteractor = null;
        view = null;
        contextWeak.clear();
        contextWeak = null;
        this.accessories = null;
    }

    @Override
    public void onAccessoriesSuccess(Accessories accessories) {
        Logger.d(LOG_TAG, "onAccessoriesSuccess: " + accessories);
        this.accessories = accessories; // saving result
        hideProgress();
        notifySuccess(accessories);
    }

    @Override
    public void onAccessoriesError(Throwable error) {
        Logger.d(LOG_TAG, "onAccessoriesError: " + error);
        hideProgress();
        String errorMsg;
        // An AccessoriesException supplies its own message; any other Throwable gets the generic
        // update-failed string from the view's context.
        if (error instanceof AccessoriesException) {
            errorMsg = ((AccessoriesException) error).getErrorMsg();
        } else {
            errorMsg = view.getViewContext().getString(R.string.error_update_failed);
        }
        // On failure the main content is hidden before the view receives the error text.
        hideMainContent();
        notifyError(errorMsg);
    }

    protected void notifySuccess(Accessories accessories) {
        Logger.d(LOG_TAG, "notifyCategoriesSuccess: " + accessories);
        if (view != null) {
            view.onAccessoriesSuccess(accessories);
        }
    }

    protected void notifyError(String errorMsg) {
        Logger.d(LOG_TAG, "notifyError: " + errorMsg);
        if (view != null) {
            view.onAccessoriesFailure(errorMsg);
        }
    }

    @Override
    public WeakReference<Context> getContextWeak() {
        return contextWeak;
    }

    @Override
    public ShopView getView() {
        return view;
    }

    @Override
    public AccessoriesInteractor getAccessoriesInteractor() {
        return accessoriesInteractor;
    }
}
