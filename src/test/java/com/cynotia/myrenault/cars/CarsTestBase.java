package com.cynotia.myrenault.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.bottom_bar.cars.CarsFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.Store;

/** Helpers of the cars tests: the main screen's cars page, reached from the launcher signed in. */
public abstract class CarsTestBase extends AppTestBase {

	protected MainActivity main;
	/** The intent of the activity that {@link #open} started last. */
	protected Intent lastStarted;

	/** Restarts the stand-in on a copy of the seed that {@code edit} changed. */
	protected void reseed(Consumer<JsonObject> edit) throws Exception {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		edit.accept(seed);
		Path file = Files.createTempFile("cars-seed", ".json");
		file.toFile().deleteOnExit();
		Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
		int port = backend.getPort();
		backend.stop();
		backend = new BackendServer(port, Store.load(file)).start();
	}

	/** The signed-in user in a seed. */
	protected static JsonObject demoUser(JsonObject seed) {
		for (int i = 0; i < seed.getAsJsonArray("users").size(); i++) {
			JsonObject user = seed.getAsJsonArray("users").get(i).getAsJsonObject();
			if (USER.equals(user.get("email").getAsString())) {
				return user;
			}
		}
		throw new AssertionError("no demo user");
	}

	/** Signed in, from the launcher to the main screen's cars page, its list loaded. */
	protected CarsFragment openCarsPage() throws Exception {
		signIn();
		launch();
		main = expectActivity(MainActivity.class);
		main.setCurrentPage(1);
		CarsFragment cars = carsFragment();
		waitForList(cars);
		return cars;
	}

	protected static void waitForList(CarsFragment cars) {
		boolean shown = runUntil(() -> cars.getView() != null && !refreshing(cars)
				&& (visible(list(cars)) && carCount(cars) > 0 || visible(cars.getView().findViewById(R.id.fragment_no_cars_relative))
				|| visible(cars.getView().findViewById(R.id.fragment_error_cars_relative))), 15000);
		assertTrue("timed out waiting for the car list: " + (cars.getView() == null ? "no view" : "refreshing " + refreshing(cars)
				+ ", list " + visible(list(cars)) + " with " + carCount(cars) + ", resumed " + cars.isResumed()), shown);
	}

	protected CarsFragment carsFragment() {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof CarsFragment) {
				return (CarsFragment) f;
			}
		}
		throw new AssertionError("no cars page");
	}

	protected static boolean refreshing(CarsFragment cars) {
		return ((SwipeRefreshLayout) cars.getView().findViewById(R.id.fragment_cars_swipe)).isRefreshing();
	}

	protected static RecyclerView list(CarsFragment cars) {
		return cars.getView().findViewById(R.id.fragment_cars_list);
	}

	protected static int carCount(CarsFragment cars) {
		RecyclerView list = list(cars);
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	/** The card of the row, laid out as the list shows it. */
	protected static View card(CarsFragment cars, int position) {
		RecyclerView list = list(cars);
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, 20000);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		assertNotNull("card " + position, holder);
		return holder.itemView;
	}

	/** The labels of the card's action buttons, in their order. */
	protected static List<String> actions(View card) {
		List<String> labels = new ArrayList<>();
		ViewGroup grid = card.findViewById(R.id.gridLayout);
		for (int i = 0; i < grid.getChildCount(); i++) {
			labels.addAll(texts(grid.getChildAt(i)));
		}
		return labels;
	}

	/** Clicks the card's action button with this label. */
	protected static void clickAction(View card, String label) {
		ViewGroup grid = card.findViewById(R.id.gridLayout);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (texts(grid.getChildAt(i)).contains(label)) {
				grid.getChildAt(i).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no action " + label + " in " + actions(card));
	}

	/** Waits for the app to start an activity of this type, starts it and keeps its intent. */
	protected <T extends Activity> T open(Class<T> type) throws Exception {
		Intent[] started = new Intent[1];
		waitFor("start of " + type.getSimpleName(), () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		lastStarted = started[0];
		return type.cast(start(started[0]).get());
	}

	/** Hands the finished child's result to the activity that started it, as Android does. */
	protected static void returnResult(Activity caller, Intent request, Activity child) {
		waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
		shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean visible(View v) {
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** Every visible text of the view tree. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** The first shown dialog of the app's dialog library in this manager. */
	protected static BaseDialogFragment dialog(FragmentManager fm) {
		for (Fragment f : fm.getFragments()) {
			if (f instanceof BaseDialogFragment && f.isAdded() && f.getView() != null) {
				return (BaseDialogFragment) f;
			}
		}
		return null;
	}

	protected static BaseDialogFragment waitForDialog(FragmentManager fm) {
		BaseDialogFragment[] d = new BaseDialogFragment[1];
		waitFor("a dialog", () -> (d[0] = dialog(fm)) != null);
		return d[0];
	}

	/** Clicks a button of a dialog by its id and lets the app work. */
	protected static void press(BaseDialogFragment dialog, int buttonId) {
		View button = dialog.getView().findViewById(buttonId);
		assertNotNull("button", button);
		button.performClick();
		idle();
	}

	/** Picks a day in the date picker shown under this tag, as the user does. */
	protected static void pickDate(FragmentManager fm, String tag, int year, int month, int day) {
		idle();
		DialogFragment picker = (DialogFragment) fm.findFragmentByTag(tag);
		assertNotNull("date picker " + tag, picker);
		android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) picker.getDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The user's cars as the stand-in holds them now (GET Cars with the signed-in token). */
	protected static JsonArray serverCars() throws Exception {
		String token = AccountManager.get(app()).peekAuthToken(AccountManagerWrapper.getAccount(app()), app().getString(R.string.authenticator_account_type));
		HttpURLConnection http = (HttpURLConnection) new URL(app().getString(R.string.services_url) + "api/en/v6/Cars").openConnection();
		http.setRequestProperty("Authorization", "Bearer " + token);
		assertTrue(http.getResponseCode() == 200);
		return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonArray();
	}
}
