/*
 * Checks the textbook chooser on its own: the setup logs student1 in straight against the Store
 * and hands the token and user info to the app, so the activity starts without the login screens.
 * The book list must come back with student1's textbook 1101 checked, and confirming finishes the
 * activity with result code 202 and that code as textbookCode.
 */
package com.galvorix.mobile.yoomath.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.stage.textbook.BookListAdapter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseStageAndBookTest extends WithServer {

	@Before
	public void setUp() throws Exception {
		// The token from the Store's login goes into preferences, and the user info JSON becomes a
		// UserInfoBean through fastjson.
		AppPreferences.getInstance().putString("token", server.store().login("student1", "abc123").getString("token"));
		YooMathApplication.getInstance().setUserInfo(JSON.parseObject(
				server.store().userInfo(server.store().user("student1")).toJSONString(), UserInfoBean.class));
	}

	@Test
	public void theCurrentTextbookIsPreselectedAndConfirmingItReturnsTheChoice() throws Exception {
		Activity choose = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ChooseStageAndBookActivity.class));
		ListView books = (ListView) choose.findViewById(R.id.book_listview);
		// Books arrive with a reply, so this waits for three adapter entries.
		AppDriver.waitFor(() -> books.getAdapter().getCount() == 3);
		assertTrue(AppDriver.texts(choose).containsAll(Arrays.asList(
				"请选择教材(人教版)", "七年级上册", "七年级下册", "请选择教材(北师大版)")));
		assertEquals("1101", ((BookListAdapter) books.getAdapter()).getCheckedTextbook().getCode());

		AppDriver.click(choose.findViewById(R.id.to_yoomath_btn));
		assertTrue(choose.isFinishing());
		assertEquals(202, shadowOf(choose).getResultCode());
		assertEquals("1101", shadowOf(choose).getResultIntent().getStringExtra("textbookCode"));
	}
}
