/*
 * Looks up the device's last known position through the fused location provider and reports it to
 * one registered callback. findCurrentLocation first checks whether location is switched on and
 * reports unavailability at once if it is off. Otherwise it attaches this object as the success
 * listener and an anonymous failure listener to the last-location task. onSuccess turns the
 * Location into a ServiceLocation that holds only latitude and longitude. Notifications are
 * dropped when no callback is registered, so register must come before results arrive.
 */
package com.cynotia.myrenault.interactor.places;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.util.Logger;

public class MyLocationInteractorImpl
        implements MyLocationInteractor, OnSuccessListener<Location> {
    private static final String TAG = "MyLocationInteractorImp";

    private MyLocationInteractor.Callback callback;
    private FusedLocationProviderClient fusedLocationProviderClient;

    public MyLocationInteractorImpl(Context context) {
        // The client is created once and reused for every lookup.
        this.fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * On API 28 (Android 9) and above the LocationManager answers directly; earlier versions read
     * the secure LOCATION_MODE setting instead.
     */
    public boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            int locationMode;
            locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void findCurrentLocation(Context context) {
        Logger.d(TAG, "Find current location");

        // The last-location task is requested before the enabled check, so it is created even when
        // the method then returns early.
        Task<Location> task = fusedLocationProviderClient.getLastLocation();

        // When location is off the caller is told so and the task result is not passed on.
        if (!isLocationEnabled(context)) {
            Logger.d(TAG, "Location is disabled");
            notifyOnLocationNoAvailable();
            return;
        }

        if (task != null) {
            // A failed task is reported to the callback as location not available.
            task.addOnSuccessListener(this);
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.d(TAG, "Last location request failed");
                    notifyOnLocationNoAvailable();
                }
            });
        }
    }

    /**
     * Fires callback
     */
    protected void notifyOnLocationNoAvailable() {
        if (callback != null) {
            callback.onLocationNotAvailable();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void register(Callback callback) {
        Logger.d(TAG, "Registering callback");
        this.callback = callback;
    }

    @Override
    public void unregister() {
        Logger.d(TAG, "Unregistering callback");
        callback = null;
    }

    @Override
    public void onSuccess(Location location) {
        Logger.d(TAG, "New location " + location);

        // Only a callback registered when the task completes gets the result; one registered later
        // misses it.
        if (callback != null) {
            callback.onCurrentLocation(convertToServiceLocation(location));
        }
    }

    /**
     * Converts {@link Location} into
     * {@link ServiceLocation}
     *
     * @param location
     * @return servicesLocations instance
     */
    private ServiceLocation convertToServiceLocation(Location location) {
        // The fused provider's last location can be null, for example when none is cached; that
        // null is passed straight through, so callbacks must accept a null ServiceLocation.
        if (location == null) {
            return null;
        }

        LatLng coordinates = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the coordinates are set on the new ServiceLocation here.
        return new ServiceLocation().setLatLng(coordinates);
    }
}
