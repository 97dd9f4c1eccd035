/*
 * Runs a stepper-based flow for booking a car offer, opened for a result with a serialized
 * BookOffersVm. onCreate binds the views, converts the offer into a stepper adapter and hands both
 * to a BookOfferPresenterImpl. From then on the presenter gets lifecycle calls, submit-button taps
 * and step results published through onPublishResult. The BookServiceFlowView methods install the
 * adapter, switch steps, swap the button for a progress indicator, show dialogs and close the
 * screen with a result. Connectivity callbacks disable the submit button while offline and restore
 * it on reconnection.
 */
package com.cynotia.myrenault.ui.screen.booking.book_offer;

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

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.converter.CarOfferConverter;
import com.cynotia.myrenault.model.ui.CarsDealerModel;
import com.cynotia.myrenault.model.ui.booking.BookOffersVm;
import com.cynotia.myrenault.mvp.cotract.booking.book_offer.BookOfferPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.service.BookServiceFlowView;
import com.cynotia.myrenault.mvp.presenter.BookOfferPresenterImpl;
import com.cynotia.myrenault.ui.ToolbarActivity;
import com.cynotia.myrenault.ui.adapters.BookOfferStepperAdapter;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.stepstone.stepper.StepperLayout;

public class BookOfferFlowActivity extends ToolbarActivity implements BookServiceFlowView, FlowResultListener, View.OnClickListener {
    public static final String RESULT_DATA = "result";

    /**
     * Extra key that both startForResult overloads write and onCreate reads.
     */
    private static final String KEY_VM = "BUNDLE.KEY";

    private static final String TAG = "ContactFlowActivity";

    private ViewHolder viewHolder;
    private BookOfferPresenter presenter;
    /**
     * Set while offline so that onConnected announces a reconnection only after a real disconnect.
     */
    private boolean disconnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_service_flow);
        viewHolder = new ViewHolder();
        // Views must be bound before the toolbar and button text are set, because both touch bound
        // views.
        viewHolder.bind(this);
        prepareFlowToolbar();
        updateActionBtnText();

        // Without extras the screen cannot build its steps, so it shows an error and closes before
        // a presenter exists.
        if (getIntent().getExtras() == null) {
            Toast.makeText(getViewContext(), R.string.error_invalid_data, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        BookOffersVm bookOffersVm = (BookOffersVm) getIntent().getExtras().getSerializable(KEY_VM);

        // The offer is converted to the list of steps the adapter pages through, and the presenter
        // gets the adapter and the offer id.
        BookOfferStepperAdapter adapter = new BookOfferStepperAdapter(getSupportFragmentManager(), getViewContext(), CarOfferConverter.exportList(bookOffersVm));
        presenter = new BookOfferPresenterImpl(this, adapter);
        presenter.updateOfferId(bookOffersVm.getOfferId());
    }

    private void updateActionBtnText() {
        viewHolder.submitButton.setText(getText(R.string.activity_book_an_offer_book_lbl));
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
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        viewHolder.unbind();
        // The presenter is not created when the activity finishes early in onCreate
        if (presenter != null) {
            presenter.onDestroy(getViewContext());
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_offer);
    }

    @Override
    public Context getViewContext() {
        // The application context is returned, not the activity, and this is the context the
        // presenter gets in its lifecycle calls.
        return getApplicationContext();
    }

    @Override
    public void setAdapter(AbstractFlowAdapter adapter) {
        // Tabs and the stepper's own bottom bar are turned off so the user cannot move between
        // steps directly, and steps change through showFragment.
        viewHolder.stepperLayout.setOffscreenPageLimit(1);
        viewHolder.stepperLayout.setTabNavigationEnabled(false);
        viewHolder.stepperLayout.setShowBottomNavigation(false);
        // Because of this cast, any adapter other than a BookOfferStepperAdapter fails here with a
        // ClassCastException.
        viewHolder.stepperLayout.setAdapter((BookOfferStepperAdapter) adapter);

        // The toolbar starts with the first page's title, and the flow opens on step 0.
        updateToolbarTitle(adapter.getPageTitle(0));
        showFragment(0);
    }

    @Override
    public void showFragment(final int position) {
        viewHolder.stepperLayout.setCurrentStepPosition(position);
        // Each step change also brings back the submit button in place of its progress indicator.
        hideNextBtnProgress();
    }

    @Override
    public void onPublishResult(String tag, Object data) {
        Logger.d(TAG, "onPublishResult");
        // Results that arrive with no presenter, after an early finish in onCreate, are ignored.
        if (this.presenter == null) {
            return;
        }
        // Only the car-and-dealer step's tag is handled, and any other tag does nothing.
        switch (tag) {
            case "ChooseCarsAndDealerFragment":
                CarsDealerModel dealerModel = (CarsDealerModel) data;
                // The chosen cars are stored before submitForm so that the submission includes
                // them.
                presenter.updateCars(dealerModel.getCarDetails());
                presenter.submitForm();
                break;
        }
    }

    private void showSnackbar(String message, int buttonId, int duration, View.OnClickListener clickListener) {
        SnackbarFactory.Builder snackbar = new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.submitButton, message, duration);
        // With an action, the given duration is replaced by -2 and the button is added. Without
        // one, the snackbar is made dismissible and keeps the given duration.
        if (clickListener != null) {
            snackbar.setDuration(-2);
            snackbar.addAction(buttonId, clickListener);
        } else {
            snackbar.setDismissible();
        }
        snackbar.build().show();
    }

    @Override
    public void onConnected() {
        // Nothing happens unless onDisconnected ran first, so a connect callback with no prior
        // drop shows no snackbar.
        if (disconnected) {
            // Passing this as listener takes the action branch of showSnackbar, which adds the
            // go-online button.
            showSnackbar(getString(R.string.error_internet_on), R.string.snackbar_go_to_online, -2, this);
            viewHolder.submitButton.setClickable(true);
            viewHolder.submitButton.setEnabled(true);
            disconnected = false;
        }

    }

    @Override
    public void onDisconnected() {
        // While offline the button is both disabled and unclickable, and onConnected undoes both.
        viewHolder.submitButton.setClickable(false);
        viewHolder.submitButton.setEnabled(false);
        // With a null listener, showSnackbar ignores the -1 button id and makes the message
        // dismissible.
        showSnackbar(getString(R.string.error_internet_off), -1, -2, null);
        disconnected = true;
    }

    @Override
    public void showNextBtnProgress() {
        // The submit button and its progress indicator swap visibility, and hideNextBtnProgress
        // swaps them back.
        viewHolder.submitButton.setVisibility(View.GONE);
        viewHolder.buttonProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextBtnProgress() {
        viewHolder.submitButton.setVisibility(View.VISIBLE);
        viewHolder.buttonProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(final String message) {
        BaseDialogFragment messageDialog = new MessageDialog.Builder(this)
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(1);
        messageDialog.show(this.getSupportFragmentManager(), "");
    }

    @Override
    public void showSuccessMessage(String message) {
        Intent returnIntent = new Intent();
        // The message goes back under RESULT_DATA with RESULT_OK to whoever started the screen
        // through startForResult.
        returnIntent.putExtra(RESULT_DATA, message);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onSendWithSuccess() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * An inner class, so its click handler can reach the activity's presenter and hideKeyboard.
     * ButterKnife fills its annotated fields when bind is called.
     */
    class ViewHolder {
        private Unbinder unbinder;

        @BindView(R.id.activity_book_service_button_layout)
        protected RelativeLayout buttonRelativeLayout = null;

        @BindView(R.id.activity_book_service_flow_progress)
        protected FrameLayout buttonProgress;

        @BindView(R.id.activity_book_service_container)
        protected StepperLayout stepperLayout = null;

        @BindView(R.id.activity_book_service_button)
        protected RenaultPrimaryButton submitButton = null;

        public void bind(GenericActivity activity) {
            // The unbinder is kept for unbind, which may run only once, because a second call
            // throws.
            this.unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            this.unbinder.unbind();
        }

        @OnClick(R.id.activity_book_service_button)
        public void onNextClicked(final View view) {
            hideKeyboard();
            presenter.onNextClick();
        }
    }

    /**
     * The fragment overload starts the screen from the fragment, so the result is delivered to
     * that fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, BookOffersVm bookOffersVm, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), BookOfferFlowActivity.class);
        intent.putExtra(KEY_VM, bookOffersVm);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, BookOffersVm bookOffersVm, int requestCode) {
        Intent intent = new Intent(activity, BookOfferFlowActivity.class);
        intent.putExtra(KEY_VM, bookOffersVm);
        activity.startActivityForResult(intent, requestCode);
    }
}
