/*
 * Pairs the view and presenter for past service visits. The presenter loads all data and filters
 * it by one car category. The view switches layouts and receives both the visit list and the car
 * models offered for filtering.
 */
package com.cynotia.myrenault.mvp.cotract.service.historical;

import com.cynotia.myrenault.model.ui.CarCategory;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.mvp.view.BaseView;

import java.util.List;

public interface ServiceVisitsHistoricalContract {
    interface View extends BaseView {
        void showNormalLayout();

        void showEmptyLayout();

        void showErrorLayout();

        void showLoadingLayout();

        void setAllData(List<HistoricalServiceUi> data);

        void setCarModels(List<CarCategory> carModels);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void loadAllData();

        public abstract void filterCategory(CarCategory carModel);
    }
}
