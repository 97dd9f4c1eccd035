/*
 * Presenter base holding one typed view reference: attach stores it and detach sets it back to
 * null, so subclasses must check view before using it.
 */
package com.cynotia.myrenault.mvp.presenter.base;

import com.cynotia.myrenault.mvp.view.BaseView;

public abstract class GenericPresenter<VIEW extends BaseView> extends BasePresenter {

    //region VARIABLES
    protected VIEW view;
    //endregion

    //region VIEW HOLDING
    public void attach(VIEW view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }
    //endregion

}
