/*
 * Drives the dashboard page of the signed-in main screen and checks it against what the backend
 * holds: the latest note, the banner, the shop tiles, the shortcut entries and the profile
 * section. Each test starts from startMain, finds the DashboardFragment among the main screen's
 * fragments, and waits for views to fill, since data arrives asynchronously. Screens the app
 * starts are read back as intents rather than opened. A BackendCalls client signed in as the same
 * user checks what the app changed on the server, such as the unread count.
 */
package com.cynotia.myrenault.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabMainLayoutMenuItem;
import com.cynotia.myrenault.ui.screen.bottom_bar.dashboard.DashboardFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.main.NewsOffersTabsActivity;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends MainTests {

	/**
	 * Polled by the tests to see a note marked read on the server, which shows as this number
	 * dropping to 1.
	 */
	private static int unread(BackendCalls server) throws Exception {
		return server.api("GET", "Dashboard", null).getAsJsonObject().get("newNotificationNumber").getAsInt();
	}

	/**
	 * Tab 4 is the last of the five bottom tabs. The tests expect the number circle on its custom
	 * view to follow the unread count: 2 at start and 1 once a note is read.
	 */
	private static int moreBadge(MainActivity main) {
		TabLayout tabs = main.findViewById(R.id.main_bottom_bar);
		return ((TabMainLayoutMenuItem) tabs.getTabAt(4).getCustomView()).getNumberInCircle();
	}

	/** A click, then the time the user takes to the next one (a click right after another is ignored). */
	private static void click(View view) {
		view.performClick();
		// Idling the main looper runs what the click posted, such as page changes and toasts,
		// before the assertions that follow.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** A finger's tap on the middle of the view, through the window as a device delivers it. */
	private static void tap(MainActivity main, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View window = main.getWindow().getDecorView();
		// Both events share one down time t; the up comes 50 ms later, short enough to count as a
		// tap rather than a long press.
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aSwipeOverTheBannerShowsTheNextBannerAndLeavesThePage() throws Exception {
		MainActivity main = startMain();
		ViewAnimator banner = page(main, DashboardFragment.class).getView().findViewById(R.id.viewAnimator);
		// More than one child is needed so the swipe has a next image to show.
		waitFor("the banner's images", () -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 1);
		int shown = banner.getDisplayedChild();
		// a finger's swipe to the left over the banner, through the window, 10 px a move
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		// The finger starts at 80% of the width, so the 150 px drag to the left begins inside the
		// banner's right side.
		float x = at[0] + banner.getWidth() * 0.8f, y = at[1] + banner.getHeight() / 2f;
		View window = main.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Fifteen moves of 10 px, 10 ms apart, end 150 px left of the start at t+150; the up
		// follows at t+160 at that same point.
		for (int i = 1; i <= 15; i++) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 10 * i, y, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 160, MotionEvent.ACTION_UP, x - 150, y, 0));
		// The next child wraps around: with 3 images and index 2 shown, (2 + 1) % 3 gives 0.
		assertEquals((shown + 1) % banner.getChildCount(), banner.getDisplayedChild());
		// The main pager must still be on page 0, so the banner took the swipe instead of the
		// pager.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
	}

	@Test
	public void dashboardShowsTheServersDataAndItsEntriesOpenTheirScreens() throws Exception {
		MainActivity main = startMain();
		View root = page(main, DashboardFragment.class).getView();
		TextView note = root.findViewById(R.id.dashboard_note_first_line);
		waitFor("the latest note", () -> "Technical inspection due".contentEquals(note.getText()));
		// the note's link placeholder shows as the link's text
		assertEquals("The yearly inspection of your car is due in May. What is checked",
				((TextView) root.findViewById(R.id.dashboard_note_second_line)).getText().toString());
		// Two unread at start; the close test below expects 1 once one note is read.
		assertEquals(2, moreBadge(main));

		// the banner's first image: a running offer, not a competition
		View banner = root.findViewById(R.id.viewAnimator);
		waitFor("the banner's images", () -> banner.getVisibility() == View.VISIBLE);
		// The banner is tapped through the window rather than clicked, so the tap passes through
		// the same touch handling as the swipe.
		tap(main, banner);
		assertOpens(NewsOffersDetailActivity.class);

		RecyclerView shop = root.findViewById(R.id.fragment_my_shop_list);
		assertEquals(View.VISIBLE, shop.getVisibility());
		assertEquals(3, shop.getAdapter().getItemCount());
		// Measuring and laying out the list at 1080x600 makes it bind its first tiles, so
		// findViewHolderForAdapterPosition(0) has a holder to return.
		shop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		shop.layout(0, 0, 1080, 600);
		ImageView picture = shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_accessory_img);
		waitFor("the first tile's picture", () -> picture.getDrawable() != null);
		shop.findViewHolderForAdapterPosition(0).itemView.performClick();
		// The intent is read without starting the screen, so the dashboard stays in front for the
		// clicks below.
		Intent accessory = nextIntent();
		assertEquals(MyShopAccessoryDetailsActivity.class.getName(), accessory.getComponent().getClassName());


		// Manage cars switches the main pager to page 1 instead of starting a screen.
		click(root.findViewById(R.id.dashboard_manage_cars));
		assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
		click(root.findViewById(R.id.dashboard_whats_new));
		assertOpens(NewsOffersTabsActivity.class);
		click(root.findViewById(R.id.dashboard_assistance));
		Intent dial = nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel", dial.getData().getScheme());
		assertEquals("+48 800 100 200", dial.getData().getSchemeSpecificPart());
		click(root.findViewById(R.id.dashboard_book_service));
		assertTrue(nextIntent().getComponent().getClassName().contains("BookServiceFlowActivity"));
		click(root.findViewById(R.id.dashboard_rewards));
		// Rewards is not offered and answers with a toast instead of a screen.
		assertEquals("Not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingTheNoteShowsItInTheAgendaAndMarksItRead() throws Exception {
		MainActivity main = startMain();
		BackendCalls server = server();
		View root = page(main, DashboardFragment.class).getView();
		TextView note = root.findViewById(R.id.dashboard_note_first_line);
		waitFor("the latest note", () -> "Technical inspection due".contentEquals(note.getText()));
		root.findViewById(R.id.notification_info).performClick();
		Intent agenda = nextIntent();
		assertEquals(AgendaActivity.class.getName(), agenda.getComponent().getClassName());
		// the agenda finds the note by its type, id and car
		assertEquals("REMINDER_2_1".hashCode(), agenda.getExtras().getInt(AgendaActivity.NOTIFICATION_ID));
		// The note is marked read in the background. Each poll asks the server again and treats a
		// failed call as not yet, so a passing error only delays the wait.
		waitFor("the note read on the server", () -> {
			try {
				return unread(server) == 1;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void closingTheNoteMarksItReadAndPullToRefreshShowsTheNext() throws Exception {
		MainActivity main = startMain();
		BackendCalls server = server();
		DashboardFragment dashboard = page(main, DashboardFragment.class);
		View root = dashboard.getView();
		TextView note = root.findViewById(R.id.dashboard_note_first_line);
		waitFor("the latest note", () -> "Technical inspection due".contentEquals(note.getText()));
		// Closing the note starts no screen; the server's unread count is what shows it was read.
		root.findViewById(R.id.dashboard_note_close).performClick();
		waitFor("the note read on the server", () -> {
			try {
				return unread(server) == 1;
			} catch (Exception e) {
				return false;
			}
		});
		// onRefresh is the swipe-to-refresh callback; calling it reloads the dashboard as a pull
		// would.
		dashboard.onRefresh();
		waitFor("the next note", () -> "Complete your profile".contentEquals(note.getText())
				&& root.findViewById(R.id.notification_info).getVisibility() == View.VISIBLE);
		// With one note read, the badge drops from 2 to 1.
		assertEquals(1, moreBadge(main));
	}

	@Test
	public void cuckooOpensWithTheProfilesDataAndFailsOverToRefresh() throws Exception {
		MainActivity main = startMain();
		View root = page(main, DashboardFragment.class).getView();
		View loaded = root.findViewById(R.id.dashboard_cuckoo_loaded);
		waitFor("the cuckoo section", () -> loaded.getVisibility() == View.VISIBLE);
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		loaded.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String shown = shadowOf(dialog).getMessage().toString();
		// The dialog shows four lines from the profile; the last is the account's region code,
		// read from the server so the test doesn't fix its value.
		assertEquals("Adam Nowak\ndemo@example.com\n123456789\n" + regionCode(), shown);

		// no server: the profile fails and the section offers a refresh, which loads and opens it
		backend.stop();
		// Clearing the recorded dialogs means the later wait only sees a dialog shown after the
		// refresh.
		ShadowAlertDialog.reset();
		// With the server stopped, loading the profile fails and the section switches to its
		// failure view.
		main.loadProfile();
		View failure = root.findViewById(R.id.dashboard_cuckoo_failure);
		waitFor("the cuckoo failure", () -> failure.getVisibility() == View.VISIBLE);
		// The server is back before the refresh click, so the retried load succeeds and the dialog
		// opens again.
		backend.start();
		root.findViewById(R.id.dashboard_cuckoo_refresh).performClick();
		waitFor("the cuckoo screen after refresh", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(loaded.getVisibility() == View.VISIBLE);
	}

	private String regionCode() throws Exception {
		// Read through a new signed-in client, so it needs the server running when called.
		JsonObject account = server().api("GET", "Account", null).getAsJsonObject();
		return account.get("regionCode").getAsString();
	}
}
