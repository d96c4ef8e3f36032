/*
 * Tests the wrong-question book on the home page's second tab against the test server. It checks
 * that section rows show their name with a wrong-question count to its right, and that tapping a
 * section opens WritingActivity on its wrong questions. It checks that switching textbook through
 * the subtitle popup reloads the sections, and that a server refusal is shown while the previous
 * sections stay. It also calls the fragment's setupBookPopup, setSections and onInit directly.
 * openTab sets the shared home and sections fields, so each test calls it before the helpers that
 * read them.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The wrong-question book, the home page's second tab. */
@RunWith(RobolectricTestRunner.class)
public class WrongWorksTest extends WithServer {

	private HomePageActivity home;
	private ListView sections;

	private void openTab() throws Exception {
		home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.tab2));
		// The list is looked up inside the page that holds the subtitle layout, which keeps the
		// search to this tab's view tree.
		View page = (View) home.findViewById(R.id.exercise_subtitle_layout).getParent();
		sections = (ListView) page.findViewById(R.id.listivew);
	}

	/** The name view of the row that shows the section, once the list is laid out. */
	private TextView sectionName(String name) throws Exception {
		AppDriver.waitFor(() -> AppDriver.texts(home).contains(name));
		// A short idle lets the list lay out, so widths and positions are set before they are
		// read.
		AppDriver.idleFor(Duration.ofMillis(100));
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT collects views whose text contains the name; the first match is
		// taken.
		sections.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
		return (TextView) found.get(0);
	}

	/** Asserts that the section's name is drawn, with the given count to its right. */
	private void assertShown(String name, String count) throws Exception {
		TextView nameView = sectionName(name);
		// The count view is looked up in the same row as the name view.
		TextView countView = (TextView) ((View) nameView.getParent())
				.findViewById(R.id.chapter_question_num_wrong_work_list_item);
		assertTrue(nameView.isShown());
		assertTrue(nameView.getWidth() > 0);
		assertEquals(count, countView.getText().toString());
		// A count that starts at or after the name's right edge means the two don't overlap.
		assertTrue(countView.getLeft() >= nameView.getRight());
	}

	@Test
	public void sectionNamesAndCountsShowAndASectionOpensItsWrongQuestions() throws Exception {
		openTab();
		// Tapping tab2 moves the home pager to index 1.
		assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
		assertShown("1.1 正数和负数", "(1)");
		// A section with no wrong questions is still listed, with a count of zero.
		assertShown("1.2 有理数", "(0)");

		AppDriver.clickRow(sections, "1.1 正数和负数");
		AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		WritingActivity writing = (WritingActivity) AppDriver.next(home);
		// One page: the single wrong question of section 1.1.
		assertEquals(1, ((ViewPager) writing.findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(AppDriver.texts(writing).contains("1.1 正数和负数"));
	}

	@Test
	public void switchingTextbookShowsItsSections() throws Exception {
		Store.Answer wrong = new Store.Answer();
		wrong.result = "WRONG";
		// Marks a question of section 110251 wrong for student1; assertShown below expects 5.1 相交线
		// with a count of 1.
		server.store().user("student1").answers.put(server.store().sections.get("110251").questions.get(0).id, wrong);
		openTab();
		TextView book = (TextView) home.findViewById(R.id.left_tv);
		AppDriver.waitFor(() -> book.getText().toString().equals("初中-七年级上册(人教版)"));

		AppDriver.click(home.findViewById(R.id.exercise_subtitle_layout));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppDriver.clickRow((ListView) popup.getContentView().findViewById(R.id.popwindow_listview), "初中-七年级下册(人教版)");
		// The book label changes as soon as the row is clicked, without waiting for the server.
		assertEquals("初中-七年级下册(人教版)", book.getText().toString());
		assertShown("5.1 相交线", "(1)");
		assertTrue(!AppDriver.texts(home).contains("1.1 正数和负数"));

		// a textbook the server no longer has: its refusal is shown
		server.store().textbooks.values().removeIf(t -> t.name.equals("七年级上册"));
		AppDriver.click(home.findViewById(R.id.exercise_subtitle_layout));
		AppDriver.clickRow((ListView) popup.getContentView().findViewById(R.id.popwindow_listview), "初中-七年级上册(人教版)");
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains("教材不存在"));
		// After the refusal, the other book's sections are still shown.
		assertShown("5.1 相交线", "(1)");
	}

	@Test
	public void theBookIsNamedOnceItsSectionsStayAndAFailedReloadIsShown() throws Exception {
		openTab();
		TextView book = (TextView) home.findViewById(R.id.left_tv);
		AppDriver.waitFor(() -> book.getText().toString().equals("初中-七年级上册(人教版)"));
		WrongWorksFragment wrongWorks = null;
		// Keeps the last WrongWorksFragment among home's fragments.
		for (Fragment page : home.getSupportFragmentManager().getFragments()) {
			if (page instanceof WrongWorksFragment) {
				wrongWorks = (WrongWorksFragment) page;
			}
		}
		wrongWorks.setupBookPopup();
		// Setting up the popup again leaves the book label unchanged.
		assertEquals("初中-七年级上册(人教版)", book.getText().toString());
		// the same sections given again keep their rows
		int rows = wrongWorks.sectionAdapter.getCount();
		wrongWorks.sectionAdapter.setSections(wrongWorks.stageRequest.getResult().getRet().getSections());
		// Giving the same sections a second time must not add duplicate rows.
		wrongWorks.sectionAdapter.setSections(wrongWorks.stageRequest.getResult().getRet().getSections());
		assertEquals(rows, wrongWorks.sectionAdapter.getCount());

		// Nothing listens on port 1 of the loopback address, so the reload started by onInit fails
		// to connect, and the no-internet message is shown.
		AppConfig.getInstance().baseUrl = "http://127.0.0.1:1";
		wrongWorks.onInit(new Bundle());
		String unreachable = home.getString(R.string.no_internet);
		AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(unreachable));
	}
}
