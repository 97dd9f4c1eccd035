/*
 * Runs the checkout screen. onStart registers this presenter with both interactors and loads the
 * cart, limited to available items. The load result sets wasSuccessfullyLoaded, which gates order
 * placement: an order is placed only after a cart with at least one item has been received.
 * Applying and removing a promo code both go through the cart interactor's addPromoCode, and the
 * results arrive in the promo callbacks. onStop detaches all three listeners.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.impl.shop.PlaceOrderInteractorImpl;
import com.cynotia.myrenault.interactor.impl.shop.ShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.LoadShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.PlaceOrderInteractor;
import com.cynotia.myrenault.interactor.shop.PromoCodeCartInteractor;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.CheckoutModel;
import com.cynotia.myrenault.mvp.cotract.shop.chekout.CheckoutPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.chekout.MyShopCheckoutView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.accessories.ShopCartException;

public class CheckoutPresenterImpl extends CheckoutPresenter implements
        PlaceOrderInteractor.OnPlaceOrderListener,
        LoadShopCartInteractor.OnLoadShopCartListener,
        PromoCodeCartInteractor.OnPromoCodeListener {

    private final static Class<?> TAG = CheckoutPresenterImpl.class;

    private PlaceOrderInteractor placeOrderInteractor;
    private ShopCartInteractor shopCartInteractor;

    private MyShopCheckoutView view;
    private ShopCart shopCart;
    /**
     * This flag is reset to false at the start of every load and on load error. It is set true
     * only by a non-empty cart.
     */
    private boolean wasSuccessfullyLoaded = false;


    public CheckoutPresenterImpl(MyShopCheckoutView view) {
        this.view = view;
        placeOrderInteractor = new PlaceOrderInteractorImpl(view.getViewContext());
        shopCartInteractor = new ShopCartInteractorImpl(view.getViewContext());

    }

    /**
     * This constructor takes ready-made interactors. The other one builds the default
     * implementations from the view's context.
     */
    public CheckoutPresenterImpl(MyShopCheckoutView view, PlaceOrderInteractor placeOrderInteractor, ShopCartInteractor shopCartInteractor) {
        this.view = view;
        this.placeOrderInteractor = placeOrderInteractor;
        this.shopCartInteractor = shopCartInteractor;

    }

    /**
     * Lets outside code set the order gate directly, bypassing the load callbacks.
     */
    public void setWasSuccessfullyLoaded(boolean wasSuccessfullyLoaded) {
        this.wasSuccessfullyLoaded = wasSuccessfullyLoaded;
    }

    //VIEW ACTION

    @Override
    public void startPlaceOrderProcedure() {
        // When the cart has not loaded with items, the request is dropped without any message to
        // the view.
        if (wasSuccessfullyLoaded) {
            view.showProgress();
            CheckoutModel data = view.getCheckoutData();
            placeOrderInteractor.addParameters(data);
            placeOrderInteractor.callPlaceOrder();
        }
    }

    @Override
    public boolean isDataLoadedSuccess() {
        return wasSuccessfullyLoaded;
    }

    // Methods from super class

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        placeOrderInteractor.registerListener(this);
        // The casts choose which registerListener overload receives this presenter, since it
        // implements both listener types.
        shopCartInteractor.registerListener((LoadShopCartInteractor.OnLoadShopCartListener) this);
        shopCartInteractor.registerListener((PromoCodeCartInteractor.OnPromoCodeListener) this);
        loadViewData();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        placeOrderInteractor.unregisterListener();
        shopCartInteractor.unregisterOnLoadShopCartListener();
        shopCartInteractor.unregisterOnApplyPromoCodeListener();
    }


    @Override
    public void loadViewData() {
        showProgress();
        wasSuccessfullyLoaded = false;
        // Only available items are requested. Count and totals therefore reflect what can actually
        // be ordered.
        shopCartInteractor.loadShopCart(view.getViewContext(), new ShopCartParam().setOnlyAvailable(true));
    }

    @Override
    public void onApplyPromoCode(String promoCode) {
        // A null code is rejected here without a call. An empty string is still sent to the
        // interactor.
        if (promoCode == null) {
            view.onPromoCodeError(view.getViewContext().getString(R.string.error_invalid_promo_code));
        } else {
            view.showPromoCodeProgress();
            shopCartInteractor.addPromoCode(view.getViewContext(), new ShopCartParam().setPromoCode(promoCode));
        }
    }

    @Override
    public void onDeletePromoCode() {
        view.showPromoCodeProgress();
        // Removing the code sends a ShopCartParam with no promo code through the same addPromoCode
        // call.
        shopCartInteractor.addPromoCode(view.getViewContext(), new ShopCartParam());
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

    @Override
    public void onDestroy(Context context) {
        if (view != null) {
            view = null;
        }

        if (placeOrderInteractor != null) {
            placeOrderInteractor.clear();
            placeOrderInteractor = null;
        }
    }

    //SERVICE RESPONSES

    @Override
    public void onPlaceOrderSuccess() {
        if (view != null) {
            view.hideProgress();
            view.onPlaceOrderSuccess();
        }
    }

    @Override
    public void onPlaceOrderError(Throwable throwable) {
        if (view != null) {
            view.onPlaceOrderError(view.getViewContext().getString(R.string.error_while_place_order));
            view.hideProgress();
        }
    }

    @Override
    public void onLoadShopCartSuccess(ShopCart shopCart) {
        Logger.d(TAG, "onLoadShopCartSuccess");
        this.shopCart = shopCart;
        // For example, a cart with a count of 0 leaves the gate false, so startPlaceOrderProcedure
        // does nothing even though the load succeeded.
        wasSuccessfullyLoaded = shopCart != null && shopCart.getCount() > 0;
        hideProgress();
        if (view != null) {
            view.onLoadShopCartSuccess(shopCart);
        }
    }

    @Override
    public void onLoadShopCartError(Throwable throwable) {
        hideProgress();
        wasSuccessfullyLoaded = false;

        if (view != null) {
            view.onLoadShopCartError(view.getViewContext().getString(R.string.error_no_data));
        }
    }

    @Override
    public void onApplyPromoCodeSuccess(ShopCart shopCart) {
        if (view != null) {
            // The progress flag is true on success and false on error. The updated cart goes to
            // the view, but the shopCart field is not replaced here.
            view.hidePromoCodeProgress(true);
            view.onLoadShopCartSuccess(shopCart);
        }
    }

    @Override
    public void onApplyPromoCodeError(Throwable throwable) {
        if (view != null) {
            view.hidePromoCodeProgress(false);
            // A ShopCartException supplies its own message text. Any other error shows the generic
            // invalid-code string.
            if (throwable instanceof ShopCartException) {
                view.onPromoCodeError(((ShopCartException) throwable).getErrorMsg());
            } else {
                view.onPromoCodeError(view.getViewContext().getString(R.string.error_invalid_promo_code));
            }
        }
    }
}
