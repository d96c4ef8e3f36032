/*
 * Drives WritingActivity, the answer screen, against the test server's Store: a smart paper
 * answered, submitted and redone; the answer sheet's marking of answered questions; recreation;
 * the daily practice from home's exercise tab; a seventh option; and collecting a question under
 * review. The helpers act as a user would. choose taps an option on the page shown, sheet opens
 * the answer-sheet popup, and marked reads which numbers the sheet draws as answered. question and
 * wrong take the expected answers from the Store, so the tests don't hard-code them.
 */
package com.galvorix.mobile.yoomath.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.questionpaper.SmartPaperTest;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AnsweringTest extends WithServer {

	/** Taps the option with the given label on the page shown. */
	private static void choose(WritingActivity writing, String label) {
		// Takes the view of the question fragment for the pager's current position from the
		// adapter.
		View page = ((WritingPagerAdapter) writing.viewPager.getAdapter())
				.getQuestionFragment(writing.viewPager.getCurrentItem()).getView();
		// Only the label's first letter is used, as an offset from 'A': "C" gives child 2, the
		// third option.
		AppDriver.click(((ViewGroup) page.findViewById(R.id.question_options_layout)).getChildAt(label.charAt(0) - 'A'));
	}

	/** Opens the answer sheet from the title bar. */
	private static View sheet(WritingActivity writing) {
		AppDriver.click(writing.answerSheetButton);
		// Fails at once if the tap did not open the popup.
		assertTrue(writing.answerSheet.isShowing());
		return writing.answerSheet.getContentView();
	}

	/** The numbers that the open sheet marks as answered. */
	private static List<String> marked(View sheet) {
		GridView grid = (GridView) sheet.findViewById(R.id.gride_view);
		List<String> marked = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built from the adapter with no view to reuse, so cells not on screen
			// are read too.
			TextView number = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.circle_answer_sheet);
			// A number drawn in white is the only signal read here for an answered question.
			if (number.getCurrentTextColor() == ResourceUtils.getColor(R.color.bg_color_white)) {
				marked.add(number.getText().toString());
			}
		}
		return marked;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private Store.Question question(Store.Practice paper, int index) {
		return server.store().questions.get(paper.questionIds.get(index));
	}

	/**
	 * Returns the first of A–D that is not a right answer, and throws if all four are right.
	 */
	private static String wrong(Store.Question question) {
		for (String label : Arrays.asList("A", "B", "C", "D")) {
			if (!question.right.contains(label)) {
				return label;
			}
		}
		throw new AssertionError();
	}

	@Test
	public void aPaperIsAnsweredSubmittedForTheServersRateAndRedone() throws Exception {
		Activity papers = SmartPaperTest.openPapers();
		WritingActivity writing = (WritingActivity) AppDriver.start(SmartPaperTest.tapPaper(papers, "七年级上册 智能组卷 1-1"));
		// The tapped paper is taken to be student1's first paper in the Store.
		Store.Practice paper = server.store().user("student1").papers.get(0);

		// Question 1 is answered right, question 2 wrong, question 3 skipped and question 4
		// answered right after jumping to it from the sheet.
		choose(writing, question(paper, 0).right.get(0));
		AppDriver.swipe(writing.viewPager, true);
		assertEquals(1, writing.viewPager.getCurrentItem());
		choose(writing, wrong(question(paper, 1)));
		((GridView) sheet(writing).findViewById(R.id.gride_view)).performItemClick(null, 3, 3);
		AppDriver.idle();
		assertFalse(writing.answerSheet.isShowing());
		assertEquals(3, writing.viewPager.getCurrentItem());
		choose(writing, question(paper, 3).right.get(0));

		AppDriver.click(sheet(writing).findViewById(R.id.answer_sheet_submit_tv));
		AppDriver.waitFor(() -> paper.committed);
		// The wrong choice reaches the server as a one-element list.
		assertEquals(Arrays.asList(wrong(question(paper, 1))), paper.answers.get(question(paper, 1).id).answer);
		// Three answers are stored: the skipped third question is not sent.
		assertEquals(3, paper.answers.size());
		AppDriver.waitFor(writing.answerSheet::isShowing);
		View report = writing.answerSheet.getContentView();
		// The 40% shown is the rightRate the server stored for the paper.
		assertEquals(40, paper.rightRate);
		assertEquals("40%", text(report, R.id.correct_percent_exercise_item_tv));
		// Every answered question is marked, right or wrong; the skipped 03 is not.
		assertEquals(Arrays.asList("01", "02", "04"), marked(report));

		assertEquals("重新练习", text(report, R.id.answer_sheet_submit_tv));
		AppDriver.click(report.findViewById(R.id.answer_sheet_submit_tv));
		// The right button of the confirmation dialog accepts the redo.
		AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightbtn));
		AppDriver.waitFor(() -> paper.answers.isEmpty());
		// The server clears the answers and the screen switches to type 3, ready for a fresh
		// attempt.
		AppDriver.waitFor(() -> writing.type == 3);
		assertEquals("交卷查看结果", text(sheet(writing), R.id.answer_sheet_submit_tv));
		assertEquals(Arrays.asList(), marked(sheet(writing)));
	}

	@Test
	public void theSheetCountsAQuestionAnsweredOnlyWhileAnOptionIsTicked() throws Exception {
		WritingActivity writing = (WritingActivity) AppDriver.start(SmartPaperTest.tapPaper(SmartPaperTest.openPapers(), "七年级上册 智能组卷 1-2"));
		int multiple = 0;
		// Scans for the first multiple-choice question, and assumes the paper has one.
		while (!"MULTIPLE_CHOICE".equals(writing.questions.get(multiple).getQuestion().getType())) {
			multiple++;
		}
		writing.viewPager.setCurrentItem(multiple, false);
		AppDriver.idle();
		// The two-digit sheet number works for the first nine questions, e.g. index 2 gives "03".
		String number = "0" + (multiple + 1);
		View sheet = sheet(writing);
		assertEquals(Arrays.asList(), marked(sheet));
		// With nothing answered, submitting is disabled.
		assertFalse(sheet.findViewById(R.id.answer_sheet_submit_tv).isEnabled());

		choose(writing, "A");
		choose(writing, "C");
		// The ticked options are stored as labels joined by commas in tick order.
		assertEquals("A,C", writing.questions.get(multiple).getMsgbean().getAnswer());
		assertEquals(Arrays.asList(number), marked(sheet(writing)));
		assertTrue(sheet.findViewById(R.id.answer_sheet_submit_tv).isEnabled());

		// Tapping a ticked option unticks it; with none left, the question counts as unanswered
		// again and submitting is disabled.
		choose(writing, "A");
		choose(writing, "C");
		assertEquals(Arrays.asList(), marked(sheet(writing)));
		assertFalse(sheet.findViewById(R.id.answer_sheet_submit_tv).isEnabled());
	}

	@Test
	public void theAnswerScreenComesBackWithItsQuestionsWhenRecreated() throws Exception {
		ActivityController<WritingActivity> controller = Robolectric.buildActivity(WritingActivity.class,
				SmartPaperTest.tapPaper(SmartPaperTest.openPapers(), "七年级上册 智能组卷 1-1")).setup();
		Store.Practice paper = server.store().user("student1").papers.get(0);
		choose(controller.get(), "A");
		controller.recreate();
		AppDriver.idle();

		WritingActivity writing = controller.get();
		assertTrue(AppDriver.texts(writing).containsAll(Arrays.asList(paper.name,
				Html.fromHtml("1." + question(paper, 0).content).toString())));
		AppDriver.swipe(writing.viewPager, true);
		choose(writing, "B");
		// The answer chosen before recreation is still marked, beside the new one.
		assertEquals(Arrays.asList("01", "02"), marked(sheet(writing)));
	}

	/** The answer screen of today's practice, tapped on the exercise tab. */
	private WritingActivity openPractice() throws Exception {
		Activity home = AppDriver.loginHome("student1", "abc123");
		ListView days = (ListView) home.findViewById(R.id.everyday_excercise_listview);
		// The list must have rows before one can be clicked by name.
		AppDriver.waitFor(() -> days.getChildCount() > 0);
		AppDriver.clickRow(days, server.store().user("student1").practices.get(0).name);
		AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return (WritingActivity) AppDriver.next(home);
	}

	@Test
	public void theDailyPracticeFromTheExerciseTabIsAnsweredAndSubmitted() throws Exception {
		WritingActivity writing = openPractice();
		Store.Practice practice = server.store().user("student1").practices.get(0);
		// A daily practice opens the answer screen as type 2.
		assertEquals(2, writing.type);

		// Every right label is tapped, so a question with several right answers is answered in
		// full.
		for (String label : question(practice, 0).right) {
			choose(writing, label);
		}
		AppDriver.click(sheet(writing).findViewById(R.id.answer_sheet_submit_tv));
		// After submitting, the screen switches to type 6, the same type a practice opens as once
		// it is answered.
		AppDriver.waitFor(() -> writing.type == 6);
		assertEquals(question(practice, 0).right, practice.answers.get(question(practice, 0).id).answer);
		assertEquals(1, practice.answers.size());
		// The activity sets result code 1 for its caller.
		assertEquals(1, shadowOf(writing).getResultCode());
	}

	@Test
	public void aSeventhOptionIsLabelledGAndSent() throws Exception {
		for (Store.Question question : server.store().questions.values()) {
			if (question.choices != null) {
				// Each choice list is replaced by a mutable copy before being padded to seven
				// options with placeholder text.
				question.choices = new ArrayList<String>(question.choices);
				while (question.choices.size() < 7) {
					question.choices.add("第" + (question.choices.size() + 1) + "项");
				}
			}
		}
		WritingActivity writing = openPractice();
		Store.Practice practice = server.store().user("student1").practices.get(0);
		// "G" is offset 6 from 'A', the seventh option.
		choose(writing, "G");
		AppDriver.click(sheet(writing).findViewById(R.id.answer_sheet_submit_tv));
		AppDriver.waitFor(() -> writing.type == 6);
		assertEquals(Arrays.asList("G"), practice.answers.get(question(practice, 0).id).answer);
	}

	@Test
	public void aReviewedQuestionIsCollectedAndUncollectedOnTheServer() throws Exception {
		Store store = server.store();
		Store.User user = store.user("student1");
		store.dailyPractices(user, "", true);
		Store.Practice practice = user.practices.get(0);
		String first = practice.questionIds.get(0);
		// An answer for the first question is committed on the server before login, so the
		// practice opens already answered, in review.
		store.commit(user, 2, Map.of("practiseId", practice.id, "qIds", first, "answers", "[{\"" + first + "\":[\"A\"]}]"));
		WritingActivity review = openPractice();
		assertEquals(6, review.type);

		View page = ((WritingPagerAdapter) review.viewPager.getAdapter()).getQuestionFragment(0).getView();
		View collect = page.findViewById(R.id.question_collecting_layout);
		assertEquals("收藏", text(page, R.id.question_collecting_tv));
		AppDriver.click(collect);
		// The label changes only after the server answers, so the test waits for it, then checks
		// the user's collections.
		AppDriver.waitFor(() -> "已收藏".equals(text(page, R.id.question_collecting_tv)));
		assertTrue(user.collections.containsKey(first));
		AppDriver.click(collect);
		AppDriver.waitFor(() -> "收藏".equals(text(page, R.id.question_collecting_tv)));
		assertFalse(user.collections.containsKey(first));
	}
}
