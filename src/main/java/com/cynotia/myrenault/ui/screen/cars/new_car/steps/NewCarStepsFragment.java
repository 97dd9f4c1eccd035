package com.cynotia.myrenault.ui.screen.cars.new_car.steps;

import android.content.Context;
import android.widget.Toast;

import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.main.NewCarView;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.util.errors.NewCarException;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import java.util.Calendar;

/**
 * Base for each step of the add-car flow. The host activity must implement NewCarView, because the
 * progress and finish helpers cast getActivity() to it.
 */
public abstract class NewCarStepsFragment extends GenericFragment implements Step {

    private static final Class<?> TAG = NewCarStepsFragment.class;

    /**
     * Returning null tells the stepper the step is valid, so every step passes unless a subclass
     * overrides this.
     */
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    @Override
    public void onError(VerificationError error) {
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onGoToOnline() {
    }

    //Override to receive details about added car
    public abstract void setCarDetails(CarDetails carDetails);

    //Implement to show process before adding car
    public abstract void startProcessing();

    //Implement to show process after adding car failed
    public abstract void setProcessingFailure(NewCarException e);

    //Implement this method specifically in descendant fragments
    public abstract boolean onFragmentInteraction(BaseDialogFragment dialog, int option, Object tag);

    //Override this method if you want to receive information about date picker event.
    public boolean onDateSet(DatePickerDialog datePickerDialog, Calendar calendar) {
        // By default the picker event is left to the caller by returning false. Subclasses that
        // use the date return their own result.
        return false;
    }

    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    //Calls showProgress in parent activity
    public void showProgress() {
        // If the host is not a NewCarView, this cast throws ClassCastException. The view is null
        // only while the fragment has no activity, and then the call is skipped.
        NewCarView view = (NewCarView) getActivity();
        if (view != null) {
            view.showProgress();
        }
    }

    //Calls hideProgress in parent activity
    public void hideProgress() {
        NewCarView view = (NewCarView) getActivity();
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
    }

    /**
     * Hands the result to the host activity. Does nothing when the fragment is detached.
     */
    public void finishProcess(String message, Object model) {
        NewCarView view = (NewCarView) getActivity();
        if (view != null) {
            view.finishProcess(message, model);
        }
    }
}
