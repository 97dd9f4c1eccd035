/*
 * Declares the contract for the menu screen's presenter; concrete subclasses supply loadScreenData
 * to fetch what the screen shows.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.menu;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class MenuPresenter extends BasePresenter {

    public abstract void loadScreenData();
}
