/*
 * Booking-flow step that shows an account's name, email, phone and photo, and lets the user reload
 * or edit them. The presenter is created in onCreate with this fragment as its view and is cleared
 * in onDetach. It loads the profile on every resume, on pull-to-refresh and on the error panel's
 * refresh button, and the view methods switch between the progress, content and error panels. The
 * edit button opens EditContactDetailsActivity, and the account that comes back is passed to the
 * presenter. On submit, a successful validation is published to the host under FRAGMENT_TAG
 * through the FlowResultListener taken in onAttach.
 */
package com.cynotia.myrenault.ui.screen.booking.common.user_details;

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

import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.user_details.UserDataFlowView;
import com.cynotia.myrenault.mvp.presenter.UserDataPresenterImpl;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.booking.edit_contact.EditContactDetailsActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.photo.PhotoUtil;

/**
 * Common contact data form used in the booking flows.
 *
 * Fragment allows to refresh data.
 */
public class UserDetailsStepFragment extends FlowGenericFragment implements UserDataFlowView, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Logger.d takes a Class here rather than a string tag.
     */
    private static final Class<?> TAG = UserDetailsStepFragment.class;

    /**
     * Request code for EditContactDetailsActivity; onActivityResult matches results against it.
     */
    public static final int EDIT_REQUEST_CODE = 1;
    /**
     * Callback tag that the host's onPublishResult switches on, so it must equal the host's
     * "UserDetailsStepFragment" case.
     */
    public static final String FRAGMENT_TAG = "UserDetailsStepFragment";
    public static final int DIALOG_TAG = 1;

    /**
     * Presenter associated to fragment.
     */
    private UserDataFlowPresenter presenter = null;

    /**
     * View holder.
     */
    private ViewHolder viewHolder = null;

    //callback listener
    private FlowResultListener flowResultListener;

    public static UserDetailsStepFragment newInstance() {
        return new UserDetailsStepFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateView, onResume and any click use it; onDetach
        // sets it back to null.
        presenter = new UserDataPresenterImpl(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_details_step, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(view);
        // The fragment is its own refresh listener, so a swipe ends in onRefresh.
        viewHolder.pullToRefresh.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getActivity());
        // Data reloads on every resume, not only on first display.
        loadData();
        sendGtmScreens();
    }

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
        // The listener is set only when the host implements FlowResultListener; otherwise
        // publishValidationSuccess does nothing.
        if (context instanceof FlowResultListener) {
            this.flowResultListener = (FlowResultListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views before super tears down the view; a second unbind
        // throws.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getContext());
    }

    @Override
    public void onDetach() {
        presenter.onDetach(getContext());
        // After this, onSubmitClick returns false instead of calling into a missing presenter.
        presenter = null;
        flowResultListener = null;
        super.onDetach();
    }

    @Override
    public boolean onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        return presenter != null ? presenter.onSubmitClick() : false;
    }

    @Override
    public void refreshIfRequired() {
        //Refresh always when step was recreated.
        loadData();
    }

    @Override
    public Object getTmpViewData() {
        return presenter.getAccount();
    }

    @Override
    public void onUserProfileSuccess(AccountWS contact) {
        Logger.d(TAG, "onUserProfileSuccess");
        // A null contact leaves the views showing whatever they held before.
        if(contact != null){
            // For example, first name "Ann" and last name "Lee" give "Ann Lee"; a null part is
            // printed as "null" by String.format.
            viewHolder.userNameView.setText(String.format("%s %s", contact.getFirstName(), contact.getLastName()));
            viewHolder.userEmail.setText(String.format(" %s", contact.getEmail()));
            viewHolder.userPhone.setText(String.format(" %s", contact.getMobile()));
            PhotoUtil.loadCirclePhotoWithDefaultUrl(getActivity(), viewHolder.userPhotoView, contact.getImageUrl());
        }
    }

    @Override
    public void onUserProfileFailure(int errorCode) {
        // The error code is not inspected; any failure shows the same error panel.
        showErrorView();
    }

    @Override
    public void showDialog(String errorMessage) {
        Logger.d(TAG, "showDialog");
        new MessageDialog.Builder(getContext())
                .message(errorMessage)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(DIALOG_TAG)
                .show(getFragmentManager(), "");
    }

    @Override
    public void showProgress() {
        // The spinner shows while both panels are hidden; showNormalView and showErrorView stop it
        // and reveal exactly one panel.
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
    public void publishValidationSuccess(AccountWS contact) {
        if(flowResultListener != null){
            flowResultListener.onPublishResult(FRAGMENT_TAG, contact);
        }
    }

    @Override
    public void onUserValidationError(String message) {
        showDialog(message);
    }

    @Override
    public void setAccount(AccountWS contact) {
        // Null is ignored, so the presenter keeps its current account.
        if(contact != null){
            presenter.setAccount(contact);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadUserProfile();
    }

    @Override
    public Context getViewContext() {
        // Returns the hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(ViewDataHolder uri, String callbackTag);
    }

    /**
     * Contact details form view holder.
     */
    public class ViewHolder {

        /**
         * View holder unbinder.
         */
        private Unbinder unbinder;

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
         * Binds view holder to fragment view.
         * @param view parent view
         */
        public void bind(View view) {
            // The unbinder is kept so unbind can release these bindings; it must not run before
            // bind.
            unbinder = ButterKnife.bind(this, view);
        }

        /**
         * Unbinds unbinder.
         */
        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.refresh_button)
        public void onRefreshClicked(){
            // The holder is an inner class, so its click handlers can reach the fragment's
            // loadData and presenter.
            loadData();
        }

        @OnClick(R.id.contact_details_edit_btn)
        public void onEditClicked(){
            // Passes the presenter's current account and this fragment as caller, so the result
            // returns to this fragment's onActivityResult.
            EditContactDetailsActivity.start(UserDetailsStepFragment.this, presenter.getAccount(), EDIT_REQUEST_CODE);
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_contact_form);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_REQUEST_CODE:
                    // With RESULT_OK, the returned Intent must carry extras with an account under
                    // "my.profile.model".
                    AccountWS updatedContact = (AccountWS) data.getExtras().get("my.profile.model");
                    presenter.setAccount(updatedContact);
                    break;
            }
        }
    }
}
