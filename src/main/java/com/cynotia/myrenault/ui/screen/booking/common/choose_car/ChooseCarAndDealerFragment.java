/*
 * Runs one step of a booking flow where the user picks a car, a dealer and, in some cases, a
 * service location. The fragment is the passive view of an MVP pair: onCreate creates
 * SelectCarAndDealerPresenterImpl, passes it the mode and initial car from the arguments, and
 * lifecycle events are forwarded to it. The presenter calls back into the view methods here to
 * show progress, cars, the dealer, errors and dialogs. Child screens for adding a car, changing
 * the dealer and picking an address report back through onActivityResult. The final choice reaches
 * the host activity through publishResult only if the host implements FlowResultListener.
 */
package com.cynotia.myrenault.ui.screen.booking.common.choose_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDealerModel;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.car_dealer.SelectCarAndDealerView;
import com.cynotia.myrenault.mvp.presenter.SelectCarAndDealerPresenterImpl;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.controls.ContactDealerCarsLayout;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.booking.common.location_address.LocationAddressActivity;
import com.cynotia.myrenault.ui.screen.cars.new_car.main.NewCarActivity;
import com.cynotia.myrenault.ui.screen.dealers.change.ChangeDealerActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ParserUtil;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import java.util.Arrays;
import java.util.List;

public class ChooseCarAndDealerFragment extends FlowGenericFragment implements
        SelectCarAndDealerView, ContactDealerCarsLayout.CarListener {
    /**
     * Besides naming the fragment, this value is the key under which publishResult hands the
     * car-and-dealer result to the listener.
     */
    public static final String FRAGMENT_TAG = "ContactDealerStep2Fragment";
    private static final Class<?> TAG = ChooseCarAndDealerFragment.class;
    /**
     * onActivityResult matches this request with the literal 2 rather than with this constant, so
     * the two values must stay equal.
     */
    private static final int ACTIVITY_NEW_CAR_REQUEST_CODE = 2;
    private static final String KEY_INIT_CAR = "init_car";
    private static final String DIALOG_BOOK_SERVICE_NOT_AVAILABLE_TAG = "DIALOG_BOOK_SERVICE_NOT_AVAILABLE_TAG";
    /**
     * Id passed to the dialog builder for the dialog that says booking is not available.
     */
    private static final int DIALOG_BOOK_SERVICE_NOT_AVAILABLE = 124;
    public static final String DIALOG_TAG_GO_TO_CURRENT = "go_to_current";

    private SelectCarAndDealerPresenter presenter = null;
    private FlowResultListener listener;
    private static final String SELECT_CAR_MODE = "select.car.mode";
    /**
     * MODE_CARS is also the fallback that onCreate uses when the arguments carry no mode, and it
     * triggers no presenter mode setter.
     */
    public static final int MODE_CARS = -1;
    public static final int MODE_NO_CARS = 1;
    public static final int MODE_HIDE = 2;
    public static final int MODE_CONTACT = 3;

    private ViewHolder viewHolder = null;

    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_dealer_car);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(ViewDataHolder viewData, String fragmentTag);
    }

    /**
     * Passes an empty bundle, so onCreate falls back to MODE_CARS and sets no initial car.
     */
    public static ChooseCarAndDealerFragment newInstance() {
        ChooseCarAndDealerFragment fragment = new ChooseCarAndDealerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static ChooseCarAndDealerFragment newInstance(int mode) {
        ChooseCarAndDealerFragment fragment = new ChooseCarAndDealerFragment();
        Bundle args = new Bundle();
        args.putInt(SELECT_CAR_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No mode is stored here, so the presenter stays in its default mode and only receives the
     * initial car.
     */
    public static ChooseCarAndDealerFragment newInstance(CarDetails initCar) {
        ChooseCarAndDealerFragment fragment = new ChooseCarAndDealerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INIT_CAR, initCar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SelectCarAndDealerPresenterImpl(this);

        Bundle args = getArguments();

        if (args != null) {
            // If the key is absent, getInt returns MODE_CARS (-1), which matches none of the
            // branches below. With newInstance(2), for example, mode is 2 and only setEditMode is
            // called.
            int mode = args.getInt(SELECT_CAR_MODE, MODE_CARS);
            if (mode == MODE_NO_CARS) {
                presenter.setCheckMaintenanceMode();
            }
            if (mode == MODE_HIDE) {
                presenter.setEditMode();
            }
            if (mode == MODE_CONTACT) {
                presenter.setContactMode();
            }
            // The mode and the initial car are read independently, so both are applied if a bundle
            // carries both.
            CarDetails initialCar = (CarDetails) args.getSerializable(KEY_INIT_CAR);
            if (initialCar != null) {
                presenter.setInitialCar(initialCar);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is bound through the ViewHolder, and its fields are non-null from here
        // until onDestroyView.
        View root = inflater.inflate(R.layout.fragment_choose_car_dealer_or_address, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(root);
        viewHolder.carsLayout.setListener(this);
        // initServiceLocationView reads presenter.isContactMode, so it relies on onCreate having
        // created the presenter before onCreateView runs.
        initServiceLocationView();
        return root;
    }

    private void initServiceLocationView() {
        // Both flags are stored as account values and parsed into booleans. The dealer-only layout
        // is forced when user_new_booking is true or the presenter is in contact mode. Otherwise
        // the address option follows service_booking_location. For example, user_new_booking
        // false, service_booking_location true and no contact mode give
        // setOnlyDealerLayout(false).
        boolean serviceBookingLocation = ParserUtil.toBoolean(AccountManagerWrapper.getValue(getContext(), "service_booking_location"));
        boolean userNewBooking = ParserUtil.toBoolean(AccountManagerWrapper.getValue(getContext(), "user_new_booking"));
        if (!userNewBooking && !presenter.isContactMode()) {
            viewHolder.serviceLocationDealerGroupLayout.setOnlyDealerLayout(!serviceBookingLocation);
        } else {
            viewHolder.serviceLocationDealerGroupLayout.setOnlyDealerLayout(true);
        }

    }


    @Override
    public void setSelectedCars(CarDetails carDetails) {
        // The presenter is null before onCreate and after onDetach, so a car pushed from outside
        // at those times is dropped.
        if (presenter != null) {
            presenter.setSelectedCar(carDetails);
        }
    }

    @Override
    public void setSubjectData(ContactDealerSubject subject) {
        presenter.setInitialSubject(subject);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        sendGtmScreens();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs on every resume, after presenter.onResume, so the data is also reloaded
        // when the user comes back from a child activity.
        presenter.onResume(getActivity());
        presenter.loadData();
        sendGtmScreens();
    }

    @Override
    public void setCarOnCarLayout(CarDetails selectedCarFromComponent) {
        // The layout takes a list, so the single car is wrapped in a fixed-size one-element list.
        viewHolder.carsLayout.setInitialCar(Arrays.asList(selectedCarFromComponent));
    }

    @Override
    public CarDetails getSelectedCarFromComponent() {
        // Returns null before the view exists or when nothing is selected; otherwise it returns
        // the first selected car.
        if (viewHolder == null) {
            return null;
        }
        if (Collections.isEmpty(viewHolder.carsLayout.getSelectedCar())) {
            return null;
        } else {
            return viewHolder.carsLayout.getSelectedCar().get(0);
        }
    }

    @Override
    public void updateViewForOneCarCase(CarDetails car) {
        viewHolder.carsLayout.prepreViewForOneCarCase();
        if (listener != null) {
            // Published under the key "UPDATE_CAR" rather than FRAGMENT_TAG, so the host receives
            // this one-car update apart from the final result.
            listener.onPublishResult("UPDATE_CAR", car);
        }

    }

    @Override
    public void showValidationNavigateError(String message) {
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext())
                .message(message)
                .negativeButton(R.string.book_service_close_lbl)
                .positiveButton(R.string.book_service_manage_booking_btn)
                .submitMode(4L)
                .buttonStyleType(1L);

        BaseDialogFragment build = builder.build(1);
        // The public DIALOG_TAG_GO_TO_CURRENT tag lets other code find this two-button dialog in
        // the fragment manager.
        build.show(getFragmentManager(), DIALOG_TAG_GO_TO_CURRENT);
    }

    @Override
    public void showProgress() {
        // Starting progress hides the error stub, so a retry from the refresh button swaps the
        // error view for the spinner.
        viewHolder.errorStubView.setVisibility(View.GONE);
        viewHolder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public void hideCarCard() {
        // Visibility is changed only when it differs from the target state.
        if (viewHolder.carsLayout.getVisibility() != View.GONE) {
            viewHolder.carsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCarCard() {
        if (viewHolder.carsLayout.getVisibility() != View.VISIBLE) {
            viewHolder.carsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement FlowResultListener, listener stays null, and
        // publishResult and updateViewForOneCarCase then send nothing.
        if (context instanceof FlowResultListener) {
            listener = (FlowResultListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view on the holder. The viewHolder reference itself stays
        // non-null after this.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        presenter.onDetach(getContext());
        // After this the presenter is gone, which is why several callbacks check it for null
        // before use.
        presenter = null;
    }

    @Override
    public boolean onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        // Returns false without a presenter. Otherwise the on-screen service location is handed to
        // the presenter just before it validates and submits.
        if (presenter == null) {
            return false;
        } else {

            presenter.setServiceLocationWrapper(viewHolder.serviceLocationDealerGroupLayout.getServiceLocationWrapper());
            return presenter.onSubmitClick();
        }
    }

    @Override
    public void onBookingServiceNotAvailable() {
        Logger.d(TAG, "onBookingServiceNotAvailable");
        // Because of the cancelable flags, back and outside touches do not close this dialog; only
        // its positive button does.
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext())
                .message(getString(R.string.msg_online_service_booking_service_not_available_for_car))
                .submitMode(1L)
                .positiveButton(getString(R.string.ok))
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .style(R.style.AppThemeDialog);

        BaseDialogFragment build = builder.build(DIALOG_BOOK_SERVICE_NOT_AVAILABLE);
        build.show(getFragmentManager(), DIALOG_BOOK_SERVICE_NOT_AVAILABLE_TAG);
    }

    @Override
    public void refreshIfRequired() {
        if (presenter != null) {
            this.presenter.loadData();
        }

    }

    @Override
    public void onAddNewCar() {
        Logger.d(TAG, "onAddNewCar");
        NewCarActivity.startActivityForResult(this, ACTIVITY_NEW_CAR_REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from chooseNewDealer (12), onAddNewCar (2) and setLocationAddress
        // (13). Results that are not RESULT_OK are ignored.
        switch (requestCode) {

            case 12: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    MyDealer myDealer = (MyDealer) data.getSerializableExtra("DefaultDealerKey");
                    setDefaultDealer(myDealer);
                }
                break;
            }
            case 2: {
                // After a car has been added, only the car list is reloaded, through loadCars
                // rather than loadData.
                if (this.presenter != null && resultCode == Activity.RESULT_OK) {
                    this.presenter.loadCars();
                }
                break;
            }
            case 13: {
                if (resultCode == Activity.RESULT_OK) {
                    // The address screen returns its result under the same "service_location_key"
                    // extra that onSaveInstanceState uses.
                    viewHolder.serviceLocationDealerGroupLayout.setServiceLocation((ServiceLocation) data.getSerializableExtra("service_location_key"));
                }
            }
        }

    }


    @Override
    public void onDealerLoadedSuccess(MyDealer data) {
        Logger.d(TAG, "onDealerLoadedSuccess");
        viewHolder.serviceLocationDealerGroupLayout.setDealerData(data);
    }

    @Override
    public void onCarsLoadedSuccess(List<CarDetails> carsList, CarDetails selectedCar) {
        Logger.d(TAG, "onCarsLoadedSuccess");
        // The model carries the full car list plus a one-element selection. The selected car is
        // set on the layout before the model is applied.
        ContactDealerCarsLayout.ContactDealerContainerModel model = new ContactDealerCarsLayout.ContactDealerContainerModel();
        model.cars = carsList;
        model.selectedCars = Arrays.asList(selectedCar);

        this.setCarOnCarLayout(selectedCar);
        this.viewHolder.carsLayout.setViewModel(model);
    }

    @Override
    public void showMainView() {
        Logger.d(TAG, "showMainView");
        hideProgress();
        viewHolder.errorStubView.setVisibility(View.GONE);
        viewHolder.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initCheckMaintenanceMode() {
        if (presenter != null) {
            this.presenter.setCheckMaintenanceMode();
        }
    }

    @Override
    public void setCarAfterAdding(CarDetails initialCar) {
        Logger.d(TAG, "setCarAfterAdding: " + initialCar);
        presenter.setNewCar(initialCar);
    }

    @Override
    public void onCarsLoadedFailure(int errorResId) {
        hideProgress();
        viewHolder.errorStubView.setVisibility(View.VISIBLE);
        // The toast uses getViewContext, which returns the hosting activity.
        Toast.makeText(getViewContext(), errorResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDealerLoadedError(int errorResId) {
        Logger.d(TAG, "onDealerLoadedError");
        hideProgress();
        viewHolder.errorStubView.setVisibility(View.VISIBLE);
        Toast.makeText(getViewContext(), errorResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showValidationError(String message) {
        MessageDialog.Builder messageDialog = new MessageDialog.Builder(getContext());
        BaseDialogFragment build = messageDialog
                .message(message)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(1);
        // The dialog is shown with an empty tag, so it cannot be told apart by tag from other
        // untagged dialogs.
        build.show(getFragmentManager(), "");
    }

    @Override
    public void publishResult(CarDetails selectedCar, MyDealer selectedDealer, ServiceLocation serviceLocation) {
        if (listener != null) {
            CarDealerModel carAndDealer = new CarDealerModel(selectedCar, selectedDealer, serviceLocation);
            listener.onPublishResult(ChooseCarAndDealerFragment.FRAGMENT_TAG, carAndDealer);
        }
    }

    @Override
    public void setDefaultDealer(MyDealer defaultDealer) {
        Logger.d(TAG, "setDefaultDealer: " + defaultDealer);
        presenter.setDefaultDealer(defaultDealer);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public Object getTmpViewData() {
        // Builds a snapshot of the presenter's current dealer and car without a service location,
        // using the two-argument CarDealerModel constructor.
        MyDealer selectedDealer = presenter.getDealer();
        CarDetails selectedCar = presenter.getSelectedCar();
        return new CarDealerModel(selectedCar, selectedDealer);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewHolder != null && viewHolder.serviceLocationDealerGroupLayout != null) {
            // Saves the layout's service location so that onViewStateRestored can put it back
            // after the fragment is recreated.
            outState.putSerializable("service_location_key", viewHolder.serviceLocationDealerGroupLayout.getServiceLocation());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // onViewStateRestored runs after onCreateView, so the holder is already bound when the
        // saved location is applied.
        if (savedInstanceState != null) {
            ServiceLocation serviceLocation = (ServiceLocation) savedInstanceState.getSerializable("service_location_key");
            viewHolder.serviceLocationDealerGroupLayout.setServiceLocation(serviceLocation);
        }

    }

    /**
     * ButterKnife.bind in bind fills the annotated fields and returns the Unbinder that unbind
     * later uses. The click methods below open child screens, and their results come back through
     * onActivityResult.
     */
    public class ViewHolder {

        @BindView(R.id.fragment_contact_dealer_cars_layout)
        protected ContactDealerCarsLayout carsLayout = null;
        @BindView(R.id.fragment_contact_dealer_scroll_view)
        protected NestedScrollView scrollView = null;
        @BindView(R.id.fragment_contact_dealer_step_2_progress)
        protected View progress = null;
        @BindView(R.id.errorView)
        protected View errorStubView = null;
        @BindView(R.id.fragment_contact_dealer_place)
        ServiceLocationDealerGroupLayout serviceLocationDealerGroupLayout;

        private Unbinder unbinder;

        public void bind(View root) {
            unbinder = ButterKnife.bind(this, root);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.fragment_contact_dealer_new_dealer)
        public void chooseNewDealer() {
            Logger.d(TAG, "chooseNewDealer");
            // Opens the dealer picker with the current dealer and request code 12. The chosen
            // dealer returns under "DefaultDealerKey".
            ChangeDealerActivity.startView(ChooseCarAndDealerFragment.this, presenter.getDealer(), 12);
        }

        @OnClick(R.id.layout_location_btn)
        public void setLocationAddress() {
            Logger.d(TAG, "Set new location address");
            // Opens the address screen with the current service location and request code 13.
            LocationAddressActivity.startView(ChooseCarAndDealerFragment.this, serviceLocationDealerGroupLayout.getServiceLocation(), 13);
        }

        @OnClick(R.id.refresh_button)
        public void onRefreshClick() {
            // The refresh button in the error view retries the full load of cars and dealer.
            presenter.loadData();
        }

    }

}
