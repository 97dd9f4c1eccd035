/*
 * Pairs a booking edit screen with its presenter. The presenter extends the new booking-flow
 * presenter with loading of editing data and a view refresh. The view adds layout states,
 * including an error layout with its own text.
 */
package com.cynotia.myrenault.mvp.cotract.service.edit;

import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;
import com.cynotia.myrenault.mvp.cotract.booking.service_new.NewBookServiceFlowPresenter;

public interface ServiceEditContract {

    interface View extends BookServiceFlowView {
        void showNormalLayout();

        void showErrorLayout();

        void showErrorLayoutWithText(String errorText);

        void showLoadingLayout();
    }

    abstract class Presenter extends NewBookServiceFlowPresenter {

        public abstract void loadEditingData();

        public abstract void updateView();
    }
}
