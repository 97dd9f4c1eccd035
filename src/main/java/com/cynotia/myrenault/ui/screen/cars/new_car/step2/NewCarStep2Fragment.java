/*
 * One step of a multi-step new-car form that edits a car's new/used flag, registration number,
 * mileage, annual mileage and two dates. onCreate builds the presenter, onCreateView inflates and
 * binds the ViewHolder, and setCarDetails hands the car to the presenter and shows its name.
 * Pause, resume and destroy are forwarded to the presenter. Each date field opens a picker tagged
 * for that field, and onDateSet uses the tag to write the chosen date back as dd-MM-yyyy text.
 * startProcessing sends the form's data to the host activity; failures go to the presenter, and
 * setFieldError and showSnackbarMessage display messages on the form.
 */
package com.cynotia.myrenault.ui.screen.cars.new_car.step2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultSwitch;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarView;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.step2.NewCarStep2View;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.steps.NewCarStepsPresenter;
import com.cynotia.myrenault.mvp.presenter.NewCarStep2PresenterImpl;
import com.cynotia.myrenault.ui.screen.cars.new_car.steps.NewCarStepsFragment;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Formatter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.errors.NewCarException;

import java.util.Calendar;
import java.util.Date;

public class NewCarStep2Fragment extends NewCarStepsFragment implements NewCarStep2View {
    /**
     * Created in onCreate and nulled in onDestroy, so every method that uses it must run between
     * those two calls.
     */
    private NewCarStepsPresenter presenter;
    private static final Class<?> TAG = NewCarStep2Fragment.class;
    /**
     * Created in onCreateView. onDestroyView unbinds it, which nulls its view fields, so methods
     * that touch views need a live view.
     */
    private ViewHolder viewHolder;

    /**
     * Returned by getStepTag and passed to the activity so it knows which step succeeded.
     */
    public static final String STEP_TAG = "NewCarStep2FragmentTag";

    /**
     * Each tag is given to a picker dialog on show and read back in onDateSet to choose the field
     * to fill, so the two values must differ.
     */
    public static final String DATE_PICKER_DIALOG_DATE_PURCHASE_TAG = "data_picker_tag1";
    public static final String DATE_PICKER_DIALOG_DATE_LAST_INSPECTION_TAG = "data_picker_tag2";

    public static final int DATE_PICKER_DIALOG_DATE = 1;

    public static NewCarStep2Fragment newInstance() {
        NewCarStep2Fragment fragment = new NewCarStep2Fragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        presenter = new NewCarStep2PresenterImpl(this);
    }

    /**
     * The picker opens preset to dateValue and is shown in the child fragment manager under
     * pickerTag, which is how onDateSet can later tell the two dialogs apart.
     */
    private void openDateDialog(String pickerTag, Calendar dateValue) {
        Logger.d(TAG, "openDateDialog");
        new DatePickerDialogFragment.Builder(getViewContext())
                .setupDate(dateValue)
                .build(DATE_PICKER_DIALOG_DATE)
                .show(getChildFragmentManager(), pickerTag);
    }

    /**
     * Returns true only when the dialog's tag matches one of the two date fields, and false for a
     * null or unknown tag.
     */
    @Override
    public boolean onDateSet(DatePickerDialog dialog, Calendar day) {
        Logger.d(TAG, dialog.getTag() + "");
        //here we receive date choose from calendar
        String pickerTag = dialog.getTag();
        if (pickerTag == null) {
            return false;
        }
        switch (pickerTag) {
            case DATE_PICKER_DIALOG_DATE_PURCHASE_TAG:
                // day.getTime().getTime() turns the Calendar into epoch milliseconds for
                // Formatter. The pattern matches the one the click handlers parse, so reopening
                // the picker preselects this date.
                viewHolder.carPurchase.setText(Formatter.formatDate(day.getTime().getTime(), "dd-MM-yyyy"));
                return true;
            case DATE_PICKER_DIALOG_DATE_LAST_INSPECTION_TAG:
                viewHolder.lastInspection.setText(Formatter.formatDate(day.getTime().getTime(), "dd-MM-yyyy"));
                return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View layout = inflater.inflate(R.layout.fragment_new_car_step_2, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(layout);

        return layout;
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {
        Logger.d(TAG, "setData");

        // The presenter keeps this object, and getViewData later takes it back from the presenter
        // and fills in the form values.
        presenter.setCarDetails(carDetails);

        //Set car name
        viewHolder.carNameTextView.setText(getString(R.string.lbl_car_name, carDetails.getModelName(), carDetails.getVersionName()));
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

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the holder's view fields and removes the click listeners
        // while the view is being torn down.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // The presenter gets its destroy call before the reference is dropped.
        presenter.onDestroy(getContext());

        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showSnackbarMessage(String message){
        // Snackbar uses the mileage layout only as an anchor from which to find a parent
        // container.
        Snackbar.make(viewHolder.mileageLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive while the fragment is not attached, and the isAdded check
        // skips screen tracking in that case.
        if (isVisibleToUser && isAdded()) {
            sendGtmScreens();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_add_car_step_2);
    }

    // Processing methods
    @Override
    public void startProcessing() {
        Logger.d(TAG, "startProcessing");

        // Errors from an earlier attempt are cleared first, so only errors reported for this
        // attempt remain shown.
        resetErrors();

        // The host activity must implement NewCarView or this cast throws. When the fragment is
        // detached, getActivity is null and nothing is sent.
        NewCarView newCarView = (NewCarView) getActivity();
        if (newCarView != null) {
            newCarView.onProcessingStepSuccess(getStepTag(), getViewData());
        }
    }

    @Override
    public void setProcessingFailure(NewCarException error) {
        Logger.d(TAG, "setProcessingFailure");

        presenter.setProcessingFailure(error);
    }

    private void resetErrors(){
        viewHolder.regNumberLayout.setErrorEnabled(false);
        viewHolder.mileageLayout.setErrorEnabled(false);
        viewHolder.annualMileageLayout.setErrorEnabled(false);
        viewHolder.carPurchaseLayout.setErrorEnabled(false);
        viewHolder.lastInspectionLayout.setErrorEnabled(false);
    }

    /**
     * Changes the presenter's CarDetails in place and returns that same object. A checked switch
     * means a new car, so used is its negation. The purchase field's text is stored as the date of
     * first registration.
     */
    private CarDetails getViewData() {
        CarDetails carDetails = presenter.getCarDetails();
        carDetails.setUsed(!viewHolder.newCarSwitch.isChecked());
        carDetails.setRegNumber(ComponentUtil.getText(viewHolder.regNumber));
        carDetails.setMileage(ComponentUtil.getLong(viewHolder.mileageLayout.getEditText()));
        carDetails.setAnnualMileage(ComponentUtil.getLong(viewHolder.annualMileageLayout.getEditText()));
        carDetails.setDateOfFirstRegistration(ComponentUtil.getText(viewHolder.carPurchase));
        carDetails.setDateOfLastInspection(ComponentUtil.getText(viewHolder.lastInspection));

        return carDetails;
    }

    @Override
    public boolean onFragmentInteraction(BaseDialogFragment dialogFragment, int actionId, Object actionData) {
        Logger.d(TAG, "onFragmentInteraction");

        // Returns false: this step handles no dialog interactions.
        return false;
    }

    @Override
    public void setFieldError(int fieldName, Object fieldMessage) {

        // Unknown codes are ignored. fieldMessage is cast to CharSequence, so any other type
        // throws ClassCastException. Each case enables the error before setting its text, and
        // resetErrors turns the errors off again.
        switch (fieldName){
            case 5: // registration number
                viewHolder.regNumberLayout.setErrorEnabled(true);
                viewHolder.regNumberLayout.setError((CharSequence) fieldMessage);
                break;
            case 6: // mileage
                viewHolder.mileageLayout.setErrorEnabled(true);
                viewHolder.mileageLayout.setError((CharSequence) fieldMessage);
                break;
            case 7: // annual mileage
                viewHolder.annualMileageLayout.setErrorEnabled(true);
                viewHolder.annualMileageLayout.setError((CharSequence) fieldMessage);
                break;
            case 9: // date of first registration
                viewHolder.carPurchaseLayout.setErrorEnabled(true);
                viewHolder.carPurchaseLayout.setError((CharSequence) fieldMessage);
                break;
            case 10: // date of last inspection
                viewHolder.lastInspectionLayout.setErrorEnabled(true);
                viewHolder.lastInspectionLayout.setError((CharSequence) fieldMessage);
                break;
        }
    }

    @Override
    public String getStepTag() {
        return STEP_TAG;
    }

    /**
     * A non-static inner class, so its click handlers can call the fragment's openDateDialog. Its
     * fields are package-private so the binding class can assign them.
     */
    public class ViewHolder{
        private Unbinder unbinder;

        @BindView(R.id.fragment_add_new_car_step_2_car_name)
        TextView carNameTextView;

        @BindView(R.id.fragment_add_new_car_step_2_new_car_switch)
        RenaultSwitch newCarSwitch;

        @BindView(R.id.fragment_add_new_car_step_2_mileage_layout)
        TextInputLayout mileageLayout;

        @BindView(R.id.fragment_add_new_car_step_2_annual_mileage_layout)
        TextInputLayout annualMileageLayout;

        @BindView(R.id.fragment_add_new_car_step_2_reg_number_layout)
        TextInputLayout regNumberLayout;

        @BindView(R.id.fragment_add_new_car_step_2_reg_number_edit_text)
        EditText regNumber;

        @BindView(R.id.fragment_add_new_car_step_2_car_purchase_layout)
        TextInputLayout carPurchaseLayout;

        @BindView(R.id.fragment_add_new_car_step_2_car_purchase_edit_text)
        EditText carPurchase;

        @BindView(R.id.fragment_add_new_car_step_2_last_inspection_layout)
        TextInputLayout lastInspectionLayout;

        @BindView(R.id.fragment_add_new_car_step_2_last_inspection_edit_text)
        EditText lastInspection;

        public void bind(final View layout){
            // ButterKnife.bind fills the annotated fields and wires the click handlers. The
            // returned Unbinder is kept for unbind.
            unbinder = ButterKnife.bind(this, layout);
        }

        public void unbind(){
            // This must follow bind, because unbinder is null until then. A second call fails,
            // since the binding throws once already cleared.
            unbinder.unbind();
        }

        @OnClick(R.id.fragment_add_new_car_step_2_car_purchase_edit_text)
        public void onCarPurchaseClick(){
            // The calendar starts at the current date and is moved to the field's date only when
            // its dd-MM-yyyy text converts. When toDate returns null, for example on an empty
            // field, the picker opens on today.
            Calendar calendar = Calendar.getInstance();

            Date date = DateConvertHelper.toDate(viewHolder.carPurchase.getText().toString(), "dd-MM-yyyy");

            if(date != null){
                calendar.setTime(date);
            }

            openDateDialog(DATE_PICKER_DIALOG_DATE_PURCHASE_TAG, calendar);
        }

        /**
         * Works like onCarPurchaseClick, but reads the last inspection field and opens the picker
         * under the last inspection tag.
         */
        @OnClick(R.id.fragment_add_new_car_step_2_last_inspection_edit_text)
        public void onLastInspectionClick(){
            Calendar calendar = Calendar.getInstance();

            Date date = DateConvertHelper.toDate(viewHolder.lastInspection.getText().toString(), "dd-MM-yyyy");

            if(date != null){
                calendar.setTime(date);
            }

            openDateDialog(DATE_PICKER_DIALOG_DATE_LAST_INSPECTION_TAG, calendar);
        }
    }
}
