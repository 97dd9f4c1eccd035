/*
 * Stand-in for PlaceSelectionListener of the Google Places SDK (com.google.android.libraries.places),
 * which no registry serves in a version that fits this build. Written from the app's callers.
 */
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

/**
 * Told what the autocomplete field found.
 */
public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
