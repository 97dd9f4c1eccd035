/*
 * Hosts a multi-step stepper flow for editing an existing service booking, identified by a long id
 * taken from the launching intent. onCreate binds the views and builds an EditServiceFlowPresenter
 * with a stepper adapter. The presenter then drives this view through setAdapter, showFragment and
 * the layout and progress methods. Each step reports back through onPublishResult under its own
 * key, which the activity turns into presenter updates and a move to the next step, while the
 * final step submits the form. Finishing after a submit, a back press or the close dialog either
 * just finishes or, when a deep link is pending, opens MainActivity first and clears the pending
 * link.
 */
package com.cynotia.myrenault.ui.screen.service.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingCalendarData;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.service.edit.ServiceEditContract;
import com.cynotia.myrenault.ui.adapters.EditServiceStepperAdapter;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;
import com.stepstone.stepper.StepperLayout;

public class EditServiceActivity extends DeepLinkingBaseActivity
        implements ServiceEditContract.View, FlowResultListener, View.OnClickListener, BaseDialogFragment.OnFragmentInteractionListener {

    private final static String TAG = "NewBookServiceFlowActivity";
    /**
     * Request code given to the close dialog's build call; its answer is matched by
     * DIALOG_CLOSE_TAG in onFragmentInteraction, not by this number.
     */
    private static final int DIALOG_EXIT = 123;
    private static final String DIALOG_CLOSE_TAG = "DIALOG_CLOSE";

    // Stepper Keys
    private static final String SERVICE_SERIALIZABLE = "car_serializable";

    // Activity result Keys
    private static final String KEY_NEW_EDIT_EVENT_RESPONSE = "edited_success";

    // Data
    private ServiceEditContract.Presenter presenter = null;
    /**
     * Set on the first onResume so loadEditingData runs once per activity instance; later resumes
     * only forward onResume to the presenter.
     */
    private boolean editingDataLoaded = false;

    // UI
    private ViewHolder viewHolder = null;

    // Listeners
    private boolean disconnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);
        prepareFlowToolbar();
        // getLong returns 0 when the key is absent, so extras without an id still build a
        // presenter, with id 0.
        if (getIntent().getExtras() != null) {
            final long serviceId = getIntent().getExtras().getLong(SERVICE_SERIALIZABLE);
            updatePresenter(serviceId);
            handleIntent(getIntent());
        } else {
            // closeWithError shows a toast and calls finish; handleIntent still runs with the same
            // intent afterwards.
            closeWithError();
            handleIntent(getIntent());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.booking_menu, menu);
        return true;
    }

    /**
     * The dialog is shown with DIALOG_CLOSE_TAG so onFragmentInteraction can tell its answer apart
     * from the message dialog built in showDialog, which uses an empty tag.
     */
    private void showCloseDialog() {
        new MessageDialog.Builder(this)
                .message(getString(R.string.dialog_finish_flow))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(DIALOG_EXIT).show(getSupportFragmentManager(), DIALOG_CLOSE_TAG);
    }

    private void closeWithError() {
        Toast.makeText(getViewContext(), getString(R.string.error_no_data), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The same external id goes both to the stepper adapter, which builds the step pages, and to
     * the presenter through updateEditedId. The presenter receives this activity as its view.
     */
    private void updatePresenter(long externalId) {
        EditServiceStepperAdapter adapter = new EditServiceStepperAdapter(this.getSupportFragmentManager(), this.getViewContext(), externalId);
        presenter = new EditServiceFlowPresenter(this, adapter);
        presenter.updateEditedId(externalId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Not reached when onCreate called finish(), so presenter is set here. Editing data is
        // loaded on the first resume.
        presenter.onResume(getViewContext());
        if (!editingDataLoaded) {
            editingDataLoaded = true;
            presenter.loadEditingData();
        }
    }

    @Override
    protected void onPause() {
        // The presenter is paused before the superclass call, mirroring onResume, where it is
        // resumed after.
        presenter.onPause(getViewContext());
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.close:
                showCloseDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // unbind throws if the bindings were already cleared, so this must stay the only unbind
        // call.
        viewHolder.unbind();
        // The presenter is missing when the activity was closed from onCreate
        if (presenter != null) {
            presenter.onDestroy(getViewContext());
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_edit_main);
    }

    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void setAdapter(AbstractFlowAdapter adapter) {
        viewHolder.stepperLayout.setOffscreenPageLimit(4);
        viewHolder.stepperLayout.setTabNavigationEnabled(false);
        viewHolder.stepperLayout.setShowBottomNavigation(false);
        viewHolder.stepperLayout.setAdapter(((EditServiceStepperAdapter) adapter));
        updateToolbarTitle(getString(R.string.edit_book_service_title));
        showFragment(0);
    }

    @Override
    public void showFragment(int position) {
        viewHolder.stepperLayout.setCurrentStepPosition(position);
        if (presenter != null) {
            updateActionBtnText(position);
        }
        hideNextBtnProgress();
    }

    private void updateActionBtnText(final int stepPosition) {
        // Step position 4 shows the edit label and any other position shows the next-step label;
        // for example, showFragment(2) gives next-step and showFragment(4) gives the edit label.
        viewHolder.submitButton.setText(
                getText(stepPosition == 4 ? R.string.activity_servive_edit
                        : R.string.activity_contact_dealer_next_step_lbl));
    }

    @Override
    public void onBackPressed() {
        // Only a true result from the presenter closes the flow. Otherwise the press is consumed,
        // and the superclass back handling is never called.
        if (presenter.onBackPressed()) {
            customFinish();
        }
    }

    /**
     * With no pending deep link the activity just finishes. With one, MainActivity is started
     * first and the stored link is cleared.
     */
    private void customFinish() {
        if (pendingUri == null) {
            finish();
        } else {
            Intent intentMainActivity = new Intent(this, MainActivity.class);
            startActivity(intentMainActivity);
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    private void finishWithStringResult(String key) {
        Intent dealerIntent = new Intent();
        dealerIntent.putExtra(KEY_NEW_EDIT_EVENT_RESPONSE, key);
        setResult(RESULT_OK, dealerIntent);
        finish();
    }

    @Override
    public void onPublishResult(String key, Object object) {
        Logger.d(TAG, "onPublishResult");
        if (presenter == null) {
            return;
        }
        switch (key) {
            case "BookingServiceStep3Fragment":
                BookingSubmitData submitData = (BookingSubmitData) object;
                presenter.updateBookingSubmitData(submitData);
                presenter.showNextFragment();
                break;
            case "ContactDealerStep2Fragment":
                // One result from this step updates both the car and the dealer from the same
                // model.
                CarDealerModel dealerModel = (CarDealerModel) object;
                presenter.updateCar(dealerModel.getCarDetails());
                presenter.updateDealer(dealerModel.getMyDealer());
                presenter.showNextFragment();
                break;
            case "UserDetailsStepFragment":
                AccountWS accountWS = (AccountWS) object;
                presenter.updateContactDetails(accountWS);
                presenter.showNextFragment();
                break;
            case "BookingCalendarFragment":
                BookingCalendarData data = (BookingCalendarData) object;
                presenter.updateBookingDate(data);
                presenter.showNextFragment();
                break;
            case "BookingFinalizeFragment":
                presenter.submitForm();
                break;
            case "UpdateMileageFragment":
                CarDetails car = (CarDetails) object;
                presenter.updateCarWithMileage(car);
                presenter.showNextFragment();
                break;
            case "BookingHoursFragment":
                BookingHoursUi hoursUi = (BookingHoursUi) object;
                presenter.updateHoursData(hoursUi);
                presenter.showNextFragment();
                break;
        }
    }

    private void showSnackbar(String message, int actionMessageResId, final int duration, View.OnClickListener listener) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.submitButton,message, duration);
        // With a listener, the snackbar gets an action and is set to indefinite whatever duration
        // was passed in. Without one it is made dismissible and keeps the given duration.
        if (listener != null) {
            // indefinite duration
            builder.setDuration(-2);
            builder.addAction(actionMessageResId, listener);
        } else {
            builder.setDismissible();
        }
        builder.build().show();
    }

    @Override
    public void onConnected() {
        // Reacts only when coming back from the disconnected state. The snackbar's action goes to
        // this activity's onClick, which asks the presenter to refresh the current step, and the
        // submit button is enabled again.
        if (disconnected) {
            showSnackbar(getString(R.string.error_internet_on), R.string.snackbar_go_to_online, -2, this);
            viewHolder.submitButton.setClickable(true);
            viewHolder.submitButton.setEnabled(true);
            disconnected = false;
        }
    }

    @Override
    public void onDisconnected() {
        // The submit button stays disabled while offline, and the snackbar has no action, so it is
        // built as dismissible.
        viewHolder.submitButton.setClickable(false);
        viewHolder.submitButton.setEnabled(false);
        showSnackbar(getString(R.string.error_internet_off), -1, -2, null);
        disconnected = true;
    }

    @Override
    public void onClick(View v) {
        presenter.onRefreshActualViewIfRequired();
    }

    @Override
    public void showNextBtnProgress() {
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
        new MessageDialog.Builder(this)
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(1)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSendWithSuccess() {
        Intent dealerIntent = new Intent();
        dealerIntent.putExtra(KEY_NEW_EDIT_EVENT_RESPONSE, getString(R.string.book_service_edit_success));
        setResult(RESULT_OK, dealerIntent);

        if (pendingUri == null) {
            finish();
        } else {
            Intent intentMainActivity = new Intent(this, MainActivity.class);
            startActivity(intentMainActivity);
            showSuccessMessage(getString(R.string.book_service_edit_success));
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finish();
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * @param activity    The caller activity
     * @param externalId  External id of the edited booking service
     * @param requestCode The desired request code
     */
    public static void startForResult(Activity activity,
                                      long externalId,
                                      int requestCode) {
        // Puts the id under SERVICE_SERIALIZABLE, the key onCreate reads; on success the result
        // comes back with KEY_NEW_EDIT_EVENT_RESPONSE set.
        Intent intent = new Intent(activity, EditServiceActivity.class);
        Bundle extras = new Bundle();
        extras.putLong(SERVICE_SERIALIZABLE, externalId);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param context    The caller activity
     * @param externalId External id of the edited booking service
     */
    public static Intent getIntent(Context context,
                                   long externalId) {
        // Builds the same intent as startForResult without launching it, for callers that start it
        // themselves.
        Intent intent = new Intent(context, EditServiceActivity.class);
        Bundle extras = new Bundle();
        extras.putLong(SERVICE_SERIALIZABLE, externalId);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void showErrorLayoutWithText(String errorText) {
        viewHolder.errorText.setText(errorText);
        showErrorLayout();
    }

    @Override
    public void showErrorLayout() {
        // The null checks make the call do nothing when the holder or its views are absent.
        if (viewHolder != null && viewHolder.progressView != null) {
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNormalLayout() {
        if (viewHolder != null && viewHolder.progressView != null) {
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingLayout() {
        if (viewHolder != null && viewHolder.progressView != null) {
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment fragment, int type, Object object) {
        // Answers from other dialogs, such as the untagged one from showDialog, fall through with
        // no effect.
        if (DIALOG_CLOSE_TAG.equals(fragment.getTag())) {
            // 0 is the positive answer
            if (type == 0) {
                customFinish();
            }
        }
    }

    // ----------------------------------------------------------------------------
    // View Holder
    // ----------------------------------------------------------------------------

    class ViewHolder {
        @BindView(R.id.activity_book_service_button_layout)
        protected RelativeLayout buttonRelativeLayout = null;
        @BindView(R.id.activity_book_service_flow_progress)
        protected FrameLayout buttonProgress = null;
        // Step View
        @BindView(R.id.activity_book_service_container)
        protected StepperLayout stepperLayout = null;
        @BindView(R.id.activity_book_service_button)
        protected RenaultPrimaryButton submitButton = null;
        @BindView(R.id.progressView)
        protected View progressView = null;
        @BindView(R.id.errorView)
        protected View errorView = null;
        @BindView(R.id.errorText)
        protected TextView errorText = null;
        private Unbinder unbinder;

        /**
         * Binding to the activity returns the unbinder kept for onDestroy, and this must run
         * before any field is used.
         */
        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick({R.id.activity_book_service_button})
        public void onNextClicked(View view) {
            hideKeyboard();
            presenter.onNextClick();
        }

        @OnClick({R.id.reloadBtn})
        public void onReloadClicked(View view) {
            // Reload repeats the same loadEditingData call made on the first onResume.
            hideKeyboard();
            presenter.loadEditingData();
        }
    }

}
