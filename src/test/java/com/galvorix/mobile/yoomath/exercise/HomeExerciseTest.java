/*
 * Drives the home screen's exercise tab against the stub server, with a fresh server for each
 * test. Each test seeds student1's data in the server store before `loginHome`, so the app loads
 * those values. It then waits for the asynchronous lists to fill, taps a row, and checks the
 * questions screen that opens. `addPastPractices` seeds dated practices. `questionsOpenedBy` waits
 * until a tap has started the next activity and returns it. `questionCount` reads how many pages
 * that screen's pager holds.
 */
package com.galvorix.mobile.yoomath.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.stage.textbook.TextbookAdapter;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The exercise tab: daily practices, the practice list, chapter exercise and the textbook popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeExerciseTest extends WithServer {

	/** Gives student1 one practice a day for the given number of days before today, oldest first. */
	private void addPastPractices(int days) {
		// The practices are appended after whatever student1 already has in the store, oldest
		// first, with ids from "p" + days down to "p1".
		Store.User user = server.store().user("student1");
		for (int d = days; d >= 1; d--) {
			Store.Practice p = new Store.Practice();
			p.id = "p" + d;
			p.name = d + "天前的练习";
			p.textbookCode = "1101";
			// The `L` keeps the product a long: 86400000 ms is one day, and for d = 25 an int
			// product (2160000000) would overflow, while d = 24 gives 2073600000.
			p.createAt = System.currentTimeMillis() - d * 86400000L;
			// Every seeded practice carries two questions. The totals asserted later count on
			// this, e.g. 24 practices give 48 questions, plus the 3 of today's practice, giving
			// the 51 shown.
			p.questionIds.addAll(List.of("1004", "1007"));
			user.practices.add(p);
		}
	}

	/** The questions screen that the given screen opened, once the questions have arrived. */
	private static WritingActivity questionsOpenedBy(Activity from) throws Exception {
		// `peekNextStartedActivity` only looks and does not consume the start. Polling it lets the
		// tap's request to the server finish before `AppDriver.next` takes the started screen.
		AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return (WritingActivity) AppDriver.next(from);
	}

	private static int questionCount(WritingActivity writing) {
		// The pager holds one page per question, so its adapter count is the number of questions
		// the practice opened with.
		return ((ViewPager) writing.findViewById(R.id.pager)).getAdapter().getCount();
	}

	@Test
	public void todaysAndRecentPracticesShowAndTodaysOpensItsQuestions() throws Exception {
		// Two past practices plus today's make the three rows waited for below.
		addPastPractices(2);
		// The rates are set on the practice at index 0. The list is expected to show its right
		// rate as "50%".
		server.store().user("student1").practices.get(0).completeRate = 100;
		server.store().user("student1").practices.get(0).rightRate = 50;
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		ListView list = (ListView) home.findViewById(R.id.everyday_excercise_listview);
		AppDriver.waitFor(() -> list.getAdapter().getCount() == 3);

		List<String> texts = AppDriver.texts(home);
		// The practice at index 2, read after the list has loaded, is taken as today's; its name
		// must appear and it is the row tapped.
		String today = server.store().user("student1").practices.get(2).name;
		// Passing the text list as the message shows everything on screen when the check fails.
		// "共7题" is 2 × 2 seeded questions plus today's 3.
		assertTrue(texts.toString(), texts.containsAll(List.of(today, "开始练习", "1天前的练习", "2天前的练习", "50%", "共7题")));

		AppDriver.clickRow(list, today);
		WritingActivity writing = questionsOpenedBy(home);
		// Today's practice opens three questions, unlike the two given to each seeded one.
		assertEquals(3, questionCount(writing));
		assertTrue(AppDriver.texts(writing).contains(today));
	}

	@Test
	public void thePracticeListPagesAndOpensAPractice() throws Exception {
		// 24 past practices plus today's make 25: a first page of 20 rows and a second page of 5.
		addPastPractices(24);
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		TextView total = (TextView) home.findViewById(R.id.right_tv);
		AppDriver.waitFor(() -> total.getText().length() > 0);
		AppDriver.click(total);
		Activity practices = AppDriver.next(home);
		assertTrue(practices instanceof ExerciseListActivity);

		ListView list = (ListView) practices.findViewById(R.id.listivew);
		// The loading footer counts in the adapter, so it is subtracted to count practice rows
		// only.
		AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
		assertTrue(AppDriver.texts(practices).containsAll(List.of("已练习25天", "共51题")));
		// Scrolling near the end of the first page loads the next one.
		for (int i = 0; i < 10; i++) {
			// Scrolling in ten small steps of 400 px, with idle time between, lets the list's
			// scroll handling see it approach the end and request the next page.
			list.scrollListBy(400);
			AppDriver.idleFor(Duration.ofMillis(20));
		}
		AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 25);
		AppDriver.scrollToEnd(list); // the appended rows are read and tapped only once in view
		assertTrue(AppDriver.texts(practices).contains("24天前的练习"));

		AppDriver.clickRow(list, "24天前的练习");
		WritingActivity writing = questionsOpenedBy(practices);
		// A seeded practice opens its own two questions.
		assertEquals(2, questionCount(writing));
		assertTrue(AppDriver.texts(writing).contains("24天前的练习"));
	}

	@Test
	public void aChapterSectionShowsItsNameAndOpensItsQuestions() throws Exception {
		// A right answer to question 1001 is what makes section 1.1 count as practised, so its row
		// shows the progress icon.
		Store.Answer right = new Store.Answer();
		right.result = "RIGHT";
		server.store().user("student1").answers.put("1001", right);
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.subtab_chapter_exercise_rl));
		Activity chapters = AppDriver.next(home);
		assertTrue(chapters instanceof ChapterExerciseActivity);
		ListView list = (ListView) chapters.findViewById(R.id.listivew);
		AppDriver.waitFor(() -> AppDriver.texts(chapters).contains("1.2 有理数"));
		// The short idle lets the rows finish layout, so the width check below sees a measured
		// view.
		AppDriver.idleFor(Duration.ofMillis(100));
		// A practised section shows its progress icon, and its name beside it.
		ArrayList<View> names = new ArrayList<View>();
		list.findViewsWithText(names, "1.1 正数和负数", View.FIND_VIEWS_WITH_TEXT);
		// The name's parent is taken as the row, so the status icon is looked up within that same
		// row.
		View row = (View) names.get(0).getParent();
		assertTrue(row.findViewById(R.id.chapter_status_wrong_work_list_item).isShown());
		assertTrue(names.get(0).isShown());
		assertTrue(names.get(0).getWidth() > 0);
		// the same sections given again keep their rows
		ChapterExerciseActivity activity = (ChapterExerciseActivity) chapters;
		int rows = activity.adapter.getCount();
		// Calling `setSections` twice with the activity's own loaded result means an adapter that
		// appended would change the count.
		activity.adapter.setSections(activity.sectionRequest.getResult().getRet().getExerciseSections());
		activity.adapter.setSections(activity.sectionRequest.getResult().getRet().getExerciseSections());
		assertEquals(rows, activity.adapter.getCount());

		AppDriver.clickRow(list, "1.2 有理数");
		WritingActivity writing = questionsOpenedBy(chapters);
		// Section 1.2 opens three questions.
		assertEquals(3, questionCount(writing));
		assertTrue(AppDriver.texts(writing).contains("1.2 有理数"));
	}

	/**
	 * Returns the name of the first checked textbook, or null when none is checked.
	 */
	private static String checkedBook(TextbookAdapter books) {
		for (int i = 0; i < books.getCount(); i++) {
			if (books.getItem(i).checked) {
				return books.getItem(i).getName();
			}
		}
		return null;
	}

	@Test
	public void theTextbookPopupChangesOnlyTheTitleAndMark() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		TextView title = (TextView) home.findViewById(R.id.home_exercise_title_tv);
		ListView practices = (ListView) home.findViewById(R.id.everyday_excercise_listview);
		AppDriver.waitFor(() -> practices.getAdapter().getCount() == 1);
		AppDriver.click(title);
		// The popup is read from the application's shadow because the click opens it without
		// returning it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView books = (ListView) popup.getContentView().findViewById(R.id.popwindow_listview);
		TextbookAdapter adapter = (TextbookAdapter) books.getAdapter();
		// The book checked at first matches student1's stored textbook code, 1101.
		assertEquals("七年级上册(人教版)", checkedBook(adapter));

		AppDriver.clickRow(books, "七年级下册(人教版)");
		// Picking a book closes the popup. The title and check mark follow the pick, while the
		// server's code stays 1101 and the practice list keeps its single row.
		assertFalse(popup.isShowing());
		assertEquals("七年级下册(人教版)", title.getText().toString());
		assertEquals("七年级下册(人教版)", checkedBook(adapter));
		assertEquals("1101", server.store().user("student1").textbookCode);
		assertEquals(1, practices.getAdapter().getCount());
	}
}
