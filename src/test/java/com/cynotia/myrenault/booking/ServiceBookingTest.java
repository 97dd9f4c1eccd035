/*
 * Drives the booking entry on the main screen through both booking flows against the test backend,
 * checking what reaches the server and what the user sees. serverOffersNewBooking(false) makes the
 * menu open BookServiceFlowActivity; otherwise NewBookServiceFlowActivity opens. The backend's
 * bookings() list is shared state: tests seed it before opening a screen and read it back
 * afterwards to see what was stored.
 */
package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.ui.screen.booking.serice_new.NewBookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.booking.service.BookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.time.LocalDate;

public class ServiceBookingTest extends BookingTestBase {

	@Test
	public void oldFlowSendsTheRequestAndConfirms() throws Exception {
		// This must run before the main screen is opened so that the menu click starts the old
		// flow rather than the new one.
		serverOffersNewBooking(false);
		MainActivity main = signedInMain();
		main.onPerformMenuClick(MainView.MENU_BOOKSERVICE);
		BookServiceFlowActivity flow = expectActivity(BookServiceFlowActivity.class);

		// sendOldFlow hands back the JSON body the flow sent, so the request fields can be
		// asserted directly.
		JsonObject sent = sendOldFlow(flow);
		assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
		assertEquals("ServiceBooking", sent.get("form").getAsString());
		assertEquals("D-WAW-01", sent.get("dealer").getAsString());

		// Robolectric does not deliver activity results by itself, so the finished flow's result
		// is passed to main here; only then can main show the success text.
		shadowOf(main).receiveResult(flow.getIntent(), Activity.RESULT_OK, shadowOf(flow).getResultIntent());
		String confirm = main.getString(R.string.info_bookingServiceSuccess);
		waitFor("the confirmation", () -> withText(main.getWindow().getDecorView(), confirm) != null);
	}

	@Test
	public void newFlowForACarWithABookedVisitOffersToManageIt() throws Exception {
		// An uncancelled booking for car 1, seven days ahead, makes the new flow treat that car as
		// already booked.
		bookings().add(JsonParser.parseString("{id: 60, carId: 1, dealer: 'D-WAW-01', date: '" + LocalDate.now().plusDays(7)
				+ "', slot: '10:00', serviceCategoryId: 1, serviceTypeId: 11, cancelled: false}"));
		MainActivity main = signedInMain();
		main.onPerformMenuClick(MainView.MENU_BOOKSERVICE);
		NewBookServiceFlowActivity flow = expectActivity(NewBookServiceFlowActivity.class);

		// The resource is a format string, so only its fixed text before the first "%" is matched
		// against the dialog.
		String booked = flow.getString(R.string.book_service_car_already_booked).split("%")[0];
		waitForCarsAndDealer(flow);
		// Advances at most ten steps and stops as soon as a dialog appears; each step waits up to
		// 3000 ms for one.
		for (int i = 0; i < 10 && dialog(flow) == null; i++) {
			next(flow);
			runUntil(() -> dialog(flow) != null, 3000);
		}
		assertTrue(dialogs(flow), dialogs(flow).contains(booked));
		clickInDialog(flow, flow.getString(R.string.book_service_manage_booking_btn));
		expectActivity(ServiceVisitsActivity.class);
	}

	@Test
	public void newFlowBooksADayAndHourThatShowsAmongCurrentVisits() throws Exception {
		MainActivity main = signedInMain();
		// The size before the booking is the index the new booking should take in the list.
		int before = bookings().size();
		main.onPerformMenuClick(MainView.MENU_BOOKSERVICE);
		NewBookServiceFlowActivity flow = expectActivity(NewBookServiceFlowActivity.class);

		nextTo(flow, 1);
		nextTo(flow, 2);
		nextTo(flow, 3);
		// Step 3 needs its spinners filled before step 4 can be reached.
		fillSpinners(stepFragment(flow).getView());
		nextTo(flow, 4);
		nextTo(flow, 5);
		RecyclerView hours = stepFragment(flow).getView().findViewById(R.id.hoursList);
		waitFor("the hours", () -> count(hours) > 1);
		// The second hour row (index 1) is picked, which is why the wait needs more than one row;
		// its text is kept to compare with the stored slot.
		RecyclerView.ViewHolder second = row(hours, 1);
		String hour = find(second.itemView, android.widget.TextView.class).getText().toString();
		second.itemView.performClick();
		nextTo(flow, 6);
		next(flow);
		// The flow finishing means the booking was sent; the dialogs' text goes into the message
		// so a failure shows what stopped it.
		waitFor("the booking sent; dialogs " + dialogs(flow), flow::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
		assertEquals(before + 1, bookings().size());
		JsonObject booked = bookings().get(before).getAsJsonObject();
		assertEquals(hour, booked.get("slot").getAsString());

		main.onPerformMenuClick(MainView.MENU_MY_SERVICE_VISITS);
		ServiceVisitsActivity visits = expectActivity(ServiceVisitsActivity.class);
		// Booking numbers show as "SB-" plus the id padded to six digits; id 61 gives "SB-000061".
		String bookingNo = String.format("SB-%06d", booked.get("id").getAsLong());
		waitFor("the booking among current visits", () -> texts(visits.getWindow().getDecorView()).contains(bookingNo));
	}
}
