/*
 * Tests the booking hours presenter on its own. A dynamic proxy records every view call and keeps
 * the setViewData arguments, and an interactor that does nothing fills the constructor. Each test
 * parses a slot list with Gson, passes it through the app's converter into onLoadingSuccess, then
 * checks the last view call, the hours passed to the view and both day arrows.
 */
package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynotia.myrenault.interactor.ServiceHoursInteractor;
import com.cynotia.myrenault.interactor.request.ServiceHoursTask;
import com.cynotia.myrenault.model.converter.BookingHoursAllUiConverter;
import com.cynotia.myrenault.model.ui.booking.BookingHoursAllUi;
import com.cynotia.myrenault.model.webservice.domain.booking.DayTimeSlotsWs;
import com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursView;
import com.cynotia.myrenault.mvp.presenter.BookingHoursPresenterImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The hours step with the server's slot lists that leave out the chosen day. */
public class BookingHoursRulesTest {

	/**
	 * Names of the view methods in the order they were called; the tests read the last one to see
	 * which layout the presenter ended on.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * The first argument of each setViewData call; a null entry means the presenter gave the view
	 * no hours.
	 */
	private final List<Object> shownHours = new ArrayList<>();

	/**
	 * Every view method records its name and returns null, so only methods with a void or object
	 * return can be called on this proxy without an unboxing failure.
	 */
	private final BookingHoursView view = (BookingHoursView) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[]{BookingHoursView.class}, (proxy, method, args) -> {
				calls.add(method.getName());
				if (method.getName().equals("setViewData")) {
					shownHours.add(args[0]);
				}
				return null;
			});

	/**
	 * The tests call onLoadingSuccess directly, so nothing is loaded and no listener is kept here.
	 */
	private final ServiceHoursInteractor interactor = new ServiceHoursInteractor() {
		@Override public void load(String date, String id) { }
		@Override public void registerListener(OnServiceListener listener) { }
		@Override public void unregisterListener() { }
		@Override public void onResult(BookingHoursAllUi hoursAllUi) { }
	};

	/** The presenter on 2026-03-10, answered with the server's list through the app's converter. */
	private BookingHoursPresenterImpl answered(String slotsJson) {
		BookingHoursPresenterImpl presenter = new BookingHoursPresenterImpl(view, interactor);
		// clear() zeroes every field first, so the chosen day sits at midnight and not at the
		// current time of day.
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(2026, Calendar.MARCH, 10);
		presenter.setCurrentDay(day);
		ServiceHoursTask.DaySlotsContainer container = new ServiceHoursTask.DaySlotsContainer();
		// The day the answer is for, in the same form as the days in the slot list.
		container.selectedDay = "2026-03-10";
		// Gson reads the single-quoted, unquoted-key JSON because fromJson parses leniently.
		container.result = new Gson().fromJson(slotsJson, new TypeToken<List<DayTimeSlotsWs>>() { }.getType());
		presenter.onLoadingSuccess(new BookingHoursAllUiConverter().convert(container));
		return presenter;
	}

	@Test
	public void aDayLeftOutOfTheSlotListShowsNoHoursAndKeepsTheArrows() {
		// The list holds the day before and the day after but not the chosen day itself.
		BookingHoursPresenterImpl presenter = answered("[{day:'2026-03-09',slots:[{text:'08:00',value:'08:00'}]},"
				+ "{day:'2026-03-11',slots:[{text:'09:00',value:'09:00'}]}]");
		assertEquals("showNormalLayout", calls.get(calls.size() - 1));
		assertEquals(1, shownHours.size());
		// The one setViewData call got null, so no hours are shown, while both arrows stay usable
		// because neighbouring days have slots.
		assertEquals(null, shownHours.get(0));
		assertTrue(presenter.isPreviousDayAvailable());
		assertTrue(presenter.isNextDayAvailable());
	}

	@Test
	public void anEmptySlotListShowsNoHoursAndNoArrows() {
		// With no days at all the layout is still the normal one, and neither arrow is available.
		BookingHoursPresenterImpl presenter = answered("[]");
		assertEquals("showNormalLayout", calls.get(calls.size() - 1));
		assertFalse(presenter.isPreviousDayAvailable());
		assertFalse(presenter.isNextDayAvailable());
	}
}
