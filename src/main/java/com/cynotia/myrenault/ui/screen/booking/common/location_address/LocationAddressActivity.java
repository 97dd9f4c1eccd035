/*
 * Lets the user pick a service address on a map, by tapping it, by using the my-location button or
 * through Places autocomplete, and returns it to the caller. startView passes the current
 * ServiceLocation in the intent, and onCreate hands it to the presenter. presenter.init only runs
 * once the map is ready. The presenter resolves points and places and answers through showAddress,
 * showInvalidRegion, setMapOnPosition or one of the dialogs. The commit action returns the
 * presenter's new location with RESULT_OK; back and home return RESULT_CANCELED. ViewHolder keeps
 * the map and the two fragments that the callbacks share.
 */
package com.cynotia.myrenault.ui.screen.booking.common.location_address;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityLocationAddressBinding;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.mvp.cotract.booking.common.location_address.LocationAddressContract;
import com.cynotia.myrenault.mvp.presenter.LocationAddressPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.photo.BitmapUtil;

import java.util.Arrays;

public class LocationAddressActivity extends GenericActivity implements LocationAddressContract.View,
    OnMapReadyCallback, PlaceSelectionListener, BaseDialogFragment.OnFragmentInteractionListener {

  public static final String TAG = "LocationAddressActivity";

  /**
   * The same key carries the input location in the starting intent and the chosen location in the
   * result intent.
   */
  public static final String SERVICE_LOCATION_KEY = "service_location_key";

  /**
   * Request code for the location permission check; the granted and denied callbacks react only to
   * this code.
   */
  private static final int PERMISSION_LOCATION_REQUEST = 100;
  /**
   * Dialog tags passed to show() and compared in onFragmentInteraction; the no-service-location
   * tag has no branch there, so its button does nothing extra.
   */
  private static final String DIALOG_TAG_NO_CONFIGURATION = "dialog_tag_no_configuration";
  private static final String DIALOG_TAG_NO_SERVICE_LOCATION = "dialog_tag_no_service_location";
  private static final String DIALOG_TAG_LOCATION_NOT_AVAILABLE = "dialog_tag_location_not_available";
  /**
   * Zoom level used whenever setMapOnPosition drops a pin, replacing the location's own zoom.
   */
  private static final int DEFAULT_PIN_ZOOM = 17;

  private LocationAddressContract.Presenter presenter;
  private ActivityLocationAddressBinding binding;
  private ViewHolder viewHolder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ViewHolder looks up the map and autocomplete fragments
    // from the layout, and the presenter must exist before loadBundle uses it.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_location_address);
    presenter = new LocationAddressPresenterImpl(this);
    viewHolder = new ViewHolder(this);
    loadBundle();
    initToolbar();
    initMap();
    initAutocompleteView();
  }

  private void loadBundle() {
    Intent intent = getIntent();
    // getSerializableExtra returns null when the extra is absent, and the presenter then receives
    // null.
    ServiceLocation serviceLocation = (ServiceLocation) intent.getSerializableExtra(SERVICE_LOCATION_KEY);
    presenter.setCurrentServiceLocation(serviceLocation);
  }

  private void initToolbar() {
    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.edit_location_address, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home goes through onBackPressed and so finishes as cancelled; commit tries to save; both
    // still fall through to the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.commit_action:
        saveLocationAddress();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void initMap() {
    // The map arrives later in onMapReady; until then viewHolder.googleMap is null.
    viewHolder.mapFragment.getMapAsync(this);
  }

  public void initAutocompleteView() {
    // Specify the types of place data to return.
    viewHolder.autocompleteFragment.setPlaceFields(
        Arrays.asList(Place.Field.ID, Place.Field.NAME,
            Place.Field.LAT_LNG, Place.Field.ADDRESS));
    // Chosen places go to onPlaceSelected, failures to onError.
    viewHolder.autocompleteFragment.setOnPlaceSelectedListener(this);
  }

  private void saveLocationAddress() {
    // Only a candidate with an address is returned; it is given the typed house number and
    // finishes the screen with RESULT_OK, otherwise the invalid-address dialog appears.
    ServiceLocation serviceLocation = presenter.getNewServiceLocation();
    if (serviceLocation != null && serviceLocation.getAddress() != null) {
      String houseNo = ComponentUtil.getText(binding.locationAddressHouseNoValue);
      serviceLocation.getAddress().setHouseNo(houseNo);

      Intent intent = new Intent();
      intent.putExtra(SERVICE_LOCATION_KEY, serviceLocation);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      Logger.d(TAG, "Show dialog");
      showNoServiceLocationDialog();
    }
  }

  @Override
  public void onBackPressed() {
    // Back always cancels, discarding any location picked so far.
    Intent intent = new Intent();
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.onStop(this);
  }

  @Override
  protected void onDestroy() {
    // The presenter is destroyed and released before the superclass tears down the activity.
    presenter.onDestroy(this);
    presenter = null;
    super.onDestroy();
  }

  @Override
  public String getScreenName() {
    return getString(R.string.screen_location_address);
  }

  @Override
  public void showProgress() {
    binding.activityLocationAddressProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    binding.activityLocationAddressProgress.setVisibility(View.GONE);
  }

  @Override
  public void showSnackbar(String message) {
    SnackbarFactory.Builder factory = new SnackbarFactory.Builder();
    // The snackbar is anchored to the address text layout and built with the application context.
    factory.createSnackbar(getApplicationContext(), binding.locationAddressTextLayout, message, 0).build().show();
  }

  @Override
  public Context getViewContext() {
    return this;
  }

  private void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    Logger.d(TAG, "Map ready");
    // The map is stored first because the listeners, presenter.init and the location layer all
    // read viewHolder.googleMap.
    viewHolder.googleMap = googleMap;
    initMapListeners();
    presenter.init();
    enableMyLocation();
  }

  public void initMapListeners() {
    // A tap clears the previous pins, centres the camera on the point, drops the active pin there
    // and asks the presenter to resolve the point into an address.
    viewHolder.googleMap.setOnMapClickListener(point -> {
      MarkerOptions marker = new MarkerOptions();
      marker.position(point);
      marker.icon(BitmapUtil.getBitmapDescriptor(this, R.drawable.ic_pin_active));

      viewHolder.googleMap.clear();
      viewHolder.googleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
      viewHolder.googleMap.addMarker(marker);
      presenter.findPlace(point);
    });
  }

  @Override
  public void enableMyLocation() {
    // If checkPermissions returns true, the location layer turns on now; otherwise the granted or
    // denied callback for PERMISSION_LOCATION_REQUEST decides it.
    if (checkPermissions(PERMISSION_LOCATION_REQUEST,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      activateGoogleMapLocation(true);
    }
  }

  @SuppressLint("MissingPermission")
  private void activateGoogleMapLocation(boolean isGranted) {
    Logger.d(TAG, "activateGoogleMapLocation: " + isGranted);
    viewHolder.googleMap.setMyLocationEnabled(isGranted);

    if (isGranted) {
      try {
        // Move the map's my-location button to the bottom right corner
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.fragment_location_address_map);
        View mapView = fragment.getView();
        // Walks the map fragment's internal view tree by fixed ids; if any view is missing or the
        // params are of another type, the exception is logged and the button keeps its default
        // place.
        View btnMyLocation = mapView.findViewById(1);

        View viewMyLocationParent = (View) btnMyLocation.getParent();
        View myLocationButton = viewMyLocationParent.findViewById(2);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myLocationButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // setMargins takes pixels, so the button sits 30 px from the right and bottom edges.
        params.setMargins(0, 0, 30, 30);
      } catch (Exception ex) {
        Logger.e(TAG, "Exception during moving location button", ex);
      }

      // Returning true consumes the click, so the map skips its default camera move and the
      // presenter looks up the current location instead.
      viewHolder.googleMap.setOnMyLocationButtonClickListener(() -> {
        viewHolder.googleMap.clear();
        presenter.findCurrentLocation();
        return true;
      });
    }
  }

  @Override
  public boolean onRuntimePermissionDenied(int requestCode, String[] permissions) {
    Logger.d(TAG, "onRuntimePermissionDenied: " + permissions);
    switch (requestCode) {
      case PERMISSION_LOCATION_REQUEST:
        showToast(getString(R.string.error_no_permission));
        activateGoogleMapLocation(false);
        break;
      default:
    }
    return true;
  }

  @Override
  public void onRuntimePermissionGranted(int requestCode, String[] permissions) {
    Logger.d(TAG, "onRuntimePermissionGranted: " + permissions);
    switch (requestCode) {
      case PERMISSION_LOCATION_REQUEST:
        activateGoogleMapLocation(true);
        break;
      default:
    }
  }

  @Override
  public void resetAutocompleteView() {
    viewHolder.autocompleteFragment.setText(null);
  }

  @Override
  public void showAddress(ServiceLocation serviceLocation) {
    binding.locationAddressHouseNoLbl.setVisibility(View.VISIBLE);
    binding.locationAddressHouseNoValue.setVisibility(View.VISIBLE);
    // Address text
    binding.locationAddressTextValue.setText(serviceLocation.getAddress().getFormattedAddress());
    binding.locationAddressTextValue.setTextColor(Color.BLACK);

    String houseNo = serviceLocation.getAddress().getHouseNo();
    if (!TextUtils.isEmpty(houseNo)) {
      binding.locationAddressHouseNoValue.setText(houseNo);
    }
  }

  @Override
  public void showNoConfigurationDialog() {
    new MessageDialog.Builder(this)
        .message(R.string.no_service_location_configuration)
        .positiveButton(R.string.ok)
        .submitMode(1L)
        .buttonStyleType(1L)
        .build(1)
        .show(getSupportFragmentManager(), DIALOG_TAG_NO_CONFIGURATION);
  }

  @Override
  public void showNoServiceLocationDialog() {
    new MessageDialog.Builder(this)
        .message(R.string.contact_dealer_invalid_address)
        .positiveButton(R.string.ok)
        .submitMode(1L)
        .buttonStyleType(1L)
        .build(2)
        .show(getSupportFragmentManager(), DIALOG_TAG_NO_SERVICE_LOCATION);
  }

  @Override
  public void onLocationNotAvailable() {
    new MessageDialog.Builder(this)
        .message(R.string.fragment_my_dealer_snackbar_turn_on_location_services)
        .positiveButton(R.string.ok)
        .submitMode(1L)
        .buttonStyleType(1L)
        .build(3)
        .show(getSupportFragmentManager(), DIALOG_TAG_LOCATION_NOT_AVAILABLE);
  }

  @Override
  public void onFragmentInteraction(BaseDialogFragment fragment, int requestCode, Object result) {
    Logger.d(TAG, "onFragmentInteraction " + result);
    if (DIALOG_TAG_NO_CONFIGURATION.equalsIgnoreCase(fragment.getTag())) {
      if (requestCode == 0) {
        this.finish();
      }
    } else if (DIALOG_TAG_LOCATION_NOT_AVAILABLE.equalsIgnoreCase(fragment.getTag())) {
      if (requestCode == 0) {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
      }
    }
  }

  @Override
  public void setMapOnPosition(ServiceLocation newServiceLocation, boolean addMarker) {
    // Clears every marker first; with addMarker a pin goes on the location, and in both cases the
    // camera animates to it.
    viewHolder.googleMap.clear();
    LatLngBounds.Builder builder = null;
    if (addMarker){
      builder = new LatLngBounds.Builder();

      Marker markerOptions = viewHolder.googleMap.addMarker(new MarkerOptions()
        .position(newServiceLocation.getLatLng())
        .icon(BitmapUtil.getBitmapDescriptor(this, R.drawable.ic_pin_active)));
      builder.include(markerOptions.getPosition());
    }

    CameraUpdate update = getCameraUpdatePosition(newServiceLocation, addMarker);
    viewHolder.googleMap.animateCamera(update);
  }

  @Override
  public void showInvalidRegion(String address) {
    // Shows the rejected address in red and hides and clears the house-number fields.
    Logger.d(TAG, "Region is invalid");
    binding.locationAddressTextValue.setText(address);
    binding.locationAddressTextValue.setTextColor(Color.RED);
    binding.locationAddressHouseNoValue.setText(null);

    binding.locationAddressHouseNoLbl.setVisibility(View.GONE);
    binding.locationAddressHouseNoValue.setVisibility(View.GONE);
  }

  @Override
  public void onPlaceSelected(Place place) {
    Logger.d(TAG, "Place: " + place.getName() + ", " + place.getId());
    presenter.showPlace(place);
  }

  @Override
  public void onError(Status status) {
    Logger.d(TAG, "An error occurred: " + status);
    // A cancelled autocomplete is ignored; any other failure shows a snackbar.
    if (!status.isCanceled()) {
      showSnackbar(getString(R.string.location_address_not_determined));
    }
  }

  public static final void startView(Activity activity, ServiceLocation serviceLocation, int requestCode) {
    // The caller gets the result in its onActivityResult under the given requestCode, with the
    // location under SERVICE_LOCATION_KEY when the result is RESULT_OK.
    Intent intent = new Intent(activity, LocationAddressActivity.class);
    intent.putExtra(SERVICE_LOCATION_KEY, serviceLocation);
    activity.startActivityForResult(intent, requestCode);
  }

  public static final void startView(Fragment fragment, ServiceLocation serviceLocation, int requestCode) {
    Intent intent = new Intent(fragment.getContext(), LocationAddressActivity.class);
    intent.putExtra(SERVICE_LOCATION_KEY, serviceLocation);
    fragment.startActivityForResult(intent, requestCode);
  }

  private CameraUpdate getCameraUpdatePosition(ServiceLocation newServiceLocation, boolean addMarker) {
    // For example, with addMarker true the zoom is 17 whatever the location holds; with false it
    // is the location's own zoom.
    float zoom = newServiceLocation.getZoom();
    if(addMarker){
      zoom = DEFAULT_PIN_ZOOM;
    }
    return CameraUpdateFactory.newLatLngZoom(newServiceLocation.getLatLng(), zoom);
  }

  /**
   * Inner class built in onCreate after the content view is set; both fragments come from the
   * activity's support fragment manager, and googleMap is filled in by onMapReady.
   */
  class ViewHolder {
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    private AutocompleteSupportFragment autocompleteFragment;

    public ViewHolder(LocationAddressActivity activity) {
      mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
          .findFragmentById(R.id.fragment_location_address_map);
      autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_autocomplete_places);
    }
  }
}
