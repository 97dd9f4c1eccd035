/*
 * Hosts the multi-step service-booking flow in a StepperLayout and passes its events to a
 * presenter. onCreate reads an optional car and service item from the intent extras, builds the
 * stepper adapter from them, creates the presenter and seeds it with the same data. The presenter
 * then drives the screen through the view callbacks, such as setAdapter, showFragment and the
 * progress toggles. Step fragments report their results through onPublishResult, keyed by fragment
 * tag, and the submit button calls presenter.onNextClick. Every exit goes through either a plain
 * finish or, when a deep-link URI is pending, a jump to MainActivity.
 */
package com.cynotia.myrenault.ui.screen.booking.serice_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.service_new.NewBookServiceFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.service_new.NewBookServiceFlowView;
import com.cynotia.myrenault.mvp.presenter.NewBookServiceFlowPresenterImpl;
import com.cynotia.myrenault.ui.adapters.NewBookServiceStepperAdapter;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;
import com.stepstone.stepper.StepperLayout;

import java.util.Calendar;

public class NewBookServiceFlowActivity extends DeepLinkingBaseActivity implements NewBookServiceFlowView, MileageFragmentView.Callback, FlowResultListener, View.OnClickListener, BaseDialogFragment.OnFragmentInteractionListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = NewBookServiceFlowActivity.class.getSimpleName();

    /** Variables */

    private static final String CAR_SERIALIZABLE = "car_serializable";
    private static final String SERVICE_ITEM_SERIALIZABLE = "service_items_serializable";

    /**
     * This tag marks the close-confirmation dialog, and onFragmentInteraction matches on it to
     * recognise that dialog's answer.
     */
    private static final String DIALOG_CLOSE_TAG = "DIALOG_CLOSE";

    private NewBookServiceFlowPresenter presenter = null;
    private ViewHolder viewHolder = null;

    private AbstractFlowAdapter abstractFlowAdapter;
    private CarDetails carDetails;
    private ServiceItem serviceItem;
    /**
     * Request code given to the close-confirmation dialog when it is built.
     */
    private static final int DIALOG_EXIT = 123;

    /**
     * Set by onDisconnected and cleared by onConnected, so the back-online snackbar appears only
     * after a real loss of connection.
     */
    private boolean disconnected = false;

    /** Activity Lifecycle methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_service_flow);
        // The views must be bound before the presenter is created, because the view callbacks it
        // can trigger read viewHolder's fields.
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        prepareFlowToolbar();
        abstractFlowAdapter = new NewBookServiceStepperAdapter(getSupportFragmentManager(), getViewContext());
        loadBundle(getIntent().getExtras());
        // The default adapter is replaced when either extra is present. For example, if only a car
        // is passed, a placeholder item with category and subcategory -1 is created. The adapter
        // then gets CurrentServiceUi(car, placeholder), and the presenter also receives that
        // placeholder through updateServiceItems below.
        if (carDetails != null || serviceItem != null) {
            if(serviceItem == null){
                serviceItem = new ServiceItem();
                serviceItem.setCategoryId(-1L);
                serviceItem.setSubcategoryId(-1L);
            }
            abstractFlowAdapter = new NewBookServiceStepperAdapter(getSupportFragmentManager(), getViewContext(), new CurrentServiceUi(carDetails, serviceItem));
        }
        presenter = new NewBookServiceFlowPresenterImpl(this, abstractFlowAdapter);
        if (carDetails != null) {
            presenter.updateCar(carDetails);
        }
        if (serviceItem != null) {
            presenter.updateServiceItems(serviceItem);
        }
        // Runs last, after the presenter holds all data from the extras.
        handleIntent(getIntent());
    }

    /**
     * If there are no extras, both fields stay null. A missing key also yields null, and casting
     * null is allowed.
     */
    private void loadBundle(Bundle extras) {
        if (extras != null) {
            carDetails = (CarDetails) extras.getSerializable(CAR_SERIALIZABLE);
            serviceItem = (ServiceItem) extras.getSerializable(SERVICE_ITEM_SERIALIZABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(getViewContext());
    }

    @Override
    protected void onPause() {
        // Notifies the presenter before the base class pauses, which mirrors onResume, where the
        // presenter is notified after the base class resumes.
        presenter.onPause(getViewContext());
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.booking_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Goes through the overridden onBackPressed, so the presenter decides whether the
                // toolbar back arrow leaves the flow.
                onBackPressed();
                return true;
            case R.id.close:
                showCloseDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showCloseDialog() {
        MessageDialog.Builder messageDialog = new MessageDialog.Builder(this)
                .message(getString(R.string.dialog_finish_flow))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog);

        // The dialog is shown under DIALOG_CLOSE_TAG, and only a dialog with that tag makes
        // onFragmentInteraction call customFinish.
        messageDialog.build(DIALOG_EXIT).show(getSupportFragmentManager(), DIALOG_CLOSE_TAG);
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views before the presenter is torn down.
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
        // Returns the application context, not this activity, so the presenter and the toasts
        // never hold a reference to the activity.
        return getApplicationContext();
    }


    /** NewBookServiceFlowView methods */

    @Override
    public void setAdapter(AbstractFlowAdapter abstractFlowAdapter) {
        // Keeps up to six neighbouring steps alive so a step's state survives while the user moves
        // through the flow. Tab and bottom navigation are turned off, so the submit button is the
        // only way to move forward.
        viewHolder.stepperLayout.setOffscreenPageLimit(6);
        viewHolder.stepperLayout.setTabNavigationEnabled(false);
        viewHolder.stepperLayout.setShowBottomNavigation(false);
        // The adapter passed in must be a NewBookServiceStepperAdapter, or this cast throws
        // ClassCastException.
        viewHolder.stepperLayout.setAdapter((NewBookServiceStepperAdapter) abstractFlowAdapter);
        updateToolbarTitle(getString(R.string.new_book_service_title));
        showFragment(0);
    }

    @Override
    public void showFragment(int step) {
        viewHolder.stepperLayout.setCurrentStepPosition(step);
        // The presenter field is still null while the presenter's own constructor runs, so a call
        // reaching here from that constructor changes the step but leaves the button label as it
        // is.
        if(presenter!=null) {
            updateActionBtnText(step);
        }
        // Each change of step restores the submit button and hides the spinner that
        // showNextBtnProgress had shown.
        hideNextBtnProgress();
    }

    private void updateActionBtnText(int step) {
        // Only step 6 shows the book label; every other step shows the next-step label.
        if (step == 6){
            viewHolder.submitButton.setText(getText(R.string.activity_book_an_offer_book_lbl));
        } else {
            viewHolder.submitButton.setText(getText(R.string.activity_contact_dealer_next_step_lbl));
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the presenter returns true. The base class's back handling
        // is never called.
        if(presenter.onBackPressed()){
            customFinish();
        }
    }

    private void customFinish() {
        // pendingUri comes from the base class. When it is set, MainActivity is opened and the
        // stored URI is cleared, so the deep link is not handled again.
        if (pendingUri == null) {
            finish();
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public void onPublishResult(String fragmentTag, Object data) {
        Logger.d(TAG, "onPublishResult");
        if (presenter == null) {
            return;
        }
        // fragmentTag must not be null, because switching on a null String throws
        // NullPointerException. Tags that are not listed are ignored, and each data object must
        // match the cast for its tag.
        switch (fragmentTag) {
            case "ContactDealerStep2Fragment": {
                // The car details carried by the dealer model are stored before the dealer itself,
                // and only then does the flow advance.
                CarDealerModel carDealerModel = (CarDealerModel) data;
                CarDetails carDetails = carDealerModel.getCarDetails();
                presenter.updateCar(carDetails);
                presenter.updateDealer(carDealerModel.getMyDealer());
                presenter.showNextFragment();
            }
            break;
            case "UserDetailsStepFragment": {
                AccountWS accountWS = (AccountWS) data;
                presenter.updateContactDetails(accountWS);
                presenter.showNextFragment();
            }
            break;
            case "UpdateMileageFragment": {
                CarDetails carDetails = (CarDetails) data;
                presenter.updateCarWithMileage(carDetails);
                presenter.showNextFragment();
            }
            break;
            case "BookingCalendarFragment": {
                BookingCalendarData bookingCalendarData = (BookingCalendarData) data;
                presenter.updateBookingDate(bookingCalendarData);
                presenter.showNextFragment();
            }
            break;
            case "BookingHoursFragment": {
                BookingHoursUi bookingHoursUi = (BookingHoursUi) data;
                presenter.updateHoursData(bookingHoursUi);
                presenter.showNextFragment();
            }
            break;
            case "BookingServiceStep3Fragment": {
                BookingSubmitData bookingSubmitData = (BookingSubmitData) data;
                presenter.updateBookingSubmitData(bookingSubmitData);
                presenter.showNextFragment();
            }
            break;
            case "BookingFinalizeFragment":{
                // The finalize step submits the form instead of advancing.
                presenter.submitForm();
            }
            break;
        }
    }

    private void showSnackbar(String text, int buttonLabelResId, int duration, View.OnClickListener listener) {
        // The snackbar is anchored to the submit button. The label and the indefinite duration
        // apply only when an action listener is given; otherwise the snackbar is dismissible and
        // uses the duration passed in.
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), viewHolder.submitButton, text, duration);
        if (listener != null) {
            // indefinite duration while an action is offered
            builder.setDuration(-2);
            builder.addAction(buttonLabelResId, listener);
        } else {
            builder.setDismissible();
        }
        builder.build().show();
    }

    @Override
    public void onConnected() {
        if(disconnected) {
            // The snackbar action uses this activity as its listener, so tapping it reaches
            // onClick and asks the presenter to refresh the current step.
            showSnackbar(getString(R.string.error_internet_on), R.string.snackbar_go_to_online, -2, this);
            viewHolder.submitButton.setClickable(true);
            viewHolder.submitButton.setEnabled(true);
            disconnected = false;
        }
    }

    @Override
    public void onDisconnected() {
        // The button stays disabled until onConnected runs. Each repeated disconnect shows another
        // snackbar.
        viewHolder.submitButton.setClickable(false);
        viewHolder.submitButton.setEnabled(false);
        showSnackbar(getString(R.string.error_internet_off), -1, -2, null);
        disconnected = true;
    }

    @Override
    public void onClick(View view) {
        presenter.onRefreshActualViewIfRequired();
    }

    @Override
    public void showNextBtnProgress() {
        // Swaps the submit button for the progress frame in the same place, which blocks further
        // taps while the work runs.
        viewHolder.submitButton.setVisibility(View.GONE);
        viewHolder.buttonProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextBtnProgress() {
        viewHolder.submitButton.setVisibility(View.VISIBLE);
        viewHolder.buttonProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(String message) {
        MessageDialog.Builder messageDialog = new MessageDialog.Builder(this)
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L);

        // This dialog's tag is empty, so onFragmentInteraction matches neither of its tags and
        // ignores its result.
        messageDialog.build(1).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSendWithSuccess() {
        if(pendingUri == null) {
            // RESULT_OK reaches the caller only on the normal path; the deep-link path opens
            // MainActivity instead.
            setResult(RESULT_OK);
            finish();
        }
        else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        // The result comes back to the fragment's onActivityResult. No extras are sent, so
        // onCreate keeps the default adapter.
        Intent intent = new Intent(fragment.getContext(), NewBookServiceFlowActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, CarDetails carDetails, int requestCode) {
        Intent intent = new Intent(activity, NewBookServiceFlowActivity.class);
        Bundle extras = new Bundle();
        // Only the car extra is sent, so onCreate creates a placeholder service item with category
        // and subcategory -1.
        extras.putSerializable(CAR_SERIALIZABLE, carDetails);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, CarDetails carDetails, ServiceItem serviceItem, int requestCode) {
        Intent intent = new Intent(activity, NewBookServiceFlowActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(CAR_SERIALIZABLE, carDetails);
        extras.putSerializable(SERVICE_ITEM_SERIALIZABLE, serviceItem);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NewBookServiceFlowActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment dialog, int action, Object result) {
        // Action 0 is treated as confirmation. The two checks are independent and each compares
        // the dialog's tag.
        if (DIALOG_CLOSE_TAG.equals(dialog.getTag()) && action == 0){
            customFinish();
        }
        if ("go_to_current".equals(dialog.getTag()) && action == 0) {
            Intent intent = new Intent(getViewContext(), ServiceVisitsActivity.class);
            // REORDER_TO_FRONT brings an existing ServiceVisitsActivity in the task to the front
            // instead of starting a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onMileageSuccess(CarDetails carDetails) {

    }

    @Override
    public void onMileageError(Throwable t) {

    }

    @Override
    public void onDateSet(DatePickerDialog dialog, Calendar calendar) {

    }

    /**
     * Holds the views bound from the layout. bind must be called before unbind, otherwise unbinder
     * is null.
     */
    class ViewHolder {

        @BindView(R.id.activity_book_service_flow_progress)
        protected FrameLayout buttonProgress;

        @BindView(R.id.activity_book_service_button_layout)
        protected RelativeLayout buttonRelativeLayout = null;
        @BindView(R.id.activity_book_service_container)
        protected StepperLayout stepperLayout = null;
        @BindView(R.id.activity_book_service_button)
        protected RenaultPrimaryButton submitButton = null;

        private Unbinder unbinder = null;

        public ViewHolder() {

        }

        public void bind(GenericActivity view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }


        @OnClick(R.id.activity_book_service_button)
        public void onNextClicked(View view) {
            // Closes the keyboard before the presenter moves to the next step, so it does not stay
            // open over the next screen. Because this is an inner class, it uses the activity's
            // presenter field.
            hideKeyboard();
            presenter.onNextClick();
        }
    }

}
