package com.cynotia.myrenault.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.screen.booking.serice_new.NewBookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.booking.service.BookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.friend_invitation.FriendInvitationActivity;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.main.NewsOffersTabsActivity;
import com.cynotia.myrenault.ui.screen.profile.preview.MyProfileActivity;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.ui.screen.splash.SplashActivity;
import com.cynotia.myrenault.util.account.MyRenaultAuthenticatorService;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;

import android.accounts.AccountManager;
import android.content.ComponentName;

import com.cynotia.myrenault.util.account.MyRenaultAuthenticator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** App links (the manifest's VIEW filter on the launcher) and adding the account from Android's account settings. */
public class DeepLinkTest extends AppTestBase {

	@Test
	public void signedOutALinkGoesThroughLoginAndThenOpensItsPage() throws Exception {
		// The pending URI is kept whole, with scheme, host and port, so the login screen holds
		// exactly the link that was opened.
		launchLink("myshop");
		LoginActivity login = expectActivity(LoginActivity.class);
		assertEquals("http://127.0.0.1:8089/myshop", String.valueOf(DeepLinkingSettings.loadPendingUri(login)));

		// Signed in as the login screen does it; the screen, left and shown again, goes on to the main screen.
		signIn();
		// Pausing and then resuming the same login instance stands for the user leaving the screen
		// and coming back; the test expects the resume to notice the now signed-in account and
		// move on to MainActivity.
		android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		host.callActivityOnPause(login);
		host.callActivityOnResume(login);
		MainActivity main = expectActivity(MainActivity.class);
		// Page 2 of the main pager is the one the myshop link should select. It is polled because
		// the switch need not have happened yet when MainActivity appears.
		waitFor("the shop page", () -> ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem() == 2);
		// Once handled, the pending URI is cleared, so a later launch does not follow the same
		// link again.
		assertNull("the link is done with", DeepLinkingSettings.loadPendingUri(main));
	}

	@Test
	public void signedInEachLinkOpensTheScreenItsPathNames() throws Exception {
		signIn();
		// A LinkedHashMap launches the links in a fixed order. Each value is an array because
		// servicebooking may open either of two booking flows.
		Map<String, Class<?>[]> screens = new LinkedHashMap<>();
		screens.put("promotion", new Class<?>[]{NewsOffersTabsActivity.class});
		screens.put("servicebooking", new Class<?>[]{BookServiceFlowActivity.class, NewBookServiceFlowActivity.class});
		screens.put("account/details", new Class<?>[]{MyProfileActivity.class});
		screens.put("myservicevisits/edit/1", new Class<?>[]{EditServiceActivity.class});
		screens.put("myservicevisits", new Class<?>[]{ServiceVisitsActivity.class});
		screens.put("referafriend", new Class<?>[]{FriendInvitationActivity.class});
		for (Map.Entry<String, Class<?>[]> link : screens.entrySet()) {
			launchLink(link.getKey());
			expectActivity(MainActivity.class);
			// The one-element array lets the lambda keep the intent it polled;
			// getNextStartedActivity takes each started intent off the queue, so the test and the
			// capture must happen in the same call.
			Intent[] next = new Intent[1];
			runUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity()) != null, 15000);
			boolean matches = false;
			for (Class<?> type : link.getValue()) {
				// With |= any allowed class counts as a match; the null check covers the case
				// where no start was recorded within the 15000 ms.
				matches |= next[0] != null && type.getName().equals(next[0].getComponent().getClassName());
			}
			assertTrue(link.getKey() + " opened " + next[0], matches);
		}

		// mydealer starts no other screen; it only moves the main pager to page 3.
		launchLink("mydealer");
		MainActivity main = expectActivity(MainActivity.class);
		waitFor("the dealer page", () -> ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem() == 3);
	}

	@Test
	public void addingTheAccountFromSettingsOpensTheStartOrSaysItExists() throws Exception {
		MyRenaultAuthenticatorService service = Robolectric.setupService(MyRenaultAuthenticatorService.class);
		String type = app().getString(R.string.authenticator_account_type);
		// Only the account type is passed; the returned bundle carries the intent to start under
		// AccountManager.KEY_INTENT.
		Bundle result = new MyRenaultAuthenticator(service).addAccount(null, type, null, null, null);
		Intent start = result.getParcelable(AccountManager.KEY_INTENT);
		assertEquals(new ComponentName(app(), SplashActivity.class), start.getComponent());
		// This test does not go through launchLink, so it creates the providers itself before
		// starting the splash intent.
		createProviders();
		start(start);
		expectActivity(LoginActivity.class);

		signIn();
		// With a user now signed in, a second splash built from the same intent and only created
		// is expected to finish at once and show the "already exists" toast.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).create().get();
		assertTrue(splash.isFinishing());
		assertEquals(app().getString(R.string.error_account_already_exists_in_account_manager), ShadowToast.getTextOfLatestToast());
	}

	/** Android opening an app link: the launcher's VIEW filter, with the link as the intent's data. */
	private boolean providersCreated;

	private void launchLink(String path) throws Exception {
		// setPackage limits resolution to this app, and the BROWSABLE category matches how a
		// browser sends a link.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8089/" + path))
				.addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app().getPackageName());
		android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(view, 0);
		// Fails if the manifest's filter no longer sends the link to SplashActivity.
		assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
		view.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		// The providers are created at most once per test instance, because the loop in
		// signedInEachLinkOpensTheScreenItsPathNames calls launchLink several times.
		if (!providersCreated) {
			createProviders();
			providersCreated = true;
		}
		start(view);
	}
}
