/*
 * Abstract presenter for booking an offer. Callers give it an offer id and a list of cars, then
 * call form submission or advance to the next step.
 */
package com.cynotia.myrenault.mvp.cotract.booking.book_offer;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.List;

public abstract class BookOfferPresenter extends BasePresenter {
    public abstract void updateOfferId(long id);

    public abstract void updateCars(List<CarDetails> cars);

    public abstract void submitForm();

    public abstract void onNextClick();
}
