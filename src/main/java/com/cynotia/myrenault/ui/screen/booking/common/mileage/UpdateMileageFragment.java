/*
 * Shows a car's name and mileage in an editable field and passes the typed mileage to a presenter,
 * which answers through the view methods here. The presenter is created in onCreate with this
 * fragment as its view and gets the car from the arguments; onCreateView then fills the field from
 * the presenter's car. The host activity must implement MileageFragmentView.Callback and may also
 * implement FlowResultListener. Text errors appear inline on the input, throwables go to the host,
 * and flow validation success is published under FRAGMENT_TAG.
 */
package com.cynotia.myrenault.ui.screen.booking.common.mileage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentUpdateMileageBinding;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.mileage.MileageFragmentView;
import com.cynotia.myrenault.mvp.presenter.MileageFragmentPresenterImpl;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;

public class UpdateMileageFragment extends FlowGenericFragment implements MileageFragmentView {
    /**
     * Class object used as the Logger tag; FRAGMENT_TAG is the separate string key sent with
     * published results.
     */
    public static final Class<?> TAG = UpdateMileageFragment.class;
    private static final String CAR_DETAILS_KEY = "car_details_key";
    public static final String FRAGMENT_TAG="UpdateMileageFragment";
    private MileageFragmentPresenter presenter = null;
    private FragmentUpdateMileageBinding binding = null;
    private MileageFragmentView.Callback listener = null;
    private FlowResultListener flowResultListener;

    /**
     * The car travels as a Serializable argument and is read back in onCreate, so only instances
     * built here start with a car in the presenter.
     */
    public static UpdateMileageFragment newInstance(CarDetails carDetails) {
        UpdateMileageFragment fragment = new UpdateMileageFragment();
        Bundle args = new Bundle();
        args.putSerializable(CAR_DETAILS_KEY, carDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the arguments are read, since the car goes straight into
        // it; onCreate runs before onCreateView, so updateView can use it.
        presenter = new MileageFragmentPresenterImpl(this);

        Bundle args = getArguments();
        // With no arguments the presenter holds no car, and updateView leaves both fields as
        // inflated.
        if (args != null) {
            CarDetails carDetails = (CarDetails) args.getSerializable(CAR_DETAILS_KEY);
            presenter.setCarDetails(carDetails);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_mileage, container, false);
        View view = binding.getRoot();
        // Runs after binding is assigned because updateView writes into the bound views.
        updateView();
        return view;
    }

    private void updateView() {
            CarDetails carDetails = this.presenter.getCarDetails();
            if (carDetails != null) {
                // A mileage of 12500 becomes the text "12500"; a null version name is passed as ""
                // so the label shows only the car name part.
                binding.fragmentUpdateMileageInput.setText(String.valueOf(carDetails.getMileage()));
                binding.fragmentUpdateMileageCarDetails.setText(getString(R.string.lbl_car_name, carDetails.getName(), carDetails.getVersionName() == null ? "" : carDetails.getVersionName()));
            }
    }


    @Override
    public  void onStart(){
        super.onStart();
        sendGtmScreens();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume(getViewContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause(getViewContext());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy(getViewContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is required, so attaching to any other host fails at once with a
        // RuntimeException.
        if (context instanceof MileageFragmentView.Callback) {
            this.listener = (MileageFragmentView.Callback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }

        if (context instanceof FlowResultListener) {
            flowResultListener = (FlowResultListener) context;
        }

    }

    @Override
    public void onDetach() {
        // After detach both references are null, so late presenter answers to onMileageSuccess,
        // onMileageError(Throwable) and publishValidationSuccess are dropped.
        this.listener = null;
        flowResultListener = null;
        super.onDetach();
    }

    @Override
    public void updateMileage() {
        Logger.d(TAG, "updateMileage ");
        // The answer comes back asynchronously or directly through onMileageSuccess,
        // onMileageError or publishValidationSuccess.
        this.presenter.updateMileage(getViewData());
    }

    @Override
    public CarDetails getViewData() {
        // A fresh CarDetails carrying only the typed mileage, with no other fields set.
        CarDetails carData = new CarDetails();
        carData.setMileage(ComponentUtil.getLong(binding.fragmentUpdateMileageInput));
        return carData;
    }

    @Override
    public void onMileageSuccess(CarDetails carDetails) {
        Logger.d(TAG, "onMileageSuccess");
        // Errors are cleared only when a host is attached, so a success while detached leaves any
        // inline error in place.
        if (this.listener != null) {
            cleanErrors();
            this.listener.onMileageSuccess(carDetails);
        }
    }

    private void cleanErrors() {
        binding.fragmentUpdateMileageInputLayout.setErrorEnabled(false);
        binding.fragmentUpdateMileageInputLayout.setError(null);

    }

    @Override
    public void onMileageError(String errorMsg) {
        Logger.d(TAG, "onMileageError");
        // Unlike the Throwable overload, a message error stays on this screen and is not sent to
        // the host.
        binding.fragmentUpdateMileageInputLayout.setErrorEnabled(true);
        binding.fragmentUpdateMileageInputLayout.setError(errorMsg);
    }

    @Override
    public void onMileageError(Throwable error) {
        Logger.d(TAG, "onMileageError");
        if (this.listener != null) {
            this.listener.onMileageError(error);
        }
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {
        Logger.d(TAG, "setCarDetails " + carDetails);
        this.presenter.setCarDetails(carDetails);
    }

    @Override
    public void publishValidationSuccess(CarDetails carDetails) {
        // Nothing is published, and errors are not cleared, when the host is not a
        // FlowResultListener.
        if (flowResultListener != null) {
            cleanErrors();
            flowResultListener.onPublishResult(FRAGMENT_TAG, carDetails);
        }
    }

    @Override
    public String getScreenName(){
        return getString(R.string.screen_flow_mileage_data);
    }

    @Override
    public boolean onSubmitClick() {
        // Returns false when no presenter exists yet, before onCreate.
        if(this.presenter!=null){
            return this.presenter.onFlowSubmitClicked();
        }
        return false;
    }

    @Override
    public void refreshIfRequired() {
        // Re-reads the presenter's car, so any mileage typed but not saved is overwritten.
        updateView();
    }

    @Override
    public Object getTmpViewData() {
        // Writes the typed mileage into the presenter's own CarDetails and returns that same
        // object, so the presenter sees the unsaved value too. Without a car, only the typed
        // mileage is returned.
        CarDetails details = this.presenter.getCarDetails();
        if (details == null) {
            return getViewData();
        }
        details.setMileage(getViewData().getMileage());
        return details;
    }
}
