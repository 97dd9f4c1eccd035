/*
 * Abstract presenter for the finalize step in the common booking package. It takes
 * NewBookServiceData, loads data into a given Android View and handles submit.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.finalize;

import android.view.View;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class BookingFinalizePresenter extends BasePresenter {
    public abstract void loadViewData(View view);

    public abstract boolean onSubmitClicked();

    /**
     * The return type is Object, so callers need to cast the result.
     */
    public abstract Object getTmpViewData();

    public abstract void setNewBookServiceData(NewBookServiceData newBookServiceData);
}
