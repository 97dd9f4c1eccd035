package com.cynotia.myrenault.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.facebook.FacebookActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the login and registration tests share: what the user sees, dialogs, and the stand-in's store. */
@Config(shadows = HostFirebaseInstanceId.class)
public abstract class LoginTestBase extends AppTestBase {

	/** A user's tap, some time after the one before (see {@link AppTestBase#allowClicks()}). */
	static void click(View view) {
		allowClicks();
		view.performClick();
	}

	@SuppressWarnings("unchecked")
	static <T extends DialogFragment> T waitForDialog(FragmentActivity activity, Class<T> type) {
		Object[] found = new Object[1];
		waitFor(type.getSimpleName(), () -> {
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				if (type.isInstance(f) && f.getView() != null) {
					found[0] = f;
					return true;
				}
			}
			return false;
		});
		return (T) found[0];
	}

	/** The login screen as the splash starts it, with its controller. */
	static ActivityController<? extends Activity> loginController() throws Exception {
		launch();
		Intent[] next = new Intent[1];
		waitFor("login screen started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return start(next[0]);
	}

	/**
	 * A tap on "Continue with Facebook": the SDK opens Facebook's own screen over the login screen
	 * (answered on the host's side as Facebook does, HostFacebookLogin); its result comes back before
	 * the login screen resumes.
	 */
	static void signInWithFacebook(ActivityController<? extends Activity> login) throws Exception {
		shadowOf(app()).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device; Facebook's login checks it
		click(login.get().findViewById(R.id.login_facebook_button));
		Intent[] next = new Intent[1];
		waitFor("Facebook's screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(FacebookActivity.class.getName(), next[0].getComponent().getClassName());
		login.pause();
		ActivityController<FacebookActivity> screen = Robolectric.buildActivity(FacebookActivity.class, next[0]);
		shadowOf(screen.get()).setCallingActivity(login.get().getComponentName()); // started for a result
		Activity facebook = screen.setup().get();
		waitFor("Facebook's answer", facebook::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(facebook).getResultCode());
		shadowOf(login.get()).receiveResult(next[0], shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
		login.resume();
	}

	/** Every text the user sees in the activity's window. */
	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText() != null) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof com.google.android.material.textfield.TextInputLayout && ((com.google.android.material.textfield.TextInputLayout) view).getError() != null) {
			out.add(((com.google.android.material.textfield.TextInputLayout) view).getError().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	// The stand-in's store, read and set as the server would.

	JsonArray storeArray(String name) {
		try {
			Object store = backend.getStore();
			Field field = store.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (JsonArray) field.get(store);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	JsonObject storedUser(String email) {
		try {
			Object store = backend.getStore();
			Field users = store.getClass().getDeclaredField("users");
			users.setAccessible(true);
			for (JsonElement e : (JsonArray) users.get(store)) {
				if (email.equalsIgnoreCase(e.getAsJsonObject().get("email").getAsString())) {
					return e.getAsJsonObject();
				}
			}
			return null;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	String userField(String email, String field) {
		synchronized (backend) {
			JsonElement value = storedUser(email).get(field);
			return value == null || value.isJsonNull() ? null : value.getAsString();
		}
	}

	void setUserField(String email, String field, String value) {
		synchronized (backend) {
			storedUser(email).addProperty(field, value);
		}
	}
}
