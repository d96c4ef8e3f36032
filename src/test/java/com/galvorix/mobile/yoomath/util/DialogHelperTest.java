/*
 * Checks how DialogHelper.showDialog reacts to a server error code. Codes 101, 501, 430 and 431
 * clear the stored token to an empty string and start LoginActivity with toHome false instead of
 * showing the message; once the token is empty, a further such code starts nothing. Any other code
 * keeps the token and shows the message in a dialog, which no longer exists after the activity is
 * recreated.
 */
package com.galvorix.mobile.yoomath.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	@Test
	public void theReloginCodesClearTheTokenAndOpenLoginOnceOthersShowTheMessage() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity activity = controller.get();
		for (long code : new long[] { 101L, 501L, 430L, 431L }) {
			// The token is put back each round because every relogin code clears it, and an empty
			// token would take the no-second-login branch.
			AppPreferences.getInstance().putString("token", "t");
			DialogHelper.showDialog("会话已过期", activity, code);
			assertEquals("", AppPreferences.getInstance().getString("token", null));
			Intent login = shadowOf(activity).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			// Defaulting to true makes a missing extra fail as well as a true one.
			assertFalse(login.getBooleanExtra("toHome", true));
		}
		// None of the relogin codes put their message in a dialog.
		assertFalse(AppDriver.dialogTexts().contains("会话已过期"));
		// Further failures with the token already cleared open no second login.
		DialogHelper.showDialog("会话已过期", activity, 101L);
		assertNull(shadowOf(activity).getNextStartedActivity());

		AppPreferences.getInstance().putString("token", "t");
		DialogHelper.showDialog("班级码错误", activity, 1L);
		// Idling lets the dialog fragment be shown before its texts are read.
		AppDriver.idle();
		assertEquals("t", AppPreferences.getInstance().getString("token", null));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(AppDriver.dialogTexts().contains("班级码错误"));

		// recreated, the dialog has lost its listeners and closes
		controller.recreate();
		AppDriver.idle();
		assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("simple_dialog"));
	}
}
