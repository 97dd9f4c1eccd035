/*
 * Shows the user's cars in a swipe-to-refresh list with three states (list, no cars, load error)
 * and sends each row action to another screen. A presenter created in onCreate drives the fragment
 * through CarsView callbacks such as showProgress, onCarsLoadSuccess and onCarLoadFailure. Swipe,
 * the error retry button, coming back online and results from started activities all reload
 * through refreshData, which asks the presenter to refresh. Views live in the inner ViewHolder,
 * bound in onCreateView and set to null in onDestroyView, so the presenter-facing callbacks return
 * early when no view exists. Add-car actions are disabled on disconnect and enabled again on
 * reconnect or on any activity result.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.cars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.cars.CarsPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.cars.CarsView;
import com.cynotia.myrenault.mvp.presenter.CarsPresenterImpl;
import com.cynotia.myrenault.ui.adapters.CarsAdapter;
import com.cynotia.myrenault.ui.animations.FabToMenuItemAnimation;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.main.CarMaintenanceActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.cars.details.CarDetailsActivity;
import com.cynotia.myrenault.ui.screen.cars.handbooks.HandbooksActivity;
import com.cynotia.myrenault.ui.screen.cars.new_car.main.NewCarActivity;
import com.cynotia.myrenault.ui.screen.cars.update_mileage.UpdateMileageActivity;
import com.cynotia.myrenault.ui.screen.news_offers.related_offers.RelatedOffersActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;

import java.util.List;

public class CarsFragment extends GenericFragment implements CarsView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CarsAdapter.OnItemClickListener {

    private static final Class<?> TAG = CarsFragment.class;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private ViewHolder viewHolder;

    //MVP
    private CarsPresenter presenter;

    /**
     * Request codes handed to started activities and matched in onActivityResult; they must stay
     * distinct or results land in the wrong branch.
     */
    private static final int ACTIVITY_NEW_CAR_REQUEST_CODE = 1;
    private static final int ACTIVITY_UPDATE_MILEAGE_REQUEST_CODE = 2;
    private static final int ACTIVITY_CAR_DETAILS_REQUEST_CODE = 3;
    private static final int ACTIVITY_MAINTENANCE_REQUEST_CODE = 4;

    private CarsAdapter carsAdapter;
    /**
     * Set in onPrepareOptionsMenu, so it is null until the menu is prepared; blockFunctions and
     * unblockFunctions check for that.
     */
    private MenuItem addCarMenuItem;
    /**
     * Created once in onCreate, before any view exists, because initListeners and the show methods
     * use it on every view rebuild.
     */
    private FabToMenuItemAnimation appBarStateChangeListener;

    public static final String DIALOG_MILEAGE_TAG = "dialog_mileage_car_fr";


    public static CarsFragment newInstance() {
        CarsFragment fragment = new CarsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The presenter is given this fragment as its view before onCreateView runs, which is why
        // the view callbacks guard against a missing viewHolder.
        presenter = new CarsPresenterImpl(getContext(), this);
        presenter.onCreate(getViewContext());
        appBarStateChangeListener = new FabToMenuItemAnimation(R.id.add_new_car);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_cars, container, false);
        viewHolder = new ViewHolder();
        // Binding has to happen before initListOfCars and initListeners, which read the holder's
        // fields.
        viewHolder.bind(view);
        // A fresh adapter per view, so rows appear only after the next onCarsLoadSuccess.
        carsAdapter = new CarsAdapter(getContext());
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
        // called.
        setHasOptionsMenu(true);
        initListOfCars();
        initListeners();
        return view;
    }

    private void initListOfCars() {
        viewHolder.listOfCars.setAdapter(carsAdapter);
        viewHolder.listOfCars.setItemAnimator(new DefaultItemAnimator());
        viewHolder.listOfCars.setHasFixedSize(true);
        viewHolder.listOfCars.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.listOfCars.setFocusable(false);
        viewHolder.listOfCars.setNestedScrollingEnabled(false);
    }

    private void initListeners() {
        viewHolder.appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
        viewHolder.refreshLayout.setOnRefreshListener(this);
        viewHolder.buttonAddNewCar.setOnClickListener(this);
        viewHolder.buttonAddNewCarNoCars.setOnClickListener(this);
        // The retry button gets its own listener because the shared onClick always opens the
        // new-car screen.
        viewHolder.buttonReloadCarsOnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        // Routes row actions from the adapter to the on...Click methods near the end of this
        // class.
        carsAdapter.registerListener(this);
        appBarStateChangeListener.setEnabled(true);
    }

    /**
     * Mirrors initListeners and runs before the holder is unbound, so no listener can fire against
     * cleared fields.
     */
    private void unregisterListeners() {
        viewHolder.appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
        viewHolder.refreshLayout.setOnRefreshListener(null);
        viewHolder.buttonAddNewCar.setOnClickListener(null);
        viewHolder.buttonAddNewCarNoCars.setOnClickListener(null);
        viewHolder.buttonReloadCarsOnError.setOnClickListener(null);
        carsAdapter.unregisterListener();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        appBarStateChangeListener.setMenu(menu);
        addCarMenuItem = menu.findItem(R.id.add_new_car);
        // The menu's add item is shown only while the animation reports the menu as collapsed, and
        // hidden otherwise.
        addCarMenuItem.setVisible(appBarStateChangeListener.isMenuCollapsed());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cars_list_menu, menu);
        // The item uses an action view, and clicks on an action view go to its own listener rather
        // than through onOptionsItemSelected, so the listener is set here.
        menu.findItem(R.id.add_new_car).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewCarView();
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void startCarDetailsView(CarDetails item) {
        // Request code 3 makes onActivityResult reload only if details report a modification.
        CarDetailsActivity.start(this, item, ACTIVITY_CAR_DETAILS_REQUEST_CODE);
    }

    //rozpoczyna widok update przebiegu lub formularz obsługi jeśli przebieg jest aktualny
    public void startUpdateMileageView(CarDetails carDetails) {
        // The two branches use different request codes, so onActivityResult opens maintenance
        // after a mileage update but only reloads after maintenance when a modification is
        // reported.
        if(carDetails.isMileageUpdateAlert()) {
            UpdateMileageActivity.start(this, carDetails, ACTIVITY_UPDATE_MILEAGE_REQUEST_CODE);
        } else {
            CarMaintenanceActivity.start(this, carDetails, ACTIVITY_MAINTENANCE_REQUEST_CODE);
        }
    }

    public void startCheckPromotionsView(int carId) {
        // Started without a request code, so returning from offers causes no reload.
        RelatedOffersActivity.startWithCarId(getActivity(), carId);
    }

    @Override
    public void showSnackbarMessage(String text) {
        if(viewHolder == null) { return; }
        Snackbar.make(viewHolder.listOfCars, text, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showToastMessage(String text) {
        // A toast needs only a context, so there is no viewHolder guard here.
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        if(viewHolder == null) { return; }
        viewHolder.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        if(viewHolder == null) { return; }
        viewHolder.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCarsLoadSuccess(List<CarDetails> carCompoundList) {
        if(viewHolder == null) { return; }
        // Example: with 0 cars the no-cars layout is shown and the adapter keeps its old rows;
        // with 3 cars the list is shown and the adapter gets all 3.
        if (Collections.isEmpty(carCompoundList)) {
            showNoCarsView();
        } else {
            showCarsView();
            carsAdapter.update(carCompoundList);
        }
    }

    @Override
    public void onCarLoadFailure(String failure) {
        if(viewHolder == null) { return; }
        // The snackbar is anchored to the list even though showErrorView hides the list right
        // after.
        showSnackbarMessage(failure);
        showErrorView();
    }

    /**
     * Runs on disconnect, possibly while no view exists, so it returns early when there is no
     * current view.
     */
    public void blockFunctions() {
        if(viewHolder == null) { return; }
        viewHolder.buttonAddNewCar.setEnabled(false);
        viewHolder.buttonAddNewCarNoCars.setEnabled(false);
        if(addCarMenuItem != null) {
            addCarMenuItem.getActionView().setClickable(false);
        }
    }

    /**
     * Called on reconnect, on going online and on every activity result, whether it was OK or
     * cancelled.
     */
    public void unblockFunctions() {
        if(viewHolder == null) { return; }
        viewHolder.buttonAddNewCar.setEnabled(true);
        viewHolder.buttonAddNewCarNoCars.setEnabled(true);
        if(addCarMenuItem != null) {
            addCarMenuItem.getActionView().setClickable(true);
        }
    }

    /**
     * Has no null guard, so callers must ensure the view exists, as onCarsLoadSuccess does.
     */
    public void showNoCarsView() {
        appBarStateChangeListener.setEnabled(true);
        viewHolder.noCarsView.setVisibility(View.VISIBLE);
        // In the empty state the floating add button stays visible next to the no-cars layout's
        // own add button.
        viewHolder.buttonAddNewCar.setVisibility(View.VISIBLE);
        viewHolder.errorCarsView.setVisibility(View.GONE);
        viewHolder.listOfCars.setVisibility(View.GONE);
    }

    public void showCarsView() {
        appBarStateChangeListener.setEnabled(true);
        viewHolder.noCarsView.setVisibility(View.GONE);
        viewHolder.buttonAddNewCar.setVisibility(View.VISIBLE);
        viewHolder.errorCarsView.setVisibility(View.GONE);
        viewHolder.listOfCars.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        // Only the error state disables the app-bar animation and hides the floating button,
        // leaving retry as the only action; the other two states turn it back on.
        appBarStateChangeListener.setEnabled(false);
        viewHolder.noCarsView.setVisibility(View.GONE);
        viewHolder.buttonAddNewCar.setVisibility(View.GONE);
        viewHolder.errorCarsView.setVisibility(View.VISIBLE);
        viewHolder.listOfCars.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh");
        refreshData();
    }

    /**
     * After onDestroy the presenter is null, so a late refresh request is dropped.
     */
    private void refreshData() {
        if (presenter != null) {
            presenter.refreshCars();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two add-car buttons use this shared listener.
        startNewCarView();
    }

    private void startNewCarView() {
        NewCarActivity.startActivityForResult(this, ACTIVITY_NEW_CAR_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Add-car actions are re-enabled before the result code is checked, so even a cancelled
        // screen unblocks them.
        unblockFunctions();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTIVITY_NEW_CAR_REQUEST_CODE) {
                refreshData();
            } else if (requestCode == ACTIVITY_UPDATE_MILEAGE_REQUEST_CODE) {
                refreshData();
                // After a successful mileage update, reads the car back from the "my.car.model"
                // extra and goes on to maintenance, the same screen the other branch of
                // startUpdateMileageView opens directly.
                CarMaintenanceActivity.start(getViewContext(), (CarDetails) intent.getSerializableExtra("my.car.model"));
            } else if ( (requestCode == ACTIVITY_CAR_DETAILS_REQUEST_CODE) || (requestCode == ACTIVITY_MAINTENANCE_REQUEST_CODE) ) {
                // Reloads only when the returned "modification_key" extra is true; a missing extra
                // counts as false.
                if (intent.getBooleanExtra("modification_key", false)) {
                    refreshData();
                }
            }
        }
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
    public void onDisconnected() {
        super.onDisconnected();
        blockFunctions();
    }

    @Override
    public void onDestroyView() {
        // Order matters: remove listeners, release the bindings, then null the holder so later
        // callbacks hit their guards.
        unregisterListeners();
        viewHolder.unbind();
        viewHolder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // The presenter is released before super.onDestroy and set to null, which refreshData
        // checks.
        presenter.onDestroy(getContext());
        presenter = null;
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onGoToOnline() {
        // Reloads the cars first, then re-enables the add-car actions.
        refreshData();
        unblockFunctions();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        unblockFunctions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the screen only when it becomes visible while the fragment is added.
        if (isVisibleToUser && isAdded()) {
            sendGtmScreens();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_car_list);
    }

    @Override
    public void onDetailsClick(CarDetails carDetails) {
        Logger.d(TAG, "onDetailClick");
        startCarDetailsView(carDetails);
    }

    @Override
    public void onUpdateMileageClick(CarDetails carDetails) {
        Logger.d(TAG, "onUpdateMileageClick");
        startUpdateMileageView(carDetails);
    }

    @Override
    public void onCheckPromotionsClick(CarDetails carDetails) {
        Logger.d(TAG, "onCheckPromotionsClick");
        // The car id is cast to int for startWithCarId.
        startCheckPromotionsView((int) carDetails.getId());
    }

    @Override
    public void onViewHandbooksClick(CarDetails carDetails) {
        Logger.d(TAG, "onViewHandbooksClick");
        HandbooksActivity.startView(getViewContext(), carDetails);
    }

    @Override
    public void onMaintenanceProgramClick(CarDetails carDetails) {
        CarMaintenanceActivity.start(getViewContext(), carDetails);
    }

    @Override
    public void onBookServiceClick(CarDetails carDetails) {
        ServiceBookingUtil.startWithCar(getActivity(), carDetails, 2);
    }

    @Override
    public void onServiceVisitsClick(CarDetails carDetails) {
        ServiceVisitsActivity.startActivity(getActivity());
    }

    @Override
    public void onCarAccessoriesClick(CarDetails carDetails) {
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentPage(2);
        }
    }

    /**
     * Fields are package-private so CarsFragment$ViewHolder_ViewBinding can assign them; bind
     * fills them all, and unbind clears them all and fails if called twice.
     */
    public class ViewHolder {

        @BindView(R.id.fragment_cars_swipe)
        SwipeRefreshLayout refreshLayout;

        @BindView(R.id.fragment_cars_appbar)
        AppBarLayout appBarLayout;

        @BindView(R.id.fragment_cars_list)
        RecyclerView listOfCars;

        @BindView(R.id.fragment_cars_add_new_button)
        FloatingActionButton buttonAddNewCar;

        @BindView(R.id.fragment_no_cars_add_new_button)
        Button buttonAddNewCarNoCars;

        @BindView(R.id.fragment_cars_error_reply)
        Button buttonReloadCarsOnError;

        @BindView(R.id.fragment_no_cars_relative)
        LinearLayout noCarsView;

        @BindView(R.id.fragment_error_cars_relative)
        LinearLayout errorCarsView;

        private Unbinder unbinder;

        public void bind(View root) {
            // Keeps the Unbinder returned by bind, so unbind releases this same set of bindings.
            unbinder = ButterKnife.bind(this, root);
        }
        public void unbind() {
            unbinder.unbind();
        }
    }
}
