/*
 * Tests the cars page on the main screen: the card's texts and action list, how a booked visit
 * removes the booking action, the empty state and recovery after a failed load. reseed changes the
 * demo user's seed JSON before the page opens, and each action is checked through the next
 * activity started or the pager page shown.
 */
package com.cynotia.myrenault.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.main.CarMaintenanceActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.cars.CarsFragment;
import com.cynotia.myrenault.ui.screen.cars.details.CarDetailsActivity;
import com.cynotia.myrenault.ui.screen.cars.new_car.main.NewCarActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

public class CarListTest extends CarsTestBase {

	@Test
	public void theCarsPageListsTheUsersCarWithItsActions() throws Exception {
		CarsFragment cars = openCarsPage();
		assertEquals(1, carCount(cars));
		View card = card(cars, 0);
		List<String> texts = texts(card);
		// model and version from the dictionaries, registration number, mileage
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("City Hatchback", "1.3 Intens", "WA 12345", "58200 km")));
		// services, no booking, service visits on, handbooks in the model's files
		assertEquals(Arrays.asList("More details", "Check maintenance", "Book a service", "Service visits", "Accessories", "Handbooks"), actions(card));

		// Each click is checked through the next started intent, which is taken off the queue so
		// the next check sees only its own.
		clickAction(card, "Check maintenance");
		assertEquals(CarMaintenanceActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		clickAction(card, "Book a service");
		// Only the class name's ending is checked here.
		assertTrue(shadowOf(app()).getNextStartedActivity().getComponent().getClassName().endsWith("BookServiceFlowActivity"));
		clickAction(card, "Service visits");
		assertEquals(ServiceVisitsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		clickAction(card, "Accessories");
		// Accessories moves the main pager to page 2; page 1 is set again so that clicking the
		// card works.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
		main.setCurrentPage(1);
		card.performClick();
		open(CarDetailsActivity.class);
	}

	@Test
	public void aCarWithABookedVisitHasNoBookAction() throws Exception {
		reseed(seed -> {
			// Copies the demo user's first booking under id 999, three days ahead, so the car has
			// an upcoming visit.
			JsonObject booking = demoUser(seed).getAsJsonArray("bookings").get(0).getAsJsonObject().deepCopy();
			booking.addProperty("id", 999);
			booking.addProperty("date", LocalDate.now().plusDays(3).toString());
			demoUser(seed).getAsJsonArray("bookings").add(booking);
		});
		CarsFragment cars = openCarsPage();
		assertEquals(Arrays.asList("More details", "Check maintenance", "Service visits", "Accessories", "Handbooks"), actions(card(cars, 0)));
	}

	@Test
	public void withoutCarsThePageShowsTheEmptyStateThatAddsACar() throws Exception {
		// An empty cars array gives the user no cars.
		reseed(seed -> demoUser(seed).add("cars", new JsonArray()));
		CarsFragment cars = openCarsPage();
		assertTrue(visible(cars.getView().findViewById(R.id.fragment_no_cars_relative)));
		assertTrue(!visible(list(cars)));
		cars.getView().findViewById(R.id.fragment_no_cars_add_new_button).performClick();
		open(NewCarActivity.class);
	}

	@Test
	public void aFailedLoadShowsTheErrorAndRetryLoadsTheList() throws Exception {
		CarsFragment cars = openCarsPage();
		// The port is kept so the new server takes the same port and the same store, and the app
		// reaches it unchanged.
		int port = backend.getPort();
		backend.stop();
		// Refreshing with the server stopped makes the load fail.
		cars.onRefresh();
		waitFor("the error view", () -> visible(cars.getView().findViewById(R.id.fragment_error_cars_relative)));
		assertTrue(!visible(list(cars)));
		assertTrue(!visible(cars.getView().findViewById(R.id.fragment_cars_add_new_button)));
		View snackbarText = main.findViewById(com.google.android.material.R.id.snackbar_text);
		assertEquals(app().getString(R.string.error_loading_data_failure), ((android.widget.TextView) snackbarText).getText().toString());

		backend = new BackendServer(port, backend.getStore()).start();
		// The retry button on the error view loads the list again from the restarted server.
		cars.getView().findViewById(R.id.fragment_cars_error_reply).performClick();
		waitFor("the list again", () -> visible(list(cars)) && carCount(cars) == 1);
	}
}
