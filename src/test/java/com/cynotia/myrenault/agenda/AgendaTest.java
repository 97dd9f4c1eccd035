/*
 * Each test signs in, goes from the launcher to the main screen and opens the agenda through its
 * menu. It then acts on rows, dialogs and the note screen, and checks both the screen and what the
 * server returns through BackendCalls. Some tests first put data on the server through the same
 * REST calls: a note, an item with a time of day, or a booked visit. The tests assume the server
 * starts with two items for the user, "Technical inspection due" and "Complete your profile". A
 * result from the note screen reaches the agenda only through deliverResult.
 */
package com.cynotia.myrenault.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.databinding.AgendaListItemBinding;
import com.cynotia.myrenault.main.BackendCalls;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.ui.adapters.NotificationAdapter;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.cars.edit.EditCarActivity;
import com.cynotia.myrenault.ui.screen.notification.create_edit.main.NewOrEditNoteActivity;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.ui.screen.profile.edit.EditProfileActivity;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The agenda (menu "Notifications"): the server's items, the unread badge, notes and the system items' actions. */
public class AgendaTest extends AppTestBase {

	/**
	 * Set by openAgenda; every helper reads it, so openAgenda must run first in each test.
	 */
	private AgendaActivity agenda;

	@Test
	public void agendaShowsTheServersItemsNewestFirstAndExpandingOneMarksItRead() throws Exception {
		openAgenda();
		List<AgendaViewData> items = items();
		assertEquals(2, items.size());
		assertEquals("Technical inspection due", items.get(0).getTitle());
		assertEquals("Complete your profile", items.get(1).getTitle());
		// Polled because the badge reads -1 until the toolbar menu exists.
		waitFor("2 unread on the toolbar badge", () -> badge() == 2);

		// Clicking the second row's title marks only "Complete your profile" read, so the server
		// flag turns true, the badge drops from 2 to 1, and the other item stays unread.
		row(1).agendaTitle.performClick();
		waitFor("the read mark on the server", () -> serverItem("Complete your profile").get("isRead").getAsBoolean());
		waitFor("1 unread on the toolbar badge", () -> badge() == 1);
		assertFalse(serverItem("Technical inspection due").get("isRead").getAsBoolean());
	}

	@Test
	public void aNoteIsAddedWithItsTimeAndListedWithTheCodesMessage() throws Exception {
		openAgenda();
		// The minute before the click and the minute after the screen closes bracket the saved
		// time. The strings are fixed-width and run from year to minute, so comparing them as text
		// orders them correctly; for example "2030-01-02T10:30" lies between "2030-01-02T10:29"
		// and "2030-01-02T10:31".
		String before = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(new Date());
		agenda.findViewById(R.id.btn_new_event).performClick();
		NewOrEditNoteActivity note = expectActivity(NewOrEditNoteActivity.class);
		// Saving waits until all four alert choices are built, because the test then checks the
		// third one.
		waitFor("the alert choices", () -> ((ViewGroup) note.findViewById(R.id.dynamRadio)).getChildCount() == 4);
		((EditText) note.findViewById(R.id.et_event_name)).setText("Tyres");
		((EditText) note.findViewById(R.id.et_event_note)).setText("Change to winter tyres");
		((android.widget.RadioButton) ((ViewGroup) note.findViewById(R.id.dynamRadio)).getChildAt(2)).setChecked(true);
		note.findViewById(R.id.new_event_save).performClick();
		waitFor("the note screen to close", note::isFinishing);
		String after = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(new Date());

		JsonObject saved = serverItem("Tyres");
		assertEquals("Change to winter tyres", saved.get("notes").getAsString());
		// The third radio button (index 2) is stored as alertID 2.
		assertEquals(2, saved.get("alertID").getAsInt());
		// The first 16 characters keep the date up to the minute and drop the seconds.
		String when = saved.get("dateFromDateTime").getAsString().substring(0, 16);
		assertTrue("the note keeps the time its screen was opened at: " + when, when.compareTo(before) >= 0 && when.compareTo(after) <= 0);

		// The list shows the note only after the note screen's result has been delivered.
		deliverResult(note);
		waitFor("the note in the list", () -> titles().contains("Tyres"));
		// The expected message is the resource with $date$ replaced by the new item's date,
		// formatted with the notification_formater pattern in the default locale.
		String expected = agenda.getString(R.string.agenda_eventCreated).replace("$date$",
				new SimpleDateFormat(agenda.getString(R.string.notification_formater), Locale.getDefault()).format(items().get(titles().indexOf("Tyres")).getDate()));
		assertEquals(expected, snackbarText());
	}

	@Test
	public void aNoteWithoutTitleIsRefusedWithTheCodesMessage() throws Exception {
		openAgenda();
		agenda.findViewById(R.id.btn_new_event).performClick();
		NewOrEditNoteActivity note = expectActivity(NewOrEditNoteActivity.class);
		waitFor("the alert choices", () -> ((ViewGroup) note.findViewById(R.id.dynamRadio)).getChildCount() == 4);
		((EditText) note.findViewById(R.id.et_event_note)).setText("No title");
		note.findViewById(R.id.new_event_save).performClick();
		// The condition never holds, so this only runs the main looper for half a second, giving
		// the refusal dialog time to appear.
		runUntil(() -> false, 500);

		BaseDialogFragment dialog = dialog(note);
		assertNotNull(dialog);
		assertTrue(hasText(dialog.getDialog().getWindow().getDecorView(), note.getString(R.string.agenda_title_cant_be_empty)));
		assertFalse(note.isFinishing());
		assertTrue(note.findViewById(R.id.new_event_save).isEnabled());
		// The server still holds only the two starting items, so the refused note was never
		// posted.
		assertEquals(2, new BackendCalls(note.getString(R.string.services_url), USER, PASSWORD).api("GET", "Agenda", null).getAsJsonArray().size());
	}

	@Test
	public void aNoteIsEditedThenDeletedAfterConfirming() throws Exception {
		BackendCalls server = new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
		JsonObject body = new JsonObject();
		body.addProperty("title", "Wash");
		body.addProperty("notes", "Car wash");
		// The note is posted with a space between date and time; it is expected back as
		// "2030-01-02T10:30".
		body.addProperty("dateFromDateTime", "2030-01-02 10:30:00");
		body.addProperty("alertID", 1);
		server.api("POST", "Agenda", body.toString());
		openAgenda();
		// The 2030 note sorts ahead of the starting items, so it is row 0.
		assertEquals("Wash", items().get(0).getTitle());

		row(0).agendaEdit.performClick();
		NewOrEditNoteActivity note = expectActivity(NewOrEditNoteActivity.class);
		waitFor("the alert choices", () -> ((ViewGroup) note.findViewById(R.id.dynamRadio)).getChildCount() == 4);
		assertEquals("Wash", ((EditText) note.findViewById(R.id.et_event_name)).getText().toString());
		((EditText) note.findViewById(R.id.et_event_name)).setText("Full wash");
		note.findViewById(R.id.new_event_save).performClick();
		waitFor("the note screen to close", note::isFinishing);
		// The closed screen's result intent carries the edited message, not the created one.
		assertEquals(note.getString(R.string.agenda_eventEdited), NewOrEditNoteActivity.getDataStringFromIntent(shadowOf(note).getResultIntent()));
		// Only the title changed, so the notes and the time must survive the edit.
		assertEquals("Car wash", serverItem("Full wash").get("notes").getAsString());
		assertEquals("2030-01-02T10:30", serverItem("Full wash").get("dateFromDateTime").getAsString().substring(0, 16));
		deliverResult(note);
		waitFor("the edited note in the list", () -> titles().contains("Full wash"));

		row(titles().indexOf("Full wash")).agendaActionDelete.performClick();
		// The delete confirmation dialog gets up to two seconds to appear before its OK button is
		// pressed.
		runUntil(() -> dialog(agenda) != null, 2000);
		dialog(agenda).getDialog().findViewById(R.id.dialog_ok).performClick();
		// Two remaining titles means the list is back to the starting items.
		waitFor("the note gone from the list", () -> !titles().contains("Full wash") && titles().size() == 2);
		assertNull(serverItem("Full wash"));
	}

	@Test
	public void systemItemsOpenTheirScreensAndGoToTheCalendar() throws Exception {
		openAgenda();
		AgendaListItemBinding profile = row(titles().indexOf("Complete your profile"));
		// The profile item offers no edit button.
		assertEquals(View.GONE, profile.agendaEdit.getVisibility());
		profile.agendaUpdateProfile.performClick();
		// getNextStartedActivity removes the intent it returns, so each later check sees only the
		// next activity started.
		assertEquals(EditProfileActivity.class.getName(), shadowOf(agenda).getNextStartedActivity().getComponent().getClassName());

		AgendaViewData reminder = items().get(titles().indexOf("Technical inspection due"));
		AgendaListItemBinding reminderRow = row(titles().indexOf("Technical inspection due"));
		reminderRow.agendaUpdateCar.performClick();
		Intent car = shadowOf(agenda).getNextStartedActivity();
		assertEquals(EditCarActivity.class.getName(), car.getComponent().getClassName());

		reminderRow.agendaAddReminder.performClick();
		Intent calendar = shadowOf(agenda).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, calendar.getAction());
		// The calendar intent must start at the item's own date, in milliseconds.
		assertEquals(reminder.getDate().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals("Technical inspection due", calendar.getStringExtra(CalendarContract.Events.TITLE));
	}

	@Test
	public void anItemWithATimeOfDayIsListedInDateOrder() throws Exception {
		BackendCalls server = new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
		JsonObject body = new JsonObject();
		body.addProperty("title", "Afternoon");
		body.addProperty("notes", "At a quarter past four");
		body.addProperty("dateFromDateTime", "2027-01-10 16:15:00");
		body.addProperty("alertID", 0);
		server.api("POST", "Agenda", body.toString());
		openAgenda();
		// The item with a time of day falls between the two starting items.
		assertEquals(java.util.Arrays.asList("Technical inspection due", "Afternoon", "Complete your profile"), titles());
		// The listed date keeps the hour and minute (16:15), not only the day.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2027-01-10 16:15"), items().get(1).getDate());
	}

	@Test
	public void aBookedVisitsItemCarriesTheVisitAndOffersToEditIt() throws Exception {
		BackendCalls server = new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
		// The booking uses the first day the server offers, so the request fits its calendar.
		String day = server.api("GET", "ServiceBooking/Calendar", null).getAsJsonObject().get("firstAvailableDate").getAsString();
		server.api("POST", "ServiceBooking", "{\"carID\": 1, \"dealer\": \"D-WAW-01\", \"serviceCategoryId\": 3, \"proposedServiceDateTime\": \"" + day + "\", \"proposedServiceTime\": \"10:00\"}");
		// Taking element 0 relies on the visit just posted being the user's only booking.
		long booking = server.api("GET", "ServiceBooking", null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
		openAgenda();
		int position = titles().indexOf("Service visit booked");
		// The agenda item for the visit carries the booking's id, which is what the edit screen
		// needs.
		assertEquals(booking, items().get(position).getId());
		AgendaListItemBinding row = row(position);
		assertEquals(View.VISIBLE, row.bookingEdit.getVisibility());
		row.bookingEdit.performClick();
		assertEquals(EditServiceActivity.class.getName(), shadowOf(agenda).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- helpers ----

	/** Signed in, from the launcher to the main screen, then the menu's "Notifications", its list loaded. */
	private void openAgenda() throws Exception {
		// The account is stored first, so the launcher leads to the main screen and not to login.
		signIn();
		launch();
		MainActivity main = expectActivity(MainActivity.class);
		main.onPerformMenuClick(MainView.MENU_NOTIFICATIONS);
		agenda = expectActivity(AgendaActivity.class);
		// The agenda counts as loaded only when the adapter holds items and the content container
		// is VISIBLE.
		waitFor("the agenda list", () -> adapter().getItemCount() > 0 && agenda.findViewById(R.id.fragment_agenta_content).getVisibility() == View.VISIBLE);
	}

	private RecyclerView list() {
		return agenda.findViewById(R.id.list);
	}

	private NotificationAdapter adapter() {
		return (NotificationAdapter) list().getAdapter();
	}

	private List<AgendaViewData> items() {
		return adapter().getNotificationList();
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<>();
		// A list that is still null yields no titles, so waits can poll before the data arrives.
		if (items() != null) {
			for (AgendaViewData item : items()) {
				titles.add(item.getTitle());
			}
		}
		return titles;
	}

	/** The row at a position as the list lays it out. */
	private AgendaListItemBinding row(int position) {
		RecyclerView list = list();
		// The list is measured and laid out at a fixed 1080 by 4000 size so its rows are bound. A
		// position outside that height has no holder and fails the assertion.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		assertNotNull("no row " + position, holder);
		// Returns the data binding attached to the row's view, which gives the tests its buttons
		// by name.
		return DataBindingUtil.getBinding(holder.itemView);
	}

	/** The number on the toolbar's badge; -1 while the toolbar has no menu yet. */
	private int badge() {
		TabLayoutMenuItem item = agenda.getWindow().getDecorView().findViewById(R.id.alert_menu_item);
		// -1 tells "no menu yet" apart from a badge that shows zero.
		return item == null ? -1 : item.getNumberInCircle();
	}

	/** The user's agenda item with this title as the server holds it, or null. */
	private JsonObject serverItem(String title) {
		// BackendCalls throws checked exceptions; wrapping them lets this helper run inside
		// waitFor lambdas.
		try {
			BackendCalls server = new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
			for (JsonElement e : server.api("GET", "Agenda", null).getAsJsonArray()) {
				// Titles must match exactly, and the first match is returned.
				if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
					return e.getAsJsonObject();
				}
			}
			return null;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the finished screen's result to the agenda, as Android does for startActivityForResult. */
	private void deliverResult(Activity finished) {
		// The finished screen's own intent is passed so the agenda can match the result to the
		// request it made.
		shadowOf(agenda).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	private static BaseDialogFragment dialog(androidx.fragment.app.FragmentActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// Only a dialog fragment whose dialog already exists counts, so a fragment that is
			// still being set up is skipped.
			if (f instanceof BaseDialogFragment && ((BaseDialogFragment) f).getDialog() != null) {
				return (BaseDialogFragment) f;
			}
		}
		return null;
	}

	private String snackbarText() {
		TextView text = agenda.getWindow().getDecorView().findViewById(R.id.snackbar_text);
		// Null when no snackbar is on the screen.
		return text == null ? null : text.getText().toString();
	}

	private static boolean hasText(View view, String text) {
		// Searches the view tree depth-first for a TextView whose whole text equals the given
		// string.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
