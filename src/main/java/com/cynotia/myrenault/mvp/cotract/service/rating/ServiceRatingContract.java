/*
 * Pairs the view and presenter for rating one service visit. The presenter takes a service id,
 * loads its details and handles the save click. The view shows layout and button states, the
 * loaded visit, success and errors.
 */
package com.cynotia.myrenault.mvp.cotract.service.rating;

import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.ServiceRatingUi;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface ServiceRatingContract {
    interface View extends BaseView {
        void showNormalLayout();
        void showLoadingLayout();
        void showErrorLayout();

        void updateUi(CurrentServiceUi data);

        /**
         * The save handler takes only the clicked widget, so the rating input is read back from
         * the view through this method.
         */
        ServiceRatingUi getViewData();

        void showLoadingBtnView();
        void showNormalBtnView();

        void onRatedSuccess();

        void showError(String error);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void loadDetails();

        public abstract void setServiceId(long serviceId);

        /**
         * Written fully qualified because View inside this contract means the nested interface.
         */
        public abstract void onSaveRatingClicked(android.view.View v);
    }
}
