/*
 * Tests registration started from the login screen's register button, which `setUp` opens before
 * each test. The path runs register, then back to login, then a fill-in screen for class and real
 * name, then a textbook choice on that same screen, and finally home. Refusals are checked both in
 * dialogs and in the stub store.
 */
package com.galvorix.mobile.yoomath.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.fill.FillInformationActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.logon.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends WithServer {

	private Activity login;

	@Before
	public void setUp() throws Exception {
		login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("toHome", true));
	}

	private Activity openRegister() throws Exception {
		AppDriver.click(login.findViewById(R.id.register_btn));
		Activity register = AppDriver.next(login);
		assertTrue(register instanceof RegisterActivity);
		return register;
	}

	@Test
	public void aNewStudentRegistersJoinsAClassAndChoosesATextbook() throws Exception {
		Activity register = openRegister();
		AppDriver.type(register, R.id.user_name_edit_register, "lilei01");
		AppDriver.type(register, R.id.password_edit_register, "pass123");
		AppDriver.click(register.findViewById(R.id.register_btn));
		AppDriver.waitFor(register::isFinishing);
		// The stub store keeps the password as typed, which proves the account was created.
		assertEquals("pass123", server.store().user("lilei01").password);

		AppDriver.backTo(login, register);
		// Returning to login with the register result makes login open the fill-in screen.
		Activity fill = AppDriver.next(login);
		assertTrue(fill instanceof FillInformationActivity);
		AppDriver.type(fill, R.id.class_code_edit, "999999");
		AppDriver.type(fill, R.id.real_name_edit, "李雷");
		AppDriver.click(fill.findViewById(R.id.confirm_btn));
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("班级不存在，请检查班级编号"));
		// An unknown class code shows the server's message and leaves the user without a class.
		assertNull(server.store().user("lilei01").clazzId);

		// Only the code is retyped; the real name typed earlier stays in its field.
		AppDriver.type(fill, R.id.class_code_edit, "654321");
		AppDriver.click(fill.findViewById(R.id.confirm_btn));
		// The textbook list appears inside the fill-in screen after the class is joined, so its
		// view is awaited there.
		AppDriver.waitFor(() -> fill.findViewById(R.id.book_listview) != null);
		assertEquals("2", server.store().user("lilei01").clazzId);
		assertEquals("李雷", server.store().user("lilei01").name);

		ListView books = (ListView) fill.findViewById(R.id.book_listview);
		AppDriver.waitFor(() -> books.getAdapter().getCount() == 3);
		AppDriver.clickRow(books, "七年级上册");
		AppDriver.click(fill.findViewById(R.id.to_yoomath_btn));
		AppDriver.waitFor(fill::isFinishing);
		assertEquals("1101", server.store().user("lilei01").textbookCode);

		AppDriver.backTo(login, fill);
		// The session is stored only after the textbook is chosen and the result returns to login.
		assertEquals("lilei01", server.store().userByToken(AppPreferences.getInstance().getString("token", "")).username);
		assertTrue(AppDriver.next(login) instanceof HomePageActivity);
	}

	@Test
	public void theFieldRulesAndATakenNameAreRefused() throws Exception {
		Activity register = openRegister();
		assertFalse(register.findViewById(R.id.register_btn).isEnabled());
		String nameRule = register.getString(R.string.input_rule_username);
		String passwordRule = register.getString(R.string.input_rule_password);

		// "ab" breaks the username rule, which is shown with no server round trip.
		AppDriver.type(register, R.id.user_name_edit_register, "ab");
		AppDriver.type(register, R.id.password_edit_register, "pass123");
		AppDriver.click(register.findViewById(R.id.register_btn));
		assertTrue(AppDriver.dialogTexts().contains(nameRule));

		// A username equal to the password draws the password rule's message rather than the name
		// rule's.
		AppDriver.type(register, R.id.user_name_edit_register, "pass123");
		AppDriver.click(register.findViewById(R.id.register_btn));
		assertTrue(AppDriver.dialogTexts().contains(passwordRule));

		AppDriver.type(register, R.id.user_name_edit_register, "student1");
		AppDriver.click(register.findViewById(R.id.register_btn));
		// A taken name passes both rules and is refused by the server. The existing account's
		// password is left unchanged and the screen stays open.
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("该用户名已被注册"));
		assertEquals("abc123", server.store().user("student1").password);
		assertFalse(register.isFinishing());
	}
}
