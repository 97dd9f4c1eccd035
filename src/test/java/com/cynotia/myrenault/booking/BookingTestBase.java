package com.cynotia.myrenault.booking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Drives the booking flows and the visits screens as a user does, and reads the stand-in's state back. */
public abstract class BookingTestBase extends AppTestBase {

	/** Signed in, from the launcher to the main screen, once the menu shows the user's profile. */
	protected MainActivity signedInMain() throws Exception {
		signIn();
		launch();
		MainActivity main = expectActivity(MainActivity.class);
		// the booking entries take their flow and service places from the profile (user_new_booking, service_booking_location)
		waitFor("the user's profile", () -> main.findViewById(R.id.menu_user_full_name) != null
				&& "Adam Nowak".contentEquals(((TextView) main.findViewById(R.id.menu_user_full_name)).getText()));
		return main;
	}

	/** Whether the stand-in offers the user the new booking flow (the app stores it from the profile as user_new_booking). */
	protected void serverOffersNewBooking(boolean on) throws Exception {
		Field config = Store.class.getDeclaredField("config");
		config.setAccessible(true);
		((JsonObject) config.get(backend.getStore())).addProperty("newBookingAvailable", on);
	}

	/** The signed-in user's record in the stand-in. */
	protected JsonObject demoUser() throws Exception {
		Field users = Store.class.getDeclaredField("users");
		users.setAccessible(true);
		for (JsonElement u : (JsonArray) users.get(backend.getStore())) {
			if (USER.equals(u.getAsJsonObject().get("email").getAsString())) {
				return u.getAsJsonObject();
			}
		}
		throw new AssertionError("no demo user");
	}

	protected JsonArray bookings() throws Exception {
		return demoUser().getAsJsonArray("bookings");
	}

	// ---- flows (stepper in activity_book_service_container, next button activity_book_service_button) ----

	protected static ViewPager pager(Activity flow) {
		return find(flow.findViewById(R.id.activity_book_service_container), ViewPager.class);
	}

	protected static int step(Activity flow) {
		ViewPager pager = pager(flow);
		return pager == null || pager.getAdapter() == null ? -1 : pager.getCurrentItem();
	}

	protected static Fragment stepFragment(Activity flow) {
		ViewPager pager = pager(flow);
		return (Fragment) ((AbstractFragmentStepAdapter) pager.getAdapter()).findStep(pager.getCurrentItem());
	}

	/** The first step's next checks the user's cars and dealer: waits for the step to show them from the server. */
	protected static void waitForCarsAndDealer(Activity flow) {
		waitFor("the cars and dealer", () -> step(flow) == 0 && stepFragment(flow) != null && stepFragment(flow).getView() != null
				&& stepFragment(flow).getView().findViewById(R.id.fragment_contact_dealer_scroll_view).isShown());
	}

	/** Presses next until the flow shows the step (the step may still be loading when pressed). */
	protected static void nextTo(Activity flow, int expected) {
		if (expected == 1) {
			waitForCarsAndDealer(flow);
		}
		for (int i = 0; i < 10 && step(flow) != expected; i++) {
			runUntil(() -> false, 600);
			flow.findViewById(R.id.activity_book_service_button).performClick();
			runUntil(() -> step(flow) == expected, 3000);
		}
		assertTrue("expected step " + expected + " but at " + step(flow) + "; dialogs " + dialogs(flow), step(flow) == expected);
	}

	/** Goes through the old flow from its first step and sends it; returns the form the stand-in stored. */
	protected JsonObject sendOldFlow(Activity flow) throws Exception {
		nextTo(flow, 1);
		nextTo(flow, 2);
		nextTo(flow, 3);
		fillSpinners(stepFragment(flow).getView());
		next(flow);
		waitFor("the request sent; dialogs " + dialogs(flow), flow::isFinishing);
		JsonArray messages = demoUser().getAsJsonArray("messages");
		return messages.get(messages.size() - 1).getAsJsonObject();
	}

	/** Taps the view after the main looper has caught up (a tap right after another one is ignored, as on a device). */
	protected static void tap(View view) {
		runUntil(() -> false, 300);
		view.performClick();
	}

	protected static void next(Activity flow) {
		runUntil(() -> false, 600);
		flow.findViewById(R.id.activity_book_service_button).performClick();
	}

	/** Picks the first real entry of each shown spinner still at its prompt, once the server's service types are shown; a pick fills the spinners that depend on it. */
	protected static void fillSpinners(View root) {
		Spinner types = find(root.findViewById(R.id.categoryLayout), Spinner.class);
		waitFor("the service types", () -> types.isShown() && types.getAdapter() != null && types.getAdapter().getCount() > 1);
		for (int round = 0; round < 3; round++) {
			for (Spinner spinner : findAll(root, Spinner.class)) {
				if (spinner.isShown() && spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1 && spinner.getSelectedItemPosition() <= 0) {
					spinner.setSelection(1);
				}
			}
			runUntil(() -> false, 500);
		}
	}

	// ---- lists ----

	protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list.findViewHolderForAdapterPosition(position);
	}

	protected static int count(RecyclerView list) {
		return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
	}

	// ---- views ----

	protected static <T extends View> T find(View root, Class<T> type) {
		List<T> all = findAll(root, type);
		return all.isEmpty() ? null : all.get(0);
	}

	protected static <T extends View> List<T> findAll(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		collect(root, type, out);
		return out;
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
		if (v == null) {
			return;
		}
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
	}

	/** The texts the user sees under the view. */
	protected static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		for (TextView t : findAll(root, TextView.class)) {
			if (t.isShown() && t.getText() != null && t.getText().length() > 0) {
				sb.append(t.getText()).append(" | ");
			}
		}
		return sb.toString();
	}

	protected static View withText(View root, String text) {
		for (TextView t : findAll(root, TextView.class)) {
			if (t.getText() != null && text.equalsIgnoreCase(t.getText().toString())) {
				return t;
			}
		}
		return null;
	}

	/** The dialogs shown in the activity, with what they say (for failure messages and asserts). */
	protected static String dialogs(Activity activity) {
		StringBuilder sb = new StringBuilder();
		for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && f.getView() != null) {
				sb.append(f.getTag()).append(": ").append(texts(f.getView()));
			} else if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
				sb.append(f.getTag()).append(": ").append(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
			}
		}
		return sb.toString();
	}

	protected static DialogFragment dialog(Activity activity) {
		for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment) {
				return (DialogFragment) f;
			}
		}
		return null;
	}

	/** Presses the dialog's button with the text, as the user does. */
	protected static void clickInDialog(Activity activity, String text) {
		DialogFragment d = dialog(activity);
		View root = d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.getView();
		View button = withText(root, text);
		assertNotNull("no '" + text + "' in " + texts(root), button);
		button.performClick();
	}

	/** Clicks the view showing the text (or the clickable view that holds it), as the user taps it. */
	protected static void clickText(View root, String text) {
		View v = withText(root, text);
		assertNotNull("no '" + text + "' in " + texts(root), v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root) {
			v = (View) v.getParent();
		}
		v.performClick();
	}
}
