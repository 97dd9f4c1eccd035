/*
 * Host part: a device's Geocoder asks Google's geocoding server; here it asks the geocoding
 * stand-in that the app's geocode_url names (Robolectric's own Geocoder finds nothing).
 */
package com.cynotia.myrenault;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class HostGeocoder {

	@Implementation
	protected static boolean isPresent() {
		// Always true here; Android answers true only when a geocoder service is present.
		return true;
	}

	@Implementation
	protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
		new Thread(() -> {
			try {
				// A null name reaches onError from this thread; Android throws
				// IllegalArgumentException at the call instead.
				String url = RuntimeEnvironment.getApplication().getString(R.string.geocode_url)
						+ "maps/api/geocode/json?address=" + URLEncoder.encode(name, "UTF-8");
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				List<Address> found = new ArrayList<>();
				try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
					for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("results")) {
						if (found.size() == maxResults) {
							break;
						}
						JsonObject result = e.getAsJsonObject();
						JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
						Address address = new Address(Locale.getDefault());
						address.setAddressLine(0, result.get("formatted_address").getAsString());
						address.setLatitude(location.get("lat").getAsDouble());
						address.setLongitude(location.get("lng").getAsDouble());
						found.add(address);
					}
				}
				listener.onGeocode(found);
			} catch (Exception e) {
				listener.onError(e.toString());
			}
		}).start();
	}
}
