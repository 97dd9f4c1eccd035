/*
 * Checks the side menu page of the main screen. Its header shows the signed-in user, each entry
 * either moves the main pager or starts a screen, and logout ends the session. Logout is checked
 * twice. With the server up, the token the app held is refused with 401 afterwards. With the
 * server stopped, the account is still removed here and the IS_PENDING_LOGOUT setting stays true.
 */
package com.cynotia.myrenault.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.ui.screen.bottom_bar.dashboard.DashboardFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.menu.MenuFragment;
import com.cynotia.myrenault.ui.screen.friend_invitation.FriendInvitationActivity;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.main.NewsOffersTabsActivity;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.ui.screen.profile.preview.MyProfileActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends MainTests {

	private static View menu(MainActivity main) {
		return page(main, MenuFragment.class).getView();
	}

	@Test
	public void headerShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
		MainActivity main = startMain();
		View menu = menu(main);
		TextView name = menu.findViewById(R.id.menu_user_full_name);
		waitFor("the user's name", () -> "Adam Nowak".contentEquals(name.getText()));
		ViewGroup header = menu.findViewById(R.id.profile_header);
		// The header's third child holds the e-mail, so this check depends on the header's child
		// order.
		assertEquals("demo@example.com", ((TextView) header.getChildAt(2)).getText().toString());
		View refer = menu.findViewById(R.id.menuReferFriendBtn);
		// The refer-a-friend entry is waited for, as it may stay hidden until data loads, before
		// it is clicked below.
		waitFor("the refer-a-friend entry", () -> refer.getVisibility() == View.VISIBLE);

		ViewPager pager = main.findViewById(R.id.main_view_pager);
		menu.findViewById(R.id.menuMyCarBtn).performClick();
		// The car, shop and dealer entries move the pager to pages 1, 2 and 3.
		assertEquals(1, pager.getCurrentItem());
		menu.findViewById(R.id.menuMyShopBtn).performClick();
		assertEquals(2, pager.getCurrentItem());
		menu.findViewById(R.id.menuMyDealerBtn).performClick();
		assertEquals(3, pager.getCurrentItem());

		menu.findViewById(R.id.menuTheNewsBtn).performClick();
		assertOpens(NewsOffersTabsActivity.class);
		menu.findViewById(R.id.menuNotificationsBtn).performClick();
		assertOpens(AgendaActivity.class);
		menu.findViewById(R.id.menuProfileBtn).performClick();
		assertOpens(MyProfileActivity.class);
		// The header opens the same profile screen as the profile entry.
		header.performClick();
		assertOpens(MyProfileActivity.class);
		menu.findViewById(R.id.menuReferFriendBtn).performClick();
		assertOpens(FriendInvitationActivity.class);
		menu.findViewById(R.id.menuBookServiceBtn).performClick();
		assertTrue(nextIntent().getComponent().getClassName().contains("BookServiceFlowActivity"));
		// the assistance number comes with the dashboard's data: wait for the dashboard to show it
		TextView note = page(main, DashboardFragment.class).getView().findViewById(R.id.dashboard_note_first_line);
		waitFor("the dashboard's data", () -> "Technical inspection due".contentEquals(note.getText()));
		menu.findViewById(R.id.menuAssistanceBtn).performClick();
		assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
		menu.findViewById(R.id.menuRewardsBtn).performClick();
		// The toast is compared with the app's own string resource rather than a fixed text.
		assertEquals(main.getString(R.string.main_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutEndsTheServerSessionAndReturnsToLogin() throws Exception {
		MainActivity main = startMain();
		// The token is read before logout so the server can be asked afterwards whether it still
		// accepts it.
		String token = android.accounts.AccountManager.get(app()).peekAuthToken(AccountManagerWrapper.getAccount(app()),
				app().getString(R.string.authenticator_account_type));
		BackendCalls session = new BackendCalls(app().getString(R.string.services_url), token);
		// A 200 here proves the token is live, so the 401 at the end is caused by the logout.
		assertEquals(200, session.status("Account"));
		menu(main).findViewById(R.id.menuLogoutBtn).performClick();
		expectActivity(LoginActivity.class);
		assertNull(AccountManagerWrapper.getAccount(app()));
		// With the server reachable, no logout is left pending.
		assertFalse(settings().loadBooleanValue("IS_PENDING_LOGOUT"));
		assertTrue(main.isFinishing());
		assertEquals(401, session.status("Account"));
	}

	@Test
	public void logoutWithoutServerIsKeptPendingAndSignsOutHere() throws Exception {
		MainActivity main = startMain();
		// Stopping the backend makes the server side of the logout fail.
		backend.stop();
		menu(main).findViewById(R.id.menuLogoutBtn).performClick();
		expectActivity(LoginActivity.class);
		assertNull(AccountManagerWrapper.getAccount(app()));
		// The flag records that the server session still has to be ended.
		assertTrue(settings().loadBooleanValue("IS_PENDING_LOGOUT"));
		// The backend is started again so it is running for later tests.
		backend.start();
	}

	private static SettingsRepository settings() {
		return ((GenericApplication) app()).getSettingsRepository();
	}
}
