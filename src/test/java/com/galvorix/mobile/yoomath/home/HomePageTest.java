/*
 * Tests the home screen's tab bar, the result a practice screen hands back, and exiting by
 * pressing back twice, all after a real login against the stub server. `highlightedTab` finds the
 * active tab by text colour rather than by pager state, so the tests can check that the page and
 * the highlight agree.
 */
package com.galvorix.mobile.yoomath.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends WithServer {

	/** The tab whose name shows in the highlight colour; -1 when none or more than one. */
	private static int highlightedTab(HomePageActivity home) {
		// -1 means no match so far, and -2 marks a second match. Both map to -1 on return; for
		// example, highlights on tabs 0 and 2 give 0, then -2, then -1.
		int found = -1;
		int[] tabs = { R.id.tab1, R.id.tab2, R.id.tab3 };
		for (int i = 0; i < tabs.length; i++) {
			TextView name = (TextView) home.findViewById(tabs[i]).findViewById(R.id.tab_name);
			if (name.getCurrentTextColor() == home.getResources().getColor(R.color.color_18b4ed)) {
				found = found == -1 ? i : -2;
			}
		}
		return found < 0 ? -1 : found;
	}

	@Test
	public void tappedTabsChangePageAndHighlightSwipesNeitherAndTheBadgeCountsOpenHomework() throws Exception {
		// The badge waits for the homework request. The stub store's single open homework is
		// expected to show as "1".
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		TextView badge = (TextView) home.findViewById(R.id.red_dot);
		AppDriver.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
		assertEquals(0, highlightedTab(home));

		AppDriver.click(home.findViewById(R.id.tab3));
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, highlightedTab(home));
		// A swipe in either direction leaves both the page and the highlight where the tab tap put
		// them.
		AppDriver.swipe(pager, false);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, highlightedTab(home));

		AppDriver.click(home.findViewById(R.id.tab2));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, highlightedTab(home));
		AppDriver.swipe(pager, true);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aPracticeOpenedFromTheExercisePageHandsItsResultBackToThatPage() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		ListView days = (ListView) home.findViewById(R.id.everyday_excercise_listview);
		AppDriver.waitFor(() -> days.getAdapter().getCount() > 0);
		// Tapping the first row starts a request, so the started activity is awaited before it is
		// taken.
		days.performItemClick(days.getChildAt(0), 0, 0);
		AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Activity writing = AppDriver.next(home);
		assertTrue(writing instanceof WritingActivity);
		// Back on the questions screen finishes it; `backTo` then delivers its result to the home
		// screen.
		writing.onBackPressed();
		assertTrue(writing.isFinishing());

		// The exercise page reloads its list with its loading dialog when the result reaches it.
		Dialog before = ShadowDialog.getLatestDialog();
		AppDriver.backTo(home, writing);
		// A new latest dialog proves the page reloaded; waiting for it to hide lets that reload
		// finish before the test ends.
		assertNotSame(before, ShadowDialog.getLatestDialog());
		AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void twoBacksWithinOneAndAHalfSecondsExit() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back is consumed and only shows the exit hint toast.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(home.getString(R.string.ensure_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		// 1600 ms is past the 1.5 s window, so this back counts as a first press again: one toast
		// and no exit.
		AppDriver.idleFor(Duration.ofMillis(1600));
		ShadowToast.reset();
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());

		// 1000 ms is inside the window, so this back finishes the screen and releases the wake
		// lock.
		AppDriver.idleFor(Duration.ofMillis(1000));
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
