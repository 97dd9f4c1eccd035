/*
 * Stand-in for AutocompleteSupportFragment of the Google Places SDK
 * (com.google.android.libraries.places), which no registry serves in a version that fits this
 * build. Written from the app's callers; builds its views in code.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A search field for a place. The entered text is looked up with android's {@link Geocoder} (off
 * the main thread) when the user presses the keyboard's search key or the search button; the first
 * match goes to the listener as a {@link Place}, named by the entered text. No match, or no
 * geocoder, is reported through {@link PlaceSelectionListener#onError(Status)}.
 */
public class AutocompleteSupportFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EditText input;
    private CharSequence pendingText;
    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;

    /** The data the picked Place carries. */
    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields == null ? new ArrayList<Place.Field>() : new ArrayList<>(placeFields);
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Sets the text of the search field; null empties it. */
    public AutocompleteSupportFragment setText(CharSequence text) {
        pendingText = text;
        if (input != null) {
            input.setText(text);
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);

        ImageButton searchButton = new ImageButton(requireContext());
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        searchButton.setBackground(null);
        root.addView(searchButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        input = new EditText(requireContext());
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(android.R.string.search_go);
        input.setText(pendingText);
        root.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        input = null;
        super.onDestroyView();
    }

    /**
     * Unlike the Places SDK fragment, which shows suggestions as the user types and fills the
     * Place from the picked suggestion, this stub runs one Geocoder lookup for the whole trimmed
     * text and keeps only the first match; an empty query, or a fragment with no context, returns
     * without any listener call.
     */
    private void search() {
        final String query = input == null ? "" : input.getText().toString().trim();
        if (query.isEmpty() || getContext() == null) {
            return;
        }
        if (!Geocoder.isPresent()) {
            deliver(null, new Status(CommonStatusCodes.ERROR, "No geocoder on this device"));
            return;
        }
        final Geocoder geocoder = new Geocoder(requireContext().getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    post(query, addresses, null);
                }

                @Override
                public void onError(String errorMessage) {
                    post(query, null, new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage));
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    post(query, geocoder.getFromLocationName(query, 1), null);
                } catch (IOException | IllegalArgumentException e) {
                    post(query, null, new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
                }
            }
        }).start();
    }

    /** Turns the geocoder's answer into a Place (or an error) and delivers it on the main thread. */
    private void post(String query, List<Address> found, Status error) {
        Place place = null;
        if (error == null) {
            if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                Address address = found.get(0);
                // Unlike the Places SDK, the id stays null even when ID is among the fields, and
                // NAME gives back the user's typed query rather than the found place's own name.
                place = new Place(null,
                        placeFields.contains(Place.Field.NAME) ? query : null,
                        placeFields.contains(Place.Field.ADDRESS) ? addressText(address) : null,
                        placeFields.contains(Place.Field.LAT_LNG) ? new LatLng(address.getLatitude(), address.getLongitude()) : null);
            } else {
                error = new Status(CommonStatusCodes.ERROR, "No place found for " + query);
            }
        }
        final Place result = place;
        final Status status = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The result reaches the listener only if the fragment is still added when this
                // runs on the main thread; otherwise it is dropped without notice.
                deliver(result, status);
            }
        });
    }

    /** The address lines of a geocoder match, joined by ", ". */
    private static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }

    private void deliver(Place place, Status error) {
        if (listener == null || !isAdded()) {
            return;
        }
        if (place != null) {
            listener.onPlaceSelected(place);
        } else {
            listener.onError(error);
        }
    }
}
