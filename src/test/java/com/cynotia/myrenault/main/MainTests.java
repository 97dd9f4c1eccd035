package com.cynotia.myrenault.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;

/** Shared steps of the main-screen and profile tests: the signed-in start and what the app starts next. */
public abstract class MainTests extends AppTestBase {

	/**
	 * Host part: a spinner tells its listener of a selection only when the selection changes, as on
	 * a device (Robolectric otherwise calls it on every setSelection, which the app's prefix spinner
	 * answers with setSelection again).
	 */
	protected BackendCalls server() throws Exception {
		return new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
	}

	/** Signed in, from the launcher to the main screen. */
	protected MainActivity startMain() throws Exception {
		signIn();
		launch();
		return expectActivity(MainActivity.class);
	}

	/** The intent of the next screen the app starts, not started. */
	protected static Intent nextIntent() {
		Intent[] started = new Intent[1];
		waitFor("a started screen", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return started[0];
	}

	protected static void assertOpens(Class<?> screen) {
		Intent intent = nextIntent();
		assertNotNull(intent.getComponent());
		org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	protected static <T extends Fragment> T page(MainActivity main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}
}
