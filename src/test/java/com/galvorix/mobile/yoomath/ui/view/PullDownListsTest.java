/*
 * Checks four lists that page and refresh, using one recovery routine for each: homework history
 * on the home page's tab3, daily practices, past papers and collections. The test seeds 24 entries
 * of each kind for student1 and walks the app to each list. recovers then makes loads fail by
 * pointing AppConfig's baseUrl at an unreachable port, restores the saved URL and checks that the
 * list loads again. Practice, paper and collection times are days before now, so a negative
 * daysAgo puts new entries ahead of all others.
 */
package com.galvorix.mobile.yoomath.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.home.HomePageActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Homework history, daily practices, history papers and collections each load again after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class PullDownListsTest extends WithServer {

	/**
	 * 24 × 60 × 60 × 1000 ms, one day.
	 */
	private static final long DAY = 86400000L;
	/**
	 * Taken once per test instance, so all entries share one reference time.
	 */
	private final long now = System.currentTimeMillis();

	/** A daily practice, or a committed paper, of student1 made the given number of days ago. */
	private void addPractice(List<Store.Practice> to, String name, int daysAgo) {
		Store.Practice p = new Store.Practice();
		p.id = name;
		p.name = name;
		p.textbookCode = "1101";
		// daysAgo * DAY multiplies an int by a long, so it is done in long; 39 days gives
		// 3,369,600,000 ms, beyond int's range.
		p.createAt = now - daysAgo * DAY;
		p.commitAt = p.createAt;
		p.committed = true;
		p.questionIds = Arrays.asList("1001");
		to.add(p);
	}

	/**
	 * A single choice question and a collection of it, both keyed by the content, so each content
	 * must be unique.
	 */
	private void addCollect(String content, int daysAgo) {
		Store.Question q = new Store.Question();
		q.id = content;
		q.type = "SINGLE_CHOICE";
		q.content = content;
		q.choices = Arrays.asList("1", "2");
		q.right = Arrays.asList("A");
		q.analysis = "";
		server.store().questions.put(q.id, q);
		Store.Collect c = new Store.Collect();
		c.id = content;
		c.questionId = q.id;
		c.time = now - daysAgo * DAY;
		server.store().user("student1").collections.put(q.id, c);
	}

	/**
	 * Fails a load-more and a refresh with the server out of reach; once it is back, scrolling to
	 * the end loads the oldest row and a pull shows the newest one.
	 */
	private void recovers(Activity screen, ListView list, String oldest, Runnable addNewest, String newest)
			throws Exception {
		// Saved so that each failure step can put the working URL back.
		String base = AppConfig.getInstance().baseUrl;
		String unreachable = screen.getString(R.string.no_internet);
		AppConfig.getInstance().baseUrl = "http://127.0.0.1:1";
		// ListView.getCount counts header and footer views too.
		int firstPage = list.getCount();
		// Reaching the end starts a load-more that fails and shows the no_internet dialog.
		AppDriver.scrollToEnd(list);
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(unreachable));
		AppConfig.getInstance().baseUrl = base;
		// Laid out again at its end, the list sends no other load by itself.
		for (int i = 0; i < 5; i++) {
			// Each round gives 50 ms of real time for any request to start and 16 ms of looper
			// time for a frame.
			Thread.sleep(50);
			AppDriver.idleFor(Duration.ofMillis(16));
		}
		// No load was sent, so the count is still that of the first page.
		assertEquals(firstPage, list.getCount());
		// Scrolling up a screen and back to the end starts the load-more again, now reaching the
		// server.
		list.scrollListBy(-list.getHeight());
		AppDriver.scrollToEnd(list);
		AppDriver.waitFor(() -> list.getCount() > firstPage);
		AppDriver.scrollToEnd(list);
		// The oldest entry is in the list and the footer reads 没有更多了.
		assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList(oldest, "没有更多了")));

		AppConfig.getInstance().baseUrl = "http://127.0.0.1:1";
		AppDriver.pullDown(list);
		// The header reads 下拉刷新 again only once the refresh completes.
		AppDriver.waitFor(() -> AppDriver.texts(screen).contains("下拉刷新"));
		AppConfig.getInstance().baseUrl = base;
		// The newest entry goes onto the server before the refresh that must show it.
		addNewest.run();
		AppDriver.pullDown(list);
		AppDriver.waitFor(() -> AppDriver.texts(screen).contains(newest));

		// After a failed refresh, the next load (by scrolling) leaves the footer free for more.
		AppConfig.getInstance().baseUrl = "http://127.0.0.1:1";
		AppDriver.pullDown(list);
		AppDriver.waitFor(() -> AppDriver.texts(screen).contains("下拉刷新"));
		AppConfig.getInstance().baseUrl = base;
		AppDriver.scrollToEnd(list);
		// The load-more after the failed refresh must end, with 正在加载... gone, before another
		// scroll to the end can load again.
		AppDriver.waitFor(() -> !AppDriver.texts(screen).contains("正在加载..."));
		list.scrollListBy(-list.getHeight());
		AppDriver.scrollToEnd(list);
		AppDriver.waitFor(() -> list.getCount() > firstPage + 1);
	}

	@Test
	public void theFourListsLoadAgainAfterAFailedRefreshAndLoadMore() throws Exception {
		Store.User student = server.store().user("student1");
		// Practices, papers and collections are 39 down to 16 days old, so entry 24 is newest and
		// shown first while entry 1 is oldest and needs a load-more.
		for (int i = 1; i <= 24; i++) {
			AppDriver.addHomework(server, "旧作业" + i, -10 - i);
			addPractice(student.practices, "练习" + i, 40 - i);
			addPractice(student.papers, "试卷" + i, 40 - i);
			addCollect("收藏题" + i, 40 - i);
		}
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.tab3));
		// The header counts 25 homeworks: the 24 added and one student1 already has.
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("历史作业回顾(25)"));
		recovers(home, (ListView) home.findViewById(R.id.refresh_listview).findViewById(R.id.listivew),
				"旧作业24", () -> AppDriver.addHomework(server, "新作业", 2), "新作业");

		AppDriver.click(home.findViewById(R.id.right_tv));
		Activity practices = AppDriver.next(home);
		ListView practiceList = (ListView) practices.findViewById(R.id.listivew);
		AppDriver.waitFor(() -> AppDriver.texts(practices).contains("练习24"));
		recovers(practices, practiceList, "练习1", () -> addPractice(student.practices, "新练习", -1), "新练习");

		// The same route as SmartPaperTest.openPapers, taken from the home activity already open.
		AppDriver.click(home.findViewById(R.id.subtab_assign_topic_rl));
		Activity waiting = AppDriver.next(home);
		AppDriver.waitFor(waiting::isFinishing);
		Activity papers = AppDriver.next(waiting);
		AppDriver.click(papers.findViewById(R.id.tab2));
		AppDriver.waitFor(() -> AppDriver.texts(papers).contains("试卷24"));
		recovers(papers, (ListView) papers.findViewById(R.id.refresh_listview).findViewById(R.id.listivew),
				"试卷1", () -> addPractice(student.papers, "新试卷", -1), "新试卷");

		AppDriver.click(home.findViewById(R.id.home_exercise_title_iv));
		Activity personal = AppDriver.next(home);
		AppDriver.click(personal.findViewById(R.id.ly_my_collect));
		AppDriver.waitFor(() -> AppDriver.texts(personal).contains("收藏题24"));
		recovers(personal, (ListView) personal.findViewById(R.id.refresh_listview).findViewById(R.id.listivew),
				"收藏题1", () -> addCollect("新收藏", -1), "新收藏");
	}
}
