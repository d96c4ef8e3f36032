/*
 * Tests the homework tab: the pending and history lists, pull-to-refresh, paging, and the
 * join-a-class path for a student without a class. Homework is added to the stub store through
 * `AppDriver.addHomework`. The tests expect negative offsets to land in history and a positive one
 * to count as pending.
 */
package com.galvorix.mobile.yoomath.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends WithServer {

	private static ListView homeworkList(Activity home) {
		// The list view sits inside the pull-to-refresh container, so it is looked up within that
		// container.
		return (ListView) home.findViewById(R.id.refresh_listview).findViewById(R.id.listivew);
	}

	@Test
	public void currentAndHistoryHomeworkRefreshByPullingAndLoadMoreByScrolling() throws Exception {
		// Offsets run from -11 to -34. With the one history homework the store already holds, the
		// heading shows 25.
		for (int i = 1; i <= 24; i++) {
			AppDriver.addHomework(server, "旧作业" + i, -10 - i);
		}
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.tab3));
		ListView list = homeworkList(home);
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("历史作业回顾(25)"));
		assertTrue(AppDriver.texts(home).containsAll(Arrays.asList("待完成的作业(1)", "有理数 课后作业",
				"正数和负数 课后作业", "80%")));

		// Added after the first load, this homework appears only once the pull-down refresh asks
		// the server again; the pending count and badge both rise to 2.
		AppDriver.addHomework(server, "新作业", 2);
		AppDriver.pullDown(list);
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("新作业"));
		assertTrue(AppDriver.texts(home).contains("待完成的作业(2)"));
		assertEquals("2", ((TextView) home.findViewById(R.id.red_dot)).getText().toString());

		// `firstPage` includes the header and the current-homework rows. Scrolling to the end is
		// expected to append exactly the 5 remaining history rows.
		int firstPage = list.getCount();
		AppDriver.scrollToEnd(list);
		AppDriver.waitFor(() -> list.getCount() == firstPage + 5);
		// A second scroll brings the appended rows and the end marker into view, since texts are
		// read only from shown views.
		AppDriver.scrollToEnd(list);
		List<String> end = AppDriver.texts(home);
		assertTrue(end.toString(), end.contains("旧作业24") && end.contains("没有更多了"));
	}

	@Test
	public void aStudentWithoutClassGoesToPracticeFirstOrJoinsOneFromTheHomeworkTab() throws Exception {
		// A new student has no class; a textbook is set so that the homework tab can show its
		// no-class prompt.
		server.store().register("newkid", "abc123", "STUDENT");
		server.store().user("newkid").textbookCode = "1101";
		HomePageActivity home = AppDriver.loginHome("newkid", "abc123");
		AppDriver.click(home.findViewById(R.id.tab3));
		// `temp_account_tv` only exists once the no-class view is inflated, so its presence is
		// awaited rather than assumed.
		AppDriver.waitFor(() -> home.findViewById(R.id.temp_account_tv) != null);

		AppDriver.click(home.findViewById(R.id.temp_account_tv));
		Activity choose = AppDriver.next(home);
		assertTrue(choose instanceof ChooseStageAndBookActivity);
		ListView books = (ListView) choose.findViewById(R.id.book_listview);
		AppDriver.waitFor(() -> books.getAdapter().getCount() == 3);
		AppDriver.clickRow(books, "七年级下册");
		AppDriver.click(choose.findViewById(R.id.to_yoomath_btn));
		AppDriver.waitFor(choose::isFinishing);
		// Choosing the second book saves code 1102 on the server.
		assertEquals("1102", server.store().user("newkid").textbookCode);
		AppDriver.backTo(home, choose);
		assertFalse(home.isFinishing());
		// After returning, the title shows the new book, and the join-class form appears on the
		// same tab.
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("七年级下册(人教版)")
				&& home.findViewById(R.id.class_code_edit) != null);

		AppDriver.type(home, R.id.class_code_edit, "654321");
		AppDriver.type(home, R.id.real_name_edit, "李雷");
		AppDriver.click(home.findViewById(R.id.confirm_btn));
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("整式 课后作业"));
		// Class code 654321 maps to class "2" in the stub store, whose single open homework sets
		// the badge to 1.
		assertEquals("2", server.store().user("newkid").clazzId);
		assertEquals("1", ((TextView) home.findViewById(R.id.red_dot)).getText().toString());
	}
}
