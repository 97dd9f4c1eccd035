/*
 * Tests the news-and-offers screens against a local backend server, with static helpers that
 * CompetitionTest also imports. openNews() signs in, launches, moves the main pager to its fifth
 * page and taps the news entry. page(), allList(), tap() and title() then reach into the tab
 * pager's fragments and the RecyclerView rows, forcing a layout pass so view holders exist.
 * reseed() restarts the backend on the same port from an edited copy of the stock JSON seed, and
 * each test that uses it calls it before opening any screen. The tests cover ordering, empty tabs,
 * item details with read and like counts, PDF download, offer booking and a car's related offers.
 */
package com.cynotia.myrenault.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.request.ReadNewsOfferTask;
import com.cynotia.myrenault.ui.adapters.CarCarouselMultiChoiceAdapter;
import com.cynotia.myrenault.ui.screen.booking.book_offer.BookOfferFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.cars.details.CarDetailsActivity;
import com.cynotia.myrenault.ui.screen.news_offers.details.NewsOffersDetailFragment;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.news_offers.related_offers.RelatedOffersActivity;
import com.cynotia.myrenault.ui.screen.news_offers.tabs.main.NewsOffersTabsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.Store;

public class NewsOffersTest extends AppTestBase {

	/** Signed in, from the launcher: menu "The news" opens the tabs. */
	static NewsOffersTabsActivity openNews() throws Exception {
		MainActivity main = openMain();
		ViewPager pager = main.findViewById(R.id.main_view_pager);
		// Index 4 is zero-based, so this is the fifth pager page, the one holding the menu with
		// the news entry.
		pager.setCurrentItem(4);
		// The menu page's view may not exist right after the switch, so the button is looked up
		// again until it is found.
		waitFor("menu", () -> main.findViewById(R.id.menuTheNewsBtn) != null);
		main.findViewById(R.id.menuTheNewsBtn).performClick();
		return expectActivity(NewsOffersTabsActivity.class);
	}

	static MainActivity openMain() throws Exception {
		// signIn() runs before launch(), so the launched app finds a signed-in user and the main
		// screen is expected next.
		signIn();
		launch();
		return expectActivity(MainActivity.class);
	}

	/**
	 * Returns the root view of the fragment at this tab index. It first waits until the adapter
	 * has more than page items and that fragment's view exists, then calls instantiateItem again
	 * to read the view.
	 */
	static View page(NewsOffersTabsActivity tabs, int page) {
		ViewPager pager = tabs.findViewById(R.id.viewpager);
		waitFor("tabs", () -> pager.getAdapter().getCount() > page
				&& ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView() != null);
		return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
	}

	static void layout(View view) {
		// Measures at an exact width of 1080 and at most 20000 tall, then lays out at the measured
		// height. This layout pass makes the RecyclerView bind holders for its rows; without it,
		// findViewHolderForAdapterPosition returns null.
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 1080, view.getMeasuredHeight());
	}

	static String title(RecyclerView list, int position) {
		// Lays the list out on every call so the holder at the position exists; a position past
		// the laid-out rows would leave a null holder and throw.
		layout(list);
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
				.findViewById(R.id.layout_dashboard_news_section_title_news)).getText().toString();
	}

	/** Taps the row with this title, as a user does. */
	static void tap(RecyclerView list, String title) {
		// Walks positions in adapter order and clicks the first row whose title equals the given
		// text; when no row matches, it fails with an AssertionError naming the title.
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			if (title.equals(title(list, i))) {
				list.findViewHolderForAdapterPosition(i).itemView.performClick();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	static RecyclerView allList(NewsOffersTabsActivity tabs, int count) {
		// Tab 0 holds every item, and waiting for the exact count keeps a half-loaded list from
		// being read or tapped.
		RecyclerView all = page(tabs, 0).findViewById(R.id.fragment_news_offers_recycle_view);
		waitFor(count + " items", () -> all.getAdapter().getItemCount() == count);
		return all;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String snackbar(Activity activity) {
		// Searches the whole window for the material snackbar's text view and returns null while
		// no snackbar is shown.
		TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
		return text == null ? null : text.getText().toString();
	}

	/** The message of the dialog the screen shows, or null. */
	static String dialogText(androidx.fragment.app.FragmentActivity activity) {
		// Returns the flattened text of the first dialog fragment that has a view; dialog
		// fragments without a view are skipped.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof androidx.fragment.app.DialogFragment && fragment.getView() != null) {
				return texts(fragment.getView());
			}
		}
		return null;
	}

	/**
	 * Flattens a view tree depth-first. A TextView gives its own text, and a group joins its
	 * children's non-empty texts with '|', so a title "Error" and a message "Busy" give
	 * "Error|Busy". Any other view gives an empty string.
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (text.length() > 0) {
					all.append(all.length() > 0 ? "|" : "").append(text);
				}
			}
		}
		return all.toString();
	}

	static boolean visible(Activity activity, int id) {
		View view = activity.findViewById(id);
		// isShown also needs every ancestor to be visible, so a visible button inside a gone
		// layout counts as not visible.
		return view != null && view.isShown();
	}

	/** A backend whose seed is the stock one changed by the test. */
	void reseed(Consumer<JsonObject> change) throws Exception {
		// Reads the stock seed relative to the working directory and lets the test edit the parsed
		// object. The result goes to a temporary file that is deleted when the JVM exits.
		Path seed = Paths.get("stubs/backend/data.json");
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
		change.accept(data);
		Path file = Files.createTempFile("news-seed", ".json");
		file.toFile().deleteOnExit();
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		// The new server reuses the old port, so clients set up for it still reach the reseeded
		// data; the old server is stopped first to free the port.
		int port = backend.getPort();
		backend.stop();
		backend = new BackendServer(port, Store.load(file)).start();
	}

	/**
	 * Removes only the first item whose numeric id matches and leaves the array unchanged when the
	 * id is absent. Returning right after the remove stops the loop before the array's iterator,
	 * now out of date, is used again.
	 */
	static void remove(JsonArray items, long id) {
		for (JsonElement item : items) {
			if (item.getAsJsonObject().get("id").getAsLong() == id) {
				items.remove(item);
				return;
			}
		}
	}

	@Test
	public void theNewsShowsTabsWithTheServersItemsNewestFirst() throws Exception {
		NewsOffersTabsActivity tabs = openNews();
		ViewPager pager = tabs.findViewById(R.id.viewpager);
		RecyclerView all = allList(tabs, 6);
		// The pager has four tabs, with service tips at index 2; the all list runs newest first,
		// so its first and last titles pin both ends of the order.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("SERVICE TIPS", pager.getAdapter().getPageTitle(2).toString());
		assertEquals("Dealer open day in Warsaw", title(all, 0));
		assertEquals("Winter service check for 99 PLN", title(all, 5));
		RecyclerView offers = page(tabs, 1).findViewById(R.id.list);
		// The offers and tips pages each use a list with id list, and their adapters may be set
		// later, hence the null checks.
		waitFor("three offers", () -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 3);
		RecyclerView tips = page(tabs, 2).findViewById(R.id.list);
		waitFor("one tip", () -> tips.getAdapter() != null && tips.getAdapter().getItemCount() == 1);
	}

	@Test
	public void anItemOfTheAfternoonComesBeforeOneOfThatMorning() throws Exception {
		// Only item 1's dateFrom changes, to an afternoon time; the expected order shows that the
		// time of day, not only the day, decides the sort.
		reseed(data -> data.getAsJsonArray("news").get(1).getAsJsonObject().addProperty("dateFrom", "2026-12-10T12:30:00"));
		RecyclerView all = allList(openNews(), 6);
		assertEquals("The new Electric Compact is here", title(all, 0));
		assertEquals("Dealer open day in Warsaw", title(all, 1));
	}

	@Test
	public void tabsWithNothingShowTheirEmptyState() throws Exception {
		reseed(data -> {
			// With the offers emptied and news id 1 removed, the test expects two items in the all
			// list and empty offers and tips tabs.
			data.add("offers", new JsonArray());
			remove(data.getAsJsonArray("news"), 1);
		});
		NewsOffersTabsActivity tabs = openNews();
		allList(tabs, 2);
		View offers = page(tabs, 1);
		waitFor("offers empty state", () -> offers.findViewById(R.id.empty_view).isShown());
		assertEquals(tabs.getString(R.string.dashboard_new_offer_emptystate),
				((TextView) offers.findViewById(R.id.empty_view).findViewById(R.id.section_descreption)).getText().toString());
		View tips = page(tabs, 2);
		waitFor("tips empty state", () -> tips.findViewById(R.id.empty_view).isShown());
		assertEquals(tabs.getString(R.string.dashboard_new_emptystate),
				((TextView) tips.findViewById(R.id.empty_view).findViewById(R.id.section_descreption)).getText().toString());
	}

	@Test
	public void aNewsItemWithoutGroupsIsListedAndOpens() throws Exception {
		// An item whose groups array is empty must still be listed, and its details must still
		// open.
		reseed(data -> data.getAsJsonArray("news").get(2).getAsJsonObject().add("groups", new JsonArray()));
		NewsOffersTabsActivity tabs = openNews();
		tap(allList(tabs, 6), "Dealer open day in Warsaw");
		NewsOffersDetailActivity detail = expectActivity(NewsOffersDetailActivity.class);
		waitFor("details", () -> "Dealer open day in Warsaw".equals(text(detail, R.id.news_title)));
	}

	@Test
	public void openingAnItemShowsItsHtmlMarksItReadAndLikeRaisesTheCount() throws Exception {
		NewsOffersTabsActivity tabs = openNews();
		tap(allList(tabs, 6), "Dealer open day in Warsaw");
		NewsOffersDetailActivity detail = expectActivity(NewsOffersDetailActivity.class);
		// The read count comes from the server; the like count starts at 4 here and must read 5
		// after the like.
		waitFor("read count from the server", () -> "56".equals(text(detail, R.id.see_number_text)));
		WebView web = detail.findViewById(R.id.activity_news_details_content);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Visit Motor Centre Warsaw"));
		assertTrue(text(detail, R.id.likes_number_text).contains("4"));
		assertTrue(visible(detail, R.id.like_btn));

		detail.findViewById(R.id.like_btn).performClick();
		// A successful like hides the like button, so the wait is on the button disappearing.
		waitFor("liked", () -> !visible(detail, R.id.like_btn));
		assertTrue(text(detail, R.id.likes_number_text).contains("5"));

		// The read list is kept on the device.
		waitFor("read list saved", () -> {
			// Succeeds only once the file exists and holds a serialized SavedNewsOffers; any
			// exception, such as a missing file, counts as not yet saved.
			try (ObjectInputStream in = new ObjectInputStream(app().openFileInput("savedNewsOffers"))) {
				return in.readObject() instanceof ReadNewsOfferTask.SavedNewsOffers;
			} catch (Exception e) {
				return false;
			}
		});
	}

	static NewsOffersDetailActivity openOffer(String title) throws Exception {
		NewsOffersTabsActivity tabs = openNews();
		tap(allList(tabs, 6), title);
		NewsOffersDetailActivity detail = expectActivity(NewsOffersDetailActivity.class);
		NewsOffersDetailFragment fragment = (NewsOffersDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
		// The PDF button is checked only after the fragment has its offer info, so its visibility
		// reflects a loaded offer.
		waitFor("offer info", () -> fragment.getInfoForOffer() != null);
		assertTrue(visible(detail, R.id.activity_news_details_downloadpdf));
		return detail;
	}

	@Test
	public void downloadingAnOffersPdfAsksTheDownloadManager() throws Exception {
		shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		NewsOffersDetailActivity detail = openOffer("Winter service check for 99 PLN");
		detail.findViewById(R.id.activity_news_details_downloadpdf).performClick();
		DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one request is expected; getRequest is tried with id 1 and then 0, so either
		// numbering start works.
		assertEquals(1, shadowOf(manager).getRequestCount());
		DownloadManager.Request request = shadowOf(manager).getRequest(1) != null ? shadowOf(manager).getRequest(1) : shadowOf(manager).getRequest(0);
		// Extracting the Request's shadow gives access to its URI, which must end with the offer's
		// PDF path.
		assertTrue(((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getUri().toString().endsWith("files/offers/winter-check.pdf"));
		assertEquals(detail.getString(R.string.offer_details_download_start), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheStoragePermissionNothingIsDownloaded() throws Exception {
		// With the storage permission denied, the click must not queue any download.
		shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		NewsOffersDetailActivity detail = openOffer("Winter service check for 99 PLN");
		detail.findViewById(R.id.activity_news_details_downloadpdf).performClick();
		DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(0, shadowOf(manager).getRequestCount());
	}

	static String book(NewsOffersDetailActivity detail) throws Exception {
		waitFor("book button", () -> visible(detail, R.id.fragment_action_bookOffer));
		detail.findViewById(R.id.fragment_action_bookOffer).performClick();
		// The detail screen starts the booking flow for a result; the intent is kept so the result
		// can be passed back by hand, since Robolectric does not deliver it between activities.
		Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
		BookOfferFlowActivity flow = expectActivity(BookOfferFlowActivity.class);
		waitFor("submit", () -> visible(flow, R.id.activity_book_service_button));
		waitFor("cars and dealer", () -> flow.findViewById(R.id.car_carousel_list) != null
				&& ((RecyclerView) flow.findViewById(R.id.car_carousel_list)).getAdapter().getItemCount() > 0
				&& ((TextView) flow.findViewById(R.id.fragment_contact_dealer_name)).getText().length() > 0);
		RecyclerView cars = flow.findViewById(R.id.car_carousel_list);
		// Taps the first car only when the adapter reports no selection.
		if (((CarCarouselMultiChoiceAdapter) cars.getAdapter()).getSelected().isEmpty()) {
			layout(cars);
			cars.findViewHolderForAdapterPosition(0).itemView.performClick();
		}
		flow.findViewById(R.id.activity_book_service_button).performClick();
		// A one-element array lets the lambda store the dialog text, because a lambda can capture
		// only effectively final locals.
		String[] dialog = new String[1];
		// The flow either finishes or stays open with a dialog. The dialog's text is returned as
		// the answer, and the detail screen is never told of that attempt.
		waitFor("booking answer", () -> flow.isFinishing() || (dialog[0] = dialogText(flow)) != null);
		if (!flow.isFinishing()) {
			return dialog[0];
		}
		// Passes the flow's result code and data to the detail screen, which then shows the
		// server's message in a snackbar; that text is returned.
		shadowOf(detail).receiveResult(request, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
		waitFor("message", () -> snackbar(detail) != null);
		return snackbar(detail);
	}

	@Test
	public void bookingAnOfferShowsTheServersMessageAndAgainAlreadyBooked() throws Exception {
		NewsOffersDetailActivity detail = openOffer("Winter service check for 99 PLN");
		assertTrue(book(detail).startsWith("Your request for \"Winter service check for 99 PLN\" has been sent"));
		// Booking the same offer a second time must produce the already-booked text.
		assertTrue(book(detail).contains(detail.getString(R.string.error_offerBooked)));
	}

	@Test
	public void offersForMyCarListOnlyItsOffersAlsoAfterPullToRefresh() throws Exception {
		// A car with a coming service visit is not bookable; its details offer the related offers.
		reseed(data -> {
			// Only the test user's first booking gets a future date, which gives that car a coming
			// service visit.
			for (JsonElement user : data.getAsJsonArray("users")) {
				if (USER.equals(user.getAsJsonObject().get("email").getAsString())) {
					user.getAsJsonObject().getAsJsonArray("bookings").get(0).getAsJsonObject().addProperty("date", "2027-06-14");
				}
			}
		});
		MainActivity main = openMain();
		ViewPager pager = main.findViewById(R.id.main_view_pager);
		// Page 1 of the main pager holds the car cards.
		pager.setCurrentItem(1);
		waitFor("car card", () -> main.findViewById(R.id.gridLayout) != null);
		// The card's first button: "More details".
		((ViewGroup) main.findViewById(R.id.gridLayout)).getChildAt(0).performClick();
		CarDetailsActivity car = expectActivity(CarDetailsActivity.class);
		SwipeRefreshLayout carLoading = car.findViewById(R.id.activity_car_details_swipe);
		waitFor("related offers", () -> !carLoading.isRefreshing() && visible(car, R.id.activity_car_details_related_offers));
		car.findViewById(R.id.activity_car_details_related_offers).performClick();
		RelatedOffersActivity offers = expectActivity(RelatedOffersActivity.class);
		RecyclerView list = offers.findViewById(R.id.list);
		waitFor("two offers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

		SwipeRefreshLayout refresh = offers.findViewById(R.id.refresh_layout);
		// Showing the spinner first lets the wait below see it turn off when the reload ends.
		refresh.setRefreshing(true);
		// The pull: the layout calls the fragment that listens to it.
		((SwipeRefreshLayout.OnRefreshListener) offers.getSupportFragmentManager().getFragments().get(0)).onRefresh();
		waitFor("refreshed", () -> !refresh.isRefreshing());
		// After the reload, the list must still hold exactly the two offers for this car.
		assertEquals(2, list.getAdapter().getItemCount());
	}
}
