/*
 * Tests the login screen as the launcher opens it (with `toHome` set): success, client-side and
 * server-side refusals, a user still lacking a textbook, and re-login after a session expires.
 * `token()` reads the stored token and gives "" when none is stored. Tests check the outcome on
 * the stub server through `userByToken`.
 */
package com.galvorix.mobile.yoomath.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookActivity;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithServer {

	/** The login screen as the launcher opens it. */
	private Activity openLogin() throws Exception {
		return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("toHome", true));
	}

	private static String token() {
		return AppPreferences.getInstance().getString("token", "");
	}

	@Test
	public void theRememberedUserLogsInAndReachesTheHomePage() throws Exception {
		// A stored username pre-fills the name field, so only the password is typed.
		AppPreferences.getInstance().putString("username", "student1");
		Activity login = openLogin();
		assertEquals("student1", ((CommEdit) login.findViewById(R.id.user_name_edit)).getInputText().getText().toString());

		AppDriver.type(login, R.id.password_edit, "abc123");
		AppDriver.click(login.findViewById(R.id.login_btn));
		AppDriver.waitFor(login::isFinishing);

		assertEquals("student1", server.store().userByToken(token()).username);
		// The user's name comes from the login reply, which shows that the app stored the user
		// info.
		assertEquals("张小明", YooMathApplication.getInstance().getUserInfo().getName());
		assertTrue(AppDriver.next(login) instanceof HomePageActivity);
	}

	@Test
	public void badInputIsRefusedWithTheRuleOrTheServersMessage() throws Exception {
		Activity login = openLogin();
		// The button enables only once both fields hold text; "abc12" enables it even though it
		// then fails the password rule.
		assertFalse(login.findViewById(R.id.login_btn).isEnabled());
		AppDriver.type(login, R.id.user_name_edit, "student1");
		assertFalse(login.findViewById(R.id.login_btn).isEnabled());
		AppDriver.type(login, R.id.password_edit, "abc12");
		assertTrue(login.findViewById(R.id.login_btn).isEnabled());

		AppDriver.click(login.findViewById(R.id.login_btn));
		// This refusal is checked with no wait, because the rule is applied on the device before
		// any request.
		assertTrue(AppDriver.dialogTexts().contains("账号或密码错误，请重新填写。"));

		AppDriver.type(login, R.id.password_edit, "abc124");
		AppDriver.click(login.findViewById(R.id.login_btn));
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("用户名或密码错误"));
		// A wrong password that passes the rule reaches the server, whose message is shown, and no
		// token is stored.
		assertEquals("", token());
		assertFalse(login.isFinishing());

		// Port 1 on the loopback address refuses connections, so the next attempt fails with the
		// no-internet message. The base URL is changed on the shared config instance.
		AppConfig.getInstance().baseUrl = "http://127.0.0.1:1";
		AppDriver.click(login.findViewById(R.id.login_btn));
		String unreachable = login.getString(R.string.no_internet);
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(unreachable));
	}

	@Test
	public void aUserWithoutTextbookChoosesOneBeforeReachingHome() throws Exception {
		server.store().register("newkid", "abc123", "STUDENT");
		Activity login = openLogin();
		AppDriver.type(login, R.id.user_name_edit, "newkid");
		AppDriver.type(login, R.id.password_edit, "abc123");
		AppDriver.click(login.findViewById(R.id.login_btn));
		AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// A user with no textbook is sent to the chooser before any token is stored.
		assertEquals("", token());

		Activity choose = AppDriver.next(login);
		assertTrue(choose instanceof ChooseStageAndBookActivity);
		ListView books = (ListView) choose.findViewById(R.id.book_listview);
		AppDriver.waitFor(() -> books.getAdapter().getCount() == 3);
		AppDriver.click(choose.findViewById(R.id.radio_high_middle_button));
		// The other radio button filters the books down to one.
		assertEquals(1, books.getAdapter().getCount());
		AppDriver.click(choose.findViewById(R.id.radio_middle_button));
		AppDriver.clickRow(books, "七年级下册");
		AppDriver.click(choose.findViewById(R.id.to_yoomath_btn));
		AppDriver.waitFor(choose::isFinishing);
		assertEquals("1102", server.store().user("newkid").textbookCode);

		// Only when the chooser's result reaches the login screen are the token stored and the
		// home page opened.
		AppDriver.backTo(login, choose);
		assertEquals("newkid", server.store().userByToken(token()).username);
		assertTrue(AppDriver.next(login) instanceof HomePageActivity);
	}

	@Test
	public void anExpiredSessionLogsInOnceAndReturnsToWhereTheUserWas() throws Exception {
		AppPreferences.getInstance().putString("username", "student1");
		AppPreferences.getInstance().putString("token", "expired");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
		Activity home = AppDriver.start(start);
		// The expired token makes the home page's first reply clear the stored token and open
		// login.
		AppDriver.waitForReplies();
		assertEquals("", token());

		Activity login = AppDriver.next(home);
		assertTrue(login instanceof LoginActivity);
		// `next` consumed the login start, so a null here means exactly one login screen was
		// opened.
		assertNull(shadowOf(home).getNextStartedActivity());
		AppDriver.type(login, R.id.password_edit, "abc123");
		AppDriver.click(login.findViewById(R.id.login_btn));
		AppDriver.waitFor(login::isFinishing);
		// The login screen finishes with result code 502 instead of opening a new home page.
		assertEquals(502, shadowOf(login).getResultCode());
		assertEquals("student1", server.store().userByToken(token()).username);

		AppDriver.backTo(home, login);
		AppDriver.waitForReplies();
		assertFalse(home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());

		// The session expires again: the next start opens one login screen again.
		server.store().sessions.clear();
		Activity again = AppDriver.start(start);
		AppDriver.waitForReplies();
		assertTrue(AppDriver.next(again) instanceof LoginActivity);
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
