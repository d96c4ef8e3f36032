/*
 * Exercises the smart paper screens under Robolectric against the stub server: offered new papers,
 * switching to another batch, opening a paper, and the list of past papers with its stats, paging
 * and review. openPapers and tapPaper are public and static so that other tests can reach the
 * paper screen and open a paper the same way. Past papers are made directly through the Store's
 * paperList, paperQuestions and commit before the app opens.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.bean.paper.PaperListItem;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SmartPaperTest extends WithServer {

	/** The paper screen as 智能试卷 on the exercise tab opens it, past its waiting screen. */
	public static Activity openPapers() throws Exception {
		Activity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.subtab_assign_topic_rl));
		Activity waiting = AppDriver.next(home);
		// The tab first shows a waiting activity that finishes itself; the paper screen is the
		// activity it started before finishing.
		AppDriver.waitFor(waiting::isFinishing);
		return AppDriver.next(waiting);
	}

	/** Taps the new paper with the given title and returns the intent of the screen it starts. */
	public static Intent tapPaper(Activity papers, String title) throws Exception {
		ViewGroup list = (ViewGroup) papers.findViewById(R.id.new_question_list_ly);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i).findViewById(R.id.title_question_paper_item_tv);
			// Rows without a title view are skipped; a title matching no row ends in
			// AssertionError.
			if (row != null && title.equals(row.getText().toString())) {
				AppDriver.click(list.getChildAt(i));
				// peek leaves the started intent in place, so the following get can take it.
				AppDriver.waitFor(() -> shadowOf(papers).peekNextStartedActivity() != null);
				return shadowOf(papers).getNextStartedActivity();
			}
		}
		throw new AssertionError("no paper " + title);
	}

	/** The question as the answer screen numbers it. */
	private String shown(Store.Question question, int number) {
		// Html.fromHtml drops the markup, so number 1 with content <p>x</p> becomes 1.x plus any
		// line breaks the paragraph leaves, which the screen text must equal.
		return Html.fromHtml(number + "." + question.content).toString();
	}

	@Test
	public void newPapersComeInBatchesAndOpenOnTheirQuestions() throws Exception {
		Activity papers = openPapers();
		assertTrue(AppDriver.texts(papers).containsAll(Arrays.asList(
				"七年级上册 智能组卷 1-1", "七年级上册 智能组卷 1-2", "七年级上册 智能组卷 1-3")));

		// paper_change_list swaps the batch: 2-2 appears and 1-2 is gone.
		AppDriver.click(papers.findViewById(R.id.paper_change_list));
		AppDriver.waitFor(() -> AppDriver.texts(papers).contains("七年级上册 智能组卷 2-2"));
		assertFalse(AppDriver.texts(papers).contains("七年级上册 智能组卷 1-2"));

		Activity writing = AppDriver.start(tapPaper(papers, "七年级上册 智能组卷 2-2"));
		// Opening the paper creates it on the server, so it is student1's first paper, and the
		// pager has one page per question.
		Store.Practice paper = server.store().user("student1").papers.get(0);
		assertEquals("七年级上册 智能组卷 2-2", paper.name);
		assertEquals(paper.questionIds.size(), ((ViewPager) writing.findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(AppDriver.texts(writing).containsAll(Arrays.asList(paper.name,
				shown(server.store().questions.get(paper.questionIds.get(0)), 1))));
	}

	@Test
	public void aListOfFourNewPapersShowsThemAll() throws Exception {
		Store.User student = server.store().user("student1");
		// Four offers, with star and value 1 to 4, on student1's textbook; the list must show the
		// fourth as well.
		for (int star = 1; star <= 4; star++) {
			Store.Practice paper = new Store.Practice();
			paper.value = star;
			paper.star = star;
			paper.name = "新试卷 " + star;
			paper.textbookCode = student.textbookCode;
			student.paperOffer.add(paper);
		}
		assertTrue(AppDriver.texts(openPapers()).contains("新试卷 4"));
	}

	@Test
	public void pastPapersShowTheirStatsPageOnAndOpenForReview() throws Exception {
		Store store = server.store();
		Store.User user = store.user("student1");
		for (int i = 0; i < 21; i++) { // one more than a page, each with its first question right
			// Each round takes the value of the first offered paper and asks for its questions,
			// which creates the paper and gives its id; the commit then answers only the first
			// question right.
			long value = store.paperList(user, true).getJSONArray("paperList").getJSONObject(0).getLongValue("value");
			String id = store.paperQuestions(user, "1", String.valueOf(value)).getString("paperId");
			// Papers are created in order, so round i's paper is user.papers.get(i).
			Store.Practice paper = user.papers.get(i);
			String first = paper.questionIds.get(0);
			store.commit(user, 3, Map.of("paperId", id, "qIds", String.join(",", paper.questionIds),
					"answers", JSON.toJSONString(Arrays.asList(Map.of(first, store.questions.get(first).right)))));
		}
		Activity papers = openPapers();
		AppDriver.click(papers.findViewById(R.id.tab2));
		ListView list = (ListView) papers.findViewById(R.id.listivew);
		// The stats line counts all 21 papers, while the list holds a first page of 20 rows
		// besides footers.
		assertTrue(AppDriver.texts(papers).contains("共21套试卷，平均正确率20%"));
		assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());

		// Scrolling a screen height at a time, ten times, reaches the end of the list and loads
		// the next page.
		for (int i = 0; i < 10; i++) { // scrolls to the end a screen at a time
			list.scrollListBy(list.getHeight());
		}
		AppDriver.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 21);
		AppDriver.scrollToEnd(list); // the appended paper is tapped only once in view
		// Item 20 is the 21st paper, the one the second page appended.
		String last = ((PaperListItem) list.getAdapter().getItem(20)).getTitle();
		AppDriver.clickRow(list, last);
		AppDriver.waitFor(() -> shadowOf(papers).peekNextStartedActivity() != null);
		Activity review = AppDriver.next(papers);
		Store.Question first = null;
		for (Store.Practice paper : user.papers) {
			// The paper is found by its title; if titles repeat, the last match wins.
			if (paper.name.equals(last)) {
				first = store.questions.get(paper.questionIds.get(0));
			}
		}
		// The review shows the title, the numbered question, the right answers joined by ; and the
		// analysis as plain text.
		assertTrue(AppDriver.texts(review).containsAll(Arrays.asList(last, shown(first, 1),
				String.join(";", first.right), Html.fromHtml(first.analysis).toString())));
	}
}
