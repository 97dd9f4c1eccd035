/*
 * Shows past service visits in a vertical list, with a horizontal strip of car categories above
 * it. The fragment creates its presenter in onCreate and forwards onStart, onStop and onDestroy to
 * it. The presenter drives the four-state layout through the show* methods, which share one
 * ViewState. Choosing a category asks the presenter to filter. Rating a visit opens the rating
 * screen, and the list is reloaded when that screen returns.
 */
package com.cynotia.myrenault.ui.screen.service.historical;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentHistoricalServicesBinding;
import com.cynotia.myrenault.model.ui.CarCategory;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;
import com.cynotia.myrenault.mvp.cotract.service.historical.ServiceVisitsHistoricalContract;
import com.cynotia.myrenault.ui.adapters.CategoryAdapter;
import com.cynotia.myrenault.ui.adapters.CategoryCarModelAdapter;
import com.cynotia.myrenault.ui.adapters.HistoricalServiceAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.service.rating.ServiceRateActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;

import java.util.List;

public class HistoricalServicesFragment extends GenericFragment implements ServiceVisitsHistoricalContract.View,
        HistoricalServiceAdapter.OnClickAdapterListener, CategoryAdapter.OnItemClickListener, CategoryCarModelAdapter.OnItemClickListener{

    private ServiceVisitsHistoricalContract.Presenter presenter;
    private FragmentHistoricalServicesBinding binding;
    private HistoricalServiceAdapter adapter;
    /**
     * Bound to the layout. Each show* call clears all four flags first, so exactly one state is on
     * afterwards.
     */
    private ViewState state = new ViewState();
    private CategoryCarModelAdapter categoryAdapter;

    public static final String TAG = "HistoricalServicesFragm";
    /**
     * Kept as a string because it is inserted into the last-visits label text.
     */
    public static final String MAX_SERVICES_NUMBER = "5";
    /**
     * Matches the rating screen's result in onActivityResult.
     */
    public static final int REQUEST_CODE_RATE = 4;

    public static HistoricalServicesFragment newInstance() {
        return new HistoricalServicesFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, in onCreate, so the presenter exists before onStart forwards to it.
        presenter = new ServiceVisitsHistoricalPresenter(this);
    }


    /**
     * The visit list is vertical and the car strip is horizontal. The category adapter is attached
     * here, while the visit adapter is attached in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_historical_services, container, false);
        View root = binding.getRoot();
        adapter = new HistoricalServiceAdapter();
        adapter.setListener(this);
        binding.historicalServicesList.setItemAnimator(new DefaultItemAnimator());
        binding.historicalServicesList.setHasFixedSize(true);
        binding.historicalServicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.historicalServicesListCars.setLayoutManager(new LinearLayoutManager(getViewContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.historicalServicesListCars.setHasFixedSize(true);
        categoryAdapter = new CategoryCarModelAdapter(getViewContext());
        binding.historicalServicesListCars.setAdapter(categoryAdapter);

        return root;
    }

    /**
     * prepareScreenName uses getActivity(), which requires the fragment to be attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // In this case we check if fragment is already added. Only then we send screen name.
            if (isAdded()) {
                GtmUtil.sendGtmScreens(getContext(), prepareScreenName());
            }
        }
    }

    /**
     * Joins the activity's screen name and this fragment's with a space, for example "A" and "B"
     * give "A B". The host activity must be a GenericActivity or the cast throws.
     */
    public String prepareScreenName() {
        Logger.d(TAG, "SCREEN_NAME " + ((GenericActivity) getActivity()).getScreenName() + " " + getScreenName());
        return ((GenericActivity) getActivity()).getScreenName() + " " + getScreenName();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_booking_list_historical);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.historicalServicesList.setAdapter(adapter);
        // The layout binds its listener to the presenter directly.
        binding.setListener(presenter);
        binding.setState(state);
    }


    /**
     * Both list size and category count are bound for the layout. The "last visits" label is
     * hidden only when the selected category is the all-cars one. It stays visible when no
     * category is selected.
     */
    @Override
    public void setAllData(List<HistoricalServiceUi> modelsUi) {
        adapter.setCurrentServiceUis(modelsUi);
        binding.setListSize(adapter.getItemCount());
        binding.setCategorySize(categoryAdapter.getItemCount());

        binding.lastServiceVisits.setText(getString(R.string.book_service_historical_last_visits, MAX_SERVICES_NUMBER));
        CarCategory category = categoryAdapter.getSelectedItem();
        if (category != null && category.isAll()) {
            binding.lastServiceVisits.setVisibility(View.GONE);
        } else {
            binding.lastServiceVisits.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Category clicks are wired only between onStart and onStop, the same span in which the
     * presenter's listener is registered.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
        categoryAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop(getViewContext());
        categoryAdapter.setOnItemClickListener(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getViewContext());
    }


    @Override
    public void showErrorLayout() {
        cleanViews();
        state.setError(true);
    }

    @Override
    public void showNormalLayout() {
        cleanViews();
        state.setNormal(true);
    }

    @Override
    public void showLoadingLayout() {
        cleanViews();
        state.setLoading(true);
    }

    @Override
    public void showEmptyLayout() {
        cleanViews();
        state.setEmpty(true);
    }

    @Override
    public void setCarModels(List<CarCategory> models) {
        categoryAdapter.setViewModel(models);
    }

    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
        state.setEmpty(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult " + requestCode + " result code " + resultCode);
        // Reloads only for the rating request with result code 0. Any other result leaves the list
        // as it is.
        if (requestCode == REQUEST_CODE_RATE) {
            if (resultCode == 0) {
                if (presenter != null) {
                    presenter.loadAllData();
                }
            }
        }
    }


    /**
     * Null items are ignored. Only the visit id is passed to the rating screen.
     */
    @Override
    public void onRateClicked(HistoricalServiceUi item) {
        if (item != null) {
            ServiceRateActivity.startWithResult(getActivity(), REQUEST_CODE_RATE, item.getId());
        }
    }

    /**
     * The clicked object is cast to CarCategory, so any other type would throw.
     */
    @Override
    public void onCategoryItemClick(Object view) {
        if (presenter != null) {
            presenter.filterCategory((CarCategory) view);
        }
    }
}
