/*
 * Gives one entry point for shopping-cart work by holding five separate interactors: adding,
 * removing, loading the cart, loading its size and applying a promo code. Each action method
 * passes the context and ShopCartParam to a delegate through addParameters and then triggers it,
 * always in that set-then-trigger order. Listener registration is split into overloads by listener
 * type, each forwarding to the delegate that produces that kind of result, and each unregister
 * method detaches just one delegate's listener. clear releases all five and sets their fields to
 * null.
 */
package com.cynotia.myrenault.interactor.impl.shop;

import android.content.Context;

import com.cynotia.myrenault.interactor.RemoveShopCartInteractor;
import com.cynotia.myrenault.interactor.impl.RemoveShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.AddToShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.LoadShopCartInteractor;
import com.cynotia.myrenault.interactor.shop.LoadShopCartSizeInteractor;
import com.cynotia.myrenault.interactor.shop.PromoCodeCartInteractor;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.util.Logger;

/**
 * Keeps no cart data of its own; all state lives in the five delegates.
 */
public class ShopCartInteractorImpl implements ShopCartInteractor {
    private static final Class<?> LOG_TAG = ShopCartInteractorImpl.class;

    private AddToShopCartInteractor addToShopCartInteractor = null;
    private RemoveShopCartInteractor removeShopCartInteractor = null;
    private LoadShopCartInteractor loadShopCartInteractor = null;
    private LoadShopCartSizeInteractor loadShopCartSizeInteractor = null;
    private PromoCodeCartInteractor promoCodeCartInteractor = null;

    public ShopCartInteractorImpl(Context context) {
        // All five delegates are created here with the same context, whether or not the caller
        // ever uses them.
        addToShopCartInteractor = new AddToShopCartInteractorImpl(context);
        removeShopCartInteractor = new RemoveShopCartInteractorImpl(context);
        loadShopCartInteractor = new LoadShopCartInteractorImpl(context);
        loadShopCartSizeInteractor = new LoadShopCartSizeInteractorImpl(context);
        promoCodeCartInteractor = new PromoCodeInteractorImpl(context);
    }

    @Override
    public void loadShopCartSize(Context context, ShopCartParam param) {
        Logger.d(LOG_TAG, "loadShopCartSize: " + param);
        loadShopCartInteractor.addParameters(context, param);
        loadShopCartSizeInteractor.loadSize();
    }

    @Override
    public void loadShopCart(Context context, ShopCartParam shopCartParam) {
        Logger.d(LOG_TAG, "loadShopCart: " + shopCartParam);
        // The parameters are handed over before the load is started, following the same
        // set-then-run order as every other action here.
        loadShopCartInteractor.addParameters(context, shopCartParam);
        loadShopCartInteractor.loadAll();
    }

    @Override
    public void addToShopCart(Context context, ShopCartParam shopCartParam) {
        Logger.d(LOG_TAG, "addToShopCart: " + shopCartParam);
        addToShopCartInteractor.addParameters(context, shopCartParam);
        addToShopCartInteractor.addToShopCart();
    }

    @Override
    public void removeFromShopCart(Context context, ShopCartParam shopCartParam) {
        Logger.d(LOG_TAG, "removeFromShopCart: " + shopCartParam);
        removeShopCartInteractor.addParameters(context, shopCartParam);
        removeShopCartInteractor.remove();
    }

    @Override
    public void addPromoCode(Context context, ShopCartParam shopCartParam) {
        promoCodeCartInteractor.addParameters(context, shopCartParam);
        promoCodeCartInteractor.applyPromoCode();
    }

    /**
     * Java chooses among these registerListener overloads by the declared type of the argument at
     * compile time, so a listener that implements more than one of these interfaces needs a cast
     * to reach the intended delegate.
     */
    @Override
    public void registerListener(AddToShopCartInteractor.OnAddToShopCartListener listener) {
        Logger.d(LOG_TAG, "registerAddToShopCartListener: " + listener);
        addToShopCartInteractor.registerListener(listener);
    }

    @Override
    public void registerListener(RemoveShopCartInteractor.OnRemoveShopCartListener listener) {
        Logger.d(LOG_TAG, "registerOnRemoveShopCartListener: " + listener);
        removeShopCartInteractor.registerListener(listener);
    }

    @Override
    public void registerListener(LoadShopCartSizeInteractor.OnLoadShopCartSizeListener listener) {
        Logger.d(LOG_TAG, "registerOnLoadProductsCountListener: " + listener);
        loadShopCartSizeInteractor.registerListener(listener);
    }

    @Override
    public void registerListener(PromoCodeCartInteractor.OnPromoCodeListener listener) {
        Logger.d(LOG_TAG, "promoCodeCartInteractorListener: " + listener);
        promoCodeCartInteractor.registerListener(listener);
    }

    @Override
    public void registerListener(LoadShopCartInteractor.OnLoadShopCartListener listener) {
        Logger.d(LOG_TAG, "registerOnLoadProductsCountListener: " + listener);
        loadShopCartInteractor.registerListener(listener);
    }

    /**
     * Each unregister method detaches only its own delegate; listeners registered on the other
     * delegates stay attached.
     */
    @Override
    public void unregisterAddToShopCartListener() {
        Logger.d(LOG_TAG, "unregisterAddToShopCartListener");
        addToShopCartInteractor.unregisterListener();
    }

    @Override
    public void unregisterOnRemoveShopCartListener() {
        Logger.d(LOG_TAG, "unregisterOnRemoveShopCartListener");
        removeShopCartInteractor.unregisterListener();
    }

    @Override
    public void unregisterOnLoadShopCartSizeListener() {
        Logger.d(LOG_TAG, "unregisterOnLoadShopCartSizeListener");
        loadShopCartSizeInteractor.unregisterListener();
    }

    @Override
    public void unregisterOnApplyPromoCodeListener() {
        Logger.d(LOG_TAG, "unregisterOnApplyPromoCodeListener");
        promoCodeCartInteractor.unregisterListener();
    }

    @Override
    public void unregisterOnLoadShopCartListener() {
        Logger.d(LOG_TAG, "unregisterOnLoadShopCartListener");
        loadShopCartInteractor.unregisterListener();
    }

    @Override
    public void clear() {
        Logger.d(LOG_TAG, "clear");

        // The null checks let clear run more than once without failing; after the first call every
        // delegate field is null.
        if (addToShopCartInteractor != null) {
            // Each delegate is cleared before its field is dropped, so it can release its own
            // state while it is still referenced.
            addToShopCartInteractor.clear();
            addToShopCartInteractor = null;
        }

        if (removeShopCartInteractor != null) {
            removeShopCartInteractor.clear();
            removeShopCartInteractor = null;
        }

        if (loadShopCartInteractor != null) {
            loadShopCartInteractor.clear();
            loadShopCartInteractor = null;
        }

        if (loadShopCartSizeInteractor != null) {
            loadShopCartSizeInteractor.clear();
            loadShopCartSizeInteractor = null;
        }

        if (promoCodeCartInteractor != null) {
            promoCodeCartInteractor.clear();
            promoCodeCartInteractor = null;
        }
    }
}
