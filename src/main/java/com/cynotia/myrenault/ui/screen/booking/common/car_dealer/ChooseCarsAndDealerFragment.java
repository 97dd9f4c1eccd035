/*
 * Screen of a booking flow where the user picks one or more cars and a dealer. onCreate builds a
 * presenter and hands it any cars passed through newInstance. onCreateView binds the views through
 * the inner ViewHolder, and every onResume asks the presenter to load data. The presenter then
 * calls back methods such as onCarsLoadedSuccess, onDealerLoadedSuccess and showMainView, which
 * set the views' contents and visibility. A changed dealer or a newly added car comes back through
 * onActivityResult under two request codes. publishResult passes the chosen cars and dealer to the
 * host activity when it implements FlowResultListener.
 */
package com.cynotia.myrenault.ui.screen.booking.common.car_dealer;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.CarsDealerModel;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer.SelectCarsAndDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.cars_dealer.SelectCarsAndDealerView;
import com.cynotia.myrenault.mvp.presenter.SelectCarsAndDealerPresenterImpl;
import com.cynotia.myrenault.ui.adapters.CarCarouselMultiChoiceAdapter;
import com.cynotia.myrenault.ui.base.FlowGenericFragment;
import com.cynotia.myrenault.ui.controls.ContactDealerCarsLayout;
import com.cynotia.myrenault.ui.listener.FlowResultListener;
import com.cynotia.myrenault.ui.screen.cars.new_car.main.NewCarActivity;
import com.cynotia.myrenault.ui.screen.dealers.change.ChangeDealerActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.uihelper.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that allows the user to choose cars and a dealer
 */
public class ChooseCarsAndDealerFragment extends FlowGenericFragment implements SelectCarsAndDealerView, ContactDealerCarsLayout.CarListener {

    /**
     * Logging tag passed to Logger.d; it is the class itself, not a string.
     */
    private static final Class<?> TAG = ChooseCarsAndDealerFragment.class;
    /**
     * Identifies this screen to the host in publishResult.
     */
    public static final String FRAGMENT_TAG = "ChooseCarsAndDealerFragment";

    /**
     * Bundle key under which newInstance stores the initial cars and onCreate reads them back.
     */
    private static final String KEY_INIT_CARS = "cars";

    /**
     * The two request codes must differ, because onActivityResult tells the two returning screens
     * apart only by this value.
     */
    private static final int ACTIVITY_NEW_CAR_REQUEST_CODE = 2;
    private static final int CHOOSE_DEALER_REQUEST_CODE = 12;

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(ViewDataHolder data, String fragmentTag);
    }

    //region VIEW HOLDER
    public class ViewHolder {

        /**
         * Returned by ButterKnife.bind in bind; unbind needs it to release the views.
         */
        private Unbinder unbinder;

        @BindView(R.id.fragment_contact_dealer_cars_layout)
        protected ContactDealerCarsLayout carsLayout = null;

        @BindView(R.id.fragment_contact_dealer_scroll_view)
        protected NestedScrollView scrollView = null;

        @BindView(R.id.fragment_contact_dealer_dealer_layout)
        protected CardView dealerLayout = null;

        @BindView(R.id.fragment_contact_dealer_step_2_progress)
        protected View progress = null;

        @BindView(R.id.fragment_contact_dealer_name)
        protected TextView dealerNameTextView = null;
        @BindView(R.id.fragment_contact_dealer_address)
        protected TextView dealerAddressTextView = null;
        @BindView(R.id.fragment_contact_dealer_city)
        protected TextView dealerCityTextView = null;
        @BindView(R.id.errorView)
        protected View errorStubView = null;

        @BindView(R.id.fragment_contact_dealer_location_image)
        ImageView dealerLocationMap;

        @BindView(R.id.fragment_contact_dealer_new_dealer)
        Button chooseDealerBtn;

        /**
         * Opens the dealer picker with the presenter's current dealer; the chosen dealer comes
         * back in onActivityResult under CHOOSE_DEALER_REQUEST_CODE.
         */
        @OnClick(R.id.fragment_contact_dealer_new_dealer)
        public void chooseNewDealer() {
            ChangeDealerActivity.startView(ChooseCarsAndDealerFragment.this,
                    presenter.getDealer(), CHOOSE_DEALER_REQUEST_CODE);
        }

        /**
         * Makes the same full reload that onResume makes, so the user can retry after a load
         * error.
         */
        @OnClick(R.id.refresh_button)
        public void onRefreshClick() {
            presenter.loadData();
        }

        /**
         * Must run before unbind, which relies on the unbinder stored here.
         */
        public void bind(View view) {
            this.unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            this.unbinder.unbind();
        }
    }
    //endregion

    //region INSTANCE MEMBERS
    private SelectCarsAndDealerPresenter presenter = null;
    private ChooseCarsAndDealerFragment.ViewHolder viewHolder = null;
    private FlowResultListener listener;
    //endregion

    //region STATIC METHODS
    public static ChooseCarsAndDealerFragment newInstance(ArrayList<CarDetails> cars) {
        ChooseCarsAndDealerFragment fragment = new ChooseCarsAndDealerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INIT_CARS, cars);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region GETTERS
    @Override
    public String getScreenName() {
        return getString(R.string.screen_flow_dealer_car);
    }

    /**
     * Builds a model from the presenter's current selection, so it needs a live presenter, which
     * exists from onCreate until onDetach.
     */
    @Override
    public Object getTmpViewData() {
        MyDealer selectedDealer = presenter.getDealer();
        List<CarDetails> selectedCars = presenter.getSelectedCar();
        return new CarsDealerModel(selectedCars, selectedDealer);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }
    //endregion

    //region LIFECYCLE
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment passes itself as the view, so the presenter's callbacks land in the
        // PRESENTER CALLBACK methods below.
        this.presenter = new SelectCarsAndDealerPresenterImpl(ChooseCarsAndDealerFragment.this);
        // A fragment not created through newInstance has no arguments, and the presenter then gets
        // no initial cars.
        if (getArguments() != null) {
            this.presenter.setInitCars((List<CarDetails>) getArguments().getSerializable(KEY_INIT_CARS));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_car_dealer, container, false);
        this.viewHolder = new ChooseCarsAndDealerFragment.ViewHolder();
        this.viewHolder.bind(view);

        // Animates children appearing in or disappearing from the dealer card.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        viewHolder.dealerLayout.setLayoutTransition(transition);
        // Routes car events from the layout, such as onAddNewCar, back to this fragment.
        viewHolder.carsLayout.setListener(this);
        viewHolder.carsLayout.setCarCarouselAdapter(new CarCarouselMultiChoiceAdapter(getViewContext()));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than these two are ignored.
        switch(requestCode) {
            case CHOOSE_DEALER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker returns the dealer under the extra "DefaultDealerKey";
                    // setDefaultDealer passes it on to the presenter.
                    MyDealer dealer = (MyDealer) data.getSerializableExtra("DefaultDealerKey");
                    setDefaultDealer(dealer);
                }
                break;
            case ACTIVITY_NEW_CAR_REQUEST_CODE:
                // After a car is added only the cars are reloaded. The null check skips this if
                // the presenter is already gone.
                if (presenter != null && resultCode == Activity.RESULT_OK) {
                    presenter.loadCars();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement FlowResultListener, listener stays null and publishResult
        // does nothing.
        if (context instanceof FlowResultListener) {
            listener = (FlowResultListener) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume(getActivity());
        // Reloads on every resume, including when the user returns from the dealer picker or the
        // new-car screen.
        this.presenter.loadData();
        sendGtmScreens();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the bound views are released here. Presenter
        // callbacks that touch viewHolder after this point would reach null fields.
        this.viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        // The presenter is told to detach and is then dropped, so onSubmitClick returns false from
        // here on.
        this.presenter.onDetach(getContext());
        this.presenter = null;
    }
    //endregion

    //region PRESENTER CALLBACK
    @Override
    public void showProgress() {
        // The error view is hidden first, so a retry never shows the error and the spinner
        // together.
        this.viewHolder.errorStubView.setVisibility(View.GONE);
        this.viewHolder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        this.viewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public void showCarCard() {
        // Visibility is set only when it differs, which avoids redundant layout updates.
        if(this.viewHolder.carsLayout.getVisibility() != View.VISIBLE) {
            this.viewHolder.carsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCarCard() {
        if(this.viewHolder.carsLayout.getVisibility() != View.GONE) {
            this.viewHolder.carsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCarsLoadedFailure(int message) {
        hideProgress();
        this.viewHolder.errorStubView.setVisibility(View.VISIBLE);
        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCarsLoadedSuccess(List<CarDetails> cars, List<CarDetails> selected) {
        Logger.d(TAG, "onCarsLoadedSuccess");
        // The model carries both the full car list and the selected subset, and the layout draws
        // the selection from it.
        ContactDealerCarsLayout.ContactDealerContainerModel model = new ContactDealerCarsLayout.ContactDealerContainerModel();
        model.cars = cars;
        model.selectedCars = selected;
        this.viewHolder.carsLayout.setViewModel(model);
        showCarCard();
    }

    @Override
    public void setCarOnCarLayout(List<CarDetails> selected) {
        this.viewHolder.carsLayout.setInitialCar(selected);
    }

    @Override
    public void onDealerLoadedSuccess(MyDealer myDealer) {
        Logger.d(TAG, "onDealerLoadedSuccess");
        // With no dealer the card is hidden and the button label becomes the prompt to select a
        // dealer. Otherwise the card shows the dealer and the button offers to choose another.
        if(myDealer == null) {
            this.viewHolder.dealerLayout.setVisibility(View.GONE);
            this.viewHolder.chooseDealerBtn.setText(getText(R.string.dialog_info_selectDealer));
        } else {
            this.viewHolder.dealerNameTextView.setText(myDealer.getName());
            this.viewHolder.dealerAddressTextView.setText(myDealer.getAddressLine1());
            this.viewHolder.dealerCityTextView.setText(myDealer.getCity());

            // Glide loads the map image asynchronously from the URL that MapUtil builds for this
            // dealer.
            Glide.with(getViewContext())
                    .load(MapUtil.getMapUrl(getViewContext(), myDealer))
                    .into(this.viewHolder.dealerLocationMap);

            this.viewHolder.dealerLayout.setVisibility(View.VISIBLE);
            this.viewHolder.chooseDealerBtn.setText(getText(R.string.contact_dealer_choose_dealer));
        }
    }

    @Override
    public void onDealerLoadedError(int messageId) {
        Logger.d(TAG, "onDealerLoadedError");
        hideProgress();
        this.viewHolder.errorStubView.setVisibility(View.VISIBLE);
        Toast.makeText(getViewContext(), messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMainView() {
        // Ends the loading state: the spinner and the error view are hidden and the content scroll
        // view is shown.
        Logger.d(TAG, "showMainView");
        hideProgress();
        this.viewHolder.errorStubView.setVisibility(View.GONE);
        this.viewHolder.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showValidationError(String errorMessage) {
        // Shows errorMessage in a modal message dialog through the fragment manager.
        new MessageDialog.Builder(getContext()).message(errorMessage)
                .submitMode(1L)
                .buttonStyleType(1L)
                .build(1)
                .show(getFragmentManager(), "");
    }

    @Override
    public void publishResult(List<CarDetails> selectedCar, MyDealer dealer) {
        // The result is dropped without a listener, for example when the host does not implement
        // FlowResultListener.
        if (listener != null) {
            listener.onPublishResult(FRAGMENT_TAG, new CarsDealerModel(selectedCar, dealer));
        }
    }
    //endregion

    //region UI METHODS
    @Override
    public List<CarDetails> getSelectedCarsFromComponent() {
        // Returns null both when there is no bound view and when nothing is selected. An empty
        // list is never returned.
        if (viewHolder == null || viewHolder.carsLayout == null) return null;
        if (!Collections.isEmpty(viewHolder.carsLayout.getSelectedCar())) {
            return viewHolder.carsLayout.getSelectedCar();
        }
        return null;
    }

    @Override
    public void refreshIfRequired() {
        // Reloads unconditionally; no check here decides whether a reload is needed.
        this.presenter.loadData();
    }
    //endregion

    //region INTERACTIONS
    @Override
    public void onAddNewCar() {
        // The added car is not returned directly; a successful result makes onActivityResult
        // reload the cars.
        Logger.d(TAG, "onAddNewCar");
        // start new car
        NewCarActivity.startActivityForResult(this, ACTIVITY_NEW_CAR_REQUEST_CODE);
    }

    @Override
    public void setCarAfterAdding(CarDetails car) {
        Logger.d(TAG, "setCarAfterAdding: " + car);
        // Hands the car to the presenter, which owns the selection state.
        presenter.setNewCar(car);
    }

    @Override
    public void setDefaultDealer(MyDealer myDealer) {
        Logger.d(TAG, "setDefaultDealer: " + myDealer);
        // Also reached from onActivityResult after the dealer picker returns.
        presenter.setDefaultDealer(myDealer);
    }

    @Override
    public boolean onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        // Returns false when the presenter is gone, so a submit after onDetach is refused rather
        // than failing.
        return (presenter == null) ? false : presenter.onSubmitClick();
    }

    @Override
    public void setSelectedCars(List<CarDetails> cars) {
        // The presenter keeps the selection that getTmpViewData and publishResult report.
        presenter.setSelectedCar(cars);
    }
    //endregion
}
