/*
 * Launches the app from its launcher entry twice. Without an account, the splash screen leads to
 * login. With a stored account, it leads to the main screen, whose pager must hold exactly five
 * pages.
 */
package com.cynotia.myrenault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.splash.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void withoutAccountTheLauncherReachesLogin() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof SplashActivity);
		expectActivity(LoginActivity.class);
	}

	@Test
	public void signedInTheLauncherReachesMainWithFivePages() throws Exception {
		// The account has to be stored before launch; that alone makes this run reach MainActivity
		// instead of LoginActivity.
		signIn();
		launch();
		MainActivity main = expectActivity(MainActivity.class);
		ViewPager pager = main.findViewById(R.id.main_view_pager);
		assertEquals(5, pager.getAdapter().getCount());
	}
}
