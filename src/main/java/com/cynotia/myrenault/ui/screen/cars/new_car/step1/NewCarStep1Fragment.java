/*
 * Runs the first step of adding a car: the user types a VIN, and startProcessing passes it to a
 * presenter for validation. The presenter answers through the NewCarStep1View callbacks, which
 * report success or failure of this step to the hosting activity. For an already registered or
 * unknown VIN, the callbacks also open dialogs whose button presses return through
 * onFragmentInteraction, matched by integer dialog tags. The presenter lives from onCreate to
 * onDestroy, while the view holder's bindings live only from onCreateView to onDestroyView.
 */
package com.cynotia.myrenault.ui.screen.cars.new_car.step1;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.material_ui.dialogs.model.MessageVinDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarView;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.step1.NewCarStep1Presenter;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.step1.NewCarStep1View;
import com.cynotia.myrenault.mvp.presenter.NewCarStep1PresenterImpl;
import com.cynotia.myrenault.ui.dialog.VinInfoDialogModel;
import com.cynotia.myrenault.ui.screen.cars.new_car.steps.NewCarStepsFragment;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.errors.NewCarException;

public class NewCarStep1Fragment extends NewCarStepsFragment implements NewCarStep1View {

    /**
     * The class object itself serves as the logging tag passed to Logger.
     */
    private static final Class<?> TAG = NewCarStep1Fragment.class;

    /**
     * Returned by getStepTag; identifies this step to the host activity in every success and
     * failure report.
     */
    public static final String STEP_TAG = "NewCarStep1FragmentTag";

    private ViewHolder viewHolder;
    private NewCarStep1Presenter presenter;

    // DIALOGS TAGS ============================================================================================================
    private static final String VIN_HINT_DIALOG_TEXT_TAG        = "vin_hint_dialog";
    /**
     * Integer tags passed to each dialog's build call; onFragmentInteraction compares
     * sourceDialog.currentTag against them to tell which dialog a button press came from.
     */
    private static final int DIALOG_VIN_HINT_TAG                = 1;
    private static final int DIALOG_VIN_INCORRECT_TAG           = 2;
    private static final int DIALOG_VIN_NOT_EXISTS_TAG          = 3;
    // INVALID VIN DIALOG
    private static final int DIALOG_CONFIRMATION_TAG            = 4;

    // STATIC CONSTRUCTORS ===================================================================================================
    public static NewCarStep1Fragment newInstance() {
        return new NewCarStep1Fragment();
    }

    //==========================================================================================================================
    // INIT
    //==========================================================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so setCarDetails and the pause and
        // resume calls can reach it at any point while the fragment is alive.
        presenter = new NewCarStep1PresenterImpl(this);
    }
    //==========================================================================================================================

    //==========================================================================================================================
    // INIT: VIEWS
    //==========================================================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_new_car_step_1, container, false);
        // A new holder is made for each view creation because the previous one was unbound in
        // onDestroyView.
        viewHolder = new ViewHolder();
        viewHolder.bind(view);

        viewHolder.vin.getFilters();
        // Replaces the field's filters with two: input is forced to upper case and capped at 17
        // characters. For example, typed "vf1" is stored as "VF1", and an 18th character is
        // rejected.
        viewHolder.vin.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});

        return view;
    }
    //==========================================================================================================================

    @Override
    public void setCarDetails(CarDetails carDetails)    {
        Logger.d(TAG, "setData");
        presenter.setCarDetails(carDetails);
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();
        presenter.onPause(getContext());
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        presenter.onResume(getContext());
    }

    //==========================================================================================================================
    // DISPOSE VIEWS
    //==========================================================================================================================
    @Override
    public void onDestroyView() {
        // Clears the bindings before the superclass tears down the view; after this the holder's
        // view fields stay null until the next onCreateView.
        viewHolder.unbind();
        super.onDestroyView();
    }
    //==========================================================================================================================

    //==========================================================================================================================
    // DISPOSE COMPONENTS
    //==========================================================================================================================
    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // The presenter is released and dropped here, the mirror of its creation in onCreate.
        presenter.onDestroy(getContext());
        presenter = null;
        super.onDestroy();
    }
    //==========================================================================================================================

    //==========================================================================================================================
    // VIEW ACTIONS
    //==========================================================================================================================
    @Override
    public void showSnackbarMessage(String message) {
        // The snackbar is anchored on the VIN layout, so it needs the view to be bound.
        Snackbar.make(this.viewHolder.vinLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onVinValidationSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onVinValidationSuccess");
        NewCarView masterActivity = ((NewCarView) getActivity());
        if (masterActivity != null) {
            // Overwrites the VIN in the returned details with the current field text, so the host
            // receives exactly what the user typed.
            carDetails.setVin(getViewData().getVin());
            masterActivity.onProcessingStepSuccess(getStepTag(), carDetails);
        }
    }

    @Override
    public void onVinInvalidFailure(String message) {
        Logger.d(TAG, "onVinInvalidFailure");
        NewCarView masterActivity = ((NewCarView) getActivity());
        if (masterActivity != null) {
            // Reports the failure to the host with the generic error_no_data string.
            masterActivity.onProcessingStepFailure(getStepTag(), new NewCarException(null, getString(R.string.error_no_data)));
        }
    }

    @Override
    public void onVinAlreadyExists(String message) {
        Logger.d(TAG, "onVinAlreadyExists");
        // The dialog opens before the failure is reported; the user's later answer comes back
        // through the DIALOG_VIN_INCORRECT_TAG branch of onFragmentInteraction.
        showVinIncorrectDialog(message);
        NewCarView masterActivity = ((NewCarView) getActivity());
        if (masterActivity != null) {
            masterActivity.onProcessingStepFailure(getStepTag(), new NewCarException(null, message));
        }
    }

    @Override
    public void onVinNotExists(String message) {
        Logger.d(TAG, "onVinNotExists");
        showVinNotExistsDialog(message);
        NewCarView masterActivity = ((NewCarView) getActivity());
        if (masterActivity != null) {
            masterActivity.onProcessingStepFailure(getStepTag(), new NewCarException(null, message));
        }
    }

    @Override
    public void onVinError(String message) {
        Logger.d(TAG, "onVinError");
        // Error display is enabled on the layout so the message appears under the field;
        // resetErrors turns it off again at the next startProcessing.
        this.viewHolder.vinLayout.setErrorEnabled(true);
        this.viewHolder.vinLayout.setError(message);
        NewCarView masterActivity = ((NewCarView) getActivity());
        if (masterActivity != null) {
            masterActivity.onProcessingStepFailure(getStepTag(), new NewCarException(null, message));
        }

    }

    @Override
    public void onVinInvalidSuccess(VinInvalidWs vinInvalidWs) {
        // Shows the presenter-supplied message in a dialog that can't be dismissed by back or
        // outside touch and has a single OK button. Its press is handled by the
        // DIALOG_CONFIRMATION_TAG branch, which finishes the step.
        new MessageDialog.Builder(getViewContext())
                .message(vinInvalidWs.getMessage())
                .submitMode(1L)
                .positiveButton(R.string.dialog_button_ok)
                .buttonStyleType(0L)
                .buttonStyle(R.style.AppCompat_Button_Flat)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .build(DIALOG_CONFIRMATION_TAG)
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards against the hint arriving before the fragment is attached, so screen
        // tracking only fires for an attached, visible step.
        if(isVisibleToUser && isAdded()) {
            sendGtmScreens();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_add_car_step_1);
    }

    @Override
    public String getStepTag() {
        return STEP_TAG;
    }

    @Override
    public void startProcessing() {
        Logger.d(TAG, "startProcessing");
        // Clears any error left from the previous attempt before the new VIN is sent for
        // validation.
        resetErrors();
        presenter.startProcessing(getViewData());
    }

    @Override
    public void setProcessingFailure(NewCarException exc) {
        Logger.d(TAG, "setProcessingFailure");
        showSnackbarMessage(exc.getMessage());
    }

    @Override
    public boolean onFragmentInteraction(BaseDialogFragment sourceDialog, int buttonId, Object params) {
        Logger.d(TAG, "onFragmentInteraction");

        // Button id 1 is treated as cancel and does nothing. Id 0 means yes, and any other id
        // means no. For example, id 0 gives validForUser true, and the third button's id gives
        // false; either answer goes to the presenter along with the current VIN.
        if (sourceDialog.currentTag == DIALOG_VIN_INCORRECT_TAG) {
            Logger.d(TAG, "onButtonClick: " + buttonId);
            if (buttonId == 1) {
                Logger.d(TAG, "Cancelling: " + buttonId);
            } else {
                // DIALOG YES / NO
                boolean validForUser = buttonId == 0;
                presenter.vinAlreadyExistsClick(getViewData(), validForUser);
            }
            // Returning true marks the press as handled; unmatched tags, including
            // DIALOG_VIN_HINT_TAG, fall through to false.
            return true;
        } else if (sourceDialog.currentTag == DIALOG_VIN_NOT_EXISTS_TAG) {
            Logger.d(TAG, "onButtonClick: " + buttonId);
            if (buttonId == 1) {
                Logger.d(TAG, "Cancelling: " + buttonId);
            } else {
                // Any button other than cancel asks the presenter to act on the unknown VIN
                // currently in the field.
                presenter.vinNotExistsClick(getViewData());
            }
            return true;
        } else if (sourceDialog.currentTag == DIALOG_CONFIRMATION_TAG) {
            Logger.d(TAG, "onButtonClick: " + buttonId);
            // Any button on the confirmation dialog ends the step, with no car details.
            finishProcess(getStepTag(), null);
            return true;
        }
        return false;
    }
    //==========================================================================================================================

    //==========================================================================================================================
    // RESET ERRORS
    //==========================================================================================================================
    private void resetErrors() {
        // Both null checks let startProcessing run even when the view is not created or has been
        // unbound.
        if (viewHolder != null && viewHolder.vinLayout != null) {
            viewHolder.vinLayout.setErrorEnabled(false);
        }
    }
    //==========================================================================================================================

    //==========================================================================================================================
    // VIEWS -> REQUEST
    //==========================================================================================================================
    private CarDetails getViewData() {
        CarDetails viewData = new CarDetails();
        // Builds a new CarDetails holding only the VIN, read from the layout's edit text, so each
        // call reflects the field's current content.
        viewData.setVin(ComponentUtil.getText(viewHolder.vinLayout.getEditText()));
        return viewData;
    }
    //==========================================================================================================================

    //==========================================================================================================================
    // VIN REGISTERED
    //==========================================================================================================================
    private void showVinIncorrectDialog(String message) {
        Logger.d(TAG, "onSubmitClick: " + message);

        // The dialog title embeds the VIN currently in the field.
        String title = getString(R.string.dialog_info_vin_registered_title, getViewData().getVin());

        // Offers three choices, yes, cancel and no, which onFragmentInteraction maps to the
        // presenter's validForUser flag or to cancelling.
        new MessageVinDialog.Builder(getActivity())
                .title(title)
                .message(R.string.dialog_info_vin_registered_msg)
                .positiveButton(R.string.dialog_info_yes)
                .negativeButton(R.string.dialog_info_cancel)
                .button3(R.string.dialog_info_no)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .build(DIALOG_VIN_INCORRECT_TAG)
                .show(getChildFragmentManager(), "");
    }

    private void showVinNotExistsDialog(String message) {
        Logger.d(TAG, "onSubmitClick: " + message);

        // Offers two choices, send or cancel; only send reaches the presenter.
        new MessageDialog.Builder(getActivity())
                .message(R.string.dialog_info_vin_not_exists_msg)
                .positiveButton(R.string.dialog_info_send)
                .negativeButton(R.string.dialog_info_cancel)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .build(DIALOG_VIN_NOT_EXISTS_TAG)
                .show(getChildFragmentManager(), "");
    }
    //==========================================================================================================================
    public class ViewHolder {

        /**
         * These fields are not private so the generated binding class can assign and clear them.
         */
        @BindView(R.id.fragment_add_new_car_step_1_input_layout)
        TextInputLayout vinLayout;
        @BindView(R.id.fragment_add_new_car_step_1_edit_text)
        EditText vin;
        @BindView(R.id.fragment_add_new_car_step_1_vin_find_btn)
        Button findVinBtn;

        /**
         * Set by bind, so unbind works only after bind has run on this holder.
         */
        private Unbinder unbinder;

        public void bind(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.fragment_add_new_car_step_1_vin_find_btn)
        public void onShowVinClick(View view) {
            // Records a screen event for the VIN info view, then opens the hint dialog under
            // DIALOG_VIN_HINT_TAG, built with the application context that FacebookSdk returns.
            GtmUtil.sendGtmScreens(getContext(), getString(R.string.screen_add_car_vin_info));
            new VinInfoDialogModel.Builder(FacebookSdk.getApplicationContext())
                    .cancelable(true)
                    .cancelableOnTouchOutside(true)
                    .style(R.style.AppThemeDialog)
                    .build(DIALOG_VIN_HINT_TAG)
                    .show(getChildFragmentManager(), VIN_HINT_DIALOG_TEXT_TAG);
        }

    }

}
