package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotia.myrenault.HostGeocoder;
import com.cynotia.myrenault.HostPlayServices;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.ui.screen.booking.common.location_address.LocationAddressActivity;
import com.cynotia.myrenault.ui.screen.booking.service.BookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Job: the service address picked on the map screen (map tap, Places search, the region check), on a
 * device with Play services (its map renderer) and a Geocoder.
 */
@Config(shadows = {HostPlayServices.class, HostGeocoder.class})
public class ServiceAddressTest extends BookingTestBase {

	private BookServiceFlowActivity flow;

	/** The old flow's first step with "address" chosen, and the address screen opened from it. */
	private LocationAddressActivity openAddressScreen() throws Exception {
		serverOffersNewBooking(false);
		MainActivity main = signedInMain();
		main.onPerformMenuClick(MainView.MENU_BOOKSERVICE);
		flow = expectActivity(BookServiceFlowActivity.class);
		View address = flow.findViewById(R.id.service_place_radio_address);
		waitFor("the address option", address::isShown);
		tap(address);
		tap(flow.findViewById(R.id.layout_location_btn));
		LocationAddressActivity screen = expectActivity(LocationAddressActivity.class);
		// The map starts at the configured centre once the configuration is loaded.
		waitFor("the map on the configured centre", () -> CreatorImpl.camera().target.latitude == 52.2297);
		return screen;
	}

	@Test
	public void addressPickedOnTheMapIsSentWithTheBooking() throws Exception {
		LocationAddressActivity screen = openAddressScreen();
		CreatorImpl.tap(new LatLng(52.2400, 21.0000));
		TextView text = screen.findViewById(R.id.location_address_text_value);
		waitFor("the address", () -> text.getText().toString().contains("Warsaw"));
		assertEquals(1, CreatorImpl.markers().size());
		((EditText) screen.findViewById(R.id.location_address_house_no_value)).setText("12");
		shadowOf(screen).clickMenuItem(R.id.commit_action);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		shadowOf(flow).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		waitFor("the address on the first step", () -> texts(stepFragment(flow).getView()).contains("52.24000, 21.00000"));

		JsonObject sent = sendOldFlow(flow);
		assertEquals("ServiceBooking", sent.get("form").getAsString());
		assertEquals(52.24, sent.get("serviceBookingLocationLat").getAsDouble(), 1e-6);
		assertEquals("12", sent.get("serviceBookingLocationHouseNumber").getAsString());
	}

	@Test
	public void placesSearchMovesTheMapAndPointsOutsideTheServedAreasAreRefused() throws Exception {
		LocationAddressActivity screen = openAddressScreen();
		TextView text = screen.findViewById(R.id.location_address_text_value);

		// Saving before any address: the dialog, and the screen stays.
		shadowOf(screen).clickMenuItem(R.id.commit_action);
		waitFor("the no-address dialog", () -> dialogs(screen).contains(screen.getString(R.string.contact_dealer_invalid_address)));
		assertTrue(!screen.isFinishing());
		clickInDialog(screen, screen.getString(R.string.ok));

		// A tap outside every served area: the configured error, in red, and nothing to save.
		CreatorImpl.tap(new LatLng(51.1079, 17.0385));
		waitFor("the region error", () -> text.getCurrentTextColor() == Color.RED);
		assertEquals("This address is outside the area served by our dealers.", text.getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.location_address_house_no_value).getVisibility());

		// A Places search: the map moves to the place with a pin, and its address is shown.
		EditText search = find(screen.findViewById(R.id.fragment_autocomplete_places), EditText.class);
		search.setText("Krakow");
		search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		waitFor("the searched place", () -> text.getText().toString().contains("Krakow"));
		assertEquals(Color.BLACK, text.getCurrentTextColor());
		assertEquals(50.0647, CreatorImpl.camera().target.latitude, 1e-6);
		assertEquals(1, CreatorImpl.markers().size());
	}
}
