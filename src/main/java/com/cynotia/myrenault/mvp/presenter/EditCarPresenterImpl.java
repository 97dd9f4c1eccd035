/*
 * Drives a car-edit screen: it loads a car's details once, keeps the loaded copy apart from an
 * editable copy, and sends save, delete, photo and VIN-check requests to four interactors whose
 * results come back through the listener callbacks below. The listeners are attached in onResume
 * and detached in onPause, and onResume also starts the first load, so setParameters has to be
 * called before the screen resumes. baseCarDetails keeps the loaded state. editedCarDetails takes
 * update and delete results and photo changes. photoCarModified records a local photo upload or a
 * photo delete, and vinInProgress allows one VIN lookup at a time.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.CarInteractor;
import com.cynotia.myrenault.interactor.CarPhotoInteractor;
import com.cynotia.myrenault.interactor.VinDetailsInteractor;
import com.cynotia.myrenault.interactor.VinInvalidInteractor;
import com.cynotia.myrenault.interactor.impl.CarInteractorImpl;
import com.cynotia.myrenault.interactor.impl.CarPhotoInteractorImpl;
import com.cynotia.myrenault.interactor.impl.VinDetailsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.VinInvalidInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.CarPhoto;
import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.VinDetailsParam;
import com.cynotia.myrenault.model.webservice.domain.VinInvalidWs;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorItem;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.mvp.cotract.cars.edit.EditCarPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.edit.EditCarView;
import com.cynotia.myrenault.util.ErrorFieldConverter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.EditCarException;
import com.cynotia.myrenault.util.errors.VinDetailsException;
import com.cynotia.taskmanager.persistence.TaskStatusHelper;

import java.lang.ref.WeakReference;

public class EditCarPresenterImpl
        extends EditCarPresenter
        implements
        VinDetailsInteractor.OnServiceListener, VinInvalidInteractor.OnServiceListener,
        CarInteractor.OnServiceListener, CarPhotoInteractor.OnServiceListener {

    private static final Class TAG = EditCarPresenterImpl.class;
    private EditCarView view;
    private WeakReference<Context> contextWeakReference;
    private VinDetailsInteractor vinInteractor;
    private VinInvalidInteractor vinInvalidInteractor;
    private CarInteractor carInteractor;
    private CarPhotoInteractor carPhotoInteractor;

    private CarDetails baseCarDetails;
    private CarDetails paramCarDetails;
    private CarDetails editedCarDetails;
    private boolean vinInProgress = false;
    private boolean photoCarModified  = false;

    public EditCarPresenterImpl(EditCarView view)  {
        this.contextWeakReference = new WeakReference<>(view.getViewContext());
        this.view = view;
        this.carInteractor = new CarInteractorImpl(view.getViewContext());
        this.carPhotoInteractor = new CarPhotoInteractorImpl(view.getViewContext());
        this.vinInteractor = new VinDetailsInteractorImpl(contextWeakReference.get());
        this.vinInvalidInteractor = new VinInvalidInteractorImpl(contextWeakReference.get());
    }

    @Override
    public void setParameters(CarDetails carDetails) {
        paramCarDetails = carDetails;
    }

    @Override
    public void uploadCarPhoto(Uri uri, boolean isResourceLocal) {
        // Uses the id of baseCarDetails, so this needs the first LOAD callback to have arrived;
        // photo delete uses paramCarDetails instead.
        carPhotoInteractor.uploadCarPhoto(baseCarDetails.getId(), uri, isResourceLocal);
    }

    @Override
    public CarDetails getBaseCarDetails() {
        // Returns a clone so that callers editing the result leave the loaded state untouched.
        // Before any load, baseCarDetails is null, the clone call throws a NullPointerException,
        // and the catch returns null; if cloning itself fails, the shared base object is returned.
        try {
            return (CarDetails) baseCarDetails.clone();
        } catch (Exception ex) {
            Logger.e(TAG, "Exception during cloning object");
            return baseCarDetails;
        }
    }

    @Override
    public CarDetails getModifiedCarDetails() {
        // Hands out the field itself, not a copy, so changes made by the caller land in the
        // presenter's edited state.
        return editedCarDetails;
    }

    @Override
    public boolean isPhotoCarModified() {
        return photoCarModified;
    }

    @Override
    public void deleteCar() {
        showProgress();
        // Deletes using the car passed to setParameters, not the loaded details; the result comes
        // back in onCarSuccess or onCarError with type DELETE.
        carInteractor.deleteCar(paramCarDetails);
    }

    @Override
    public void deleteCarPhoto() {
        Logger.d(TAG,"deletePhoto");
        carPhotoInteractor.deleteCarPhoto(paramCarDetails.getId());
    }

    @Override
    public void saveCar(CarDetails editedCarDetails) {
        Logger.d(TAG,"saveCar");
        showProgress();
        // The parameter shadows the field, and the field changes only when the UPDATE callback
        // returns the server's data.
        carInteractor.updateCar(editedCarDetails);
    }

    private void showProgress() {
        if (view != null) {
            view.showProgress();
        }
    }

    private void hideProgress() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onPause(Context context)  {
        Logger.d(TAG, "onPause");
        super.onPause(context);
        // Detaching all four listeners stops interactor results from reaching this presenter while
        // the screen is paused.
        this.carPhotoInteractor.unregisterListener();
        this.carInteractor.unregisterListener();
        this.vinInteractor.unregisterListener();
        this.vinInvalidInteractor.unregisterListener();
    }

    @Override
    public void onResume(Context context) {
        Logger.d(TAG, "onResume");
        super.onResume(context);
        // Listeners are attached before the status check and the load below, so a load started
        // here reports back to this presenter.
        this.carPhotoInteractor.registerListener(this);
        this.carInteractor.registerListener(this);
        this.vinInteractor.registerListener(this);
        this.vinInvalidInteractor.registerListener(this);
        // A lookup that ended while paused reached no listener, so its flag and progress end here.
        if (vinInProgress && TaskStatusHelper.taskNotInProgress(vinInteractor.getStatus())) {
            vinInProgress = false;
            view.hideVinProgress();
        }

        loadCarDetails();
    }



    private void loadCarDetails() {
        // Loads only while nothing is loaded yet, so resuming again does not refetch the car or
        // replace the edited copy.
        if (baseCarDetails == null) {
            showProgress();
            carInteractor.loadCarDetails(paramCarDetails);
        }
    }



    /**
     * Maps server field errors onto view fields; keys with no field are skipped. Messages for one field are joined, each followed
     * by a space, e.g. "Too short" and "Invalid" become "Too short Invalid ". Only the code of the
     * last value is kept, and an empty code counts as -1. Codes must be numeric text for
     * Integer.parseInt.
     */
    private void showErrorsOnFields(FieldError fieldError) {
        for (int i = 0; i < fieldError.getErrors().size(); i++) {
            ErrorItem errorItem = fieldError.getErrors().get(i);
            // Server keys are mapped to the view's integer field ids; a null result means the view
            // has no matching field.
            Integer fieldKey = ErrorFieldConverter.getField(errorItem.getKey());
            if (fieldKey == null) {
                continue;
            }
            StringBuilder errorMsgBuilder = new StringBuilder();
            // Reset for each error item, so a code from one field never carries over to the next.
            int errorCode = -1;

            for (int kk = 0; kk < errorItem.getValues().size(); kk++) {
                ErrorCodeMesssageItem codeMesssageItem = errorItem.getValues().get(kk);

                errorMsgBuilder.append(codeMesssageItem.getMessage());
                errorMsgBuilder.append(" ");
                if (!TextUtils.isEmpty(codeMesssageItem.getCode())) {
                    // Each value overwrites the code. For values ("Bad", "1201") then ("Short",
                    // "") the code ends as -1, so the VIN field shows "Bad Short " along with a
                    // pair keyed -1 rather than opening a dialog.
                    errorCode = Integer.parseInt(codeMesssageItem.getCode());
                } else {
                    errorCode = -1;
                }
            }

            // field 3 is the VIN field
            if (fieldKey == 3) {
                // With no usable code, a key/value pair of -1 and the joined text goes to the view
                // along with the message.
                if (errorCode == -1) {
                    RegisterKeyValuePair<Integer, String> keyValuePair = new RegisterKeyValuePair<>();
                    keyValuePair.setKey(errorCode);
                    keyValuePair.setValue(errorMsgBuilder.toString());
                    view.setFieldError(fieldKey, errorMsgBuilder, keyValuePair);
                } else if (errorCode == 1201) {
                    // Codes 1201 and 1202 open dialogs that use the VIN currently in the view
                    // rather than the server's message text.
                    view.showVinIncorrectDialog(view.getCarDetails().getVin());
                } else if (errorCode == 1202) {
                    view.showVinNotExistsDialog(view.getCarDetails().getVin());
                } else {
                    view.setFieldError(fieldKey, errorMsgBuilder);
                }
            } else {
                view.setFieldError(fieldKey, errorMsgBuilder);
            }

        }
    }

    @Override
    public void onDestroy(Context context) {
        // Clears every interactor and drops the context and view; callbacks that check view for
        // null then skip all screen updates.
        this.carInteractor.clear();
        this.carPhotoInteractor.clear();
        this.vinInvalidInteractor.clear();
        this.vinInteractor.clear();
        this.contextWeakReference.clear();
        this.contextWeakReference = null;
        this.view = null;
    }

    @Override
    public void validateVin(String vinCode) {
        Logger.d(TAG, "validateVin: " + vinCode);
        // While a lookup is running, repeated calls are ignored until a success or error callback
        // clears the flag.
        if (!vinInProgress) {
            vinInProgress = true;
            if (view != null) {
                view.showVinProgress();
                VinDetailsParam vinParams = new VinDetailsParam().setVin(vinCode);
                // A car id is attached only when setParameters supplied car details.
                if (paramCarDetails != null)
                    vinParams.setCarId(paramCarDetails.getId());
                vinInteractor.addParameters(vinParams);
                vinInteractor.vinDetails();
            }
        }
    }

    @Override
    public void onVinDetailsSuccess(VinDetails vinDetails) {
        Logger.d(TAG, "onVinDetailsSuccess: " + vinDetails);
        // Cleared before the view check so that a later validateVin is accepted even when no view
        // is attached.
        vinInProgress = false;
        if (view != null) {
            view.hideVinProgress();
            view.onVinValidateSuccess(vinDetails);

        }
    }

    @Override
    public void onVinDetailsError(Exception ex) {
        Logger.d(TAG, "onVinDetailsError: " + ex);
        vinInProgress = false;

        if (view == null)
            return;

        view.hideVinProgress();

        if (ex instanceof VinDetailsException) {
            VinDetailsException exception = (VinDetailsException) ex;

            // Code 1201 marks the VIN field and opens the incorrect-VIN dialog, 1202 opens the
            // not-exists dialog and marks the field, and any other code goes to onVinValidateError
            // with the exception's message.
            if (exception.getErrorCode() == 1201) {
                view.setFieldError(3, exception.getErrorMsg());
                view.showVinIncorrectDialog(view.getCarDetails().getVin());
            } else if (exception.getErrorCode() == 1202) {
                view.showVinNotExistsDialog(view.getCarDetails().getVin());
                view.setFieldError(3, exception.getErrorMsg());
            } else {
                view.onVinValidateError(exception.getErrorMsg());
            }
        } else {
            // Exceptions without a VIN error code get the generic update-failed text from
            // resources.
            view.onVinValidateError(contextWeakReference.get().getString(R.string.error_update_failed));
        }
    }

    @Override
    public void vinNotExistsClick() {
        Logger.d(TAG, "vinNotExistsClick");
        // Sends the details currently shown in the view, including unsaved edits, to the
        // invalid-VIN service; the reply comes back in onVinInvalidSuccess or onVinInvalidError.
        CarDetails carDetails = view.getCarDetails();
        vinInvalidInteractor.addParameters(carDetails);
        vinInvalidInteractor.callVinInvalid();
    }

    @Override
    public void vinDuplicationClick(boolean registeredByUser) {
        Logger.d(TAG, "vinDuplicationClick");
        CarDetails carDetails = view.getCarDetails();
        // Sets the flag on the object returned by the view before that object is passed to the
        // interactor.
        carDetails.setVinRegisteredByUser(registeredByUser);
        vinInvalidInteractor.addParameters(carDetails);
        vinInvalidInteractor.callVinInvalid();
    }

    @Override
    public void onVinInvalidSuccess(VinInvalidWs vinInvalidWs) {
        Logger.d(TAG, "onVinNotExistsSuccess: " + vinInvalidWs);
        hideProgress();
        if (view != null) {
            view.onVinInvalidSuccess(vinInvalidWs);
        }
    }

    @Override
    public void onVinInvalidError(Exception ex) {
        Logger.d(TAG, "onVinNotExistsError: " + ex);
        if (view == null)
            return;

        hideProgress();

        if (ex instanceof VinDetailsException) {
            VinDetailsException exception = (VinDetailsException) ex;
            view.onVinInvalidFailure(exception.getErrorMsg());
        } else {
            view.onVinInvalidFailure(contextWeakReference.get().getString(R.string.error_update_failed));
        }
    }

    @Override
    public void onCarSuccess(CarInteractor.CallbackType type, CarDetails data) {
        Logger.d(TAG,"onCarSuccess");
        hideProgress();
        // Every branch follows hideProgress, which balances the showProgress calls in
        // loadCarDetails, saveCar and deleteCar.
        if (type == CarInteractor.CallbackType.LOAD) {
            baseCarDetails = data;
            // The editable copy starts as a clone of the loaded data, so edits never reach
            // baseCarDetails.
            editedCarDetails = getBaseCarDetails();
            if (view != null) {
                view.onCarLoadSuccess(data);
            }
        } else if (type == CarInteractor.CallbackType.UPDATE) {
            // After an update, only the edited copy takes the server's data, so getBaseCarDetails
            // still returns the details as first loaded.
            editedCarDetails = data;
            if (view != null) {
                view.onCarUpdateSuccess(data);
            }
        } else if (type == CarInteractor.CallbackType.DELETE) {
            editedCarDetails = data;
            if (view != null) {
                view.onCarDeleteSuccess(data);
            }
        }
    }

    @Override
    public void onCarError(CarInteractor.CallbackType type, Throwable error) {
        Logger.d(TAG,"onCarError");
        hideProgress();
        // Only UPDATE errors with field details are mapped onto fields; LOAD errors show the
        // load-failure state, and DELETE errors only hide progress.
        if (type == CarInteractor.CallbackType.UPDATE) {
            if (error instanceof EditCarException) {
                EditCarException ex = (EditCarException) error;
                // The exception carries the server's per-field errors, which showErrorsOnFields
                // maps onto view fields or VIN dialogs.
                showErrorsOnFields(ex.getErrors());
            } else {
                view.onCarPhotoUploadError(view.getViewContext().getString(R.string.error_internet_off));
            }
        } else if (type == CarInteractor.CallbackType.LOAD) {
            if (view != null) {
                view.onCarLoadFailure();
            }
        }

    }

    @Override
    public void onCarPhotoSuccess(CarPhotoInteractor.CallbackType type, CarPhoto carPhoto) {
        Logger.d(TAG,"onCarPhotoSuccess");
        if (type == CarPhotoInteractor.CallbackType.DELETE) {
            onCarDeletePhotoSuccess(carPhoto.getPath());
        } else if (type == CarPhotoInteractor.CallbackType.UPLOAD) {
            // A local upload changes the edited details and sets the modified flag; a remote
            // upload only shows the returned URL in the view.
            if (carPhoto.isLocal()) {
                onCarUploadLocalPhotoSuccess(carPhoto.getPath());
            } else {
                setCarPhoto(carPhoto.getPath());
            }
        }
    }

    private void setCarPhoto(String photoPath) {
        Logger.d(TAG, "setCarPhoto");
        if (view != null) {
            view.setCarPhotoUrl(photoPath);
        }
    }


    @Override
    public void onCarPhotoError(CarPhotoInteractor.CallbackType type, Throwable error) {
        Logger.d(TAG,"onCarPhotoError");
        if (type == CarPhotoInteractor.CallbackType.DELETE) {
            onCarDeletePhotoError(error);
        } else if (type == CarPhotoInteractor.CallbackType.UPLOAD) {
            onCarUploadPhotoError(error);
        }

    }

    private void onCarUploadLocalPhotoSuccess(String photoPath) {
        // Lets isPhotoCarModified report a change even when no save follows.
        photoCarModified = true;
        if (editedCarDetails == null) {
            editedCarDetails = getBaseCarDetails();//TODO: possible Exception
        }
        // Marks the photo as the user's own; a successful photo delete sets this back to false.
        editedCarDetails.setPhoto(photoPath);
        editedCarDetails.setIsUserPhoto(true);
        if (view != null) {
            view.setCarPhotoLocal(photoPath);
        }
    }


    private void onCarUploadPhotoError(Throwable error) {
        Logger.d(TAG, "onCarUploadPhotoError");
        if (view != null) {
            view.onCarPhotoUploadError(view.getViewContext().getString(R.string.toast_info_photo_error));
        }
    }

    private void onCarDeletePhotoSuccess(String defaultImage) {
        Logger.d(TAG, "onCarDeletePhotoSuccess");
        // The path passed in is the default image that replaces the deleted photo.
        photoCarModified = true;

        if (view != null) {
            view.onCarPhotoDeleteSuccess(defaultImage, view.getViewContext().getString(R.string.toast_info_photo_delete_success));
            // The edited copy is updated only while a view is attached; the null check covers
            // getBaseCarDetails returning null before any load.
            if (editedCarDetails == null) {
                editedCarDetails = getBaseCarDetails();//TODO: possible Exception
            }
            if (editedCarDetails != null) {
                editedCarDetails.setPhoto(defaultImage);
                editedCarDetails.setIsUserPhoto(false);
            }
        }
    }

    private void onCarDeletePhotoError(Throwable error) {
        Logger.d(TAG, "onCarDeletePhotoError");
        if (view != null) {
            view.onCarPhotoDeleteError(view.getViewContext().getString(R.string.toast_info_photo_delete_error));
        }
    }


}
