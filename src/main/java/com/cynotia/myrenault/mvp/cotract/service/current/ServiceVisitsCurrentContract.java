/*
 * Pairs the view and presenter for current service visits. The presenter loads data and cancels
 * one booking. The view switches between normal, empty, error and loading layouts, takes the whole
 * list at once and shows messages.
 */
package com.cynotia.myrenault.mvp.cotract.service.current;

import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.List;

public interface ServiceVisitsCurrentContract {
    interface View extends BaseView {
        void showNormalLayout();

        void showEmptyLayout();

        void showErrorLayout();

        void showLoadingLayout();

        void setAllData(List<CurrentServiceUi> data);

        void showSnackbarMessage(String message);

        void showErrorMessage(String message);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void loadData();

        public abstract void cancelBooking(CurrentServiceUi service);
    }
}
