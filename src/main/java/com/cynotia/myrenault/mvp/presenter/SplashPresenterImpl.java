/*
 * Refreshes the cached dictionaries when the splash screen starts, then routes the user onward.
 * onStart switches the interactor to cache-updating mode before invoking it. startNextView picks
 * the main or login screen solely from whether an account is logged in.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.mvp.cotract.splash.SplashPresenter;
import com.cynotia.myrenault.mvp.cotract.splash.SplashView;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

public class SplashPresenterImpl extends SplashPresenter {

    private DictionariesInteractor interactor;
    private SplashView view;

    public SplashPresenterImpl(SplashView view) {
        this.view = view;
        interactor = new DictionariesInteractor();
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Set before invoke so that this download refreshes the cache.
        interactor.setUpdateCache(true);
        interactor.invoke();
    }

    @Override
    public void startNextView() {
        if (AccountManagerWrapper.isUserLoggedIn(view.getViewContext())) {
            view.navigateToMain();
        } else {
            view.navigateToLogin();
        }
    }

    @Override
    public void onDestroy(Context context) {
        view = null;
        interactor = null;
    }

}
