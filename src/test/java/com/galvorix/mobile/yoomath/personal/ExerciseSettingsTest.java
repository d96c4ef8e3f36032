/*
 * Tests the daily practice settings reached from the exercise tab: changing the level, and
 * choosing a schedule section with confirm, cancel, and leave prompts. Results are checked in the
 * stub store: `difficulty` for the level and `progressSection` for the schedule, which stays null
 * until saved. `clickDialogButton` presses dialog buttons by their exact text.
 */
package com.galvorix.mobile.yoomath.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.home.HomePageActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily practice settings as the exercise tab opens them: the level and the schedule. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSettingsTest extends WithServer {

	/** Taps the button with the given text in the dialog showing now. */
	private static void clickDialogButton(String text) {
		// Every dialog shown so far is scanned, but only those still showing are searched.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			ArrayList<View> found = new ArrayList<View>();
			if (dialog.isShowing()) {
				// Text search matches substrings regardless of case, so the exact-text check below
				// keeps, for example, a longer label from matching.
				dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			}
			for (View view : found) {
				if (view instanceof Button && view.isShown() && text.equals(((Button) view).getText().toString())) {
					AppDriver.click(view);
					return;
				}
			}
		}
		// The failure lists every dialog text, so a missing button can be told apart from a wrong
		// label.
		throw new AssertionError("no dialog button " + text + " in " + AppDriver.dialogTexts());
	}

	/** The schedule screen as the exercise tab's 设置练习进度 button opens it, once loaded. */
	private Activity openSchedule() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		View setSchedule = home.findViewById(R.id.to_set_exercise);
		AppDriver.waitFor(setSchedule::isShown);
		AppDriver.click(setSchedule);
		Activity schedule = AppDriver.next(home);
		// Waiting for a section name ensures the schedule list has loaded before any row is
		// tapped.
		AppDriver.waitFor(() -> AppDriver.texts(schedule).contains("1.2 有理数"));
		return schedule;
	}

	private String progress() {
		return server.store().user("student1").progressSection;
	}

	@Test
	public void aChangedLevelIsSavedOnTheServer() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.click(home.findViewById(R.id.right_tv));
		Activity practices = AppDriver.next(home);
		AppDriver.click(practices.findViewById(R.id.title_bar_generic_button));
		Activity settings = AppDriver.next(practices);
		AppDriver.click(settings.findViewById(R.id.tv_exercise_level));
		AppDriver.waitFor(() -> AppDriver.texts(settings).contains("提高"));

		ListView levels = (ListView) settings.findViewById(R.id.level_listview);
		AppDriver.clickRow(levels, "提高");
		// The level list's save button is found under the list's parent, since the settings screen
		// has its own button with the same id.
		AppDriver.click(((View) levels.getParent()).findViewById(R.id.title_bar_generic_button));
		clickDialogButton("确定");
		// The chosen level is saved on the server as difficulty "3". Afterwards the level list is
		// removed and the settings view shows again.
		AppDriver.waitFor(() -> "3".equals(server.store().user("student1").difficulty));
		AppDriver.waitFor(() -> settings.findViewById(R.id.level_listview) == null);
		assertTrue(AppDriver.texts(settings).contains("练习进度"));
	}

	@Test
	public void confirmingSavesTheChosenSectionAndCancellingKeepsIt() throws Exception {
		Activity schedule = openSchedule();
		AppDriver.clickRow((ListView) schedule.findViewById(R.id.listivew), "1.2 有理数");
		View save = schedule.findViewById(R.id.title_bar_generic_button);

		AppDriver.click(save);
		assertTrue(AppDriver.dialogTexts().contains("确认要将每日练难度更改为\"1.2 有理数\"吗?"));
		// Cancelling keeps the screen open and saves nothing.
		clickDialogButton("取消");
		assertNull(progress());
		assertFalse(schedule.isFinishing());

		AppDriver.click(save);
		clickDialogButton("确定");
		AppDriver.waitFor(schedule::isFinishing);
		// Confirming saves the section code the stub store holds for section 1.2 and closes the
		// screen.
		assertEquals("110112", progress());
	}

	@Test
	public void leavingWithAChangeAsksAndYesSaves() throws Exception {
		Activity schedule = openSchedule();
		AppDriver.clickRow((ListView) schedule.findViewById(R.id.listivew), "2.1 整式");
		AppDriver.click(schedule.findViewById(R.id.title_bar_back_button));
		// Leaving with an unsaved choice asks first, and answering yes saves it just as confirming
		// does.
		clickDialogButton("是");
		AppDriver.waitFor(schedule::isFinishing);
		assertEquals("110121", progress());
	}

	@Test
	public void savingWithNoSectionChosenDoesNoHarm() throws Exception {
		Activity schedule = openSchedule();
		// With no section chosen, save neither asks for confirmation nor closes the screen, and
		// nothing is stored.
		AppDriver.click(schedule.findViewById(R.id.title_bar_generic_button));
		assertFalse(schedule.isFinishing());
		assertNull(progress());
		assertFalse(AppDriver.dialogTexts().toString().contains("确认"));
	}
}
