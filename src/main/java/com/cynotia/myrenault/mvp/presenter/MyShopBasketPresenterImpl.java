/*
 * Presenter for the shop basket: one `ShopCartInteractor` loads the cart, changes an item's
 * quantity and removes items. Each success callback funnels into `onLoadShopCartSuccess`, which
 * stores the returned cart and updates the view. Each request shows progress first, and each
 * callback hides it. `onStart` registers the three listeners and loads the cart. `onStop`
 * unregisters them, and `onDestroy` clears the interactor and drops the view.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RemoveShopCartInteractor;
import com.cynotia.myrenault.interactor.impl.shop.ShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.AddToShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.LoadShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.cotract.shop.basket.MyShopBasketPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.basket.MyShopBasketView;
import com.cynotia.myrenault.util.Logger;

public class MyShopBasketPresenterImpl extends MyShopBasketPresenter implements LoadShopCartInteractor.OnLoadShopCartListener,
        RemoveShopCartInteractor.OnRemoveShopCartListener, AddToShopCartInteractor.OnAddToShopCartListener {

    private static final String TAG = "MyShopBasketPresenterImpl";

    private MyShopBasketView view;
    private ShopCartInteractor shopCartInteractor;
    /**
     * Holds the last cart delivered by any success callback, including empty or null ones.
     */
    private ShopCart shopCart = null;

    public MyShopBasketPresenterImpl(MyShopBasketView view) {
        this.view = view;
        this.shopCartInteractor = new ShopCartInteractorImpl(view.getViewContext());
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        registerListeners();
        loadShopCart();
    }

    private void registerListeners() {
        // The casts choose the `registerListener` overload, because this class implements all
        // three listener interfaces.
        this.shopCartInteractor.registerListener((LoadShopCartInteractor.OnLoadShopCartListener) this);
        this.shopCartInteractor.registerListener((AddToShopCartInteractor.OnAddToShopCartListener) this);
        this.shopCartInteractor.registerListener((RemoveShopCartInteractor.OnRemoveShopCartListener) this);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        unregisterListeners();
    }

    /**
     * Detaches the load, remove and add listeners registered in `onStart`.
     */
    private void unregisterListeners() {
        this.shopCartInteractor.unregisterOnLoadShopCartListener();
        this.shopCartInteractor.unregisterOnRemoveShopCartListener();
        this.shopCartInteractor.unregisterAddToShopCartListener();
        this.shopCartInteractor.unregisterOnRemoveShopCartListener();
    }

    @Override
    public void onDestroy(Context context) {
        if (this.shopCartInteractor != null) {
            this.shopCartInteractor.clear();
            this.shopCartInteractor = null;
        }
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void loadShopCart() {
        refreshBasket();
    }

    @Override
    public void refreshBasket() {
        showProgress();
        // A full reload, also used as the initial load; the second argument is passed as null.
        shopCartInteractor.loadShopCart(view.getViewContext(), null);
    }

    private void showProgress() {
        if (this.view != null) {
            this.view.showProgress();
        }
    }

    private void hideProgress() {
        if (this.view != null) {
            this.view.hideProgress();
        }
    }

    @Override
    public void updateItemQuantity(AccessoryDetailsModel item, int quantity) {
        // Only the title is logged; the request below uses the item's id.
        String t = item.getTitle();
        Logger.d(TAG, "updateItemQuantity, " + t + ": " + quantity);
        // A null interactor means `onDestroy` has run, so no request is sent.
        if (shopCartInteractor != null) {
            showProgress();
            Accessory acc = new Accessory();
            acc.setId(item.getId());
            // Only the id is copied into the `Accessory`. Override is set here, unlike the add on
            // the details screen, so this request is meant to set the item to `quantity` rather
            // than add to it.
            shopCartInteractor.addToShopCart(view.getViewContext(), new ShopCartParam(acc)
                    .setQuantity(quantity)
                    .setOverride(true));
        }
    }

    @Override
    public void removeItem(AccessoryDetailsModel item) {
        Logger.d(TAG, "removeItem, " + item);
        if (shopCartInteractor != null) {
            showProgress();
            // Only the item's id identifies the entry to remove.
            shopCartInteractor.removeFromShopCart(view.getViewContext(), new ShopCartParam()
                    .setAccessory(new Accessory().setId(item.getId())));
        }
    }

    @Override
    public void updateTotalPrice(ShopCart response) {
        if (view != null) {
            view.updateTotalPrice(response);
        }
    }

    @Override
    public void onLoadShopCartSuccess(ShopCart shopCart) {
        this.shopCart = shopCart;
        hideProgress();
        if (view != null) {
            // A null cart or one whose count is 0 reaches the view as null, and the total price is
            // not updated. Example: a cart with count 2 is passed through and its total is shown.
            if (isShopCartEmpty(shopCart)) {
                view.onShopCartSuccess(null);
            } else {
                view.onShopCartSuccess(shopCart);
                updateTotalPrice(shopCart);
            }
        }
    }

    private boolean isShopCartEmpty(ShopCart shopCart) {
        return shopCart == null || shopCart.getCount() == 0;
    }

    @Override
    public void onLoadShopCartError(Throwable error) {
        hideProgress();
        if (view != null) {
            // Load, remove and add failures all show the same no-data toast.
            view.showToastMessage(view.getViewContext().getString(R.string.error_no_data));
        }
    }

    @Override
    public void onRemoveSuccess(ShopCart response) {
        hideProgress();
        // The remove response is the updated cart, so it goes through the normal load-success
        // path, which hides progress again; that repeat is harmless.
        onLoadShopCartSuccess(response);
    }

    @Override
    public void onRemoveError(Throwable e) {
        hideProgress();
        if (view != null) {
            view.showToastMessage(view.getViewContext().getString(R.string.error_no_data));
        }
    }

    @Override
    public void onAddToShopCartSuccess(ShopCart result) {
        hideProgress();
        // The updated cart from an add or quantity change is displayed like a fresh load.
        onLoadShopCartSuccess(result);
    }

    @Override
    public void onAddToShopCartError(Throwable e) {
        hideProgress();
        if (view != null) {
            view.showToastMessage(view.getViewContext().getString(R.string.error_no_data));
        }
    }
}
