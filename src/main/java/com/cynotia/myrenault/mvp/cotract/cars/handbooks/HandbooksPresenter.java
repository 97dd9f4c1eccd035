/*
 * Contract for the car handbooks presenter: it takes the car, refreshes the handbook list and
 * opens or downloads a selected handbook PDF.
 */
package com.cynotia.myrenault.mvp.cotract.cars.handbooks;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;

public abstract class HandbooksPresenter extends BasePresenter {

    public abstract void openPdf(HandbookItem handbookItem);

    public abstract void setHandbookItem(HandbookItem handbookItem);

    /**
     * Takes no argument, so the handbook it downloads must come from presenter state, such as the
     * item passed to setHandbookItem.
     */
    public abstract void downloadPdf();

   public abstract void refreshHandbooks();

    public abstract void setCarDetails(CarDetails carDetails);
}
