/*
 * Lets the user choose a service location on a map and shows the address found for it. Three
 * interactors, built with the application context, fetch the places configuration, reverse-geocode
 * coordinates and get the device location; they are registered on start and unregistered on stop.
 * init must be called to fetch the configuration, which then centres the map and is attached to
 * every later search, being null before it arrives. Coordinates come from a map tap, an
 * autocomplete pick or the device location. Each search is tagged with its source, and the tag
 * returned with the result decides how the map and autocomplete field react.
 * currentServiceLocation is the starting point, and newServiceLocation holds the latest found
 * location.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.places.MyLocationInteractor;
import com.cynotia.myrenault.interactor.places.MyLocationInteractorImpl;
import com.cynotia.myrenault.interactor.places.SearchPlacesInteractor;
import com.cynotia.myrenault.interactor.places.SearchPlacesInteractorImpl;
import com.cynotia.myrenault.interactor.places.configuration.PlacesConfigurationInteractor;
import com.cynotia.myrenault.interactor.places.configuration.PlacesConfigurationInteractorImpl;
import com.cynotia.myrenault.interactor.places.exception.PlacesConfigurationException;
import com.cynotia.myrenault.interactor.places.exception.PlacesException;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.ui.places.Address;
import com.cynotia.myrenault.model.ui.places.Places;
import com.cynotia.myrenault.model.ui.places.PlacesConfiguration;
import com.cynotia.myrenault.model.webservice.domain.places.PlacesParam;
import com.cynotia.myrenault.model.webservice.domain.places.SearchPlaceSource;
import com.cynotia.myrenault.mvp.cotract.booking.common.location_address.LocationAddressContract;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

public class LocationAddressPresenterImpl extends LocationAddressContract.Presenter implements SearchPlacesInteractor.Callback, PlacesConfigurationInteractor.Callback, MyLocationInteractor.Callback {

    private static final Class<?> LOG_TAG = LocationAddressPresenterImpl.class;
    /**
     * Zoom applied when the configuration gives none.
     */
    private static final int BIG_VIEW_PORT_ZOOM_LEVEL = 5;

    private LocationAddressContract.View view;
    private SearchPlacesInteractor searchPlacesInteractor;
    private PlacesConfigurationInteractor placesConfigurationInteractor;
    private MyLocationInteractor locationInteractor;
    private PlacesConfiguration placesConfiguration;
    private ServiceLocation currentServiceLocation;
    /**
     * Latest location chosen on this screen: seeded from the current location, replaced on a
     * successful search, and set to null on a search failure or when a device-location fix
     * arrives.
     */
    private ServiceLocation newServiceLocation;

    public LocationAddressPresenterImpl(LocationAddressContract.View view) {

        this.view = view;
        // The interactors get the application context rather than the view's own context, so they
        // keep no reference to the view's context.
        Context context = view.getViewContext().getApplicationContext();
        searchPlacesInteractor = new SearchPlacesInteractorImpl(context);
        placesConfigurationInteractor = new PlacesConfigurationInteractorImpl(context);
        locationInteractor = new MyLocationInteractorImpl(context);
    }

    @Override
    public void onStart(Context context) {

        super.onStart(context);
        Logger.d(LOG_TAG, "onStart");

        registerListeners();
    }

    private void registerListeners() {

        searchPlacesInteractor.register(this);
        placesConfigurationInteractor.register(this);
        locationInteractor.register(this);
    }

    @Override
    public void onStop(Context context) {

        super.onStop(context);
        unregisterListeners();
    }

    private void unregisterListeners() {

        searchPlacesInteractor.unregister();
        placesConfigurationInteractor.unregister();
        locationInteractor.unregister();
    }

    protected void showProgress() {

        Logger.d(LOG_TAG, "showProgress");

        if (view != null) {
            view.showProgress();
        }
    }

    protected void hideProgress() {

        Logger.d(LOG_TAG, "showNormal");

        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onDestroy(Context context) {

        Logger.d(LOG_TAG, "onDestroy");

        this.view = null;
    }

    @Override
    public ServiceLocation getCurrentServiceLocation() {

        return currentServiceLocation;
    }

    @Override
    public ServiceLocation getNewServiceLocation() {

        return newServiceLocation;
    }

    @Override
    public void setCurrentServiceLocation(ServiceLocation location) {

        Logger.d(LOG_TAG, "Setting current location " + location);
        this.currentServiceLocation = location;

        // A non-null location also becomes the new location until a search replaces it; passing
        // null clears only the current one.
        if (location != null) {
            this.newServiceLocation = this.currentServiceLocation;
        }
    }

    @Override
    public void findPlace(LatLng location) {

        Logger.d(LOG_TAG, "Searching location by coordinates: " + location);
        // Tagged MAP, so a successful result resets the autocomplete field but leaves the map
        // where it is; the configuration is still null if it has not loaded yet.
        PlacesParam param = new PlacesParam().setLocation(location).setConfiguration(this.placesConfiguration).setSource(SearchPlaceSource.MAP);
        searchPlacesInteractor.findPlaces(param);
    }

    @Override
    public void showPlace(Place place) {

        Logger.d(LOG_TAG, "Searching location by place: " + place);
        // Tagged AUTOCOMPLETE_PLACE, so the result moves the map to the place and keeps the
        // field's text.
        PlacesParam param = new PlacesParam().setLocation(place.getLatLng()).setConfiguration(placesConfiguration).setSource(SearchPlaceSource.AUTOCOMPLETE_PLACE);
        searchPlacesInteractor.findPlaces(param);
    }

    @Override
    public void init() {

        Logger.d(LOG_TAG, "init");
        placesConfigurationInteractor.fetchConfiguration();
    }

    @Override
    public void findCurrentLocation() {

        // Uses the view without a null check, so this must not be called after onDestroy.
        locationInteractor.findCurrentLocation(view.getViewContext());
    }

    @Override
    public void onPlacesConfigurationSuccess(final PlacesConfiguration placesConfiguration) {

        Logger.d(LOG_TAG, "onPlacesConfigurationSuccess: " + placesConfiguration);

        // Stored before the view check so that later searches still carry the configuration even
        // if the view has gone.
        this.placesConfiguration = placesConfiguration;

        if (this.view == null) {
            return;
        }

        // A current location with coordinates is centred with a marker and its address shown;
        // otherwise the map centres on the configured default point without a marker and shows no
        // address.
        if (this.currentServiceLocation != null && this.currentServiceLocation.getLatLng() != null) {
            setMapOnPosition(this.currentServiceLocation, true);
            showAddressOnView(this.currentServiceLocation);
        } else {
            double lat = placesConfiguration.getGoogleMapConfig().getLatitude();
            double lng = placesConfiguration.getGoogleMapConfig().getLongitude();
            int zoomLevel = getZoom(placesConfiguration);
            this.setMapOnPosition(new ServiceLocation(new LatLng(lat, lng), zoomLevel), false);
        }
    }

    @Override
    public void onPlacesConfigurationFailure(PlacesConfigurationException e) {

        Logger.e(LOG_TAG, e);
        if (view != null) {
            view.showNoConfigurationDialog();
        }
    }

    @Override
    public void onPlacesSuccess(Places placesResult) {

        Logger.d(LOG_TAG, "onPlacesSuccess: " + placesResult);

        // Only the first address is used; an empty list changes nothing, not even
        // newServiceLocation.
        List<Address> addresses = placesResult.getAddresses();

        if (Collections.isEmpty(addresses)) {
            return;
        }

        Address address = addresses.get(0);
        newServiceLocation = new ServiceLocation(address.getLocation()).setAddress(address);
        showAddressOnView(newServiceLocation);

        // Without a source the address is shown, but the map and the autocomplete field are left
        // untouched.
        if (placesResult.getSearchPlaceSource() == null) {
            return;
        }

        // valueOf throws IllegalArgumentException for a name that is not a constant. LOCATION
        // resets the field and moves the map with a marker, AUTOCOMPLETE_PLACE only moves the map,
        // and MAP only resets the field.
        if (SearchPlaceSource.valueOf(placesResult.getSearchPlaceSource()) == SearchPlaceSource.LOCATION) {
            resetAutoCompleteView();
            setMapOnPosition(newServiceLocation, true);
        } else if (SearchPlaceSource.valueOf(placesResult.getSearchPlaceSource()) == SearchPlaceSource.AUTOCOMPLETE_PLACE) {
            setMapOnPosition(newServiceLocation, true);
        } else if (SearchPlaceSource.valueOf(placesResult.getSearchPlaceSource()) == SearchPlaceSource.MAP) {
            resetAutoCompleteView();
        }
    }

    private void resetAutoCompleteView() {

        if (view != null) {
            view.resetAutocompleteView();
        }
    }

    private void setMapOnPosition(ServiceLocation serviceLocation, boolean makeMarker) {

        if (view != null) {
            view.setMapOnPosition(serviceLocation, makeMarker);
        }
    }

    private void showAddressOnView(ServiceLocation serviceLocation) {

        Logger.d(LOG_TAG, "notifySuccess: " + serviceLocation);

        if (view != null) {
            view.showAddress(serviceLocation);
        }
    }

    @Override
    public void onPlacesFailure(PlacesException e) {

        Logger.d(LOG_TAG, "onPlacesFailure: " + e);

        // After a failed search getNewServiceLocation returns null, whatever the error code.
        this.newServiceLocation = null;

        // error code 1 marks an invalid region
        if (e.getErrorCode() == 1) {
            Logger.d(LOG_TAG, "Region is invalid");
            showInvalidRegion();

        } else {
            notifyOnUnknownError();
        }
    }

    private void notifyOnUnknownError() {

        if (view != null) {
            view.showSnackbar(view.getViewContext().getString(R.string.location_address_not_determined));
        }
    }

    private void showInvalidRegion() {

        if (view != null) {
            String errorMessage = getLocationErrorMessage();
            view.showInvalidRegion(errorMessage);
        }
    }

    private String getLocationErrorMessage() {

        // Without a loaded map configuration a generic error text is used, or an empty string once
        // the view is gone.
        if (placesConfiguration == null || placesConfiguration.getGoogleMapConfig() == null) {
            return view == null ? "" : view.getViewContext().getString(R.string.error_unknown);
        }

        return placesConfiguration.getGoogleMapConfig().getLocationError();
    }

    @Override
    public void onCurrentLocation(ServiceLocation location) {

        Logger.e(LOG_TAG, "onCurrentLocation");

        // Cleared before the lookup starts, so a new location exists only if the following search
        // succeeds.
        this.newServiceLocation = null;

        // A null fix, or a view already destroyed, starts no search and leaves newServiceLocation
        // null.
        if (location != null && view != null) {
            PlacesParam param = new PlacesParam().setConfiguration(this.placesConfiguration).setLocation(location.getLatLng()).setSource(SearchPlaceSource.LOCATION);
            searchPlacesInteractor.findPlaces(param);
        }
    }

    @Override
    public void onLocationNotAvailable() {

        Logger.e(LOG_TAG, "onLocationNotAvailable");

        if (view != null) {
            view.onLocationNotAvailable();
        }
    }

    private int getZoom(PlacesConfiguration placesConfiguration) {

        // The configured zoom wins when present, e.g. 12 gives 12, while a null zoom gives 5.
        return placesConfiguration.getGoogleMapConfig().getZoom() != null
                ? placesConfiguration.getGoogleMapConfig().getZoom()
                : BIG_VIEW_PORT_ZOOM_LEVEL;
    }
}
