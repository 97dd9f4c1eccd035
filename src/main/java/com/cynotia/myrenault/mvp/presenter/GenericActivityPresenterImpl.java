/*
 * Shows the shop-cart item count on a generic activity's view. The constructor builds a cart
 * interactor from the view's context, and the presenter registers itself with it as listener on
 * start and unregisters on stop. loadBasketSum asks for the cart size, and the size or error
 * callback forwards the product count or an error to the view. onDestroy clears the interactor and
 * drops both references, after which loadBasketSum does nothing and callbacks are ignored.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.shop.ShopCartInteractorImpl;
import com.cynotia.myrenault.interactor.shop.LoadShopCartSizeInteractor;
import com.cynotia.myrenault.interactor.shop.ShopCartInteractor;
import com.cynotia.myrenault.model.database.domain.ShopCartParam;
import com.cynotia.myrenault.model.ui.shop.ShopCartSize;
import com.cynotia.myrenault.mvp.presenter.base.GenericActivityPresenter;
import com.cynotia.myrenault.mvp.view.BaseView;

public class GenericActivityPresenterImpl extends GenericActivityPresenter implements LoadShopCartSizeInteractor.OnLoadShopCartSizeListener {

    @SuppressWarnings("unused")
    private static final String TAG = "GenericActivityPresen";

    /**
     * Created in the constructor and nulled in onDestroy; onStart and onStop dereference it
     * unchecked, so they must only run before onDestroy.
     */
    private ShopCartInteractor shopCartInteractor;
    private BaseView baseView;

    public GenericActivityPresenterImpl(BaseView baseView) {

        this.baseView = baseView;
        this.shopCartInteractor = new ShopCartInteractorImpl(baseView.getViewContext());
    }

    @Override
    public void onStop(Context context) {

        super.onStop(context);

        // Detaches this presenter so it no longer receives cart-size callbacks while the screen is
        // stopped.
        shopCartInteractor.unregisterOnLoadShopCartSizeListener();
    }

    @Override
    public void onStart(Context context) {

        super.onStart(context);

        // Registration is repeated on every start, pairing with the unregister in onStop; size
        // results reach this presenter only while registered.
        shopCartInteractor.registerListener(this);
    }

    @Override
    public void onDestroy(Context context) {

        if (shopCartInteractor != null) {
            shopCartInteractor.clear();
            shopCartInteractor = null;
        }

        if (baseView != null) {
            baseView = null;
        }
    }

    @Override
    public void loadBasketSum() {

        if (shopCartInteractor != null) {
            // A fresh, empty ShopCartParam goes with every request; the null check turns the call
            // into a no-op after onDestroy.
            shopCartInteractor.loadShopCartSize(baseView.getViewContext(), new ShopCartParam());
        }
    }

    @Override
    public void onLoadShopCartSizeSuccess(ShopCartSize shopCartSize) {

        // A null size result is dropped silently, leaving the count the view already shows
        // unchanged.
        if (baseView != null && shopCartSize != null) {
            baseView.updateBasketSum(shopCartSize.getNumberOfProductsInCart());
        }
    }

    @Override
    public void onLoadShopCartSizeError(Throwable throwable) {

        if (baseView != null) {
            baseView.onErrorWhileReadBasket();
        }
    }
}
