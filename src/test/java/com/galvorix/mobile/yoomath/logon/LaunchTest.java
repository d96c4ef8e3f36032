/*
 * Checks where the splash screen leads after its delay, which lies between 2.9 s and 3 s. With no
 * stored token it opens the login screen and finishes itself; with a valid stored token it opens
 * the home page.
 */
package com.galvorix.mobile.yoomath.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends WithServer {

	@Test
	public void withoutTokenTheSplashLeadsToTheLoginScreen() throws Exception {
		Activity launcher = AppDriver.launch();
		// Nothing has started at 2.9 s, and 100 ms later the next screen has, which pins the delay
		// to that gap.
		AppDriver.idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(launcher).peekNextStartedActivity());
		AppDriver.idleFor(Duration.ofMillis(100));

		Activity login = AppDriver.next(launcher);
		assertTrue(login instanceof LoginActivity);
		assertTrue(launcher.isFinishing());
		assertEquals(View.VISIBLE, login.findViewById(R.id.user_name_edit).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.password_edit).getVisibility());
		assertTrue(AppDriver.texts(login).contains("登录"));
	}

	@Test
	public void withStoredTokenTheSplashLeadsToTheHomePage() throws Exception {
		// The token comes straight from the stub store's login, so the app holds a valid session
		// without going through the login screen.
		AppPreferences.getInstance().putString("token", server.store().login("student1", "abc123").getString("token"));
		Activity launcher = AppDriver.launch();
		AppDriver.idleFor(Duration.ofSeconds(3));

		Activity home = AppDriver.next(launcher);
		assertTrue(home instanceof HomePageActivity);
		assertTrue(home.findViewById(R.id.pager).isShown());
	}
}
