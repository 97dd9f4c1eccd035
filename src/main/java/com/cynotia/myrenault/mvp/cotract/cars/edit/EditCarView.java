/*
 * Contract for the edit car screen, plus the shared keys and codes it uses. The constants in the
 * interface are implicitly public static final and serve as intent extra keys, activity result
 * codes, permission and picker request codes, dialog ids and fragment tags. The callback methods
 * let the presenter drive progress indicators, field errors, photo display and the outcomes of
 * loading, updating, deleting and VIN checks.
 */
package com.cynotia.myrenault.mvp.cotract.cars.edit;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface EditCarView extends BaseView {

    /**
     * Keys for values passed between components, such as intent extras or saved state.
     */
    String EDIT_CAR_DETAILS_KEY = "edit_car_details_key";
    String PATH_TO_FILE_KEY = "path.key";
    String PATH_TO_ACTUAL_PHOTO = "path.photo";

    /**
     * Result codes the edit screen returns to its caller: saved is 1, not saved is 2 and deleted
     * is 3.
     */
    int ACTIVITY_EDIT_RESULT_CODE_SAVED = 1;
    int ACTIVITY_EDIT_RESULT_CODE_NO_SAVED = 2;
    int ACTIVITY_EDIT_RESULT_CODE_DELETED = 3;

    /**
     * Permission request codes, 31 and 32, kept apart from the camera and gallery request codes 1
     * and 3 so the two kinds of callback can be told apart.
     */
    int WRITE_EXTERNAL_PERMISSION_PHOTO = 31;
    int WRITE_EXTERNAL_PERMISSION_ALBUM = 32;

    /**
     * Request codes for picking a photo, by camera or from the gallery.
     */
    int REQUEST_CODE_CAMERA = 1;
    int REQUEST_CODE_GALLERY = 3;

    /**
     * Fragment tags that tell the two date pickers apart, one for the first registration date and
     * one for the last inspection date.
     */
    String DATE_PICKER_DIALOG_DATE_FIRST_REG_TAG = "data_picker_tag2";
    String DATE_PICKER_DIALOG_DATE_LAST_INSPECTION_TAG = "data_picker_tag3";

    /**
     * Dialog ids run from 1 to 8 without repeats; keep any new id distinct so dialog callbacks
     * stay unambiguous.
     */
    int DIALOG_EDIT_PHOTO = 5;
    int DATE_PICKER_DIALOG_DATE = 1;


    int DIALOG_SAVE = 2;
    int DIALOG_DELETE_PHOTO = 3;
    int DIALOG_DELETE = 4;
    int DIALOG_VIN_NOT_EXISTS = 6;
    int DIALOG_VIN_EXISTS = 7;
    int DIALOG_VIN_SEND_INFO_CONFIRM = 8;

    /**
     * Fragment tags for the dialogs, used to find or replace a dialog that is already showing.
     */
    String DIALOG_VIN_SEND_INFO_CONFIRM_TAG = "dialog_vin_send_info_confirm_tag";
    String DIALOG_VIN_NOT_EXISTS_TAG = "dialog_vin_not_exists_tag";
    String DIALOG_VIN_EXISTS_TAG = "dialog_vin_exists_tag";
    String DIALOG_SAVE_CAR_BACK_TAG = "dialog_save_car_tag";
    String DIALOG_DELETE_TAG = "dialog.delete.tag";
    String DIALOG_DELETE_PHOTO_TAG = "dialog_delete_photo_tag";
    String DIALOG_EDIT_PHOTO_TAG = "dialog_edit_photo_tag";


    void showProgress();

    void hideProgress();

    void showVinProgress();

    void hideVinProgress();

    void showSnackbar(String text);

    void showVinNotExistsDialog(String vin);

    void showVinIncorrectDialog(String vin);

    void setCarPhotoLocal(String path);

    void setCarPhotoUrl(String url);

    CarDetails getCarDetails();

    /**
     * The error is typed Object, so the implementation decides what kinds of value it accepts.
     */
    void setFieldError(int componentId, Object error);

    /**
     * Overload that also passes a dialog object with the field error.
     */
    void setFieldError(int componentId, Object error, Object dialog);

    void onCarLoadSuccess(CarDetails carDetails);

    void onCarLoadFailure();

    void onCarUpdateSuccess(CarDetails carUpdated);

    void onCarPhotoUploadError(String errorMessage);

    void onCarPhotoDeleteError(String errorMessage);

    void onCarPhotoDeleteSuccess(String path, String pathLocal);

    void onVinValidateError(String errorMessage);

    void onVinValidateSuccess(VinDetails vinDetails);

    void onVinInvalidFailure(String error);

    void onVinInvalidSuccess(VinInvalidWs vinInvalids);

    void onCarDeleteSuccess(CarDetails carDetails);
}
