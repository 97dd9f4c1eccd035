/*
 * Abstract presenter for the booking finalize screen. It takes the gathered NewBookServiceData,
 * loads data into a given Android View and reacts to submit.
 */
package com.cynotia.myrenault.mvp.cotract.booking.booking_finalize;

import android.view.View;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class BookingFinalizePresenter extends BasePresenter {
    public abstract void loadViewData(View view);

    public abstract boolean onSubmitClicked();

    /**
     * The return type is Object, so callers must cast whatever a concrete presenter supplies.
     */
    public abstract Object getTmpViewData();

    public abstract void setNewBookServiceData(NewBookServiceData newBookServiceData);
}
