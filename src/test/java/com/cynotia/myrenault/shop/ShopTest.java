/*
 * Drives the app's shop screens under Robolectric against a local BackendServer whose Store is
 * seeded from stubs/backend/data.json. Tests enter through the "ways in" helpers. openShop signs
 * in, launches the app, selects the shop page of MainActivity's pager and waits for its lists.
 * openAllProducts, openBasket and openCheckout build on it, and each leaves MainActivity in the
 * main field that shopPage and later steps read. Assertions read what the user sees through the
 * view helpers, where row lays out a RecyclerView so its view holders exist. They read the
 * server's state through BackendCalls, or through reflection on Store for orders and the seed.
 * Most checks poll with waitFor, because screens fill in only after their backend calls return.
 */
package com.cynotia.myrenault.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.main.BackendCalls;
import com.cynotia.myrenault.model.ui.ShopCarModel;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.mvp.presenter.GenericActivityPresenterImpl;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.AccessoryAdapter;
import com.cynotia.myrenault.ui.adapters.SearchAccessoryAdapter;
import com.cynotia.myrenault.ui.adapters.MainPagerAdapter;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.shop.ShopFragment;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.cynotia.myrenault.ui.screen.shop.accessory_preview.AccessoryPhotoActivity;
import com.cynotia.myrenault.ui.screen.shop.basket.MyShopBasketActivity;
import com.cynotia.myrenault.ui.screen.shop.checkout.MyShopCheckoutActivity;
import com.cynotia.myrenault.ui.screen.shop.search.SearchAccessoriesFragment;
import com.cynotia.myrenault.ui.screen.shop.search.main.SearchAccessoryActivity;
import com.cynotia.myrenault.ui.screen.shop.thank_you.MyShopThankYouActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.Store;

/** The shop jobs, from the launcher, signed in as the seeded user (car model 10) against the stand-in. */
public class ShopTest extends AppTestBase {

	/**
	 * Null until openShop or a test sets it; shopPage, openBasket and the reload and basket-count
	 * tests read it.
	 */
	private MainActivity main;

	// ---- jobs ----

	/** The featured list and the list for the user's car, from myshop/main. */
	@Test
	public void shopHomeShowsTheServersTwoLists() throws Exception {
		ShopFragment shop = openShop();
		// The server's order is kept: featured 501, 504, 505 and for the car 501, 502, 503, all
		// from the stock seed.
		assertEquals(List.of(501, 504, 505), ids(list(shop, R.id.fragment_accessories_featured_list)));
		assertEquals(List.of(501, 502, 503), ids(list(shop, R.id.fragment_accessories_for_renault_list)));
		assertTrue(shop.getView().findViewById(R.id.fragment_accessories_featured_view).isShown());
		assertTrue(shop.getView().findViewById(R.id.fragment_accessories_for_renault_view).isShown());
	}

	/** A list the server returns empty hides its section; the other stays. */
	@Test
	public void anEmptyListHidesItsSection() throws Exception {
		// reseed replaces the backend, so it must run before openShop loads anything; clearing the
		// flag on every product leaves the featured list empty.
		reseed(data -> {
			for (JsonElement p : data.getAsJsonObject("shop").getAsJsonArray("products")) {
				p.getAsJsonObject().addProperty("featured", false);
			}
		});
		ShopFragment shop = openShop();
		assertEquals(View.GONE, shop.getView().findViewById(R.id.fragment_accessories_featured_view).getVisibility());
		assertEquals(View.GONE, shop.getView().findViewById(R.id.fragment_accessories_featured_list).getVisibility());
		// The car list is unaffected and still holds its three products.
		assertEquals(3, list(shop, R.id.fragment_accessories_for_renault_list).getAdapter().getItemCount());
	}

	/** Error path: a failed load shows the error stub with the generic text; retry loads the lists. */
	@Test
	public void aFailedShopLoadShowsTheErrorAndRetryLoads() throws Exception {
		// Dropping modelIds from the sixth seeded product is what makes the shop load fail here;
		// the retry below puts a list back.
		reseed(data -> data.getAsJsonObject("shop").getAsJsonArray("products").get(5).getAsJsonObject().remove("modelIds"));
		// openShop is not used because it waits for lists that never appear on this path.
		signIn();
		launch();
		main = expectActivity(MainActivity.class);
		((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(MainPagerAdapter.INDEX_SHOP);
		ShopFragment shop = shopPage();
		waitFor("error stub", () -> shop.getView().findViewById(R.id.fragment_accessories_stub_error).isShown());
		assertEquals(main.getString(R.string.error_update_failed), ((TextView) shop.getView().findViewById(R.id.fragment_accessories_stub_error_text)).getText().toString());
		assertFalse(shop.getView().findViewById(R.id.fragment_accessories_layout_scroll).isShown());

		// The seed is edited in place under the store's lock, the same object the server thread
		// reads, so the retry sees the product again without a restart.
		Store store = backend.getStore();
		synchronized (store) {
			JsonArray models = new JsonArray();
			models.add(40);
			seed(store).getAsJsonObject("shop").getAsJsonArray("products").get(5).getAsJsonObject().add("modelIds", models);
		}
		shop.getView().findViewById(R.id.fragment_accessories_stub_error_button).performClick();
		// Three featured items mean the retried load went through.
		waitFor("lists", () -> list(shop, R.id.fragment_accessories_featured_list).getAdapter().getItemCount() == 3);
		assertFalse(shop.getView().findViewById(R.id.fragment_accessories_stub_error).isShown());
		assertTrue(shop.getView().findViewById(R.id.fragment_accessories_layout_scroll).isShown());
	}

	/** Without categories from the server only the synthetic tabs show, and All still lists every product. */
	@Test
	public void withoutServerCategoriesOnlyTheSyntheticTabsShow() throws Exception {
		// An empty categories array rather than a missing key, so the server still answers with a
		// categories list.
		reseed(data -> data.getAsJsonObject("shop").add("categories", new JsonArray()));
		SearchAccessoryActivity search = openAllProducts();
		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		// Only the three synthetic tabs remain; page 0 is All.
		assertEquals(3, pager.getAdapter().getCount());
		// All shows all six seeded products.
		assertEquals(6, results(search, pager, 0, 6).getAdapter().getItemCount());
	}

	/** All products → synthetic tabs in front of the server's top categories; a tab and a subcategory chip narrow it. */
	@Test
	public void browseByCategoryAndSubcategory() throws Exception {
		openShop().getView().findViewById(R.id.fragment_accessories_all_products).performClick();
		SearchAccessoryActivity search = expectActivity(SearchAccessoryActivity.class);
		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		// Six tabs are three synthetic ones plus the server's three top categories, which start at
		// index 3.
		waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
		assertEquals("Interior", pager.getAdapter().getPageTitle(3).toString());
		assertEquals("Exterior", pager.getAdapter().getPageTitle(4).toString());
		assertEquals("Multimedia", pager.getAdapter().getPageTitle(5).toString());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(6, results(search, pager, 0, 6).getAdapter().getItemCount());

		pager.setCurrentItem(3);
		// Interior, tab 3, holds 501, 502 and 503.
		RecyclerView interior = results(search, pager, 3, 3);
		assertEquals(List.of(501, 502, 503), ids(interior));
		RecyclerView chips = page(pager, 3).findViewById(R.id.fragment_search_accessory_categories);
		// The subcategory chips load separately, so their count is polled before tapping one.
		waitFor("subcategories", () -> chips.getAdapter().getItemCount() == 3);
		tapText(chips, "Floor mats");
		// The chip filters the same list view in place: three products become two, 501 and 502.
		waitFor("floor mats", () -> interior.getAdapter().getItemCount() == 2);
		assertEquals(List.of(501, 502), ids(interior));

		pager.setCurrentItem(1);
		// Tab 1 is unaffected by the chip chosen on tab 3.
		assertEquals(List.of(501, 504), ids(results(search, pager, 1, 2)));
	}

	/** The Promotion tab's filter stays on that tab; All and Recommended keep their own. */
	@Test
	public void thePromotionFilterStaysOnItsTab() throws Exception {
		SearchAccessoryActivity search = openAllProducts();
		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		// Waiting for All's six results ensures the pages exist before switching tabs.
		results(search, pager, 0, 6);
		pager.setCurrentItem(1);
		assertEquals(List.of(501, 504), ids(results(search, pager, 1, 2)));
		// searchBar lower-cases the text, so the "promotion" check ignores case.
		assertFalse(searchBar(pager, 0).contains("promotion"));
		pager.setCurrentItem(2);
		// Tab 2 keeps its own order: 501, 502, 506, 505.
		assertEquals(List.of(501, 502, 506, 505), ids(results(search, pager, 2, 4)));

		// a search from the Promotion tab's own filter reaches every tab, its forced promotion only that tab
		pager.setCurrentItem(1);
		// The search is started from tab 1's collapsed bar, so its dialog carries that tab's
		// forced promotion filter.
		page(pager, 1).findViewById(R.id.fragment_search_accessory_search_view).findViewById(R.id.layout_search_view_collapsed).performClick();
		View form = dialog(search, "dialog_search_accessory_tag").getDialog().findViewById(R.id.search_accessory_content);
		((EditText) form.findViewById(R.id.search_view_exp_search_val)).setText("box");
		form.findViewById(R.id.search_view_search_button).performClick();
		// "box" leaves only 504 on the promotion tab. All gets 504 and 506, checked with
		// containsAll because its order is not asserted, and tab 2 gets 506 alone.
		assertEquals(List.of(504), ids(results(search, pager, 1, 1)));
		assertTrue(ids(results(search, pager, 0, 2)).containsAll(List.of(504, 506)));
		assertEquals(List.of(506), ids(results(search, pager, 2, 1)));
		// Only the tab whose filter forces promotion mentions it in its bar; the text search
		// reached every tab.
		assertTrue(searchBar(pager, 1).contains("promotion"));
		assertFalse(searchBar(pager, 0).contains("promotion"));
		assertFalse(searchBar(pager, 2).contains("promotion"));

		// also a tab first shown after the search
		pager.setCurrentItem(5);
		// Tabs 4 and 5 are created only after the jump to tab 5, yet they still receive the
		// search: 504 on 4 and 506 on 5, with "box" in the bar.
		assertEquals(List.of(504), ids(results(search, pager, 4, 1)));
		assertEquals(List.of(506), ids(results(search, pager, 5, 1)));
		assertEquals("box", searchBar(pager, 5));
	}

	private static String searchBar(ViewPager pager, int tab) {
		// Throws a NullPointerException if the tab's page does not exist yet, since page returns
		// null then.
		return ((TextView) page(pager, tab).findViewById(R.id.layout_search_view_collapsed)).getText().toString().toLowerCase();
	}

	/** The shop's search bar opens the filter; text and free delivery go to the server, the count follows. */
	@Test
	public void searchWithTextAndFilters() throws Exception {
		// The shop's bar opens SearchAccessoryActivity with the filter dialog already showing,
		// which dialog polls for.
		openShop().getView().findViewById(R.id.layout_search_view_collapsed).performClick();
		SearchAccessoryActivity search = expectActivity(SearchAccessoryActivity.class);
		DialogFragment dialog = dialog(search, "dialog_search_accessory_tag");
		View form = dialog.getDialog().findViewById(R.id.search_accessory_content);
		((EditText) form.findViewById(R.id.search_view_exp_search_val)).setText("mats");
		// The click goes to the inner switch_component, the part of the free-delivery row that
		// toggles.
		form.findViewById(R.id.search_view_free_delivery).findViewById(R.id.switch_component).performClick();
		form.findViewById(R.id.search_view_search_button).performClick();

		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		// The activity picks the starting tab itself, so the results are read from whatever tab is
		// current.
		RecyclerView list = results(search, pager, pager.getCurrentItem(), 1);
		assertEquals(List.of(501), ids(list));
		TextView count = page(pager, pager.getCurrentItem()).findViewById(R.id.fragment_search_accessory_category_results_count);
		// The count label uses the plural resource, here with quantity 1.
		assertEquals(search.getResources().getQuantityString(R.plurals.number_of_accessories, 1, 1), count.getText().toString());
	}

	/** The car model filter lists the server's models and narrows the results to those fitting the chosen one. */
	@Test
	public void filterByCarModel() throws Exception {
		SearchAccessoryActivity search = openAllProducts();
		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		RecyclerView list = results(search, pager, 0, 6);
		page(pager, 0).findViewById(R.id.fragment_search_accessory_search_view).findViewById(R.id.layout_search_view_collapsed).performClick();
		Spinner models = dialog(search, "dialog_search_accessory_tag").getDialog().findViewById(R.id.search_view_exp_car);
		// The models come from the server, so the spinner is polled until it holds at least four.
		waitFor("models", () -> models.getAdapter().getCount() >= 4);
		for (int i = 0; i < models.getAdapter().getCount(); i++) {
			// Chosen by name, because the position follows the server's order.
			if ("Electric Compact".equals(((ShopCarModel) models.getAdapter().getItem(i)).getName())) models.setSelection(i);
		}
		// The dialog is looked up again by its tag so the search button of the current instance is
		// clicked.
		dialog(search, "dialog_search_accessory_tag").getDialog().findViewById(R.id.search_view_search_button).performClick();
		// Electric Compact (model 40) fits only 503 and 506.
		waitFor("model 40's products", () -> list.getAdapter().getItemCount() == 2);
		assertEquals(List.of(503, 506), ids(list));
	}

	/** The sort menu orders the results by price and date, each way. */
	@Test
	public void sortResultsByPriceAndDate() throws Exception {
		SearchAccessoryActivity search = openAllProducts();
		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		RecyclerView list = results(search, pager, 0, 6);
		// The default order equals the price-ascending order checked at the end, so it is sorted
		// by price from cheap to dear.
		assertEquals(List.of(501, 502, 503, 504, 506, 505), ids(list));
		// Checked without polling, so each sort is expected to have reordered the list by the time
		// the menu action returns.
		sort(pager, R.id.lbl_price_desc);
		// Price descending is the exact reverse of the default.
		assertEquals(List.of(505, 506, 504, 503, 502, 501), ids(list));
		sort(pager, R.id.lbl_date_desc);
		// Date descending and date ascending, below, are exact reverses of each other: 506 first
		// one way and 505 first the other.
		assertEquals(List.of(506, 504, 501, 502, 503, 505), ids(list));
		sort(pager, R.id.lbl_date_asc);
		assertEquals(List.of(505, 503, 502, 501, 504, 506), ids(list));
		sort(pager, R.id.lbl_price_asc);
		assertEquals(List.of(501, 502, 503, 504, 506, 505), ids(list));
	}

	/** A featured product's details (promotion prices, models, delivery, similar products) and its zoomed photo. */
	@Test
	public void accessoryDetailsAndZoomedPhoto() throws Exception {
		ShopFragment shop = openShop();
		// Row 0 of the featured list is 501.
		tapRow(list(shop, R.id.fragment_accessories_featured_list), 0);
		MyShopAccessoryDetailsActivity details = expectActivity(MyShopAccessoryDetailsActivity.class);
		waitFor("details", () -> String.valueOf(text(details, R.id.accessory_details_ref_text)).contains("ACC-501"));
		assertTrue(text(details, R.id.accessory_details_title).contains("Rubber floor mats"));
		// Base 249 and promotion 199 give the 50 savings checked below, since 249 - 199 = 50.
		assertTrue(text(details, R.id.accessory_details_base_price_text).contains("249"));
		assertTrue(text(details, R.id.accessory_details_promotion_price_text).contains("199"));
		assertTrue(details.findViewById(R.id.accessory_details_savings_value).isShown());
		assertTrue(text(details, R.id.accessory_details_savings_value).contains("50"));
		// A comma means the details list more than one fitting model.
		assertTrue(text(details, R.id.accessory_details_model_text).contains(", "));
		RecyclerView similar = details.findViewById(R.id.accessory_details_interested_recycler_view);
		assertEquals(1, similar.getAdapter().getItemCount());

		shadowOf(details).clickMenuItem(R.id.zoom);
		assertNotNull(expectActivity(AccessoryPhotoActivity.class));

		// Tapping the similar product replaces the screen: the old details finish, and 502 shows
		// with no savings, so it has no promotion price.
		tapRow(similar, 0);
		MyShopAccessoryDetailsActivity next = expectActivity(MyShopAccessoryDetailsActivity.class);
		waitFor("similar product", () -> String.valueOf(text(next, R.id.accessory_details_ref_text)).contains("ACC-502"));
		assertTrue(details.isFinishing());
		assertFalse(next.findViewById(R.id.accessory_details_savings_value).isShown());
	}

	/** One from a list row, then a chosen quantity from the details: the server's cart holds both and the toolbar counts them. */
	@Test
	public void addToBasketFromListAndFromDetails() throws Exception {
		SearchAccessoryActivity search = openAllProducts();
		ViewPager pager = search.findViewById(R.id.activity_search_accessories_pager);
		RecyclerView list = results(search, pager, 0, 6);
		// In All's default order row 1 is 502.
		row(list, 1).findViewById(R.id.item_accessory_info_add_btn).performClick();
		waitFor("added", () -> quantityInCart(502) == 1);
		waitFor("toast", () -> search.getString(R.string.lbl_add_to_shop_cart_success).equals(ShadowToast.getTextOfLatestToast()));
		waitFor("toolbar count", () -> basketCount(search) == 1);

		// Row 0 is 501.
		row(list, 0).findViewById(R.id.item_accessory_info_details_btn).performClick();
		MyShopAccessoryDetailsActivity details = expectActivity(MyShopAccessoryDetailsActivity.class);
		waitFor("details", () -> String.valueOf(text(details, R.id.accessory_details_ref_text)).contains("ACC-501"));
		EditText quantity = details.findViewById(R.id.accessory_details_quantity_item).findViewById(R.id.items_number_input);
		quantity.setText("3");
		details.findViewById(R.id.accessory_details_quantity_btn).performClick();
		waitFor("added 3", () -> quantityInCart(501) == 3);
		waitFor("success toast", () -> details.getString(R.string.toast_info_add_to_basket_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(details.findViewById(R.id.bottom_layout).isShown());
		// The toolbar counts units, not lines: 1 of 502 plus 3 of 501 gives 4. It is read on the
		// search screen under the details, which learns of the change from the details' broadcast.
		waitFor("toolbar count after the details' broadcast", () -> basketCount(search) == 4);
	}

	/** The details' quantity editor keeps the value within 1..max and says so. */
	@Test
	public void detailsQuantityIsClampedToTheEditorsBounds() throws Exception {
		SearchAccessoryActivity search = openAllProducts();
		RecyclerView list = results(search, search.findViewById(R.id.activity_search_accessories_pager), 0, 6);
		row(list, 0).findViewById(R.id.item_accessory_info_details_btn).performClick();
		MyShopAccessoryDetailsActivity details = expectActivity(MyShopAccessoryDetailsActivity.class);
		waitFor("details", () -> String.valueOf(text(details, R.id.accessory_details_ref_text)).contains("ACC-501"));
		EditText quantity = details.findViewById(R.id.accessory_details_quantity_item).findViewById(R.id.items_number_input);
		// The upper bound is read from the same integer resource the editor uses.
		int max = details.getResources().getInteger(R.integer.quantity_editor_max_basket_size);
		quantity.setText(String.valueOf(max + 5));
		// A condition that never holds just runs the looper for 300 ms so the editor can react to
		// the text.
		runUntil(() -> false, 300);
		assertEquals(String.valueOf(max), quantity.getText().toString());
		// The value is cut back to max, and a toast says it changed.
		assertEquals(details.getString(R.string.lbl_value_changed), ShadowToast.getTextOfLatestToast());
		details.findViewById(R.id.accessory_details_quantity_btn).performClick();
		// The clamped value, not the typed one, reaches the server.
		waitFor("added max", () -> quantityInCart(501) == max);
	}

	/** The toolbar basket; the editor sets a line's quantity; removing asks first; the last removal closes the basket. */
	@Test
	public void basketChangeQuantityRemoveAndEmpty() throws Exception {
		BackendCalls server = server();
		// The cart is filled on the server before the screen opens. The total is 2 × 199 for 501
		// plus 299 for 502, which gives 697.
		server.api("POST", "MyShop/AddToCart", "{\"productId\":501,\"quantity\":2,\"override\":false}");
		server.api("POST", "MyShop/AddToCart", "{\"productId\":502,\"quantity\":1,\"override\":false}");
		MyShopBasketActivity basket = openBasket();
		RecyclerView lines = basket.findViewById(R.id.my_shop_basket_recyclerview);
		waitFor("two lines", () -> lines.getAdapter().getItemCount() == 2);
		assertTrue(text(basket, R.id.my_shop_basket_total_price).contains("697"));

		// The plus button on 501 sets it to 3, so the total becomes 3 × 199 + 299 = 896.
		row(lines, 0).findViewById(R.id.button_plus).performClick();
		waitFor("quantity set to 3", () -> quantityInCart(501) == 3);
		waitFor("new total", () -> text(basket, R.id.my_shop_basket_total_price).contains("896"));

		// Removing asks first; confirm clicks OK on the dialog, and only then does the server drop
		// 502.
		row(lines, 1).findViewById(R.id.basket_item_remove_btn).performClick();
		confirm(basket);
		waitFor("502 removed", () -> quantityInCart(502) == 0);
		waitFor("one line", () -> lines.getAdapter().getItemCount() == 1);

		// Removing the last line closes the basket, shows the empty-basket toast and leaves the
		// server's cart with no products.
		row(lines, 0).findViewById(R.id.basket_item_remove_btn).performClick();
		confirm(basket);
		waitFor("basket closes", basket::isFinishing);
		assertEquals(basket.getString(R.string.error_empty_basket), ShadowToast.getTextOfLatestToast());
		assertEquals(0, server().api("GET", "MyShop/GetCart", null).getAsJsonObject().getAsJsonArray("products").size());
	}

	/** Error path: the server refuses more than its limit; the details say adding failed and the cart keeps its quantity. */
	@Test
	public void addingBeyondTheServersLimitFails() throws Exception {
		// 95 of 501 are already in the cart, so the 6 more added below are expected to be refused
		// by the server.
		server().api("POST", "MyShop/AddToCart", "{\"productId\":501,\"quantity\":95,\"override\":false}");
		SearchAccessoryActivity search = openAllProducts();
		RecyclerView list = results(search, search.findViewById(R.id.activity_search_accessories_pager), 0, 6);
		row(list, 0).findViewById(R.id.item_accessory_info_details_btn).performClick();
		MyShopAccessoryDetailsActivity details = expectActivity(MyShopAccessoryDetailsActivity.class);
		waitFor("details", () -> String.valueOf(text(details, R.id.accessory_details_ref_text)).contains("ACC-501"));
		((EditText) details.findViewById(R.id.accessory_details_quantity_item).findViewById(R.id.items_number_input)).setText("6");
		details.findViewById(R.id.accessory_details_quantity_btn).performClick();
		waitFor("error", () -> details.getString(R.string.lbl_accessory_details_error_adding_to_basket).equals(snackbar(details)));
		// The refused add leaves the server's quantity at 95.
		assertEquals(95, quantityInCart(501));
		assertTrue("the add button is usable again", details.findViewById(R.id.accessory_details_quantity_btn).isEnabled());
	}

	/** A line out of stock shows as not available and, alone, leaves checkout off. */
	@Test
	public void anUnavailableLineCannotBeCheckedOut() throws Exception {
		// 505 is the seeded product that the test expects to come back as out of stock.
		server().api("POST", "MyShop/AddToCart", "{\"productId\":505,\"quantity\":1,\"override\":false}");
		MyShopBasketActivity basket = openBasket();
		RecyclerView lines = basket.findViewById(R.id.my_shop_basket_recyclerview);
		waitFor("the line", () -> lines.getAdapter().getItemCount() == 1);
		View line = row(lines, 0);
		assertEquals(View.VISIBLE, line.findViewById(R.id.basket_item_not_available).getVisibility());
		// The unavailable line's title is dimmed to half opacity, within a tolerance of 0.01.
		assertEquals(0.5f, line.findViewById(R.id.basket_item_title).getAlpha(), 0.01f);
		assertFalse(basket.findViewById(R.id.my_shop_basket_go_to_checkout_btn).isEnabled());
	}

	/** A promo code takes the server's discount off; removing it restores the total; a too-short code is refused before the server. */
	@Test
	public void applyAndRemovePromoCode() throws Exception {
		// 502 alone makes a 299 cart, the base for the discount numbers below.
		server().api("POST", "MyShop/AddToCart", "{\"productId\":502,\"quantity\":1,\"override\":false}");
		MyShopCheckoutActivity checkout = openCheckout();
		EditText code = checkout.findViewById(R.id.checkout_activity_promo_code_holder);

		// "ab" is refused on the device, with no server call, so the cart's promoCode stays JSON
		// null.
		code.setText("ab");
		checkout.findViewById(R.id.applyPromoCode).performClick();
		waitFor("refused", () -> checkout.getString(R.string.error_invalid_promo_code_info).equals(snackbar(checkout)));
		assertTrue(cart().get("promoCode").isJsonNull());

		code.setText("nope123");
		checkout.findViewById(R.id.applyPromoCode).performClick();
		// The server's refusal text is shown as given, with the code in capitals.
		waitFor("server's refusal", () -> "The promo code NOPE123 is not valid.".equals(snackbar(checkout)));
		assertTrue(cart().get("promoCode").isJsonNull());

		code.setText("winter10");
		// The field upper-cases what is typed, so "winter10" reads back as WINTER10.
		assertEquals("WINTER10", code.getText().toString());
		checkout.findViewById(R.id.applyPromoCode).performClick();
		waitFor("discount", () -> "Winter sale 10%".equals(text(checkout, R.id.checkout_activity_discount_name)));
		assertEquals("WINTER10", cart().get("promoCode").getAsString());
		// Ten percent of 299 is 29.90, which leaves 269.10, hence the "269" total and the "29.90"
		// discount.
		assertTrue(text(checkout, R.id.checkout_activity_total_price).contains("269"));
		assertTrue(checkout.findViewById(R.id.checkout_activity_discount_name).isShown());
		assertTrue(text(checkout, R.id.checkout_activity_discout).contains("29.90"));
		assertTrue(checkout.findViewById(R.id.deletePromoCode).isShown());

		// Deleting the code restores the 299 total, and the apply button comes back.
		checkout.findViewById(R.id.deletePromoCode).performClick();
		waitFor("removed", () -> cart().get("promoCode").isJsonNull()
				&& text(checkout, R.id.checkout_activity_total_price).contains("299"));
		assertTrue(checkout.findViewById(R.id.applyPromoCode).isShown());
		waitFor("discount line hidden", () -> !checkout.findViewById(R.id.checkout_activity_discount_name).isShown());
	}

	/** Ticking the terms after the cart loaded enables "place order"; the order is placed with the notes; thank you; back to the shop. */
	@Test
	public void checkoutPlacesTheOrder() throws Exception {
		// Two of 503, so the cart has a line that can be checked out.
		server().api("POST", "MyShop/AddToCart", "{\"productId\":503,\"quantity\":2,\"override\":false}");
		MyShopCheckoutActivity checkout = openCheckout();
		View place = checkout.findViewById(R.id.checkout_activity_place_order_btn);
		// "Place order" starts off and is enabled only by the terms switch.
		assertFalse(place.isEnabled());
		checkout.findViewById(R.id.checkout_activity_switch).performClick();
		assertTrue(place.isEnabled());
		((EditText) checkout.findViewById(R.id.checkout_activity_additional_comment_edittext)).setText("Leave at the door");
		place.performClick();

		MyShopThankYouActivity thanks = expectActivity(MyShopThankYouActivity.class);
		// Read from the Store by reflection, since no route lists orders.
		JsonArray orders = orders();
		assertEquals(1, orders.size());
		assertEquals("Leave at the door", orders.get(0).getAsJsonObject().get("notes").getAsString());
		// The app marks its orders with source "mobile".
		assertEquals("mobile", orders.get(0).getAsJsonObject().get("source").getAsString());
		// Placing the order empties the server's cart.
		assertEquals(0, cart().getAsJsonArray("products").size());

		// "Back to shop" opens the product search and finishes the thank-you screen.
		thanks.findViewById(R.id.back_to_shop_btn).performClick();
		expectActivity(SearchAccessoryActivity.class);
		assertTrue(thanks.isFinishing());
	}

	/** With the terms not accepted, "place order" stays off, and a tap only says so. */
	@Test
	public void placeOrderNeedsTheTerms() throws Exception {
		server().api("POST", "MyShop/AddToCart", "{\"productId\":503,\"quantity\":1,\"override\":false}");
		MyShopCheckoutActivity checkout = openCheckout();
		View terms = checkout.findViewById(R.id.checkout_activity_switch);
		// Two clicks turn the terms on and off again, leaving them not accepted after they were
		// touched once.
		terms.performClick();
		terms.performClick();
		checkout.findViewById(R.id.checkout_activity_place_order_btn).performClick();
		waitFor("rules message", () -> checkout.getString(R.string.rules_no_accepted).equals(snackbar(checkout)));
		// The tap placed no order and left the cart's one line.
		assertEquals(0, orders().size());
		assertEquals(1, cart().getAsJsonArray("products").size());
	}

	/** A screen the shop page started returns to the shop page, which reloads: here the user's car went meanwhile, so the car list changes. */
	@Test
	public void returningFromAllProductsReloadsTheShop() throws Exception {
		ShopFragment shop = openShop();
		shop.getView().findViewById(R.id.fragment_accessories_all_products).performClick();
		SearchAccessoryActivity search = expectActivity(SearchAccessoryActivity.class);
		// The user's car is deleted on the server while the search screen is open.
		server().api("DELETE", "Cars/1", null);
		search.onBackPressed();
		// Robolectric does not deliver activity results by itself, so the finished search screen's
		// result is handed to MainActivity, the shop page's activity, by hand.
		shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		RecyclerView forCar = list(shop, R.id.fragment_accessories_for_renault_list);
		waitFor("recommended products", () -> forCar.getAdapter().getItemCount() == 4);
		// Without the car, the second list holds 501, 502, 505 and 506 instead of the car's three.
		assertEquals(List.of(501, 502, 505, 506), ids(forCar));
	}

	/** The basket count listens only while its screen is started: a screen stopped and started again gets one count a load, not two. */
	@Test
	public void aRestartedScreenGetsOneBasketCountPerLoad() throws Exception {
		openShop();
		List<Integer> counts = new ArrayList<>();
		// The presenter runs against a test view that only records counts, so each basket count
		// delivered is visible.
		GenericActivityPresenterImpl presenter = new GenericActivityPresenterImpl(new CountingView(counts));
		presenter.onStart(main);
		presenter.onStop(main);
		// Start, stop, start: a listener added twice would deliver the count twice for the single
		// load below.
		presenter.onStart(main);
		presenter.loadBasketSum();
		waitFor("a count", () -> !counts.isEmpty());
		// Another 300 ms gives a duplicate count time to arrive before the list is checked.
		runUntil(() -> false, 300);
		// Exactly one 0, an empty basket; a -1 would mean CountingView got a read error.
		assertEquals(List.of(0), counts);
		// onDestroy ends the presenter's use of main so it does not outlive the test.
		presenter.onDestroy(main);
	}

	/** A screen that only records the basket counts it is given. */
	private static final class CountingView implements BaseView {
		/**
		 * The list is shared with the test, which reads it from its waitFor lambdas.
		 */
		private final List<Integer> counts;

		CountingView(List<Integer> counts) {
			this.counts = counts;
		}

		@Override public android.content.Context getViewContext() { return app(); }
		@Override public String getScreenName() { return "counting"; }
		@Override public void onConnected() { }
		@Override public void onDisconnected() { }
		@Override public void onGoToOnline() { }
		/**
		 * Counts are appended in arrival order, so duplicates stay visible.
		 */
		@Override public void updateBasketSum(int basketSum) { counts.add(basketSum); }
		@Override public void onBasketItemsNumberChanged() { }
		/**
		 * -1 marks a failed read so it cannot be mistaken for a real count of 0 or more.
		 */
		@Override public void onErrorWhileReadBasket() { counts.add(-1); }
	}

	// ---- ways in ----

	private ShopFragment openShop() throws Exception {
		signIn();
		launch();
		main = expectActivity(MainActivity.class);
		ViewPager pager = main.findViewById(R.id.main_view_pager);
		pager.setCurrentItem(MainPagerAdapter.INDEX_SHOP);
		// An array lets the waitFor lambda read the fragment.
		ShopFragment[] shop = {shopPage()};
		// Waits until the content scroll is visible and the two lists together hold at least one
		// item, so a test with one list empty still gets through.
		waitFor("shop lists", () -> shop[0].getView().findViewById(R.id.fragment_accessories_layout_scroll).getVisibility() == View.VISIBLE
				&& list(shop[0], R.id.fragment_accessories_for_renault_list).getAdapter().getItemCount()
				+ list(shop[0], R.id.fragment_accessories_featured_list).getAdapter().getItemCount() > 0);
		return shop[0];
	}

	private ShopFragment shopPage() {
		ShopFragment[] shop = new ShopFragment[1];
		waitFor("shop page", () -> {
			// Scans every fragment and keeps the last ShopFragment whose view exists; a fragment
			// without a view does not count yet.
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				if (f instanceof ShopFragment && f.getView() != null) shop[0] = (ShopFragment) f;
			}
			return shop[0] != null;
		});
		return shop[0];
	}

	private SearchAccessoryActivity openAllProducts() throws Exception {
		openShop().getView().findViewById(R.id.fragment_accessories_all_products).performClick();
		return expectActivity(SearchAccessoryActivity.class);
	}

	private MyShopBasketActivity openBasket() throws Exception {
		openShop();
		// The basket action appears only once the toolbar menu is built. The click below goes to
		// its parent, the clickable container.
		waitFor("basket action", () -> main.findViewById(R.id.basket_menu_item) != null);
		((View) main.findViewById(R.id.basket_menu_item).getParent()).performClick();
		return expectActivity(MyShopBasketActivity.class);
	}

	private MyShopCheckoutActivity openCheckout() throws Exception {
		MyShopBasketActivity basket = openBasket();
		View go = basket.findViewById(R.id.my_shop_basket_go_to_checkout_btn);
		// Checkout is enabled only after the cart loads with a line that can be bought.
		waitFor("checkout enabled", go::isEnabled);
		go.performClick();
		MyShopCheckoutActivity checkout = expectActivity(MyShopCheckoutActivity.class);
		RecyclerView lines = checkout.findViewById(R.id.checkout_activity_recyclerview);
		// The lines must be present and the swipe refresh finished, so later assertions do not
		// race a reload of the cart.
		waitFor("cart loaded", () -> lines.getAdapter().getItemCount() > 0
				&& !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) checkout.findViewById(R.id.checkout_activity_swipe)).isRefreshing());
		return checkout;
	}

	// ---- what the user sees ----

	private static RecyclerView list(ShopFragment shop, int id) {
		return shop.getView().findViewById(id);
	}

	private static View page(ViewPager pager, int index) {
		// the tabs exist once the categories have come from the server
		if (pager.getAdapter() == null || index >= pager.getAdapter().getCount()) {
			return null;
		}
		// instantiateItem returns the tab's fragment, creating it if needed; its view may still be
		// null, which callers such as results poll for.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
	}

	/**
	 * Waits for the page, then for exactly count rows, and returns the page's list for later
	 * checks.
	 */
	private static RecyclerView results(Activity search, ViewPager pager, int index, int count) {
		waitFor("page " + index, () -> page(pager, index) != null);
		RecyclerView list = page(pager, index).findViewById(R.id.fragment_search_accessory_list);
		waitFor(count + " results on page " + index, () -> list.getAdapter().getItemCount() == count);
		return list;
	}

	private static List<Integer> ids(RecyclerView list) {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			// Works with the two adapter types the shop uses; any other adapter fails with a
			// ClassCastException.
			Object item = list.getAdapter() instanceof AccessoryAdapter
					? ((AccessoryAdapter) list.getAdapter()).getItem(i) : ((SearchAccessoryAdapter) list.getAdapter()).getItem(i);
			ids.add(((Accessory) item).getId());
		}
		return ids;
	}

	private static void layout(View view) {
		// Robolectric does no real layout pass, so the list is measured at 1080 px wide and up to
		// 20000 px tall to make it bind its rows.
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 1080, view.getMeasuredHeight());
	}

	private static View row(RecyclerView list, int position) {
		layout(list);
		// A row outside the laid-out part has no view holder until the list scrolls to it and is
		// laid out again; if it still has none, the return fails with a NullPointerException.
		if (list.findViewHolderForAdapterPosition(position) == null) {
			list.scrollToPosition(position);
			layout(list);
		}
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static void tapRow(RecyclerView list, int position) {
		row(list, position).performClick();
	}

	/**
	 * Clicks the first row that holds a TextView with exactly this text, and fails with an
	 * AssertionError when none does.
	 */
	private static void tapText(RecyclerView list, String text) {
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			if (contains(row(list, i), text)) {
				row(list, i).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static boolean contains(View view, String text) {
		// An exact, case-sensitive match on a TextView, or any descendant of a ViewGroup, searched
		// depth first.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) if (contains(group.getChildAt(i), text)) return true;
		}
		return false;
	}

	/** Taps the sort image, then the item in the popup it shows. */
	private static void sort(ViewPager pager, int itemId) throws Exception {
		// The click builds the popup, which is read from the fragment's private sortPopup field;
		// instantiateItem returns the fragment that is already there.
		page(pager, pager.getCurrentItem()).findViewById(R.id.fragment_search_accessory_sort_img).performClick();
		Field field = SearchAccessoriesFragment.class.getDeclaredField("sortPopup");
		field.setAccessible(true);
		PopupMenu popup = (PopupMenu) field.get(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()));
		// performIdentifierAction returns true only if the item exists and was handled.
		assertTrue(popup.getMenu().performIdentifierAction(itemId, 0));
	}

	private static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Null when the view is missing, which callers wrap in String.valueOf; a view that is not
		// a TextView fails the cast.
		return view == null ? null : ((TextView) view).getText().toString();
	}

	private static String snackbar(Activity activity) {
		// Snackbars are added to the window, so the Material snackbar_text is searched from the
		// decor view; null means no snackbar is showing.
		TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
		return text == null ? null : text.getText().toString();
	}

	private static int basketCount(Activity activity) {
		View item = activity.findViewById(R.id.basket_menu_item);
		// -1 when the activity has no basket item in its toolbar, so it never equals a real count.
		return item == null ? -1 : ((TabLayoutMenuItem) item).getNumberInCircle();
	}

	private static DialogFragment dialog(FragmentActivity activity, String tag) {
		DialogFragment[] dialog = new DialogFragment[1];
		// The fragment can be found before its Dialog is created, so both are required.
		waitFor("dialog " + tag, () -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
				&& dialog[0].getDialog() != null);
		return dialog[0];
	}

	/** Taps OK on the confirmation dialog the activity shows. */
	private static void confirm(FragmentActivity activity) {
		View[] ok = new View[1];
		waitFor("confirmation", () -> {
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				// Only a dialog that is showing counts; if several show, the last one's OK button
				// wins.
				if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
					ok[0] = ((DialogFragment) f).getDialog().findViewById(com.cynotia.material_ui.R.id.dialog_ok);
				}
			}
			return ok[0] != null;
		});
		ok[0].performClick();
	}

	// ---- the stand-in's state ----

	private static BackendCalls server() throws Exception {
		// A new client signed in as the seeded user each time, pointed at the app's services_url.
		return new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
	}

	private static JsonObject cart() {
		try {
			return server().api("GET", "MyShop/GetCart", null).getAsJsonObject();
		} catch (Exception e) {
			// The checked exception is wrapped so cart can be called inside waitFor lambdas.
			throw new AssertionError(e);
		}
	}

	private static int quantityInCart(int productId) {
		// 0 when the product has no line, which the removal checks rely on.
		for (JsonElement line : cart().getAsJsonArray("products")) {
			if (line.getAsJsonObject().get("id").getAsInt() == productId) return line.getAsJsonObject().get("quantity").getAsInt();
		}
		return 0;
	}

	/** The seeded user's orders, as the stand-in keeps them (no route lists them). */
	private JsonArray orders() throws Exception {
		Field users = Store.class.getDeclaredField("users");
		users.setAccessible(true);
		Store store = backend.getStore();
		// Read under the store's lock, the one the server takes while it serves.
		synchronized (store) {
			for (JsonElement u : (JsonArray) users.get(store)) {
				if (USER.equals(u.getAsJsonObject().get("email").getAsString())) return u.getAsJsonObject().getAsJsonArray("orders");
			}
		}
		throw new AssertionError("no user " + USER);
	}

	private static JsonObject seed(Store store) throws Exception {
		Field seed = Store.class.getDeclaredField("seed");
		seed.setAccessible(true);
		// Callers that change the result hold the store's lock.
		return (JsonObject) seed.get(store);
	}

	/** A backend whose seed is the stock one changed by the test. */
	private void reseed(Consumer<JsonObject> change) throws Exception {
		// The stock seed is read fresh each time, so changes from one test never reach the next.
		Path seed = Paths.get("stubs/backend/data.json");
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
		change.accept(data);
		Path file = Files.createTempFile("shop-seed", ".json");
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		// The new server takes the old port, so the app's services_url still reaches it.
		int port = backend.getPort();
		backend.stop();
		backend = new BackendServer(port, Store.load(file)).start();
	}
}
