/*
 * Presenter for one accessory's detail screen: it loads details for the inherited `accessoryId`,
 * caches them in the inherited `accessoryDetails`, and adds the accessory to the shop cart with a
 * chosen quantity. `onStart` registers both interactor listeners and then loads. `onStop`
 * unregisters them, and `onDestroy` clears the interactors and drops the view. While an
 * add-to-cart request is pending the view is disabled, and each add callback re-enables it.
 * Loading is skipped when details are already cached, so only a failed load or an explicit refresh
 * reloads.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.shop.LoadAccessoryDetailsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.shop.ShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.AddToShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.LoadAccessoryDetailsInteractor;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.converter.MyShopAccessoryDetailsModelConverter;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.cotract.shop.accessory.MyShopAccessoryDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.accessory.MyShopAccessoryDetailsView;
import com.cynotia.myrenault.util.errors.accessories.InvalidAccessoryQuantityException;

public class MyShopAccessoryDetailsPresenterImpl extends MyShopAccessoryDetailsPresenter
        implements LoadAccessoryDetailsInteractor.OnServiceListener, AddToShopCartInteractor.OnAddToShopCartListener {

    private MyShopAccessoryDetailsView view;
    private LoadAccessoryDetailsInteractor loadAccessoryDetailsInteractor;
    private ShopCartInteractor shopCartInteractor;

    private MyShopAccessoryDetailsModelConverter converter = new MyShopAccessoryDetailsModelConverter();

    /**
     * Lets the caller supply the interactors instead of building the default implementations.
     */
    public MyShopAccessoryDetailsPresenterImpl(MyShopAccessoryDetailsView view, LoadAccessoryDetailsInteractor loadAccessoryDetailsInteractor, ShopCartInteractor shopCartInteractor) {
        this.view = view;
        this.loadAccessoryDetailsInteractor = loadAccessoryDetailsInteractor;
        this.shopCartInteractor = shopCartInteractor;
    }

    /**
     * Builds the concrete load and cart interactors from the view's context.
     */
    public MyShopAccessoryDetailsPresenterImpl(MyShopAccessoryDetailsView view) {
        this.view = view;

        this.loadAccessoryDetailsInteractor = new LoadAccessoryDetailsInteractorImpl(view.getViewContext());
        this.shopCartInteractor = new ShopCartInteractorImpl(view.getViewContext());
    }

    @Override
    public void loadAccessoryDetails() {
        // Loads only when nothing is cached, so restarting a screen whose details already loaded
        // shows no loading layout.
        if (accessoryDetails == null) {
            this.view.setViewEnabled(true);
            this.view.showLoadingLayout();
            // `accessoryId` is cast to int because that is what `load` takes.
            this.loadAccessoryDetailsInteractor.load((int) accessoryId);
        }
    }
    @Override
    public void refreshAccessoryDetails() {
        this.view.showLoadingLayout();
        // Unlike `loadAccessoryDetails`, always reloads, even when details are cached.
        this.loadAccessoryDetailsInteractor.load((int) accessoryId);
    }

    @Override
    public void increaseAccessoryAmount(int currentCount) {
        if (accessoryDetails != null) {
            // The view is disabled while the add request is in flight. onAddToShopCartSuccess
            // and onAddToShopCartError enable it again.
            this.view.setViewEnabled(false);

            // The cart works with an `Accessory` built from the loaded details model, not the
            // model itself.
            Accessory accessory = converter.convert(accessoryDetails);
            ShopCartParam param = new ShopCartParam(accessory);
            param.setAccessory(accessory);
            // `currentCount` is sent as the quantity as given; the interactor reports a rejected
            // quantity through `InvalidAccessoryQuantityException`.
            param.setQuantity(currentCount);

            // The outcome comes back through `onAddToShopCartSuccess` or `onAddToShopCartError`,
            // which re-enable the view.
            shopCartInteractor.addToShopCart(this.view.getViewContext(), param);
        } else if (this.view != null) {
            this.view.setViewEnabled(true);
            this.view.onLoadAccessoryError();
        }
    }

    @Override
    public void onStop(Context context) {
        // Listeners are detached before the superclass stop logic runs.
        this.loadAccessoryDetailsInteractor.unregisterListener();
        this.shopCartInteractor.unregisterAddToShopCartListener();
        super.onStop(context);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Both listeners are registered before loading, so the load's callback has a listener to
        // reach.
        this.loadAccessoryDetailsInteractor.registerListener(this);
        this.shopCartInteractor.registerListener(this);
        loadAccessoryDetails();
    }

    @Override
    public void onDestroy(Context context) {
        // Null checks let `onDestroy` run safely even if the interactors were already released.
        if (this.loadAccessoryDetailsInteractor != null) {
            this.loadAccessoryDetailsInteractor.clear();
            this.loadAccessoryDetailsInteractor = null;
        }
        if (this.shopCartInteractor != null) {
            this.shopCartInteractor.clear();
            this.shopCartInteractor = null;
        }

        this.view = null;
    }

    @Override
    public void onAccessoryLoadedSuccess(AccessoryDetailsModel accessoryDetails) {
        // Caching here makes later `loadAccessoryDetails` calls return without reloading.
        this.accessoryDetails = accessoryDetails;

        if (this.view != null) {
            view.showNormalLayout();
            view.updateView(accessoryDetails);
        }
    }

    @Override
    public void onAccessoryLoadedError(Throwable e) {
        // Clearing the cache makes the next `onStart` try the load again.
        accessoryDetails = null;

        if (this.view != null) {
            view.showErrorLayout();
            this.view.onLoadAccessoryError();
        }
    }

    @Override
    public void onAddToShopCartSuccess(ShopCart shopCart) {
        if (this.view != null) {
            this.view.setViewEnabled(true);
            this.view.onAddedToBasketSuccess();
            // After a successful add, the quantity editor is reset for the next entry.
            this.view.clearQuantityEditor();
        }
    }

    @Override
    public void onAddToShopCartError(Throwable e) {
        if (this.view != null) {
            this.view.setViewEnabled(true);
            // An invalid-quantity error carries the allowed maximum and the rejected value, which
            // the dialog shows. Any other error gets the generic basket error.
            if(e instanceof InvalidAccessoryQuantityException) {
                final InvalidAccessoryQuantityException invalidQuantityException = (InvalidAccessoryQuantityException)e;
                view.shoDialogInvalidQuantity(invalidQuantityException.getMaxValue(), invalidQuantityException.getCurrentValue());
            } else {
                this.view.onAddedToBasketError();
            }
        }
    }
}
