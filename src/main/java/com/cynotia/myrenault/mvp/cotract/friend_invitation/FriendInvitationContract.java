/*
 * Groups the view and presenter contracts for the friend invitation form in one type. The
 * presenter loads screen data and handles the send action. The view switches among loading, normal
 * and error layouts and fills the prefix and car model choices. It also exposes the entered data
 * through getViewData and getInvitationData so the presenter can read it.
 */
package com.cynotia.myrenault.mvp.cotract.friend_invitation;

import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.ui.RecommendedCar;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;

import java.util.List;

public interface FriendInvitationContract {
    interface View extends BaseView {
        void showLoadingLayout();

        void showNormalLayout();

        void showErrorLayout(String errorMessage);

        void updateHeader(String headerText);

        void updatePrefixes(int selectedPrefixIndex, List<PrefixSpinnerAdapter.SpinnerItem> prefixes);

        void updateCarModels(String carModel, List<RecommendedCar> recommendedCars);

        /**
         * Fields are addressed by ViewDataHolder.FieldKey, and the value is an untyped Object, so
         * each implementation must cast it to whatever that field holds.
         */
        void setFieldValue(final ViewDataHolder.FieldKey key, Object value);

        void setFieldError(final ViewDataHolder.FieldKey key, String errorMessage);

        void showLoadingBtnView();

        void showNormalBtnView();

        void showError(String error);

        ViewDataHolder getViewData();

        FriendInvitationVM getInvitationData();

        void customFinish(boolean signedSuccessfully);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void loadScreenData();

        public abstract void onSendClicked();
    }
}
