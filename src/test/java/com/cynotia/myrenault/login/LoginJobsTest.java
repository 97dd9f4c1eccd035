/*
 * Drives the app's login flows end to end under Robolectric. Each test launches the app or starts
 * the splash with an intent, reaches LoginActivity, fills fields and taps views through the shared
 * click and waitFor helpers, then checks one of four things: the next activity, the texts on
 * screen, the account kept by AccountManagerWrapper, or the user record in the backend store read
 * through userField. The private helpers at the end run in a fixed order. loginScreen launches the
 * app and opens the form, loginField finds the login EditText inside its TextInputLayout, and
 * submitLogin fills both fields and taps login before the test waits for the outcome.
 */
package com.cynotia.myrenault.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.dialog.AccountForgottenPasswordDialog;
import com.cynotia.myrenault.ui.dialog.AccountInactiveDialog;
import com.cynotia.myrenault.ui.dialog.DeepLinkActivationDialog;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.splash.SplashActivity;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Launch, log in (e-mail, mobile, Facebook), forgotten password, inactive account and activation by link. */
public class LoginJobsTest extends LoginTestBase {

	// ---- launch ----

	@Test
	public void launchRefreshesTheDictionaryCacheAndOpensLogin() throws Exception {
		launch();
		LoginActivity login = expectActivity(LoginActivity.class);
		// The dictionary refresh can finish after the login screen is already up, so the test
		// polls the cache under the en_dictionaries key instead of reading it once; the banner in
		// image1 is polled the same way until it has a drawable.
		waitFor("dictionaries cached", () -> Cache.load(app(), "en_dictionaries") != null);
		ImageView banner = login.findViewById(R.id.image1);
		waitFor("the first banner", () -> banner.getDrawable() != null);
	}

	@Test
	public void splashStoppedAndRestartedDuringItsDelayStillOpensLoginOnce() throws Exception {
		createProviders();
		// Builds the launcher intent and resolves it through the package manager, so the test
		// starts whatever activity the manifest marks as the launcher rather than naming a class.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		ResolveInfo info = app().getPackageManager().resolveActivity(launch, 0);
		launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		ActivityController<? extends Activity> splash = start(launch);
		// Pausing, stopping, restarting and resuming the splash must still lead to exactly one
		// LoginActivity; the null from nextActivity(3000) shows no second screen started
		// afterwards.
		splash.pause().stop();
		splash.restart().resume();
		expectActivity(LoginActivity.class);
		assertNull("a second screen was opened", nextActivity(3000));
	}

	// ---- log in ----

	@Test
	public void loginWithEmailStoresTheAccountAndOpensMain() throws Exception {
		LoginActivity login = loginScreen();
		submitLogin(login, USER, PASSWORD);
		expectActivity(MainActivity.class);
		Account account = AccountManagerWrapper.getAccount(app());
		assertEquals(USER, account.name);
		assertTrue(AccountManagerWrapper.isUserLoggedIn(app()));
	}

	@Test
	public void loginWithMobileNumberUsesThePrefixSuggestionsAndOpensMain() throws Exception {
		LoginActivity login = loginScreen();
		AutoCompleteTextView field = (AutoCompleteTextView) loginField(login);
		waitFor("phone prefixes from the dictionaries", () -> field.getAdapter() != null);
		// The field turns a typed 0 into +, which is why the assertion expects + and not 0.
		field.setText("0");
		assertEquals("+", field.getText().toString());
		field.setText("+4");
		// Suggestions for +4 come from the prefixes in the dictionaries, and the
		// AutoCompleteTextView filters on a worker thread, so the count of three is polled rather
		// than checked at once.
		waitFor("prefix suggestions +48, +49, +44", () -> field.getAdapter().getCount() == 3);

		submitLogin(login, "+48600300400", "Ewa12345!");
		expectActivity(MainActivity.class);
		assertEquals("+48600300400", AccountManagerWrapper.getAccount(app()).name);
	}

	@Test
	public void loginThatIsNeitherEmailNorMobileShowsTheFieldErrorAndSendsNothing() throws Exception {
		LoginActivity login = loginScreen();
		// Each value is refused for a different reason: an address with no top-level domain, a
		// number with no + prefix, and a +48 number that is still not taken as mobile; all three
		// must give the same login_invalid_email error.
		for (String bad : new String[]{"demo@example", "600100200", "+48221001010"}) {
			submitLogin(login, bad, PASSWORD);
			// The bad value is the assertion message, so a failure names the input that slipped
			// through.
			assertEquals(bad, login.getString(R.string.login_invalid_email),
					String.valueOf(((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.activity_login_login_flt)).getError()));
		}
		// After all three tries, no activity may start within 2000 and no account may be stored.
		assertNull(nextActivity(2000));
		assertNull(AccountManagerWrapper.getAccount(app()));
	}

	@Test
	public void wrongPasswordShowsTheServersDescription() throws Exception {
		LoginActivity login = loginScreen();
		submitLogin(login, USER, "wrong-password");
		// The text comes from the server's reply, so the test waits for that exact sentence
		// instead of a string resource.
		waitFor("server's description", () -> texts(login).contains("The user name or password is incorrect."));
		assertNull(AccountManagerWrapper.getAccount(app()));
	}

	@Test
	public void inactiveAccountOpensTheDialogWhoseResendAsksForANewLink() throws Exception {
		LoginActivity login = loginScreen();
		submitLogin(login, "new@example.com", "Newuser123");
		AccountInactiveDialog dialog = waitForDialog(login, AccountInactiveDialog.class);
		click(dialog.getView().findViewById(R.id.dialog_ok));
		waitFor("resend message", () -> texts(login).contains("We have sent a new activation link to new@example.com."));
		assertNotEquals("seed-activation-token-3", userField("new@example.com", "activationToken"));
	}

	// ---- forgotten password ----

	@Test
	public void forgottenPasswordRefusesAMalformedAddressThenShowsTheServersMessage() throws Exception {
		LoginActivity login = loginScreen();
		click(login.findViewById(R.id.forgoten_pass));
		AccountForgottenPasswordDialog dialog = waitForDialog(login, AccountForgottenPasswordDialog.class);
		View root = dialog.getView();
		((RadioButton) root.findViewById(R.id.radioEmail)).setChecked(true);
		EditText email = root.findViewById(R.id.forgotten_password_email);

		email.setText("demo@example");
		click(root.findViewById(R.id.dialog_ok));
		// The condition never holds, so runUntil uses its whole 300 span, which gives the dialog
		// time to close if it were going to; isAdded then shows it stayed open.
		runUntil(() -> false, 300);
		assertTrue("dialog closed on a malformed address", dialog.isAdded());
		assertTrue(texts(root).contains(login.getString(R.string.error_invalid_data)));

		email.setText(USER);
		click(root.findViewById(R.id.dialog_ok));
		waitFor("server's message", () -> texts(login).stream().anyMatch(t -> t.startsWith("A new password has been sent to")));
		// A successful reset changes the stored password, so it can no longer equal PASSWORD.
		assertNotEquals(PASSWORD, userField(USER, "password"));
	}

	// ---- Facebook ----

	@Test
	public void facebookLoginOfALinkedAccountStoresItAndOpensMain() throws Exception {
		ActivityController<? extends Activity> login = loginController();
		assertEquals(View.VISIBLE, login.get().findViewById(R.id.login_facebook_button).getVisibility());
		// signInWithFacebook pauses the login screen, runs FacebookActivity, hands its result back
		// and resumes, so USER's linked facebookToken logs the user in.
		signInWithFacebook(login);
		expectActivity(MainActivity.class);
		assertTrue(AccountManagerWrapper.isUserLoggedIn(app()));
	}

	// ---- activation by link ----

	@Test
	public void activationLinkOpenedInTheAppActivatesTheAccountThenTheUserLogsIn() throws Exception {
		createProviders();
		// The link is services_url plus accountactivation/ and the new user's token, sent straight
		// to SplashActivity, which must pass it on so that LoginActivity shows the activation
		// dialog.
		Intent link = new Intent(Intent.ACTION_VIEW,
				Uri.parse(app().getString(R.string.services_url) + "accountactivation/seed-activation-token-3"));
		link.setComponent(new ComponentName(app(), SplashActivity.class));
		start(link);
		LoginActivity login = expectActivity(LoginActivity.class);
		DeepLinkActivationDialog dialog = waitForDialog(login, DeepLinkActivationDialog.class);
		waitFor("activation success shown", () -> dialog.getView().findViewById(R.id.success_layout).getVisibility() == View.VISIBLE
				&& texts(dialog.getView()).contains(login.getString(R.string.deep_link_activation_success_info)));
		assertEquals("true", userField("new@example.com", "active"));
		click(dialog.getView().findViewById(R.id.button_ok));
		// Lets the dialog close before the form behind it is used.
		runUntil(() -> false, 300);

		// With active now true, the same credentials that produced the inactive dialog earlier
		// must reach MainActivity.
		submitLogin(login, "new@example.com", "Newuser123");
		expectActivity(MainActivity.class);
	}

	@Test
	public void smsActivationLinkSendsSourceM() throws Exception {
		createProviders();
		// The m/ path is the SMS form of the activation link; it must record activationSource M in
		// the store.
		Intent link = new Intent(Intent.ACTION_VIEW,
				Uri.parse(app().getString(R.string.services_url) + "m/seed-activation-token-3"));
		link.setComponent(new ComponentName(app(), SplashActivity.class));
		start(link);
		LoginActivity login = expectActivity(LoginActivity.class);
		waitForDialog(login, DeepLinkActivationDialog.class);
		// The store is polled because the activation request can finish after the dialog is
		// already shown.
		waitFor("activated by SMS link", () -> "M".equals(userField("new@example.com", "activationSource")));
	}

	// ---- helpers ----

	private LoginActivity loginScreen() throws Exception {
		launch();
		LoginActivity login = expectActivity(LoginActivity.class);
		// The form's fields are used only after go_to_login_button has been tapped and 200 has
		// passed.
		click(login.findViewById(R.id.go_to_login_button));
		runUntil(() -> false, 200);
		return login;
	}

	private static EditText loginField(LoginActivity login) {
		return ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.activity_login_login_flt)).getEditText();
	}

	/**
	 * Waits only 200 after the tap; callers then wait for a screen, a text or a stored value,
	 * since the server's reply can come later.
	 */
	private static void submitLogin(LoginActivity login, String user, String password) {
		loginField(login).setText(user);
		((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.activity_login_password_flt)).getEditText().setText(password);
		click(login.findViewById(R.id.login_button));
		runUntil(() -> false, 200);
	}

}
