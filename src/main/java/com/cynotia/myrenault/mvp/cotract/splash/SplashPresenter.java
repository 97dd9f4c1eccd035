package com.cynotia.myrenault.mvp.cotract.splash;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

/**
 * Splash presenter.
 */
public abstract class SplashPresenter extends BasePresenter {

    /**
     * Starts the required activity.
     */
    public abstract void startNextView();

}
