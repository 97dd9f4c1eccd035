/*
 * Hosts a multi-step check-maintenance booking flow in a StepperLayout and hands the step logic to
 * a presenter that onCreate builds from the car and service item in the launching intent. Step
 * fragments report their results through onPublishResult, which passes them to the presenter and
 * then either advances to the next step or submits the form. The presenter calls back into the
 * view methods to switch steps, toggle the progress views, and show errors or success.
 * Connectivity changes disable or re-enable the submit button and show a snackbar, and lifecycle
 * events are forwarded to the presenter.
 */
package com.cynotia.myrenault.ui.screen.booking.check_maintenance.flow;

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
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.flow.CheckMaintenanceFlowView;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowPresenter;
import com.cynotia.myrenault.mvp.presenter.CheckMaintenanceFlowPresenterImpl;
import com.cynotia.myrenault.ui.ToolbarActivity;
import com.cynotia.myrenault.ui.adapters.CheckMaintenanceStepperAdapter;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.stepstone.stepper.StepperLayout;

import java.util.Calendar;

public class CheckMaintenanceFlowActivity extends ToolbarActivity implements CheckMaintenanceFlowView, MileageFragmentView.Callback, FlowResultListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String BUNDLE_CAR_KEY = "car.key";
    private static final String BUNDLE_SELECTED_SEVICES_CATEGORY = "services.key";
    private static final String TAG = "ContactFlowActivity";
    private BookServiceFlowPresenter presenter = null;
    private ViewHolder viewHolder = null;
    /**
     * Set by onDisconnected and cleared by onConnected, so the back-online snackbar and the
     * re-enabling of the button happen only after a disconnect.
     */
    private boolean disconnected = false;
    private CarDetails carDetails = null;
    private ServiceItem serviceItem = null;

    /**
     * Mileage callbacks are accepted but do nothing in this flow.
     */
    @Override
    public void onMileageError(Throwable error) {

    }

    @Override
    public void onMileageSuccess(CarDetails analyzed) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_service_flow);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        prepareFlowToolbar();
        // If the extras are missing, loadBundle calls finish but returns normally, so the lines
        // below still run with carDetails and serviceItem null.
        loadBundle(getIntent().getExtras());

        CheckMaintenanceStepperAdapter flowAdapter = new CheckMaintenanceStepperAdapter(getSupportFragmentManager(), getViewContext(), carDetails);
        // presenter must be set before onResume, onPause, onBackPressed, onClick and the next
        // button run, because they call it without a null check.
        presenter = new CheckMaintenanceFlowPresenterImpl(this, flowAdapter);
        presenter.updateCar(carDetails);
        presenter.updateCarWithMileage(carDetails);
        presenter.updateServiceItems(serviceItem);
    }

    private void loadBundle(Bundle arguments) {
        if (arguments == null) {
            finish();
            return;
        }
        // A key absent from the extras leaves the field null, and the cast fails if the stored
        // value has another type.
        carDetails = (CarDetails) arguments.getSerializable(BUNDLE_CAR_KEY);
        serviceItem = (ServiceItem) arguments.getSerializable(BUNDLE_SELECTED_SEVICES_CATEGORY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(getViewContext());
    }

    @Override
    protected void onPause() {
        // The presenter is paused before super.onPause, the reverse of the order used in onResume.
        presenter.onPause(getViewContext());
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the holder's view fields are null, so any view method that
        // presenter.onDestroy triggered would fail on them.
        viewHolder.unbind();
        presenter.onDestroy(getViewContext());
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_upcoming_service_main);
    }

    @Override
    public Context getViewContext() {
        // Returns the application context, not the activity, so the presenter holds no reference
        // that would keep this activity alive.
        return getApplicationContext();
    }

    @Override
    public void setAdapter(AbstractFlowAdapter adapter) {
        // Keeps up to three neighbouring step pages alive. Tabs and the built-in bottom navigation
        // are off, so steps change only through showFragment and this activity's own submit
        // button.
        viewHolder.stepperLayout.setOffscreenPageLimit(3);
        viewHolder.stepperLayout.setTabNavigationEnabled(false);
        viewHolder.stepperLayout.setShowBottomNavigation(false);
        viewHolder.stepperLayout.setAdapter((CheckMaintenanceStepperAdapter) adapter);
        // The toolbar starts with the first page's title, and later titles come from the presenter
        // in showFragment.
        updateToolbarTitle(adapter.getPageTitle(0));
    }


    @Override
    public void showFragment(int step) {
        viewHolder.stepperLayout.setCurrentStepPosition(step);
        // presenter is still null while its constructor runs in onCreate, so a call made from
        // there only moves the stepper.
        if (presenter != null) {
            updateToolbarTitle(presenter.getCurrentStepTitle(step));
            updateActionBtnText(step);
        }
        hideNextBtnProgress();
    }

    private void updateActionBtnText(int step) {
        // Step index 2, the third step, shows the book label; any other step, such as 0 or 1,
        // shows the next-step label.
        viewHolder.submitButton.setText(getText(step == 2 ?
                R.string.activity_book_an_offer_book_lbl :
                R.string.activity_contact_dealer_next_step_lbl));
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the presenter returns true; otherwise it stays open.
        if (presenter.onBackPressed()) {
            finish();
        }
    }

    @Override
    public void onPublishResult(String fromFragment, Object result) {
        Logger.d(TAG, "onPublishResult");
        if (presenter == null) {
            return;
        }
        // fromFragment must not be null, since a switch on a String throws NullPointerException,
        // and each case casts result to the type that step publishes. Unknown names are ignored.
        switch (fromFragment) {
            case "ContactDealerStep2Fragment":
                CarDealerModel model = (CarDealerModel) result;
                presenter.updateDealer(model.getMyDealer());
                presenter.updateServiceLocation(model.getServiceLocation());
                presenter.showNextFragment();
                break;
            case "UserDetailsStepFragment":
                AccountWS update = (AccountWS) result;
                presenter.updateContactDetails(update);
                presenter.showNextFragment();
                break;
            case "BookingServiceStep3Fragment":
                BookingSubmitData data = (BookingSubmitData) result;
                presenter.updateBookingSubmitData(data);
                // The last step submits the form instead of advancing.
                presenter.submitForm();
                break;
            default:
                break;
        }
    }

    private void showSnackbar(String message, int actionTitleId, int duration, View.OnClickListener listener) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.submitButton, message, duration);
        // With a listener, the snackbar stays until acted on and shows an action; without one, it
        // keeps the given duration and can be dismissed.
        if (listener != null) {
            // -2: indefinite duration
            builder.setDuration(-2);
            builder.addAction(actionTitleId, listener);
        } else {
            builder.setDismissible();
        }
        builder.build().show();
    }

    @Override
    public void onConnected() {
        if (disconnected) {
            // Passing this as the listener makes the snackbar action call onClick, which asks the
            // presenter to refresh the current step.
            showSnackbar(getString(R.string.error_internet_on), R.string.snackbar_go_to_online, -2, this);
            viewHolder.submitButton.setClickable(true);
            viewHolder.submitButton.setEnabled(true);
            disconnected = false;
        }
    }

    @Override
    public void onDisconnected() {
        viewHolder.submitButton.setClickable(false);
        viewHolder.submitButton.setEnabled(false);
        // actionTitleId is not used here because no listener is passed.
        showSnackbar(getString(R.string.error_internet_off), -1, -2, null);
        disconnected = true;
    }

    @Override
    public void onClick(View v) {
        presenter.onRefreshActualViewIfRequired();
    }

    @Override
    public void showNextBtnProgress() {
        // The button and its progress indicator swap visibility, so only one of them shows at a
        // time.
        viewHolder.submitButton.setVisibility(View.GONE);
        viewHolder.buttonProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextBtnProgress() {
        viewHolder.submitButton.setVisibility(View.VISIBLE);
        viewHolder.buttonProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(String text) {
        new MessageDialog.Builder(this)
                .message(text)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(1)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSendWithSuccess() {
        // Hands RESULT_OK back to the caller that used startForResult.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showSuccessMessage(String successMessage) {
        Toast.makeText(getApplicationContext(), successMessage, Toast.LENGTH_LONG).show();
    }


    /**
     * Both overloads put the same two extras that loadBundle reads back; this one sends the result
     * to the fragment rather than to its activity.
     */
    public static void startForResult(Fragment fragment, CarDetails carDetails, ServiceItem serviceItem, int REQUEST_CODE) {
        Intent intent = new Intent(fragment.getContext(), CheckMaintenanceFlowActivity.class);
        intent.putExtra(BUNDLE_CAR_KEY, carDetails);
        intent.putExtra(BUNDLE_SELECTED_SEVICES_CATEGORY, serviceItem);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startForResult(Activity activity, CarDetails carDetails, ServiceItem serviceItem, int REQUEST_CODE) {
        Intent intent = new Intent(activity, CheckMaintenanceFlowActivity.class);
        intent.putExtra(BUNDLE_CAR_KEY, carDetails);
        intent.putExtra(BUNDLE_SELECTED_SEVICES_CATEGORY, serviceItem);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, Calendar calendar) {
        // A null calendar is ignored and the booking date stays unchanged.
        if (calendar != null) {
            presenter.updateBookingDate(calendar);
        }
    }

    @Override
    public void showErrorNoDealer() {
        Toast.makeText(getViewContext(), getText(R.string.booking_service_loading_dealer_error), Toast.LENGTH_SHORT).show();
        // Finishing without setResult leaves the caller with the default cancelled result.
        finish();
    }

    @Override
    public void showLoadingView() {
        // Hides the stepper while the progress view shows; showNormalView does the reverse.
        viewHolder.stepperLayout.setVisibility(View.GONE);
        viewHolder.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalView() {
        viewHolder.stepperLayout.setVisibility(View.VISIBLE);
        viewHolder.progressView.setVisibility(View.GONE);
    }

    /**
     * Declared as an inner, non-static class so the click handler can reach the activity's
     * presenter and hideKeyboard.
     */
    class ViewHolder {
        @BindView(R.id.activity_book_service_button_layout) protected RelativeLayout buttonRelativeLayout = null;
        @BindView(R.id.activity_book_service_flow_progress) protected FrameLayout buttonProgress;
        @BindView(R.id.activity_book_service_container) protected StepperLayout stepperLayout = null;
        @BindView(R.id.progressView) protected View progressView = null;
        @BindView(R.id.activity_book_service_button) protected RenaultPrimaryButton submitButton = null;
        private Unbinder unbinder;

        public void bind(GenericActivity activity) {
            // The returned Unbinder is stored for unbind, so unbind must not be called before
            // bind.
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.activity_book_service_button)
        public void onNextClicked(View view) {
            // Hides the keyboard before handing the tap to the presenter, which may move to
            // another step.
            hideKeyboard();
            presenter.onNextClick();
        }
    }
}
