/*
 * Robolectric tests that parse link strings into Uri objects and check the index that
 * DeepLinkingResolver.provideNavigationIndex returns: plain numbers 0 to 3 or named constants for
 * known paths, and VIEW_EMPTY for an unknown path or a null Uri.
 */
package com.cynotia.myrenault.util.deeplinking;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkingResolverTest {

	/**
	 * Uri.parse needs Android's real Uri code, which the Robolectric runner supplies in a plain
	 * JVM test.
	 */
	private static int index(String link) {
		return DeepLinkingResolver.provideNavigationIndex(Uri.parse(link));
	}

	@Test
	public void lastSegmentPicksTheScreen() {
		assertEquals(0, index("https://app.example/"));
		assertEquals(1, index("https://app.example/en/Cars"));
		assertEquals(2, index("https://app.example/en/myshop"));
		assertEquals(3, index("https://app.example/en/mydealer"));
		assertEquals(DeepLinkingResolver.VIEW_PROMOTION, index("https://app.example/en/promotion"));
		assertEquals(DeepLinkingResolver.VIEW_BOOK_SERVICE, index("https://app.example/en/ServiceBooking"));
		assertEquals(DeepLinkingResolver.VIEW_PROFILE, index("https://app.example/en/account/details"));
	}

	@Test
	public void pathAnywhereInTheLinkPicksTheScreen() {
		// Case does not matter here: lower-case cars gives index 1, the same as Cars above, even
		// with an id segment after it.
		assertEquals(1, index("https://app.example/en/cars/123"));
		assertEquals(DeepLinkingResolver.VIEW_AFTER_EMAIL_ACTIVATION, index("https://app.example/en/accountactivation/abc"));
		assertEquals(DeepLinkingResolver.VIEW_AFTER_SMS_ACTIVATION, index("https://app.example/m/abc"));
		// Both links hold myservicevisits, and only the one with edit in its path must give
		// VIEW_EDIT_VISIT.
		assertEquals(DeepLinkingResolver.VIEW_EDIT_VISIT, index("https://app.example/en/myservicevisits/edit/7"));
		assertEquals(DeepLinkingResolver.VIEW_SERVICES_LIST, index("https://app.example/en/myservicevisits/7"));
		assertEquals(DeepLinkingResolver.VIEW_REFER_FRIEND, index("https://app.example/en/referafriend/x"));
	}

	@Test
	public void unknownOrMissingLinkOpensNothing() {
		assertEquals(DeepLinkingResolver.VIEW_EMPTY, index("https://app.example/en/unknown"));
		assertEquals(DeepLinkingResolver.VIEW_EMPTY, DeepLinkingResolver.provideNavigationIndex(null));
	}
}
