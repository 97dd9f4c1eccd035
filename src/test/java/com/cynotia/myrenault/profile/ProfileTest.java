/*
 * Tests the profile screens and provides static helpers that ProfilePhotoTest and
 * FriendInvitationTest reuse. type() and fieldError() reach the EditText and TextInputLayout
 * inside an input holder, confirm() presses OK in a tagged dialog, and shownText() gathers every
 * visible text. openProfile() and openEdit() walk from the menu to the profile and then the edit
 * form, each waiting until the screen shows the seeded user's data. The tests check the shown
 * profile, saving edits, local and server field errors, the password rules and deleting the
 * account.
 */
package com.cynotia.myrenault.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.databinding.DataBindingUtil;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityMyProfileBinding;
import com.cynotia.myrenault.main.MainTests;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.menu.MenuFragment;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.profile.change_password.ChangePasswordActivity;
import com.cynotia.myrenault.ui.screen.profile.edit.EditProfileActivity;
import com.cynotia.myrenault.ui.screen.profile.preview.MyProfileActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

public class ProfileTest extends MainTests {

	/** Every text the screen shows, one a line. */
	static String shownText(View view) {
		// Each visible TextView adds its text and a newline, in depth-first order.
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// An INVISIBLE or GONE view adds nothing, and neither does anything under it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	public static void type(Activity screen, int holderId, String text) {
		// holderId names a compound input whose inner EditText always has the id editText, so one
		// helper serves every field.
		EditText edit = screen.findViewById(holderId).findViewById(R.id.editText);
		edit.setText(text);
	}

	public static CharSequence fieldError(Activity screen, int holderId) {
		// Returns null when the field has no error, which the tests read as a passed check.
		return ((TextInputLayout) screen.findViewById(holderId).findViewById(R.id.inputLayout)).getError();
	}

	/** Presses OK in the dialog shown under the tag. */
	public static void confirm(FragmentActivity screen, String tag) {
		// Waits for the tagged fragment, then clicks the dialog_ok view in the dialog's own
		// window.
		waitFor("dialog " + tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
		DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
		dialog.getDialog().findViewById(R.id.dialog_ok).performClick();
	}

	/** From the menu's "my profile" entry, once the menu has the user. */
	public MyProfileActivity openProfile(MainActivity main) throws Exception {
		View menu = page(main, MenuFragment.class).getView();
		TextView name = menu.findViewById(R.id.menu_user_full_name);
		// A name longer than one character marks the menu as loaded with the user.
		waitFor("the menu header", () -> name.getText().length() > 1);
		menu.findViewById(R.id.menuProfileBtn).performClick();
		return expectActivity(MyProfileActivity.class);
	}

	public EditProfileActivity openEdit(MyProfileActivity profile) throws Exception {
		// The first child of the content view is the layout root that holds the data binding with
		// the edit button.
		View root = ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0);
		ActivityMyProfileBinding binding = DataBindingUtil.getBinding(root);
		// editing waits for the profile and its dictionaries (the button does nothing while they load)
		waitFor("the profile", () -> shownText(profile.getWindow().getDecorView()).contains("Adam Nowak"));
		binding.activityMainProfileEditBtn.performClick();
		EditProfileActivity edit = expectActivity(EditProfileActivity.class);
		waitFor("the form filled", () -> "Adam".equals(((EditText) edit.findViewById(R.id.input_holder_name).findViewById(R.id.editText)).getText().toString()));
		// a save checks the city, whose list reloads (emptied first) each time the region spinner reports
		// its selection, at a layout pass: the form is ready once the city shows after the last report
		Spinner city = edit.findViewById(R.id.activity_editMyProfile_spinner_city);
		BooleanSupplier cityShown = () -> city.getSelectedItemPosition() > 0;
		waitFor("the user's city", cityShown);
		// A condition that is never true keeps runUntil going until its 300 limit, which gives a
		// late region report time to empty the city list before the second check.
		runUntil(() -> false, 300);
		waitFor("the user's city after the region's last report", cityShown);
		return edit;
	}

	@Test
	public void profileShowsTheServersDataWithDictionaryNames() throws Exception {
		MyProfileActivity profile = openProfile(startMain());
		String shown;
		waitFor("the profile", () -> shownText(profile.getWindow().getDecorView()).contains("Adam Nowak"));
		shown = shownText(profile.getWindow().getDecorView());
		// Each text must appear somewhere, and a failure message prints everything shown; gender,
		// region and language appear as dictionary names.
		for (String expected : new String[]{"demo@example.com", "Male", "Mazowieckie", "Polish", "English", "E-mail", "+48 600100200", "Marszalkowska, 10 /5"}) {
			assertTrue(expected + " in\n" + shown, shown.contains(expected));
		}
	}

	@Test
	public void editedProfileIsSavedAndShown() throws Exception {
		MyProfileActivity profile = openProfile(startMain());
		EditProfileActivity edit = openEdit(profile);
		type(edit, R.id.input_holder_name, "Adrian");
		type(edit, R.id.input_holder_street, "Nowy Swiat");
		edit.findViewById(R.id.activity_editMyProfile_button_saveMyProfile).performClick();
		waitFor("the edit screen closed", edit::isFinishing);
		// The edit screen must finish with the saved result code, and the server must hold the new
		// values while the e-mail stays unchanged.
		assertEquals(MyProfileActivity.ACTIVITY_EDIT_RESULT_CODE_SAVED, shadowOf(edit).getResultCode());
		JsonObject account = server().api("GET", "Account", null).getAsJsonObject();
		assertEquals("Adrian", account.get("firstName").getAsString());
		assertEquals("Nowy Swiat", account.get("street").getAsString());
		assertEquals("demo@example.com", account.get("email").getAsString());

		// Android hands the edit screen's result back to the profile screen
		shadowOf(profile).receiveResult(new Intent(profile, EditProfileActivity.class),
				shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitFor("the change on the profile", () -> shownText(profile.getWindow().getDecorView()).contains("Adrian Nowak"));
		assertEquals(profile.getString(R.string.toast_info_profile_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editChecksItsFieldsAndShowsTheServersFieldErrors() throws Exception {
		MyProfileActivity profile = openProfile(startMain());
		EditProfileActivity edit = openEdit(profile);
		// An empty name and a malformed e-mail fail on the device, so the server still has the old
		// first name.
		type(edit, R.id.input_holder_name, "");
		type(edit, R.id.input_holder_email, "not-an-email");
		edit.findViewById(R.id.activity_editMyProfile_button_saveMyProfile).performClick();
		waitFor("the field checks", () -> fieldError(edit, R.id.input_holder_name) != null && fieldError(edit, R.id.input_holder_email) != null);
		assertFalse(edit.isFinishing());
		assertEquals("Adam", server().api("GET", "Account", null).getAsJsonObject().get("firstName").getAsString());

		// valid here, refused there: another user's e-mail
		type(edit, R.id.input_holder_name, "Adam");
		// A well-formed e-mail that belongs to another user passes the local check; the server
		// refuses it, and its message appears on the field.
		type(edit, R.id.input_holder_email, "ewa@example.com");
		edit.findViewById(R.id.activity_editMyProfile_button_saveMyProfile).performClick();
		waitFor("the server's e-mail error", () -> fieldError(edit, R.id.input_holder_email) != null
				&& fieldError(edit, R.id.input_holder_email).toString().contains("already registered"));
		assertFalse(edit.isFinishing());
	}

	@Test
	public void changePasswordChecksTheFieldsAndTheServerThenCloses() throws Exception {
		MyProfileActivity profile = openProfile(startMain());
		EditProfileActivity edit = openEdit(profile);
		edit.findViewById(R.id.activity_editMyProfile_button_changePassword).performClick();
		ChangePasswordActivity change = expectActivity(ChangePasswordActivity.class);
		TextInputLayout oldLayout = change.findViewById(R.id.old_password_input_layout);
		TextInputLayout newLayout = change.findViewById(R.id.new_password_input_layout);
		TextInputLayout repeatLayout = change.findViewById(R.id.repeat_password_input_layout);

		// all three are required
		shadowOf(change).clickMenuItem(R.id.change_password_submit);
		waitFor("the three field checks", () -> oldLayout.getError() != null && newLayout.getError() != null && repeatLayout.getError() != null);
		// 8 to 50 characters
		((EditText) change.findViewById(R.id.old_password_edit_text)).setText("Wrong1234!");
		((EditText) change.findViewById(R.id.new_password_edit_text)).setText("short");
		((EditText) change.findViewById(R.id.repeat_password_edit_text)).setText("short");
		shadowOf(change).clickMenuItem(R.id.change_password_submit);
		// With all three fields filled, only the too-short new password errs, and the old and
		// repeat errors clear.
		waitFor("the length check", () -> newLayout.getError() != null && oldLayout.getError() == null && repeatLayout.getError() == null);
		// the repeat must equal the new one
		((EditText) change.findViewById(R.id.new_password_edit_text)).setText("NewPass123");
		((EditText) change.findViewById(R.id.repeat_password_edit_text)).setText("NewPass124");
		shadowOf(change).clickMenuItem(R.id.change_password_submit);
		waitFor("the repeat check", () -> repeatLayout.getError() != null && newLayout.getError() == null);

		((EditText) change.findViewById(R.id.old_password_edit_text)).setText("Wrong1234!");
		((EditText) change.findViewById(R.id.new_password_edit_text)).setText("NewPass123");
		((EditText) change.findViewById(R.id.repeat_password_edit_text)).setText("NewPass123");
		shadowOf(change).clickMenuItem(R.id.change_password_submit);
		// The wrong old password passes the local checks and reaches the server, whose message
		// appears on the old field while the screen stays open.
		waitFor("the server's error on the old password", () -> oldLayout.getError() != null && oldLayout.getError().toString().contains("not correct"));
		assertFalse(change.isFinishing());

		((EditText) change.findViewById(R.id.old_password_edit_text)).setText(PASSWORD);
		shadowOf(change).clickMenuItem(R.id.change_password_submit);
		waitFor("the screen closed", change::isFinishing);
		// the new password signs in (the constructor signs in and throws when refused)
		new com.cynotia.myrenault.main.BackendCalls(app().getString(R.string.services_url), USER, "NewPass123");
	}

	@Test
	public void deletedAccountIsRemovedAndTheUserSignedOut() throws Exception {
		MyProfileActivity profile = openProfile(startMain());
		EditProfileActivity edit = openEdit(profile);
		edit.findViewById(R.id.activity_editMyProfile_button_deleteMyProfile).performClick();
		confirm(edit, "dialog_delete_account_tag");
		// Deleting the account signs the user out: the login screen starts and no account is left
		// in AccountManager.
		expectActivity(LoginActivity.class);
		assertNull(AccountManagerWrapper.getAccount(app()));
		try {
			// Signing in again as the deleted user is expected to throw IllegalStateException; any
			// return fails the test.
			server();
			throw new AssertionError("the account can still sign in");
		} catch (IllegalStateException refused) {
			// the server no longer knows the user
		}
	}
}
