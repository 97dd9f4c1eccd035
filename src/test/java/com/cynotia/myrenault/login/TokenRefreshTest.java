/*
 * Checks how the app recovers when its stored access token stops working. In the first test, a
 * token the server already rejects with 401 is replaced after launch, and the same call then
 * succeeds. In the second, a session the server has ended leads back to the login screen with the
 * account removed. Each test signs in, breaks the session from outside the app, then launches and
 * waits for the app's reaction.
 */
package com.cynotia.myrenault.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.preference.repository.SettingsProvider;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

/** The refresh of an expired access token on a 401 (InterceptorFactory), and a refresh that fails. */
public class TokenRefreshTest extends LoginTestBase {

	@Test
	public void expiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
		// A lifetime of 0 around signIn makes the token issued there expire at once. Clearing the
		// property in finally keeps tokens issued afterwards, including the refreshed one, from
		// expiring too.
		System.setProperty("backend.tokenLifetimeSeconds", "0");
		try {
			signIn();
		} finally {
			System.clearProperty("backend.tokenLifetimeSeconds");
		}
		String expired = accessToken();
		// A few milliseconds pass so the zero-lifetime token is strictly past its expiry before
		// the direct call expects 401.
		Thread.sleep(5);
		assertEquals(401, get("Account", expired));

		launch();
		expectActivity(MainActivity.class);
		// A stored token that differs from the expired one shows that the app refreshed it while
		// handling the failed call.
		waitFor("a refreshed token", () -> !expired.equals(accessToken()));
		assertEquals(200, get("Account", accessToken()));
		assertTrue(AccountManagerWrapper.isUserLoggedIn(app()));
	}

	@Test
	public void failedRefreshLogsTheUserOut() throws Exception {
		signIn();
		// The server ends the session: both the access and the refresh token are dropped.
		assertEquals(204, get("Account/LogOff", accessToken()));

		launch();
		MainActivity main = expectActivity(MainActivity.class);
		// The failed refresh shows up first as the logout_flag setting; the switch to the login
		// screen is then checked after recreating the main screen.
		waitFor("logout flag", () -> SettingsProvider.from(app()).loadBooleanValue("logout_flag", false));
		main.recreate();
		expectActivity(LoginActivity.class);
		assertEquals(null, AccountManagerWrapper.getAccount(app()));
	}

	private static String accessToken() {
		Account account = AccountManagerWrapper.getAccount(app());
		assertNotNull(account);
		// peekAuthToken returns the token cached for the account without asking the authenticator,
		// or null if none is cached, so it shows exactly what the app last stored.
		return AccountManager.get(app()).peekAuthToken(account, app().getString(R.string.authenticator_account_type));
	}

	private static int get(String path, String token) throws Exception {
		// The call goes around the app's own HTTP stack, so no interceptor refreshes the token;
		// the status shows how the server judges that token alone.
		HttpURLConnection http = (HttpURLConnection) new URL(app().getString(R.string.services_url) + "api/en/v6/" + path).openConnection();
		http.setRequestProperty("Authorization", "Bearer " + token);
		return http.getResponseCode();
	}
}
