/*
 * Tests the auto-login service: the home page starts it, and when called it logs in again with the
 * stored username and password, replacing the stored token. With nothing stored it leaves the
 * token empty.
 */
package com.galvorix.mobile.yoomath.logon.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginServiceTest extends WithServer {

	private static String token() {
		return AppPreferences.getInstance().getString("token", "");
	}

	@Test
	public void theHomePageStartsItAndItLogsInAgainWithTheStoredUser() throws Exception {
		AppPreferences.getInstance().putString("username", "student1");
		AppPreferences.getInstance().putString("password", "abc123");
		// A valid token is stored first, so a change to it shows that a new login happened.
		AppPreferences.getInstance().putString("token", server.store().login("student1", "abc123").getString("token"));
		String first = token();
		AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
		// The home page's service start is only recorded by the shadow, so the service is built by
		// hand from that recorded intent.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AutoLoginService.class.getName(), started.getComponent().getClassName());

		ServiceController<AutoLoginService> service = Robolectric.buildService(AutoLoginService.class, started).create();
		// `autoLogon` is called directly; its reply arrives asynchronously, so the token change is
		// polled for.
		service.get().autoLogon();
		AppDriver.waitFor(() -> !token().equals(first));
		assertEquals("student1", server.store().userByToken(token()).username);
		service.destroy();
	}

	@Test
	public void withNoStoredUserItDoesNothing() throws Exception {
		ServiceController<AutoLoginService> service = Robolectric.buildService(AutoLoginService.class).create();
		service.get().autoLogon();
		// Idling lets any pending work run before the token is checked to be still empty.
		AppDriver.idle();
		assertEquals("", token());
		service.destroy();
	}
}
