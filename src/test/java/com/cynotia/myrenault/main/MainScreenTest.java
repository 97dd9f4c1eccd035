/*
 * Checks the main screen's five bottom tabs and the toolbar's basket badge against the server's
 * cart. Two items go into the cart over HTTP before sign-in, and each tab is selected from last to
 * first to check that the pager follows. A third item is then added outside the app, and
 * ShopCartUtil.shopCartChanged makes the badge pick up the new total.
 */
package com.cynotia.myrenault.main;

import static org.junit.Assert.assertEquals;


import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.util.ShopCartUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class MainScreenTest extends MainTests {

	/** The toolbar's basket badge as shown now (the toolbar's menu may be built more than once). */
	private static int basketCount(MainActivity main) {
		TabLayoutMenuItem basket = main.findViewById(R.id.basket_menu_item);
		// A missing menu item gives -1, so the wait keeps polling instead of failing on null.
		return basket == null ? -1 : basket.getNumberInCircle();
	}

	@Test
	public void tabsShowTheirPagesAndTheBasketFollowsTheCart() throws Exception {
		BackendCalls server = new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
		server.api("POST", "MyShop/AddToCart", "{\"productId\":501,\"quantity\":2}");
		signIn();
		launch();
		MainActivity main = expectActivity(MainActivity.class);
		ViewPager pager = main.findViewById(R.id.main_view_pager);
		TabLayout tabs = main.findViewById(R.id.main_bottom_bar);
		assertEquals(5, tabs.getTabCount());
		// Going from 4 down to 0 makes each select a change of page and leaves the pager back on
		// its first page.
		for (int i = 4; i >= 0; i--) {
			tabs.getTabAt(i).select();
			assertEquals(i, pager.getCurrentItem());
		}

		// One product with quantity 2 shows as 2, and adding one more gives 3, so the badge counts
		// quantities, not cart lines.
		waitFor("the basket count", () -> basketCount(main) == 2);
		server.api("POST", "MyShop/AddToCart", "{\"productId\":502,\"quantity\":1}");
		ShopCartUtil.shopCartChanged(main);
		waitFor("the changed basket count", () -> basketCount(main) == 3);
	}
}
