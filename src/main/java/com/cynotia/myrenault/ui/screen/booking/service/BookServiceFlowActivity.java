/*
 * Hosts a multi-step service-booking flow in a StepperLayout and is driven by a presenter.
 * onCreate binds the views and reads an optional CarDetails extra. It then builds the stepper
 * adapter and presenter and hands the car over before handling the intent. Step fragments report
 * through onPublishResult, keyed by their tag: each case pushes data into the presenter and
 * advances, and the final step submits. The presenter calls back through the view methods to
 * switch steps, toggle button progress, show dialogs and finish. Connectivity callbacks enable or
 * disable the submit button, and finishing routes to MainActivity when a pending deep-link uri is
 * set.
 */
package com.cynotia.myrenault.ui.screen.booking.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;
import com.cynotia.myrenault.mvp.presenter.BookServiceFlowPresenterImpl;
import com.cynotia.myrenault.ui.adapters.BookServiceStepperAdapter;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;
import com.stepstone.stepper.StepperLayout;

import java.util.Calendar;

public class BookServiceFlowActivity extends DeepLinkingBaseActivity implements BookServiceFlowView, MileageFragmentView.Callback, FlowResultListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "BookServiceFlowActivity";
    /**
     * Bundle key written by the Activity-plus-CarDetails startForResult and read back in
     * loadBundle.
     */
    private static final String CAR_SERIALIZABLE = "car_serializable";
    private BookServiceFlowPresenter presenter = null;
    private AbstractFlowAdapter abstractFlowAdapter;
    private ViewHolder viewHolder = null;
    /**
     * Set by onDisconnected so that onConnected shows the reconnect snackbar and re-enables the
     * button only after an actual loss.
     */
    private boolean disconnected = false;
    /**
     * Stays null when the activity is started without a car extra.
     */
    private CarDetails initialCar;

    /**
     * A non-static inner class, so the click handler can reach the activity's presenter and
     * hideKeyboard.
     */
    class ViewHolder {
        @BindView(R.id.activity_book_service_button_layout)
        protected RelativeLayout buttonRelativeLayout = null;
        @BindView(R.id.activity_book_service_flow_progress)
        protected FrameLayout buttonProgress;
        @BindView(R.id.activity_book_service_container)
        protected StepperLayout stepperLayout = null;

        @BindView(R.id.activity_book_service_button)
        protected RenaultPrimaryButton submitButton = null;
        private Unbinder unbinder;

        public ViewHolder() {
        }

        /**
         * Must run after setContentView, because the views are looked up in the activity's current
         * layout.
         */
        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        /**
         * Valid only after bind, since unbinder is assigned there.
         */
        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.activity_book_service_button)
        public void onNextClicked(View view) {
            hideKeyboard();
            // Step changes are driven only from here, because tab navigation and bottom navigation
            // are turned off in setAdapter.
            presenter.onNextClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_service_flow);
        viewHolder = new ViewHolder();
        // Binding follows setContentView so the ids resolve; the toolbar setup comes after.
        viewHolder.bind(this);
        prepareFlowToolbar();
        Intent intent = getIntent();
        // Read before the adapter is built, because the adapter receives initialCar.
        loadBundle(intent.getExtras());

        abstractFlowAdapter = new BookServiceStepperAdapter(getSupportFragmentManager(), getViewContext(), initialCar);
        // The cast is needed because the presenter takes the concrete stepper adapter, while the
        // field holds the abstract type.
        presenter = new BookServiceFlowPresenterImpl(this, (BookServiceStepperAdapter) abstractFlowAdapter);

        // The car is passed on only when the caller supplied one.
        if (initialCar != null) {
            presenter.updateCar(initialCar);
        }

        handleIntent(intent);
    }

    private void loadBundle(Bundle bundle) {
        if (bundle != null) {
            initialCar = (CarDetails) bundle.getSerializable(CAR_SERIALIZABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter gets the application context from getViewContext, not the activity.
        presenter.onResume(getViewContext());
    }

    @Override
    protected void onPause() {
        presenter.onPause(getViewContext());
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the ViewHolder fields are null, so presenter callbacks touching views
        // during onDestroy would fail.
        viewHolder.unbind();
        presenter.onDestroy(getViewContext());
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_main);
    }

    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void setAdapter(AbstractFlowAdapter abstractFlowAdapter) {
        // Keeping pages up to four positions away alive stops the step fragments from being
        // rebuilt as the flow moves back and forth.
        viewHolder.stepperLayout.setOffscreenPageLimit(4);
        viewHolder.stepperLayout.setTabNavigationEnabled(false);
        viewHolder.stepperLayout.setShowBottomNavigation(false);
        viewHolder.stepperLayout.setAdapter((BookServiceStepperAdapter) abstractFlowAdapter);
        updateToolbarTitle(getString(R.string.new_book_service_title));
        // Every newly set adapter starts the flow at the first step.
        showFragment(0);
    }

    @Override
    public void showFragment(int index) {
        viewHolder.stepperLayout.setCurrentStepPosition(index);
        // Guards a call that arrives before onCreate has assigned the presenter; in that case the
        // label is left unchanged.
        if (presenter != null) {
            updateActionBtnText(index);
        }
        hideNextBtnProgress();
    }

    private void updateActionBtnText(int index) {
        // Index 3 shows the booking label and any other index shows the next-step label; for
        // example, showFragment(3) shows "book" and showFragment(2) shows "next".
        int buttonsLabel = index == 3 ? R.string.activity_book_an_offer_book_lbl : R.string.activity_contact_dealer_next_step_lbl;

        viewHolder.submitButton.setText(getText(buttonsLabel));
    }

    @Override
    public void onBackPressed() {
        // The presenter decides; false keeps the activity open.
        if (presenter.onBackPressed()) {
            customFinish();
        }
    }

    private void customFinish() {
        // pendingUri comes from the deep-linking base activity; when it is set, MainActivity is
        // opened and the stored uri is cleared before finishing.
        if (pendingUri == null) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public void onPublishResult(String TAG, Object object) {
        Logger.d("BookServiceFlowActivity" , "onPublishResult");

        if (presenter == null) {
            return;
        }
        switch (TAG) {
            case "ContactDealerStep2Fragment":
                CarDealerModel carDealerModel = (CarDealerModel) object;
                presenter.updateCar(carDealerModel.getCarDetails());
                presenter.updateDealer(carDealerModel.getMyDealer());
                presenter.updateServiceLocation(carDealerModel.getServiceLocation());
                presenter.showNextFragment();
                break;
            case "UserDetailsStepFragment":
                AccountWS accountWS = (AccountWS) object;
                presenter.updateContactDetails(accountWS);
                presenter.showNextFragment();
                break;

            case "UpdateMileageFragment":
                CarDetails carDetails = (CarDetails) object;
                presenter.updateCarWithMileage(carDetails);
                presenter.showNextFragment();
                break;
            // The last step submits the form instead of advancing.
            case "BookingServiceStep3Fragment":
                BookingSubmitData bookingSubmitData = (BookingSubmitData) object;
                presenter.updateBookingSubmitData(bookingSubmitData);
                presenter.submitForm();
                break;
        }
    }

    private void showSnackbar(String text, int actionLabel, int duration, View.OnClickListener actionListener) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), viewHolder.submitButton, text, duration);
        // With an action, the snackbar stays up indefinitely regardless of the duration argument;
        // without one, it is made dismissible instead.
        if (actionListener != null) {
            // indefinite duration
            builder.setDuration(-2);
            builder.addAction(actionLabel, actionListener);
        } else {
            builder.setDismissible();
        }
        builder.build().show();
    }

    @Override
    public void onConnected() {
        if (disconnected) {
            // Passes this activity as the action listener, so tapping the action reaches onClick.
            showSnackbar(getString(R.string.error_internet_on), R.string.snackbar_go_to_online, -2, this);
            viewHolder.submitButton.setClickable(true);
            viewHolder.submitButton.setEnabled(true);
            disconnected = false;
        }
    }

    @Override
    public void onDisconnected() {
        // The submit button stays disabled until onConnected runs after a disconnect.
        viewHolder.submitButton.setClickable(false);
        viewHolder.submitButton.setEnabled(false);
        showSnackbar(getString(R.string.error_internet_off), -1, -2, null);
        disconnected = true;
    }

    @Override
    public void onClick(View v) {
        // Reached from the reconnect snackbar's action.
        presenter.onRefreshActualViewIfRequired();
    }

    @Override
    public void showNextBtnProgress() {
        // The button and the progress view swap visibility; hideNextBtnProgress reverses this, and
        // showFragment calls it on every step change.
        viewHolder.submitButton.setVisibility(View.GONE);
        viewHolder.buttonProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextBtnProgress() {
        viewHolder.submitButton.setVisibility(View.VISIBLE);
        viewHolder.buttonProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(String errorText) {
        new MessageDialog.Builder(this).message(errorText).submitMode(1L).buttonStyleType(1L).build(1).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSendWithSuccess() {
        // Without a pending deep link, the caller receives RESULT_OK; on the deep-link path,
        // MainActivity is started and no result is set.
        if (pendingUri == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public void showSuccessMessage(String confirmText) {
        Toast.makeText(getApplicationContext(), confirmText, Toast.LENGTH_LONG).show();
    }

    /**
     * Only the CarDetails overload adds the car extra; the other two leave initialCar null.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), BookServiceFlowActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(activity, BookServiceFlowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CAR_SERIALIZABLE, carDetails);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BookServiceFlowActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onMileageSuccess(CarDetails carDetails) {
    }

    @Override
    public void onMileageError(Throwable throwable) {
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, Calendar date) {
        // A null date is ignored, so the presenter keeps its previous booking date.
        if (date != null) {
            presenter.updateBookingDate(date);
        }
    }
}
