/*
 * Tests the service visits screen, whose pager holds current visits on page 0 and past visits on
 * page 1, against bookings held by the test backend. Current-visit tests seed a booking with
 * seedBooking, open the screen with openVisits and take the list through currentList. The
 * assertions read fields of the same JsonObject that was added to bookings(), so they see whatever
 * the backend changed in it after a cancel, an edit or a rating.
 */
package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.ui.screen.service.rating.ServiceRateActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

public class ServiceVisitsTest extends BookingTestBase {

	/** A booked visit of the demo car on the next weekday that is neither tomorrow nor a holiday, at 10:00. */
	private JsonObject seedBooking() throws Exception {
		// Starting two days out keeps the visit off today and tomorrow.
		LocalDate day = LocalDate.now().plusDays(2);
		// Skips weekends and the fixed dates checked here (24 to 26 of December, 1 and 6 of
		// January); a start on a Saturday moves to Sunday and then to Monday.
		while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY
				|| (day.getMonthValue() == 12 && day.getDayOfMonth() >= 24 && day.getDayOfMonth() <= 26) || (day.getMonthValue() == 1 && (day.getDayOfMonth() == 1 || day.getDayOfMonth() == 6))) {
			day = day.plusDays(1);
		}
		JsonObject b = new JsonObject();
		b.addProperty("id", 50);
		b.addProperty("carId", 1);
		b.addProperty("dealer", "D-WAW-01");
		b.addProperty("date", day.toString());
		// The seeded slot "10:00" is the hour the edit test avoids when it picks a new one.
		b.addProperty("slot", "10:00");
		b.addProperty("serviceCategoryId", 1);
		b.addProperty("serviceTypeId", 11);
		b.addProperty("mileage", 58200);
		b.addProperty("scopeOfServiceRequest", "Brakes");
		b.addProperty("waitInfo", false);
		b.addProperty("cancelled", false);
		// The rate is an explicit JSON null rather than a missing field.
		b.add("rate", JsonNull.INSTANCE);
		bookings().add(b);
		return b;
	}

	private ServiceVisitsActivity openVisits() throws Exception {
		MainActivity main = signedInMain();
		main.onPerformMenuClick(MainView.MENU_MY_SERVICE_VISITS);
		return expectActivity(ServiceVisitsActivity.class);
	}

	private static RecyclerView currentList(ServiceVisitsActivity visits) {
		ViewPager pager = visits.findViewById(R.id.viewPager);
		pager.setCurrentItem(0);
		// The condition never holds, so this only lets queued work run for 300 ms, giving the
		// pager time to build page 0.
		runUntil(() -> false, 300);
		// The fragment is found by its simple class name and its first RecyclerView is returned;
		// get() throws if no such fragment exists.
		return find(visits.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f.getClass().getSimpleName().equals("CurrentServicesFragment")).findFirst().get().getView(), RecyclerView.class);
	}

	@Test
	public void cancellingACurrentVisitCancelsItOnTheServerAndDropsItFromTheList() throws Exception {
		JsonObject booking = seedBooking();
		ServiceVisitsActivity visits = openVisits();
		RecyclerView list = currentList(visits);
		// The row must exist as well as be counted, since the next step clicks inside it.
		waitFor("the current visit", () -> count(list) == 1 && row(list, 0) != null);

		clickText(row(list, 0).itemView, "Cancel booking");
		waitFor("the cancel question", () -> dialog(visits) != null);
		clickInDialog(visits, visits.getString(R.string.dialog_info_yes));

		waitFor("the visit gone from the list", () -> count(list) == 0);
		// After the cancel, the seeded booking object reads cancelled.
		assertTrue(booking.get("cancelled").getAsBoolean());
		String done = visits.getString(R.string.book_service_cancel_success);
		waitFor("the confirmation", () -> withText(visits.getWindow().getDecorView(), done) != null);
	}

	@Test
	public void editingACurrentVisitMovesItToAnotherHourOnTheServer() throws Exception {
		JsonObject booking = seedBooking();
		String day = booking.get("date").getAsString();
		ServiceVisitsActivity visits = openVisits();
		RecyclerView list = currentList(visits);
		waitFor("the current visit", () -> count(list) == 1 && row(list, 0) != null);

		clickText(row(list, 0).itemView, "Edit visit");
		// A one-slot array lets the lambda keep the intent it finds.
		android.content.Intent[] started = new android.content.Intent[1];
		// Polls up to 15000 ms for the edit screen's intent; starting it through a controller lets
		// the test pause and resume it later.
		runUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 15000);
		org.robolectric.android.controller.ActivityController<? extends android.app.Activity> editing = start(started[0]);
		EditServiceActivity edit = (EditServiceActivity) editing.get();
		// The progress view going away marks the booking as loaded.
		waitFor("the booking loaded", () -> edit.findViewById(R.id.progressView).getVisibility() == View.GONE);
		nextTo(edit, 1);
		fillSpinners(stepFragment(edit).getView());
		nextTo(edit, 2);
		nextTo(edit, 3);
		RecyclerView hours = stepFragment(edit).getView().findViewById(R.id.hoursList);
		waitFor("the hours", () -> count(hours) > 2);
		RecyclerView.ViewHolder other = null;
		// Scans the hour rows from the top and takes the first whose text is not the seeded
		// "10:00", so the edit is a real change.
		for (int i = 0; other == null; i++) {
			RecyclerView.ViewHolder h = row(hours, i);
			if (!"10:00".contentEquals(find(h.itemView, TextView.class).getText())) {
				other = h;
			}
		}
		String hour = find(other.itemView, TextView.class).getText().toString();
		other.itemView.performClick();
		nextTo(edit, 4);
		// The user leaves the screen and comes back before confirming: the chosen hour stays.
		editing.pause().resume();
		// Resuming loads the booking again, so the test waits for the progress view to go before
		// confirming.
		waitFor("the booking shown again", () -> edit.findViewById(R.id.progressView).getVisibility() == View.GONE);
		next(edit);
		waitFor("the change sent; dialogs " + dialogs(edit), edit::isFinishing);

		assertEquals(hour, booking.get("slot").getAsString());
		// The hour changes while the date stays as seeded.
		assertEquals(day, booking.get("date").getAsString());
	}

	@Test
	public void pastVisitsFilterByCarModel() throws Exception {
		// A past visit for another car (carId 999) with its own model name, so a second model chip
		// appears.
		JsonObject other = new JsonObject();
		other.addProperty("id", 60);
		other.addProperty("carId", 999);
		other.addProperty("modelName", "Old Coupe");
		other.addProperty("regNumber", "WX 1");
		other.addProperty("dealer", "D-WAW-01");
		other.addProperty("date", "2026-05-11");
		other.addProperty("slot", "09:00");
		other.addProperty("serviceCategoryId", 1);
		other.addProperty("serviceTypeId", 11);
		other.addProperty("cancelled", false);
		other.add("rate", JsonNull.INSTANCE);
		bookings().add(other);
		ServiceVisitsActivity visits = openVisits();
		((ViewPager) visits.findViewById(R.id.viewPager)).setCurrentItem(1);
		View page = visits.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f.getClass().getSimpleName().equals("HistoricalServicesFragment")).findFirst().get().getView();
		RecyclerView visitsList = page.findViewById(R.id.historicalServicesList);
		// The first RecyclerView on the page holds the model chips; the next line checks it is not
		// the visits list.
		RecyclerView models = findAll(page, RecyclerView.class).get(0);
		assertTrue(models != visitsList);
		// Two past visits and three chips are expected; clicking the first chip brings back both
		// visits, as the end of the test checks.
		waitFor("the past visits and their models", () -> count(visitsList) == 2 && count(models) == 3);
		assertEquals("past visits " + texts(page), 2, count(visitsList));
		assertEquals("model chips " + texts(page), 3, count(models));

		RecyclerView.ViewHolder coupe = null;
		// Checks all three chips; if more than one matched, the last would be kept.
		for (int i = 0; i < 3; i++) {
			if (texts(row(models, i).itemView).contains("Old Coupe")) {
				coupe = row(models, i);
			}
		}
		assertNotNull("a chip for the other model", coupe);
		coupe.itemView.performClick();
		waitFor("only the coupe's visit", () -> count(visitsList) == 1);
		// "SB-000060" is id 60 in the booking-number format.
		assertTrue(texts(row(visitsList, 0).itemView).contains("SB-000060"));
		row(models, 0).itemView.performClick();
		waitFor("all visits again", () -> count(visitsList) == 2);
	}

	@Test
	public void ratingAPastVisitStoresTheRateAndHidesTheButton() throws Exception {
		ServiceVisitsActivity visits = openVisits();
		((ViewPager) visits.findViewById(R.id.viewPager)).setCurrentItem(1);
		View page = visits.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f.getClass().getSimpleName().equals("HistoricalServicesFragment")).findFirst().get().getView();
		RecyclerView list = page.findViewById(R.id.historicalServicesList);
		// With nothing seeded, the past page holds exactly one visit, which is unrated.
		waitFor("the unrated visit", () -> count(list) == 1 && row(list, 0) != null);
		View rateButton = withText(row(list, 0).itemView, "Rate the visit");
		assertNotNull("rate button in " + texts(row(list, 0).itemView), rateButton);
		assertTrue(rateButton.isShown());

		rateButton.performClick();
		ServiceRateActivity rate = expectActivity(ServiceRateActivity.class);
		waitFor("the visit details", () -> rate.findViewById(R.id.carServiceRate).isShown());
		((RatingBar) rate.findViewById(R.id.carServiceRate)).setRating(4);
		clickText(rate.getWindow().getDecorView(), "Send rating");
		waitFor("the rate sent; dialogs " + dialogs(rate), rate::isFinishing);

		// The rated visit is the first in the backend's list and now stores 4.
		assertEquals(4, bookings().get(0).getAsJsonObject().get("rate").getAsInt());
		// The rating result is handed back by hand so the visits screen refreshes and hides the
		// button.
		shadowOf(visits).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
		waitFor("the rate button gone", () -> row(list, 0) != null && !withText(row(list, 0).itemView, "Rate the visit").isShown());
	}
}
