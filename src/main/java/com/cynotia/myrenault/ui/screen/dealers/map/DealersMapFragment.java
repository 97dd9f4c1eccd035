/*
 * Shows dealers as pins on a map fed by a DealersPresenterImpl that calls back this view.
 * onActivityCreated asks the child map fragment for the map, and only when it is ready does the
 * first refresh run, so loads started here find googleMap set. Each successful load redraws every
 * pin and moves the camera to the current dealer, or to the first one in the list. Tapping a pin
 * swaps in a DealerMapInfoFragment card for that dealer.
 */
package com.cynotia.myrenault.ui.screen.dealers.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentDealerMapviewBinding;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.dealers.list.DealersPresenter;
import com.cynotia.myrenault.mvp.cotract.dealers.map.DealerMapView;
import com.cynotia.myrenault.mvp.cotract.dealers.search.DealerSearchView;
import com.cynotia.myrenault.mvp.presenter.DealersPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.screen.dealers.map_info.DealerMapInfoFragment;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.photo.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dealers map
 */
public class DealersMapFragment extends GenericFragment implements DealerMapView,
        OnMapReadyCallback, View.OnClickListener {

    public static final Class<?> TAG = DealersMapFragment.class;

    private DealersPresenter presenter = null;
    /**
     * Null until onMapReady; showDealersPins uses it without a check, so the loads this fragment
     * starts wait until it is set.
     */
    private GoogleMap googleMap;

    private FragmentDealerMapviewBinding binding;
    /**
     * Rebuilt on each load, so it always holds exactly the markers currently drawn.
     */
    private List<Marker> markersOnMap = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DealersPresenterImpl(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one newInstance writes.
            MyDealer dealer = (MyDealer) bundle.getSerializable("dealer_key");
            Logger.d(TAG, "Passed dealer " + dealer);
            presenter.setCurrentDealer(dealer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dealer_mapview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the layout's child map fragment can be found; if
        // R.id.fragment_dealers_map matches no SupportMapFragment, mapFragment is null and
        // getMapAsync throws.
        initMap();
    }

    private void initMap() {
        SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_dealers_map));
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the list screen, resuming does not load; the first load comes from onMapReady.
        presenter.onResume(getViewContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getViewContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            sendGtmScreens();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_dealers_map);
    }

    @Override
    public void showProgress() {
        //empty
    }

    @Override
    public void hideProgress() {
        //empty
    }

    @Override
    public Context getViewContext() {
        // Returns null once the fragment is detached from its context.
        return getContext();
    }

    @Override
    public void onLoadingFailure(String errorInfo) {
        Logger.d(TAG, "onLoadingFailure");
        // The retry action is this fragment, so it leads through onClick to a new refresh.
        showSnackbar(errorInfo, Snackbar.LENGTH_LONG);
    }

    @Override
    public void filterDealers(List<String> selectedServiceIds) {
        presenter.setServicesId(selectedServiceIds);
        // Before the map is ready, onMapReady's first refresh loads with these ids.
        if (googleMap != null) onRefresh();
    }

    @Override
    public void onLoadingSuccess(List<MyDealer> myDealers) {
        Logger.d(TAG, "onLoadingSuccess");
        showDealersPins(myDealers);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the refresh so the resulting onLoadingSuccess can draw on it.
        this.googleMap = googleMap;
        onRefresh();
    }

    private void onRefresh() {
        presenter.refreshDealers();
    }

    private void showDealersPins(List<MyDealer> myDealers) {
        // Both the marker list and the map are cleared so repeated loads do not stack pins;
        // GoogleMap.clear also removes anything else drawn.
        markersOnMap.clear();
        googleMap.clear();
        // With no dealers the map stays blank and the camera does not move.
        if (Collections.isEmpty(myDealers)) return;

        BitmapDescriptor item;

        LatLng userDealerLatLng = null;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        int position = 0;
        for (final MyDealer dealer : myDealers) {
            if (dealer.isCurrentDealer()) {
                item = BitmapUtil.getBitmapDescriptor(getContext(), R.drawable.ic_pin_active);
                // Coordinates arrive as strings: "48.5" parses to 48.5, while text that is not a
                // number throws NumberFormatException. If several dealers are marked current, the
                // last one in the list sets the camera target.
                userDealerLatLng = new LatLng(Double.parseDouble(dealer.getLatitude()),
                        Double.parseDouble(dealer.getLongitude()));
            } else {
                item = position == 0 ?
                        BitmapUtil.getBitmapDescriptor(getContext(), R.drawable.ic_pin_dealer) :
                        BitmapUtil.getBitmapDescriptor(getContext(), R.drawable.ic_pin_dealer);
            }

            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(dealer.getLatitude()),
                            Double.parseDouble(dealer.getLongitude())))
                    .icon(item));

            // The tag lets the click listener recover the dealer behind a pin.
            marker.setTag(dealer);
            builder.include(marker.getPosition());
            markersOnMap.add(marker);

            // The same listener is set again on every pass and the last one stays. Returning true
            // consumes the click, so the map neither recentres nor opens its own info window: the
            // dealer's card opens instead, and choosing it there asks the host as the list does.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showDealerInfo((MyDealer) marker.getTag());
                    return true;
                }
            });
            position++;
        }
        // Without a current dealer the camera centers on the first one
        if (userDealerLatLng == null) {
            // The list cannot be empty here, because the earlier return handles that case.
            MyDealer dealer = myDealers.get(0);
            userDealerLatLng = new LatLng(Double.parseDouble(dealer.getLatitude()),
                    Double.parseDouble(dealer.getLongitude()));
        }

        // The camera always animates to a fixed zoom of 17 around a single point, not to the
        // bounds of all pins.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(userDealerLatLng, 17f);
        googleMap.animateCamera(cameraUpdate);
    }

    private void showSnackbar(@NonNull String errorInfo, int len) {

        // Anchored to the map view, with this fragment as the retry action.
        new SnackbarFactory.Builder()
                .createSnackbar(getContext(), binding.fragmentDealersMapView, errorInfo, len)
                .addAction(R.string.common_retry, this)
                .setDismissible()
                .build()
                .show();
    }

    /**
     * Same as the two-argument form, with the retry listener chosen by the caller.
     */
    private void showSnackbar(@NonNull String errorInfo, int len, View.OnClickListener onClick) {

        new SnackbarFactory.Builder()
                .createSnackbar(getContext(), binding.fragmentDealersMapView, errorInfo, len)
                .addAction(R.string.common_retry, onClick)
                .setDismissible()
                .build()
                .show();
    }

    private void showDealerInfo(MyDealer dealer) {
        // Replacing the container keeps at most one card; tapping another pin swaps it for that
        // dealer's card.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_dealers_map_info, DealerMapInfoFragment.newInstance(dealer))
                .commit();
    }

    /**
     * Ignores the current dealer and otherwise passes the choice to the host activity, which must
     * implement DealerSearchView or the cast throws.
     */
    public void onItemClick(MyDealer dealer) {
        Logger.d(TAG, "onItemClick: " + dealer);
        if (dealer.isCurrentDealer()) return;
        DealerSearchView view = (DealerSearchView) getActivity();
        if (view != null) {
            view.onDealerClick(dealer);
        }
    }

    /**
     * @param dealer - dealer marked as the current one
     * @return new instance of Fragment
     */
    public static DealersMapFragment newInstance(MyDealer dealer) {
        DealersMapFragment fragment = new DealersMapFragment();

        Bundle bundle = new Bundle();
        // Written under the key that onCreate reads back.
        bundle.putSerializable("dealer_key", dealer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Reached from the snackbar's retry action.
        onRefresh();
    }
}
