/*
 * Hosts the contact-dealer booking flow as a stepper of fragments and returns the contacted
 * dealer's name to its caller. ContactFlowPresenterImpl, created in onCreate, hands over the
 * stepper adapter and moves between steps through showFragment. Each step fragment reports through
 * onPublishResult, keyed by its tag, which passes the data to the presenter and usually advances
 * to the next step. The final step calls submitForm, and success finishes with RESULT_OK and the
 * dealer name under RESULT_DATA. Connectivity callbacks disable the submit button while offline
 * and offer a refresh snackbar once the connection returns.
 */
package com.cynotia.myrenault.ui.screen.booking.contact_dealer.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerMessage;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.flow.ContactFlowPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.contact_delaer.flow.ContactFlowView;
import com.cynotia.myrenault.mvp.presenter.ContactFlowPresenterImpl;
import com.cynotia.myrenault.ui.ToolbarActivity;
import com.cynotia.myrenault.ui.adapters.ContactDealerStepperAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.stepstone.stepper.StepperLayout;

/**
 * Contact dealer flow.
 */
public class ContactFlowActivity extends ToolbarActivity implements ContactFlowView, FlowResultListener,
        MileageFragmentView.Callback, View.OnClickListener {

    private static final String TAG = "ContactFlowActivity";
    private static final String UPDATE_CAR = "UPDATE_CAR";

    private ViewHolder viewHolder = null;
    private ContactFlowPresenter presenter = null;

    /**
     * Set only by onDisconnected, so onConnected acts only after a disconnection has been seen.
     */
    private boolean disconnected = false;
    public static final String RESULT_DATA = "result";

    /**
     * The caller reads the dealer name under RESULT_DATA from the result delivered for
     * requestCode.
     */
    public static void startForResult(Activity a, int requestCode) {
        Intent i = new Intent(a, ContactFlowActivity.class);
        a.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_flow);
        viewHolder = new ViewHolder();
        // Views are bound before the presenter is created, so any view callback the presenter
        // makes finds the fields set.
        viewHolder.bind(this);
        prepareFlowToolbar();
        presenter = new ContactFlowPresenterImpl(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        switch (id) {
            // The toolbar's home arrow goes through onBackPressed, so the presenter decides
            // whether to leave.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        viewHolder.unbind();
        presenter.onDestroy(getViewContext());
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_contact_dealer_main);
    }

    @Override
    public Context getViewContext() {
        return getApplicationContext();
    }

    @Override
    public void setAdapter(ContactDealerStepperAdapter adapter) {
        // Tab and bottom navigation are turned off, so steps change only through showFragment and
        // this activity's own submit button.
        viewHolder.stepperLayout.setOffscreenPageLimit(5);
        viewHolder.stepperLayout.setTabNavigationEnabled(false);
        viewHolder.stepperLayout.setShowBottomNavigation(false);

        viewHolder.stepperLayout.setAdapter(adapter);
        // The first page's adapter title is shown first, then showFragment(0) replaces it with the
        // presenter's upper-cased title when a presenter exists.
        updateToolbarTitle(adapter.getPageTitle(0));
        showFragment(0);
    }

    @Override
    public void showFragment(int position) {
        viewHolder.stepperLayout.setCurrentStepPosition(position);

        // Without a presenter, only the step position and the button visibility change.
        if (presenter != null) {
            updateToolbarTitle(presenter.getCurrentStepTitle(position).toUpperCase());
            updateActionBtnText(position);
        }
        // Every step change puts the submit button back in place of the progress indicator.
        hideNextBtnProgress();
    }

    private void updateActionBtnText(int position) {
        // Position 4 gets the save label and any other position gets the next-step label, so
        // positions 0 to 3 show "next".
        viewHolder.submitButton.setText(position == 4 ? getText(R.string.activity_contact_dealer_save_lbl) : getText(R.string.activity_contact_dealer_next_step_lbl));
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the presenter returns true; otherwise it stays open.
        if (presenter.onBackPressed()) {
            finish();
        }

    }

    @Override
    public void onPublishResult(String callbackTag, Object data) {
        Logger.d(TAG, "onPublishResult");
        if (presenter == null) return;
        switch (callbackTag) {
            case "ContactDealerStep1Fragment": {
                // Each case casts data to the type its tag is expected to send; a different type
                // throws ClassCastException, and unknown tags are ignored.
                ContactDealerSubject contactDealerSubject = (ContactDealerSubject) data;
                presenter.updateSubject(contactDealerSubject);
                presenter.showNextFragment();
                break;
            }
            case "UpdateMileageFragment": {
                CarDetails carDetails = (CarDetails) data;
                presenter.updateCarWithMileage(carDetails);
                presenter.showNextFragment();
                break;
            }
            // Updates the car without moving to the next step.
            case "UPDATE_CAR": {
                CarDetails carDetails = (CarDetails) data;
                presenter.updateCar(carDetails);
                break;
            }
            case "ContactDealerStep2Fragment": {
                CarDealerModel model = (CarDealerModel) data;
                presenter.updateCar(model.getCarDetails());
                presenter.updateDealer(model.getMyDealer());
                presenter.showNextFragment();
                break;
            }
            case "UserDetailsStepFragment": {
                AccountWS updatedContactDetails = (AccountWS) data;
                presenter.updateContactDetails(updatedContactDetails);
                presenter.showNextFragment();
                break;
            }
            case "ContactDealerStep4Fragment": {
                ContactDealerMessage message = (ContactDealerMessage) data;
                presenter.updateMessageData(message);
                // The last step submits the form instead of advancing.
                presenter.submitForm();
                break;
            }

        }
    }

    private void showSnackbar(String message, int actionText, int duration, View.OnClickListener actionListener) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.submitButton, message, duration);
        // With an action, the snackbar stays up until acted on; without one, it keeps the given
        // duration and can be dismissed.
        if (actionListener != null) {
            // indefinite duration
            builder.setDuration(-2);
            builder.addAction(actionText, actionListener);
        } else {
            builder.setDismissible();
        }
        builder.build().show();
    }

    //region Disabling buttons on internet disconnection support
    @Override
    public void onConnected() {
        if (disconnected) {
            // The activity is the action listener, so tapping the action reaches onClick, which
            // asks the presenter to refresh the current step.
            showSnackbar(getString(R.string.error_internet_on), R.string.snackbar_go_to_online, -2, this);
            viewHolder.submitButton.setClickable(true);
            viewHolder.submitButton.setEnabled(true);
            disconnected = false;
        }
    }

    @Override
    public void onDisconnected() {
        // Both clickable and enabled are cleared so the button neither reacts nor looks active
        // while offline.
        viewHolder.submitButton.setClickable(false);
        viewHolder.submitButton.setEnabled(false);
        // Passes -1 as the action text and a null listener, which selects the dismissible branch
        // of showSnackbar.
        showSnackbar(getString(R.string.error_internet_off), -1, -2, null);
        disconnected = true;
    }

    @Override
    public void onClick(View v) {
        presenter.onRefreshActualViewIfRequired();
    }
    //endregion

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
    public void showDialog(String errorMessage) {
        // The builder gets the application context from getViewContext, and the dialog is shown
        // through the support fragment manager.
        new MessageDialog.Builder(getViewContext())
                .message(errorMessage)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(1)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDealerContactedSuccess(String dealerName) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT_DATA, dealerName);
        // The dealer name travels back under RESULT_DATA before the activity closes.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onMileageSuccess(CarDetails carDetails) {

    }

    @Override
    public void onMileageError(Throwable throwable) {

    }

    class ViewHolder {
        private Unbinder unbinder;

        @BindView(R.id.activity_contact_dealer_button_layout)
        protected RelativeLayout buttonRelativeLayout = null;

        @BindView(R.id.activity_contact_dealer_flow_progress)
        protected FrameLayout buttonProgress = null;

        @BindView(R.id.activity_contact_dealer_container)
        protected StepperLayout stepperLayout = null;

        @BindView(R.id.activity_contact_dealer_button)
        protected Button submitButton = null;

        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.activity_contact_dealer_button)
        public void onNextClicked(View v) {
            // The keyboard is hidden before the presenter handles the current step's submit.
            hideKeyboard();
            presenter.onNextClick();
        }
    }
}
