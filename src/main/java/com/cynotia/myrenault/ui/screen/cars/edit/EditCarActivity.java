/*
 * Screen for editing one saved car. It shows the car's details in a form, checks the VIN as it is
 * typed, and lets the user change or remove the car photo or delete the car. It works as the view
 * side of an EditCarPresenter: it forwards user actions to the presenter, and the presenter calls
 * back the EditCarView methods with results, field errors and dialogs to show. Dialog answers come
 * back through onFragmentInteraction, which routes them by fragment tag, and date picks come back
 * through onDateSet, also routed by tag. Camera and gallery launches depend on runtime permissions
 * and on mediaFile, which survives activity recreation through the saved state. The screen ends
 * with result code CAR_UPDATED, CAR_NOT_UPDATED or CAR_DELETED for the caller.
 */
package com.cynotia.myrenault.ui.screen.cars.edit;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.EditPhotoDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.material_ui.dialogs.model.MessageVinDialog;
import com.cynotia.material_ui.dialogs.model.RenaultPhotoEditionDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInputLayout;
import com.cynotia.myrenault.component.RenaultSwitch;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.mvp.cotract.cars.edit.EditCarPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.edit.EditCarView;
import com.cynotia.myrenault.mvp.presenter.EditCarPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Formatter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.conversion.CameraFileGenerator;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * One instance receives every callback for the screen: clicks, long clicks, text changes on the
 * VIN field, date picks, dialog button presses and photo-menu choices. Each handler tells its
 * sources apart by view id or by fragment tag.
 */
public class EditCarActivity extends GenericActivity implements EditCarView, View.OnClickListener, DatePickerDialog.OnDateSetListener, BaseDialogFragment.OnFragmentInteractionListener, EditPhotoDialogFragment.ButtonListener, TextWatcher, View.OnLongClickListener {
    /**
     * A Class object, not a String, and passed as the first argument to Logger calls.
     */
    public static final Class<?> TAG = EditCarActivity.class;

    /**
     * Extra key used by both startView and startViewWithResult to pass the car, and read back by
     * loadBundle.
     */
    private static final String EDIT_CAR_DETAILS_KEY = "edit_car_details_key";
    /**
     * Extra key under which onCarUpdateSuccess returns the updated car to the caller.
     */
    private static final String MY_CAR_MODEL = "my.car.model";

    /**
     * Request codes for startActivityForResult and for permission requests. onActivityResult and
     * onRequestPermissionsResult compare against these values.
     */
    private static final int REQUEST_CODE_ALBUM_ACTIVITY = 3;
    private static final int CAMERA_REQUEST = 1;
    private static final int PERMISSION_CAMERA_REQUEST = 31;
    private static final int PERMISSION_ALBUM_REQUEST = 32;

    /**
     * Custom result codes given to setResult. None of them equals RESULT_OK (-1), so callers must
     * compare against these exact values. Leaving through DIALOG_VIN_SEND_INFO_CONFIRM_TAG sets no
     * code, and the caller then receives the platform default.
     */
    private static final int CAR_UPDATED = 1;
    private static final int CAR_NOT_UPDATED = 2;
    private static final int CAR_DELETED = 3;

    // field ids reported by the presenter's validation
    private static final int VALID_VIN = 3;
    private static final int VALID_REG_NUMBER = 5;
    private static final int VALID_MILEAGE = 6;
    private static final int VALID_ANNUAL_MILEAGE = 7;
    private static final int VALID_DATE_OF_CAR_PURCHASE = 9;
    private static final int VALID_DATE_OF_CAR_LAST_INSPECTION = 10;
    /**
     * These are not field ids. They are Integer keys of the RegisterKeyValuePair that the
     * presenter passes as data to the three-argument setFieldError, and they select which VIN
     * dialog to show.
     */
    private static final int VALID_VIN_INCORRECT = 1201;
    private static final int VALID_VIN_NOT_EXISTS = 1202;

    /**
     * The same pattern is used to parse in onClick and to format in onDateSet, so a picked date
     * turns back into the same day when its field is tapped again.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Fragment tags that tell onDateSet which date field a picker belongs to: TAG2 for the
     * purchase date, TAG3 for the last inspection.
     */
    private static final String DATA_PICKER_TAG2 = "data_picker_tag2";
    private static final String DATA_PICKER_TAG3 = "data_picker_tag3";
    /**
     * Fragment tags passed to show(). onFragmentInteraction switches on them to decide what a
     * button press means.
     */
    private static final String DIALOG_SAVE_CAR_TAG = "dialog_save_car_tag";
    private static final String DIALOG_DELETE_TAG = "dialog.delete.tag";
    private static final String DIALOG_DELETE_PHOTO_TAG = "dialog_delete_photo_tag";
    private static final String DIALOG_VIN_NOT_EXISTS_TAG = "dialog_vin_not_exists_tag";
    private static final String DIALOG_VIN_EXISTS_TAG = "dialog_vin_exists_tag";
    private static final String DIALOG_VIN_SEND_INFO_CONFIRM_TAG = "dialog_vin_send_info_confirm_tag";
    private static final String DIALOG_EDIT_PHOTO_TAG = "dialog_edit_photo_tag";

    private EditCarPresenter presenter;
    private ViewHolder viewHolder;
    /**
     * Set by onDisconnected and cleared by onConnected, so the "back online" snackbar only appears
     * after a disconnection message has been shown.
     */
    public boolean isDisconnected = false;
    /**
     * Fade-in animation applied by setCarPhotoUrl to each remote photo load.
     */
    private ViewPropertyAnimation.Animator animationObject;

    /**
     * Both fields are written to the saved state only when mediaFile is non-null.
     */
    private String currentPhotoPath = null;
    /**
     * Output Uri handed to the camera app. onActivityResult needs it because the photo is written
     * to this Uri and the camera's result does not carry it back.
     */
    private Uri mediaFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, and binding must come before the init methods,
        // because those touch viewHolder fields.
        setContentView(R.layout.activity_edit_car);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);

        initToolbar();
        initAnimationObjectForGlide();
        initListeners();
        initViews();

        // The presenter is created before loadBundle, because loadBundle hands it the car through
        // setParameters.
        presenter = new EditCarPresenterImpl(this);
        loadBundle();

        // This restore still runs if loadBundle has already called finish(), since finish() does
        // not stop onCreate. It brings back the camera Uri after the activity was recreated while
        // the camera app was open.
        if (savedInstanceState != null) {
            mediaFile = savedInstanceState.getParcelable("path.key");
            currentPhotoPath = savedInstanceState.getString("path.photo");
        }
    }

    private void initViews() {
        // The date fields consume long clicks through onLongClick, so that handler blocks the
        // views' own long-press behaviour on them.
        viewHolder.lastInspection.setOnLongClickListener(this);
        viewHolder.datePurchase.setOnLongClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Views are released before the presenter is told about the destroy. The presenter is then
        // nulled, so any callback that arrives later and uses presenter or viewHolder fails.
        viewHolder.unbind();
        presenter.onDestroy(this);
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when no camera capture has been started. currentPhotoPath is then not
        // kept either.
        if (mediaFile != null) {
            outState.putParcelable("path.key", mediaFile);
            outState.putString("path.photo", currentPhotoPath);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Finishes the screen with an error toast unless the launching intent carries a CarDetails
     * under EDIT_CAR_DETAILS_KEY. Both starters put it there, one through putExtra and one inside
     * a Bundle, and getSerializableExtra reads either way.
     */
    private void loadBundle() {
        Bundle bundle = getIntent().getExtras();
        boolean requestToLoadData = true;
        if (bundle != null) {
            CarDetails carDetails = (CarDetails) getIntent().getSerializableExtra(EDIT_CAR_DETAILS_KEY);
            if (carDetails != null) {
                presenter.setParameters(carDetails);
                requestToLoadData = false;
            }
        }

        if (requestToLoadData) {
            showToastMessage(getString(R.string.error_no_data));
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly. It only opens the
        // discard-changes dialog, whose positive answer reaches closeView.
        showExitDialog();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.activity_edit_car_toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() is checked for null before the up indicator is configured; the up
        // arrow is shown as a close icon.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    private void initAnimationObjectForGlide() {
        // Starts the view fully transparent and animates alpha from 0 to 1 over 2500 ms each time
        // Glide displays an image.
        animationObject = new ViewPropertyAnimation.Animator() {
            @Override
            public void animate(View view) {
                view.setAlpha(0.0f);
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                fadeAnim.setDuration(2500);
                fadeAnim.start();
            }
        };
    }

    private void initListeners() {
        viewHolder.lastInspection.setOnClickListener(this);
        viewHolder.datePurchase.setOnClickListener(this);
        viewHolder.changePhotoButton.setOnClickListener(this);
        viewHolder.deleteCarButton.setOnClickListener(this);
        // The VIN field is the only field with a text watcher. The watcher's callbacks drive live
        // VIN validation.
        viewHolder.inputVin.addTextChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                showExitDialog();
                break;
            case R.id.commit_action:
                // Old errors are cleared before saving, so only the errors reported for this
                // attempt remain visible.
                resetErrors();
                // getCarDetails() returns null when the presenter holds no base car. In that case
                // nothing is saved and only an error is logged.
                if (getCarDetails() != null) {
                    this.presenter.saveCar(getCarDetails());
                } else {
                    Logger.e(TAG, "Empty car");
                }
                break;
            default:
                break;
        }

        // Both handled items fall through to super, so the return value comes from the base class,
        // not from this switch.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCarLoadSuccess(CarDetails carDetails) {
        // The switch means "new car", so it is checked exactly when the car is not used.
        // getCarDetails applies the same inversion in reverse.
        viewHolder.newCarSwitch.setChecked(!carDetails.isUsed());

        ComponentUtil.setText(viewHolder.inputVin, carDetails.getVin());
        ComponentUtil.setText(viewHolder.modelVin, carDetails.getModelName());
        ComponentUtil.setText(viewHolder.versionVin, carDetails.getVersionName());
        ComponentUtil.setText(viewHolder.regNumber, carDetails.getRegNumber());
        // Numbers are shown through String.valueOf, so a mileage of 0 appears as "0", not as an
        // empty field.
        ComponentUtil.setText(viewHolder.mileage, String.valueOf(carDetails.getMileage()));
        ComponentUtil.setText(viewHolder.annualMileage, String.valueOf(carDetails.getAnnualMileage()));
        // The select-date label is passed as the fallback text for these date fields.
        ComponentUtil.setDateOnComponent(viewHolder.datePurchase, carDetails.getDateOfFirstRegistration(), getString(R.string.activity_add_new_car_label_select_date));
        ComponentUtil.setDateOnComponent(viewHolder.lastInspection, carDetails.getDateOfLastInspection(), getString(R.string.activity_add_new_car_label_select_date));
        setCarPhotoUrl(carDetails.getPhoto());
    }

    @Override
    public void onCarLoadFailure() {
        showToastMessage(getString(R.string.error_loading_car_failure));
        finish();
    }

    @Override
    public CarDetails getCarDetails() {
        CarDetails car = this.presenter.getBaseCarDetails();
        if (car == null) {
            return null;
        }

        car.setVin(ComponentUtil.getText(viewHolder.inputVin));
        // Inverse of the mapping in onCarLoadSuccess: switch checked means used is false.
        car.setUsed(!viewHolder.newCarSwitch.isChecked());
        car.setRegNumber(ComponentUtil.getText(viewHolder.regNumber));
        // Mileage values are read as longs through ComponentUtil.getLong.
        car.setMileage(ComponentUtil.getLong(viewHolder.mileage));
        car.setAnnualMileage(ComponentUtil.getLong(viewHolder.annualMileage));
        // Dates are stored as the raw field text, normally in DATE_FORMAT as written by onDateSet.
        car.setDateOfFirstRegistration(ComponentUtil.getText(viewHolder.datePurchase));
        car.setDateOfLastInspection(ComponentUtil.getText(viewHolder.lastInspection));

        return car;
    }

    @Override
    public void setFieldError(int fieldId, Object message) {
        switch (fieldId) {
            case VALID_DATE_OF_CAR_PURCHASE:
                viewHolder.datePurchaseLayout.setError((CharSequence) message);
                break;
            case VALID_DATE_OF_CAR_LAST_INSPECTION:
                viewHolder.lastInspectionLayout.setError((CharSequence) message);
                break;
            case VALID_ANNUAL_MILEAGE:
                viewHolder.annualMileageLayout.setErrorEnabled(true);
                viewHolder.annualMileageLayout.setError((CharSequence) message);
                break;
            case VALID_MILEAGE:
                viewHolder.mileageLayout.setErrorEnabled(true);
                viewHolder.mileageLayout.setError((CharSequence) message);
                break;
            case VALID_VIN:
                viewHolder.layoutVin.setErrorEnabled(true);
                viewHolder.layoutVin.setError((CharSequence) message);
                break;
            case VALID_REG_NUMBER:
                viewHolder.regNumberLayout.setErrorEnabled(true);
                viewHolder.regNumberLayout.setError((CharSequence) message);
                break;
        }
    }

    @Override
    public void setFieldError(int fieldId, Object message, Object data) {
        switch (fieldId) {
            case VALID_VIN:
                RegisterKeyValuePair vinKeyValuePair = (RegisterKeyValuePair) data;
                // The key must be an Integer; any other key type makes this cast throw.
                if ((vinKeyValuePair != null) && (VALID_VIN_INCORRECT == ((Integer) vinKeyValuePair.getKey()).intValue())) {
                    showVinIncorrectDialog(ComponentUtil.getText(viewHolder.inputVin));
                } else if ((vinKeyValuePair != null) && (VALID_VIN_NOT_EXISTS == ((Integer) vinKeyValuePair.getKey()).intValue())) {
                    showVinNotExistsDialog(ComponentUtil.getText(viewHolder.inputVin));
                }
                // Runs for every VIN error, including one with null data or an unknown key, in
                // which case only the error text is shown.
                viewHolder.layoutVin.setError((CharSequence) message);
                break;
        }
    }

    private void showExitDialog() {
        // Its positive answer arrives in onFragmentInteraction under DIALOG_SAVE_CAR_TAG and
        // leaves the screen through closeView.
        new MessageDialog.Builder(this)
                .message(getString(R.string.dialog_info_lost_data))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .buttonStyleType(1L)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(2)
                .show(this.getSupportFragmentManager(), DIALOG_SAVE_CAR_TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the photo stays as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                // The photo comes from mediaFile, the Uri passed to the camera app, not from data.
                // Camera results pass false to uploadCarPhoto and gallery results pass true.
                if (mediaFile != null) {
                    presenter.uploadCarPhoto(mediaFile, false);
                }

            } else if (requestCode == REQUEST_CODE_ALBUM_ACTIVITY) {
                // For a gallery pick, the chosen image's Uri is the result intent's data.
                if (data != null) {
                    Uri uri = data.getData();
                    presenter.uploadCarPhoto(uri, true);
                }
            }
        }
    }

    /**
     * The tag given here is the one onDateSet later reads to pick the field.
     */
    private void openDateDialog(String tag, Calendar calendar) {
        Logger.d("TAG", "openDateDialog");
        new DatePickerDialogFragment.Builder(getViewContext())
                .setupDate(calendar)
                .build(1)
                .show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onClick(View v) {
        Date date;
        int i = v.getId();
        Calendar calendar = Calendar.getInstance();

        if (i != R.id.activity_edit_car_take_photo) {
            if (i == R.id.activity_edit_car_input_date_of_car_purchase) {
                // Text that does not parse with DATE_FORMAT, such as the select-date label, makes
                // toDate return null. The picker then opens at the current date and time.
                date = DateConvertHelper.toDate(viewHolder.datePurchase.getText().toString(), DATE_FORMAT);
                if (date != null) {
                    calendar.setTime(date);
                }
                openDateDialog(DATA_PICKER_TAG2, calendar);

            } else if (i == R.id.activity_edit_car_input_date_of_last_inspection) {
                date = DateConvertHelper.toDate(viewHolder.lastInspection.getText().toString(), DATE_FORMAT);
                if (date != null) {
                    calendar.setTime(date);
                }
                openDateDialog(DATA_PICKER_TAG3, calendar);

            } else if (i == R.id.activity_edit_car_details_delete_button) {
                deleteCar();
            }
        } else {
            editPhoto();
        }
    }

    private void deleteCar() {
        // Only asks for confirmation. The car is deleted through presenter.deleteCar() after the
        // positive answer arrives under DIALOG_DELETE_TAG.
        new MessageDialog.Builder(this)
                .message(getString(R.string.dialog_info_delete))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .buttonStyleType(1L)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(4)
                .show(this.getSupportFragmentManager(), DIALOG_DELETE_TAG);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, Calendar calendar) {
        Logger.d(TAG, datePickerDialog.getTag() + "");
        if (datePickerDialog.getTag() == null) {
            return;
        }

        switch (datePickerDialog.getTag()) {
            case DATA_PICKER_TAG2:
                viewHolder.datePurchase.setText(Formatter.formatDate(calendar.getTime().getTime(), DATE_FORMAT));
                break;
            case DATA_PICKER_TAG3:
                viewHolder.lastInspection.setText(Formatter.formatDate(calendar.getTime().getTime(), DATE_FORMAT));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment fragment, int which, Object object) {
        // Filters out dialogs without a tag, and every non-zero button except those of the
        // VIN-exists dialog.
        if (fragment.getTag() == null ||
                (which != 0 &&
                        !DIALOG_VIN_EXISTS_TAG.equalsIgnoreCase(fragment.getTag()))) {
            return;
        }

        switch (fragment.getTag()) {
            case DIALOG_SAVE_CAR_TAG:
                closeView();
                break;
            case DIALOG_DELETE_TAG:
                // Starts the delete; the screen closes only when the presenter reports success
                // through onCarDeleteSuccess.
                presenter.deleteCar();
                break;
            case DIALOG_DELETE_PHOTO_TAG:
                deletePhoto();
                break;
            case DIALOG_VIN_NOT_EXISTS_TAG:
                presenter.vinNotExistsClick();
                break;
            case DIALOG_VIN_EXISTS_TAG:
                if (which != 1) {
                    presenter.vinDuplicationClick(which == 0);
                }
                break;
            case DIALOG_VIN_SEND_INFO_CONFIRM_TAG:
                // Closes without setResult, so the caller receives the platform default result.
                finish();
                break;
        }

    }

    @Override
    public void onDisconnected() {
        // The snackbar stays until dismissed or replaced, because it uses LENGTH_INDEFINITE.
        super.onDisconnected();
        isDisconnected = true;

        new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), viewHolder.mCoordinator,
                R.string.error_internet_off, BaseTransientBottomBar.LENGTH_INDEFINITE).setDismissible().build().show();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        if (isDisconnected) {
            // The flag is cleared first, so repeated connected events show the message only once.
            isDisconnected = false;
            showSnackbar(getString(R.string.error_internet_on));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class's in-progress flag is cleared on every result, including request codes
        // handled by super.
        permissionRequestInProgress = false;
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST:
                if (allPermissionsGranted(grantResults)) {
                    // A grant coming back for a camera request goes straight to
                    // startCameraActivity, which runs its own camera check because onTakePhoto's
                    // check is skipped on this path.
                    startCameraActivity();
                } else {
                    showSnackbar(getString(R.string.error_no_permission));
                }
                break;
            case PERMISSION_ALBUM_REQUEST:
                if (allPermissionsGranted(grantResults)) {
                    startAlbumActivity();
                } else {
                    showSnackbar(getString(R.string.error_no_permission));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // a complete VIN has 17 characters
        if (text.length() == 17) {
            // Validation answers later through showVinProgress, hideVinProgress,
            // onVinValidateSuccess, onVinValidateError or setFieldError.
            presenter.validateVin(text.toString());
        } else if (text.length() == 16) {
            viewHolder.modelVin.setText("");
            viewHolder.versionVin.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showVinProgress() {
        Logger.d(TAG, "showVinProgress");
        viewHolder.vinProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVinProgress() {
        Logger.d(TAG, "hideVinProgress");
        viewHolder.vinProgress.setVisibility(View.GONE);
    }

    @Override
    public void onVinValidateSuccess(VinDetails vin) {
        Logger.d(TAG, "onVinValidateSuccess: " + vin);
        // Switching the error display off also hides any earlier VIN error text.
        viewHolder.layoutVin.setErrorEnabled(false);
        viewHolder.modelVin.setText(vin.getModelText());
        viewHolder.versionVin.setText(vin.getVersionText());
    }

    @Override
    public void onVinValidateError(String message) {
        Logger.d(TAG, "onVinValidateError: " + message);
        // Model and version are cleared as well, so they never show values from a VIN rejected
        // this time.
        viewHolder.layoutVin.setErrorEnabled(true);
        viewHolder.layoutVin.setError(message);

        viewHolder.modelVin.setText("");
        viewHolder.versionVin.setText("");
    }

    @Override
    public void showVinNotExistsDialog(String vin) {
        String title = getString(R.string.dialog_info_vin_not_exists_title);
        new MessageDialog.Builder(this)
                .title(title)
                .message(R.string.dialog_info_vin_not_exists_msg)
                .positiveButton(R.string.dialog_info_send)
                .negativeButton(R.string.dialog_info_cancel)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .build(6)
                .show(this.getSupportFragmentManager(), DIALOG_VIN_NOT_EXISTS_TAG);
    }

    @Override
    public void showVinIncorrectDialog(String vin) {
        Logger.d(TAG, "showVinIncorrectDialog: " + vin);
        // The VIN is formatted into the title string. Button presses return under
        // DIALOG_VIN_EXISTS_TAG; its third button is why that tag is let through for non-zero
        // buttons in onFragmentInteraction.
        String title = getString(R.string.dialog_info_vin_registered_title, vin);
        new MessageVinDialog.Builder(this)
                .title(title)
                .message(R.string.dialog_info_vin_registered_msg)
                .positiveButton(R.string.dialog_info_yes)
                .negativeButton(R.string.dialog_info_cancel)
                .button3(R.string.dialog_info_no)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .build(7)
                .show(this.getSupportFragmentManager(), DIALOG_VIN_EXISTS_TAG);
    }

    @Override
    public void onVinInvalidSuccess(VinInvalidWs vinWs) {
        // The message comes from the service response. The dialog cannot be cancelled, so it
        // closes only through its button, and that button finishes the screen under
        // DIALOG_VIN_SEND_INFO_CONFIRM_TAG.
        Logger.d(TAG, "onVinNotExistsSuccess");
        new MessageDialog.Builder(this)
                .message(vinWs.getMessage())
                .submitMode(1L)
                .positiveButton(R.string.dialog_button_ok)
                .buttonStyleType(0L)
                .buttonStyle(R.style.AppCompat_Button_Flat)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .build(8)
                .show(this.getSupportFragmentManager(), DIALOG_VIN_SEND_INFO_CONFIRM_TAG);
    }

    @Override
    public void onVinInvalidFailure(String message) {
        Logger.d(TAG, "onVinDuplicationSuccess");
        showSnackbar(message);
    }

    @Override
    public void showProgress() {
        viewHolder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public void onCarUpdateSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarUpdateSuccess");
        Intent data = new Intent();
        // The saved car goes back to the caller with the CAR_UPDATED code.
        data.putExtra(MY_CAR_MODEL, carDetails);
        setResult(CAR_UPDATED, data);
        finish();
    }

    private void closeView() {
        // A photo is uploaded as soon as it is chosen, so leaving without saving still reports
        // CAR_UPDATED when the presenter says the photo changed.
        Intent data = new Intent();
        if (presenter.isPhotoCarModified()) {
            setResult(CAR_UPDATED, data);
        } else {
            setResult(CAR_NOT_UPDATED, data);
        }

        finish();
    }

    @Override
    public void onCarDeleteSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onCarDeleteSuccess");
        // The deleted car itself is not returned; the caller gets only the CAR_DELETED code and an
        // empty intent.
        setResult(CAR_DELETED, new Intent());
        finish();
    }

    @Override
    public void onCarPhotoDeleteSuccess(String photoUrl, String message) {
        Logger.d(TAG, "onCarPhotoDeleteSuccess");
        showToastMessage(message);
        // The url the presenter gives after the delete is loaded in place of the removed photo.
        setCarPhotoUrl(photoUrl);
    }

    @Override
    public void onCarPhotoDeleteError(String message) {
        Logger.d(TAG, "onCarPhotoDeleteError");
        showToastMessage(message);
    }

    @Override
    public void onCarPhotoUploadError(String message) {
        Logger.d(TAG, "onCarPhotoUploadError");
        showToastMessage(message);
    }

    /**
     * Plain start with no result. The caller then never sees the CAR_* codes.
     */
    public static void startView(Context context, CarDetails carDetails) {
        Intent intent = new Intent(context, EditCarActivity.class);
        intent.putExtra(EDIT_CAR_DETAILS_KEY, carDetails);
        context.startActivity(intent);
    }

    /**
     * Start used when the caller needs the CAR_* result codes, which arrive with requestCode.
     */
    public static void startViewWithResult(Activity activity, int requestCode, CarDetails carDetails) {
        Intent intent = new Intent(activity, EditCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EDIT_CAR_DETAILS_KEY, carDetails);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showToastMessage(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackbar(String message) {
        new SnackbarFactory.Builder().createSnackbar(getApplicationContext(), viewHolder.mCoordinator,
                message, BaseTransientBottomBar.LENGTH_LONG).setDismissible().build().show();
    }

    /**
     * Turns error display off on every validated layout except the two model and version layouts,
     * which are not validated.
     */
    private void resetErrors() {
        Logger.d(TAG, "resetErrors");
        viewHolder.layoutVin.setErrorEnabled(false);
        viewHolder.regNumberLayout.setErrorEnabled(false);
        viewHolder.mileageLayout.setErrorEnabled(false);
        viewHolder.annualMileageLayout.setErrorEnabled(false);
        viewHolder.datePurchaseLayout.setErrorEnabled(false);
        viewHolder.lastInspectionLayout.setErrorEnabled(false);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_car_edit);
    }

    @Override
    public void setCarPhotoUrl(String url) {
        currentPhotoPath = url;

        Glide.with(this)
                .load(url)
                .asBitmap().placeholder(R.drawable.ic_car_big)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .animate(animationObject)
                .into(viewHolder.placeholderImage);
    }

    @Override
    public void setCarPhotoLocal(String pathToFile) {
        Logger.d(TAG, "setCarPhotoLocal");

        if (mediaFile != null) {
            Glide.with(this)
                    .load(new File(pathToFile))
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.placeholderImage);
        }
    }

    private void editPhoto() {
        // The presenter's modified car decides the userPhoto flag given to the photo menu. The
        // menu's choices come back through onTakePhoto, onAlbumOpen and onDeletePhoto.
        boolean userPhoto = presenter.getModifiedCarDetails().isUserPhoto();

        new RenaultPhotoEditionDialog.Builder(getViewContext())
                .message(getString(R.string.activity_edit_car_photo_menu))
                .button1(R.string.activity_edit_car_photo_menu_camera)
                .button2(R.string.activity_edit_car_photo_menu_gallery)
                .button3(R.string.activity_edit_car_photo_menu_delete)
                .userPhoto(userPhoto)
                .submitMode(2L)
                .negativeButton(getString(R.string.dialog_info_cancel))
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(5)
                .show(this.getSupportFragmentManager(), DIALOG_EDIT_PHOTO_TAG);
    }

    private void deletePhoto() {
        presenter.deleteCarPhoto();
    }

    @Override
    public void onDeletePhoto() {
        showDialogDeletePhoto();
    }

    @SuppressWarnings("deprecation")
    private boolean isCameraConnected() {
        boolean result = false;
        int numberOfCameras = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                numberOfCameras = manager.getCameraIdList().length;
            } catch (CameraAccessException e1) {
                // On an access error the count stays 0, so the device is treated as having no
                // camera.
                Log.e("", "", e1);
            }
        } else {
            numberOfCameras = Camera.getNumberOfCameras();
        }

        if (numberOfCameras > 0) {
            result = true;
        }

        return result;
    }

    @Override
    public void onTakePhoto() {
        boolean permissionGranted;
        // Android Version 13 (API level 33)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionGranted = checkPermissions(PERMISSION_CAMERA_REQUEST,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        } else {
            permissionGranted = checkPermissions(PERMISSION_CAMERA_REQUEST,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA);
        }
        if (!permissionGranted) {
            showSnackbar(getString(R.string.error_no_permission));
        } else {
            if (!isCameraConnected()) {
                showSnackbar(getString(R.string.toast_info_photo_error));
            } else {
                startCameraActivity();
            }
        }
    }

    @Override
    public void onAlbumOpen() {
        boolean permissionGranted = false;

        // Android Version 13 (API level 33)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGranted = checkPermissions(PERMISSION_ALBUM_REQUEST,
                    Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionGranted = checkPermissions(PERMISSION_ALBUM_REQUEST,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissionGranted) {
            showSnackbar(getString(R.string.error_no_permission));
        } else {
            startAlbumActivity();
        }

    }

    private void startAlbumActivity() {
        // ACTION_PICK on external images, wrapped in a chooser, so the user can pick the app. The
        // result arrives under REQUEST_CODE_ALBUM_ACTIVITY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.activity_edit_car_photo_menu_select_app)), REQUEST_CODE_ALBUM_ACTIVITY);
    }

    private void startCameraActivity() {
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // mediaFile is set before launch, because onActivityResult reads it rather than the result
        // intent. A null Uri means no output file could be made, and the camera is not opened.
        mediaFile = CameraFileGenerator.getOutputMediaFileUri(this);
        if (mediaFile != null) {
            // Checked again here because the permission-grant path reaches this method without
            // passing through onTakePhoto.
            if (isCameraConnected()) {
                photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mediaFile);
                startActivityForResult(photoCaptureIntent, CAMERA_REQUEST);
            } else {
                showSnackbar(getString(R.string.toast_info_photo_error));
            }
        } else {
            showSnackbar(getString(R.string.toast_info_photo_error));
        }
    }

    private void showDialogDeletePhoto() {
        new MessageDialog.Builder(getViewContext())
                .message(getString(R.string.dialog_info_delete_photo))
                .submitMode(4L)
                .positiveButton(getString(R.string.dialog_info_yes))
                .negativeButton(getString(R.string.dialog_info_no))
                .buttonStyleType(1L)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(3)
                .show(getSupportFragmentManager(), DIALOG_DELETE_PHOTO_TAG);
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    class ViewHolder {
        @BindView(R.id.activity_edit_car_coordinator)
        protected CoordinatorLayout mCoordinator;
        @BindView(R.id.activity_edit_car_input_layout_vin)
        protected RenaultInputLayout layoutVin;
        @BindView(R.id.activity_edit_car_input_vin)
        protected EditText inputVin;
        @BindView(R.id.activity_edit_car_vin_progress)
        protected ProgressBar vinProgress;
        @BindView(R.id.activity_edit_car_input_layout_model)
        protected RenaultInputLayout modelLayoutVin;
        @BindView(R.id.activity_edit_car_input_layout_model_edit)
        protected EditText modelVin;
        @BindView(R.id.activity_edit_car_input_layout_version)
        protected RenaultInputLayout versionLayoutVin;
        @BindView(R.id.activity_edit_car_input_layout_version_edit)
        protected EditText versionVin;
        @BindView(R.id.activity_edit_car_switch)
        protected RenaultSwitch newCarSwitch;
        @BindView(R.id.activity_edit_car_input_layout_reg_number)
        protected RenaultInputLayout regNumberLayout;
        @BindView(R.id.activity_edit_car_input_reg_number)
        protected EditText regNumber;
        @BindView(R.id.activity_edit_car_input_layout_mileage)
        protected RenaultInputLayout mileageLayout;
        @BindView(R.id.activity_edit_car_input_mileage)
        protected EditText mileage;
        @BindView(R.id.activity_edit_car_input_layout_annual_mileage)
        protected RenaultInputLayout annualMileageLayout;
        @BindView(R.id.activity_edit_car_input_annual_mileage)
        protected EditText annualMileage;
        @BindView(R.id.activity_edit_car_input_layout_date_of_car_purchase)
        protected RenaultInputLayout datePurchaseLayout;
        @BindView(R.id.activity_edit_car_input_date_of_car_purchase)
        protected EditText datePurchase;
        @BindView(R.id.activity_edit_car_input_layout_date_of_last_inspection)
        protected RenaultInputLayout lastInspectionLayout;
        @BindView(R.id.activity_edit_car_input_date_of_last_inspection)
        protected EditText lastInspection;
        @BindView(R.id.activity_edit_car_take_photo)
        protected TextView changePhotoButton;
        @BindView(R.id.activity_edit_car_scroll)
        protected ScrollView scrollView;
        @BindView(R.id.activity_edit_car_details_delete_button)
        protected Button deleteCarButton;
        @BindView(R.id.activity_edit_car_placeholder)
        protected ImageView placeholderImage;
        @BindView(R.id.activity_edit_main_progress)
        protected FrameLayout progress;

        /**
         * Set only by bind(). unbind() before bind() throws a NullPointerException, and a second
         * unbind() throws IllegalStateException.
         */
        private Unbinder unbinder;

        public void bind(GenericActivity activity) {
            // Must run after setContentView, since the ids are looked up in the activity's content
            // view.
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

    }

}
