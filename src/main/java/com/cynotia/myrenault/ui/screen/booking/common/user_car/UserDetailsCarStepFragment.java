/*
 * Shows the user's contact details and the chosen car as one step of the booking flow, backed by a
 * UserDataPresenterImpl. Every resume reloads the profile, and the presenter answers through the
 * UserCarDataFlowView callbacks, which fill the views or switch between the progress, normal and
 * error layouts. Pull-to-refresh, the refresh button and refreshIfRequired all start the same
 * profile load. The edit button opens EditContactDetailsActivity, and its RESULT_OK result hands
 * an updated AccountWS to the presenter. A successful validation is published to the hosting
 * FlowResultListener, and the views live in the inner ViewHolder, which is bound in onCreateView
 * and unbound in onDestroyView.
 */
package com.cynotia.myrenault.ui.screen.booking.common.user_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_car.UserCarDataFlowView;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowPresenter;
import com.cynotia.myrenault.mvp.presenter.UserDataPresenterImpl;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.booking.edit_contact.EditContactDetailsActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.photo.PhotoUtil;

public class UserDetailsCarStepFragment extends FlowGenericFragment implements UserCarDataFlowView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key under which publishValidationSuccess reports the account to the listener.
     */
    public static final String FRAGMENT_TAG = "UserDetailsStepFragment";
    public static final int DIALOG_TAG = 1;
    /**
     * The request code that onActivityResult checks before reading an edited account.
     */
    public static final int EDIT_REQUEST_CODE = 1;

    /**
     * Logger tag; this is a Class, not a String.
     */
    private static final Class<?> TAG = UserDetailsCarStepFragment.class;

    private UserDataFlowPresenter presenter = null;

    private ViewHolder viewHolder = null;

    private FlowResultListener flowResultListener;

    public static UserDetailsCarStepFragment newInstance() {
        UserDetailsCarStepFragment fragment = new UserDetailsCarStepFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; onDetach sets it back to null.
        presenter = new UserDataPresenterImpl(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_car_details_step, container, false);
        // The refresh listener is set after bind, because pullToRefresh is filled in only by bind.
        viewHolder = new ViewHolder();
        viewHolder.bind(view);
        viewHolder.pullToRefresh.setOnRefreshListener(this);
        return view;
    }


    @Override
    public void setCarDetails(CarDetails carDetails) {
        Logger.d(TAG, "setCarDetails " + carDetails);
        presenter.setCarDetails(carDetails);
    }


    /**
     * A null car leaves the current views as they are; the mileage is followed by two spaces and
     * the unit string, and the photo is loaded as a center-cropped bitmap.
     */
    @Override
    public void onCarDetailsUpdate(CarDetails carDetails) {
        if (carDetails != null) {
            viewHolder.carName.setText(String.format("%s", carDetails.getName()));
            viewHolder.carMileage.setText(String.format("%s  %s", carDetails.getMileage(), getString(R.string.activity_cars_mileage_km)));
            Glide.with(getViewContext())
                    .load(carDetails.getPhoto())
                    .asBitmap()
                    .centerCrop()
                    .into(viewHolder.carPhotoView);
        }
    }

    /**
     * The profile is reloaded on every resume, not only the first one, and the screen is reported
     * after the load starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getActivity());
        loadData();
        sendGtmScreens();
    }


    /**
     * Shared by onResume, refreshIfRequired and the refresh button.
     */
    public void loadData() {
        presenter.loadUserProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getActivity());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FlowResultListener) {
            flowResultListener = (FlowResultListener) context;
        }
    }

    /**
     * Releases the bound views before the fragment's view is torn down.
     */
    @Override
    public void onDestroyView() {
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getContext());
    }

    /**
     * The presenter is told first, because after the next line it can no longer be reached.
     */
    @Override
    public void onDetach() {
        presenter.onDetach(getContext());
        presenter = null;
        flowResultListener = null;
        super.onDetach();
    }


    @Override
    public boolean onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        // Returns false when detached, so the flow does not move past this step.
        return presenter != null ? presenter.onSubmitClick() : false;
    }

    @Override
    public void refreshIfRequired() {
        loadData();
    }

    /**
     * Returns the account the presenter currently holds, which may have come from a load or from
     * an edit.
     */
    @Override
    public Object getTmpViewData() {
        return presenter.getAccount();
    }

    @Override
    public void onUserProfileSuccess(AccountWS accountWS) {
        Logger.d(TAG, "onUserProfileSuccess");
        if (accountWS == null)
            return;
        viewHolder.userNameView.setText(String.format("%s %s", accountWS.getFirstName(), accountWS.getLastName()));
        viewHolder.userEmail.setText(String.format(" %s", accountWS.getEmail()));
        viewHolder.userPhone.setText(String.format(" %s", accountWS.getMobile()));
        PhotoUtil.loadCirclePhotoWithDefaultUrl(getActivity(), viewHolder.userPhotoView, accountWS.getImageUrl());
    }

    /**
     * The message id is ignored; a failure only switches to the error layout.
     */
    @Override
    public void onUserProfileFailure(int message) {
        showErrorView();
    }

    @Override
    public void showDialog(String message) {
        Logger.d(TAG, "showDialog");
        new MessageDialog.Builder(getContext())
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");
    }

    /**
     * The progress, normal and error methods each set all three views, so exactly one state is
     * visible after any of them runs.
     */
    @Override
    public void showProgress() {
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.pullToRefresh.setRefreshing(true);
        viewHolder.normalView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        viewHolder.pullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.GONE);
        viewHolder.normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        viewHolder.pullToRefresh.setRefreshing(false);
        viewHolder.errorView.setVisibility(View.VISIBLE);
        viewHolder.normalView.setVisibility(View.GONE);
    }


    @Override
    public void publishValidationSuccess(AccountWS accountWS) {
        if (flowResultListener != null) {
            flowResultListener.onPublishResult(FRAGMENT_TAG, accountWS);
        }
    }

    @Override
    public void onUserValidationError(String message) {
        showDialog(message);
    }


    /**
     * A null account is ignored, so the presenter keeps whatever it already holds.
     */
    @Override
    public void setAccount(AccountWS account) {
        if (account != null)
            presenter.setAccount(account);
    }

    @Override
    public void onRefresh() {
        presenter.loadUserProfile();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_contact_form);
    }

    /**
     * Only a RESULT_OK result with EDIT_REQUEST_CODE is handled; the edited account is read from
     * the "my.profile.model" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_REQUEST_CODE) {
                AccountWS accountWS = (AccountWS) data.getExtras().get("my.profile.model");
                presenter.setAccount(accountWS);
            }
        }
    }


    /**
     * Non-static, so its click handlers can call the fragment's loadData and read its presenter.
     */
    public class ViewHolder {
        private Unbinder unbinder;
        @BindView(R.id.contact_details_car_photo)
        protected ImageView carPhotoView = null;
        @BindView(R.id.contact_details_car_name)
        protected TextView carName = null;
        @BindView(R.id.contact_details_car_mileage)
        protected TextView carMileage = null;

        @BindView(R.id.contact_details_preview_photo)
        protected ImageView userPhotoView = null;
        @BindView(R.id.contact_details_names)
        protected TextView userNameView = null;
        @BindView(R.id.contact_details_email)
        protected TextView userEmail = null;
        @BindView(R.id.contact_details_phone)
        protected TextView userPhone = null;
        @BindView(R.id.pullToRefresh)
        CustomPullToRefresh pullToRefresh = null;
        @BindView(R.id.errorView)
        View errorView;
        @BindView(R.id.scroll)
        View normalView;

        /**
         * Keeps the Unbinder that unbind needs, so bind must run before unbind.
         */
        public void bind(View view) {
            unbinder = ButterKnife.bind(this, view);

        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.refresh_button)
        public void onRefreshClicked() {
            loadData();
        }


        @OnClick(R.id.contact_details_edit_btn)
        public void onEditClicked() {
            // Sends the presenter's current account to the edit screen together with
            // EDIT_REQUEST_CODE, the code onActivityResult checks for.
            EditContactDetailsActivity.start(UserDetailsCarStepFragment.this, presenter.getAccount(), EDIT_REQUEST_CODE);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(ViewDataHolder viewDataHolder, String tag);

    }


}
